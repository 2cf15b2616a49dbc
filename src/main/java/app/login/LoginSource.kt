/*
 * Lists the sources a login can come from and maps each raw string to a constant. In safeValueOf,
 * any unlisted string falls back to UNKNOWN__.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

enum class LoginSource(val rawValue: String) {
	DIRECT("DIRECT"),
	NOTIFICATION("NOTIFICATION"),
	MAIL("MAIL"),
	SMS("SMS"),
	SHARE("SHARE"),
	STAYLOGIN("STAYLOGIN"),
	FROM_BM("FROM_BM"),
	FROM_CBS("FROM_CBS"),
	UNKNOWN__("UNKNOWN__");
	companion object {
		fun safeValueOf(rawValue: String): LoginSource = values().find { it.rawValue == rawValue } ?: UNKNOWN__
		val type = EnumType(
			name = "LoginSource",
			values = listOf(
				"DIRECT",
				"NOTIFICATION",
				"MAIL",
				"SMS",
				"SHARE",
				"STAYLOGIN",
				"FROM_BM",
				"FROM_CBS"
			)
		)
	}

}
