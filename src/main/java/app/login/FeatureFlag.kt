package app.login

import jc.k_2

/**
 * Each rawValue matches its constant name, so renaming a constant changes its string form unless
 * rawValue is kept.
 */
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
     * Lists every rawValue except UNKNOWN__, in declaration order; add or remove names here
     * whenever a constant changes.
     */
    val type: k_2 = k_2("FeatureFlag", listOf("PAYMENT_DOMAIN","PRIME_PAGE_SOURCE","TRUST_BADGE","HELP_SECTION","CHATBOT_ENABLE","BM_CBS"))
  }
}
