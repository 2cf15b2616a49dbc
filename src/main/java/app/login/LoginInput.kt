/*
 * Holds the arguments of a login request as an immutable data class. Only appType must be given,
 * and every other property defaults to Optional.Absent.
 */
package app.login

import com.apollographql.apollo3.api.Optional

/**
 * Apollo leaves an Absent property out of the serialized input, while Optional.Present(null) sends
 * an explicit null. Each nullable field therefore has three distinct states: omitted, null or a
 * value.
 */
data class LoginInput(
	val appType: Int,
	val appVersionCode: Optional<Int?> = Optional.Absent,
	val appVersion: Optional<Double?> = Optional.Absent,
	val device: Optional<DeviceInfo?> = Optional.Absent,
	val deviceToken: Optional<String?> = Optional.Absent,
	val source: Optional<LoginSource?> = Optional.Absent,
	val sourceType: Optional<Int?> = Optional.Absent,
	val pushNotificationSetting: Optional<Int?> = Optional.Absent,
	val sessionFlag: Optional<Boolean?> = Optional.Absent,
	val authType: Optional<Int?> = Optional.Absent,
	val tracking: Optional<String?> = Optional.Absent,
	val userType: Optional<UserIdType?> = Optional.Absent,
	val deeplinkdata: Optional<String?> = Optional.Absent,
	val notificationChannel: Optional<List<NotificationChannel2>?> = Optional.Absent,
	val networkInfo: Optional<NetworkInfo2?> = Optional.Absent,
	val installedOn: Optional<String?> = Optional.Absent,
	val loginCount: Optional<Int?> = Optional.Absent,
	val pushNotificationId: Optional<String?> = Optional.Absent,
	val trackId: Optional<String?> = Optional.Absent,
	val communityId: Optional<Int?> = Optional.Absent
)
