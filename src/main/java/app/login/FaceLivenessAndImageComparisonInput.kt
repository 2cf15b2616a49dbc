package app.login

import jc.v_2

/**
 * scenarioType is the only non-String field; all three default to v_2.a_2.
 */
data class FaceLivenessAndImageComparisonInput(
  val sessionId: v_2<String> = v_2.a_2,
  val sourceImage: v_2<String> = v_2.a_2,
  val scenarioType: v_2<Int> = v_2.a_2
)
