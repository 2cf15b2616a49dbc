package app.login

import jc.k_2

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
    /**
     * Holds only MALE and FEMALE; UNKNOWN__ is left out of this list.
     */
    val type: k_2 = k_2("Gender", listOf("MALE","FEMALE"))
  }
}
