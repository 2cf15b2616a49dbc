/*
 * Maps the server's login result codes to Kotlin constants, and keeps the schema enum's name and
 * values in the companion object.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

/**
 * rawValue holds the exact wire string, and for every entry here it matches the constant's name.
 */
enum class LoginResponseCode(val rawValue: String) {
	SUCCESS("SUCCESS"),
	INVALID_CREDENTIALS("INVALID_CREDENTIALS"),
	INVALID_MATRI_ID("INVALID_MATRI_ID"),
	PASSWORD_RESET_WITH_EMAIL_NOT_ALLOWED("PASSWORD_RESET_WITH_EMAIL_NOT_ALLOWED"),
	OTP_LIMIT_EXCEEDED("OTP_LIMIT_EXCEEDED"),
	PASSWORD_CHANGE_LIMIT_EXCEEDED("PASSWORD_CHANGE_LIMIT_EXCEEDED"),
	CONNECTION_ERROR("CONNECTION_ERROR"),
	IVR_OTP_LIMIT_EXCEEDED("IVR_OTP_LIMIT_EXCEEDED"),
	SMS_OTP_LIMIT_EXCEEDED("SMS_OTP_LIMIT_EXCEEDED"),
	OTP_LIMIT_EXCEEDED_AND_PROFILE_BLOCKED_2DAYS("OTP_LIMIT_EXCEEDED_AND_PROFILE_BLOCKED_2DAYS"),
	OTP_LIMIT_EXCEEDED_AND_PROFILE_BLOCKED_7DAYS("OTP_LIMIT_EXCEEDED_AND_PROFILE_BLOCKED_7DAYS"),
	INVALID_USER_INPUTS("INVALID_USER_INPUTS"),
	CANNOT_BE_IDENTICAL("CANNOT_BE_IDENTICAL"),
	MATRIID_RESTRICTED("MATRIID_RESTRICTED"),
	INVALID_LOGIN_ATTEMPT("INVALID_LOGIN_ATTEMPT"),
	/**
	 * UNKNOWN__ is the fallback for codes this enum does not list, and it is left out of the
	 * type's values below.
	 */
	UNKNOWN__("UNKNOWN__");
	companion object {
		/**
		 * Scans values() in declaration order and compares case-sensitively. So "SUCCESS" yields
		 * SUCCESS, while "success" or any unlisted code yields UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): LoginResponseCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
		val type = EnumType(
			name = "LoginResponseCode",
			values = listOf(
				"SUCCESS",
				"INVALID_CREDENTIALS",
				"INVALID_MATRI_ID",
				"PASSWORD_RESET_WITH_EMAIL_NOT_ALLOWED",
				"OTP_LIMIT_EXCEEDED",
				"PASSWORD_CHANGE_LIMIT_EXCEEDED",
				"CONNECTION_ERROR",
				"IVR_OTP_LIMIT_EXCEEDED",
				"SMS_OTP_LIMIT_EXCEEDED",
				"OTP_LIMIT_EXCEEDED_AND_PROFILE_BLOCKED_2DAYS",
				"OTP_LIMIT_EXCEEDED_AND_PROFILE_BLOCKED_7DAYS",
				"INVALID_USER_INPUTS",
				"CANNOT_BE_IDENTICAL",
				"MATRIID_RESTRICTED",
				"INVALID_LOGIN_ATTEMPT"
			)
		)
	}

}
