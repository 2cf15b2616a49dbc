package app.login

import graphql.EnumType

/**
 * Who created the profile; rawValue matches each constant name.
 */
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
		/**
		 * Lists every value except UNKNOWN__.
		 */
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
