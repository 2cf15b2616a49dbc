/*
 * User-facing message strings for login, password reset, search, e-mail checks, interests and
 * reminders, kept as constants so every screen shows the same wording.
 */
package com.brinora.config;

public class ErrorMessages {
    public static final String EMPTY_EMAIL_ID = "Enter Matrimony ID / E-mail ID";
    public static final String EMPTY_PASSWORD = "Enter Password";
    public static final String LOGIN_FAILURE = "Invalid Matrimony ID / E-mail ID / Password";
    /**
     * DUPLICATE_PROFILE has the same text as LOGIN_FAILURE, so a user sees no difference between
     * the two cases.
     */
    public static final String DUPLICATE_PROFILE = "Invalid Matrimony ID / E-mail ID / Password";
    public static final String LOGIN_SUSPENDED ="Sorry! This profile has been suspended.";
    public static final String VALID_RESPONSE_DESC = "Success";
    public static final String NORESULT = "No Result from service";
    public static final String INVALI_USERID = "Invalid Matrimony ID / E-mail ID";
    public static final String FORGOT_SUCCESS ="Check your registered E-mail to reset password";
    public static final String FORGOT_FAILURE ="Matrimony ID / E-mail ID is incorrect";

    /**
     * An empty ID field and an empty save-search name each get their own prompt.
     */
    public static final String EMPTY_SEARCH_BY_ID = "Enter Matrimony ID";
    public static final String EMPTY_SAVE_SEARCH = "Please enter Search Name";
    /**
     * INVALID_EMAIL_ID calls the ID invalid, while INVALID_EMAIL_FORMAT asks for a valid one.
     */
    public static final String INVALID_EMAIL_ID = "Invalid E-mail ID";
    public static final String INVALID_EMAIL_FORMAT = "Enter a valid Email ID";
    public static final String INVALID_PASSWORD = "Invalid Password";
    public static final String MOBILE_NUMBER_NOT_VERIFIED = "Verify your Mobile.No to use CommunityMatrimony APP. Login to our website and verify";
    public static final String REMINDER_SENT_SUCCESS = "Reminder has been sent";
    public static final String INTEREST_EXCEED_CUMML_LIMIT = "You have reached your Accept/Sent Interest Limit";
    public static final String NO_PROFILE_FOUND = "No Daily Matches";
    public static final String NO_RECORDS_FOUND = "No Profiles Found";
    /**
     * The two reminder messages state separate limits: a 24-hour wait before the next reminder,
     * and one reminder per day.
     */
    public static final String REMINDER_24_HOURS = "You can send a reminder only after 24 hours";
    public static final String REMINDER_PER_DAY_ONE = "You can send only one reminder in a day";

}
