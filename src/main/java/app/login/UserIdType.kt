package app.login

/**
 * What a member logs in with; the login form stores the same names (LoginFragment).
 */
enum class UserIdType(val rawValue: String) {
	MATRIID("MATRIID"),
	EMAIL("EMAIL"),
	PHONE_NUMBER("PHONE_NUMBER"),
	UNKNOWN__("UNKNOWN__");
	companion object {
		/**
		 * Any raw value that matches no entry maps to UNKNOWN__ instead of throwing, as valueOf
		 * would.
		 */
		fun safeValueOf(rawValue: String): UserIdType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
