/*
 * Groups request, response and header values, an operation name and a numeric status. Each one is
 * left out of the serialized input while it stays Optional.Absent.
 */
package app.login

import com.apollographql.apollo3.api.Optional

data class LoginLogInput(
	val requestValue: Optional<String?> = Optional.Absent,
	val responseValue: Optional<String?> = Optional.Absent,
	val operationName: Optional<String?> = Optional.Absent,
	val headerValue: Optional<String?> = Optional.Absent,
	val status: Optional<Double?> = Optional.Absent
)
