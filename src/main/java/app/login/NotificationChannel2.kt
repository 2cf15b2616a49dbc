/*
 * Mirrors the schema enum named "NotificationChannel" under the Kotlin name NotificationChannel2.
 * safeValueOf turns any string outside the six listed channels into UNKNOWN__, which the type list
 * excludes.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

enum class NotificationChannel2(val rawValue: String) {
	PROMOTION("PROMOTION"),
	COMMUNICATION("COMMUNICATION"),
	SYSTEM("SYSTEM"),
	CONVERSATION("CONVERSATION"),
	CAMPAIGN("CAMPAIGN"),
	INSTANT("INSTANT"),
	UNKNOWN__("UNKNOWN__");
	companion object {
		fun safeValueOf(rawValue: String): NotificationChannel2 = values().find { it.rawValue == rawValue } ?: UNKNOWN__
		val type = EnumType(
			name = "NotificationChannel",
			values = listOf(
				"PROMOTION",
				"COMMUNICATION",
				"SYSTEM",
				"CONVERSATION",
				"CAMPAIGN",
				"INSTANT"
			)
		)
	}

}
