package com.brinora.utils;

/**
 * The card check of the card payment screen: the card's type from its number's leading digits, and
 * -1 for a number that is no card (no known type, or a full-length number whose check digit
 * fails).
 */
public final class Cardvalidation {

    public static final int INVALID = -1, AMEX = 1, DISCOVER = 4, MAESTRO = 7, MASTERCARD = 8, VISA = 11, RUPAY = 15;

    private Cardvalidation() {
    }

    public static int checkCreditCardRINRI(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        // typeOf reads a six-digit prefix, so fewer digits are refused; any character but digits
        // and spaces makes the two lengths differ.
        if (digits.length() < 6 || digits.length() != number.replace(" ", "").length()) {
            return INVALID;
        }
        int type = typeOf(digits);
        if (type == INVALID) {
            return INVALID;
        }
        // Only a number at its type's full length gets the check digit test, so a partly typed one
        // keeps its type.
        if (digits.length() >= fullLength(type) && !luhn(digits)) {
            return INVALID;
        }
        return type;
    }

    private static int typeOf(String digits) {
        int two = Integer.parseInt(digits.substring(0, 2));
        int four = Integer.parseInt(digits.substring(0, 4));
        int six = Integer.parseInt(digits.substring(0, 6));
        if (two == 34 || two == 37) {
            return AMEX;
        }
        if (digits.startsWith("4")) {
            return VISA;
        }
        if ((two >= 51 && two <= 55) || (six >= 222100 && six <= 272099)) {
            return MASTERCARD;
        }
        // Tested before Discover and Maestro, which would otherwise also take 60, 6521, 6522 and
        // 508.
        if ((two == 60 && !digits.startsWith("6011")) || four == 6521 || four == 6522 || two == 81 || two == 82 || digits.startsWith("508")) {
            return RUPAY;
        }
        if (digits.startsWith("6011") || digits.startsWith("65") || (six >= 644000 && six <= 649999)) {
            return DISCOVER;
        }
        if (two == 50 || (two >= 56 && two <= 69) || four == 6759) {
            return MAESTRO;
        }
        return INVALID;
    }

    private static int fullLength(int type) {
        return type == AMEX ? 15 : type == MAESTRO ? 19 : 16;
    }

    /** The check digit test: every second digit from the right doubled, the sum a multiple of 10. */
    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                // A doubled digit over 9 loses 9: 7 gives 14, counted as 5.
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
