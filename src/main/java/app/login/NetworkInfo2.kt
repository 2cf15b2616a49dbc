/*
 * Holds optional network details, and each string is omitted from the serialized input while it
 * stays Optional.Absent.
 */
package app.login

import com.apollographql.apollo3.api.Optional

data class NetworkInfo2(
	val signalStrength: Optional<String?> = Optional.Absent,
	val networkType: Optional<String?> = Optional.Absent,
	val carrierName: Optional<String?> = Optional.Absent
)
