/*
 * Maps raw gender strings to enum constants, giving UNKNOWN__ for anything but "MALE" or "FEMALE";
 * the EnumType list omits UNKNOWN__.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

enum class Gender(
  val rawValue: String
) {
  MALE("MALE"),
  FEMALE("FEMALE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Gender = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    val type: EnumType = EnumType("Gender", listOf("MALE","FEMALE"))
  }
}
