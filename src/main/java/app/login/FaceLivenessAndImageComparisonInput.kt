package app.login

import com.apollographql.apollo3.api.Optional

/**
 * scenarioType is the only non-String field; all three default to Optional.Absent.
 */
data class FaceLivenessAndImageComparisonInput(
  val sessionId: Optional<String?> = Optional.Absent,
  val sourceImage: Optional<String?> = Optional.Absent,
  val scenarioType: Optional<Int?> = Optional.Absent
)
