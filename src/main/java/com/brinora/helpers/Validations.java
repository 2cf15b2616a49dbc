/*
 * Turns a status code, passed as a string, into a message for the user to see. It is one stateless
 * static switch, so it needs no setup or call order. Several codes share the same text, and any
 * code that is not listed gets a generic apology.
 */
package com.brinora.helpers;

public class Validations {

    /**
     * Matching is an exact string comparison, so "0200" or " 200" falls to the default. A null
     * argument throws NullPointerException, because Java throws when it switches on a null String.
     */
    public static String pageValidation(String pageValidation) {
        String message = "";
        switch (pageValidation) {
            case "200":
                message = "Success";
                break;
            // Codes 601, 503, 604 and 612 all give the same combined credential message, so the
            // text alone cannot tell them apart.
            case "601":
                message = "Invalid Matrimony ID / E-mail ID / Password";
                break;
            case "503":
                message = "Invalid Matrimony ID / E-mail ID / Password";
                break;
            case "603":
                message = "Invalid Password";
                break;
            case "604":
                message = "Invalid Matrimony ID / E-mail ID / Password";
                break;
            case "607":
                message = "Invalid Password";
                break;
            case "608":
                message = "Matrimony ID / E-mail ID is incorrect";
                break;
            case "612":
                message = "Invalid Matrimony ID / E-mail ID / Password";
                break;
            case "613":
                message = "No Daily Matches";
                break;
            case "614":
                message = "Verify your Mobile.No to use CommunityMatrimony APP. Login to our website and verify";
                break;
            case "605":
                message = "Enter a valid Email ID";
                break;
            case "606":
                message = "Invalid E-mail ID";
                break;
            case "611":
                message = "Sorry! This profile has been suspended.";
                break;
            // Any unlisted code, for example "500", ends up here.
            default:
                message = "Sorry for the inconvenience as we are facing technical difficulty at the moment. Please try again later.";
                break;
        }
        return message;

    }

}
