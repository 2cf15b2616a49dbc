package app.login

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Optional.Absent, so any subset may be given when building an instance.
 */
data class DeviceInput(
  val appType: Optional<String?> = Optional.Absent,
  val osVersion: Optional<String?> = Optional.Absent,
  val deviceId: Optional<String?> = Optional.Absent,
  val appsInfo: Optional<String?> = Optional.Absent
)
