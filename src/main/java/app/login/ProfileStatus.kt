/*
 * Lists a profile's status values as sent by the server, each paired with its raw string.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

enum class ProfileStatus(val rawValue: String) {
	ACTIVE("ACTIVE"),
	NOT_AVAILABLE("NOT_AVAILABLE"),
	SUSPENDED("SUSPENDED"),
	EMAIL_BOUNCED("EMAIL_BOUNCED"),
	PARTNER_PREFERENCE_NOT_MATCHING("PARTNER_PREFERENCE_NOT_MATCHING"),
	VIEW_PROFILE_LIMIT_EXCEEDED("VIEW_PROFILE_LIMIT_EXCEEDED"),
	PHONE_NUMBER_NOT_VERIFIED("PHONE_NUMBER_NOT_VERIFIED"),
	UNKNOWN__("UNKNOWN__");
	companion object {
		/**
		 * Does a linear, case-sensitive lookup, so "SUSPENDED" returns SUSPENDED. An unlisted
		 * string such as "suspended" returns UNKNOWN__ rather than throwing as valueOf would.
		 */
		fun safeValueOf(rawValue: String): ProfileStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
		val type = EnumType(
			name = "ProfileStatus",
			values = listOf(
				"ACTIVE",
				"NOT_AVAILABLE",
				"SUSPENDED",
				"EMAIL_BOUNCED",
				"PARTNER_PREFERENCE_NOT_MATCHING",
				"VIEW_PROFILE_LIMIT_EXCEEDED",
				"PHONE_NUMBER_NOT_VERIFIED"
			)
		)
	}

}
