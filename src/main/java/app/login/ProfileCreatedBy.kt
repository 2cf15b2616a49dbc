/*
 * Names who created a profile. safeValueOf matches raw strings exactly and returns UNKNOWN__ for
 * anything else, and the EnumType values list leaves UNKNOWN__ out.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

enum class ProfileCreatedBy(val rawValue: String) {
	ANY("ANY"),
	SELF("SELF"),
	PARENTS("PARENTS"),
	SIBLINGS("SIBLINGS"),
	RELATIVES("RELATIVES"),
	FRIENDS("FRIENDS"),
	OTHERS("OTHERS"),
	UNKNOWN__("UNKNOWN__");
	companion object {
		fun safeValueOf(rawValue: String): ProfileCreatedBy = values().find { it.rawValue == rawValue } ?: UNKNOWN__
		val type = EnumType(
			name = "ProfileCreatedBy",
			values = listOf(
				"ANY",
				"SELF",
				"PARENTS",
				"SIBLINGS",
				"RELATIVES",
				"FRIENDS",
				"OTHERS"
			)
		)
	}

}
