package app.login

import jc.v_2

/**
 * Every field defaults to v_2.a_2, so a caller sets only the fields it has and leaves the rest at
 * that default. Keep new fields on the same default.
 */
data class DeviceInfo(
  val brand: v_2<String> = v_2.a_2,
  val device: v_2<String> = v_2.a_2,
  val display: v_2<String> = v_2.a_2,
  val fingerprint: v_2<String> = v_2.a_2,
  val id: v_2<String> = v_2.a_2,
  val manufacturer: v_2<String> = v_2.a_2,
  val model: v_2<String> = v_2.a_2,
  val sku: v_2<String> = v_2.a_2,
  val product: v_2<String> = v_2.a_2,
  val user: v_2<String> = v_2.a_2,
  val os: v_2<String> = v_2.a_2,
  val codename: v_2<String> = v_2.a_2,
  val release: v_2<String> = v_2.a_2,
  val serialNumber: v_2<String> = v_2.a_2,
  val name: v_2<String> = v_2.a_2,
  val webPackage: v_2<String> = v_2.a_2,
  val webVersion: v_2<String> = v_2.a_2,
  val webVersionCode: v_2<String> = v_2.a_2,
  val notificationChannels: v_2<String> = v_2.a_2
)
