/*
 * Maps raw feature flag strings to enum constants; any string not matching a listed name becomes
 * UNKNOWN__.
 */
package app.login

import com.apollographql.apollo3.api.EnumType

enum class FeatureFlag(
  val rawValue: String
) {
  PAYMENT_DOMAIN("PAYMENT_DOMAIN"),
  PRIME_PAGE_SOURCE("PRIME_PAGE_SOURCE"),
  TRUST_BADGE("TRUST_BADGE"),
  HELP_SECTION("HELP_SECTION"),
  CHATBOT_ENABLE("CHATBOT_ENABLE"),
  BM_CBS("BM_CBS"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "bm_cbs" resolves to UNKNOWN__, not BM_CBS.
     */
    fun safeValueOf(rawValue: String): FeatureFlag = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    /**
     * The name list leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType("FeatureFlag", listOf("PAYMENT_DOMAIN","PRIME_PAGE_SOURCE","TRUST_BADGE","HELP_SECTION","CHATBOT_ENABLE","BM_CBS"))
  }
}
