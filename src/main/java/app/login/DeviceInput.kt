package app.login

import jc.v_2

/**
 * Each field defaults to v_2.a_2, so any subset may be given when building an instance.
 */
data class DeviceInput(
  val appType: v_2<String> = v_2.a_2,
  val osVersion: v_2<String> = v_2.a_2,
  val deviceId: v_2<String> = v_2.a_2,
  val appsInfo: v_2<String> = v_2.a_2
)
