package app.login

/**
 * All three fields are required, with no Optional defaults.
 */
data class PasswordCredentialInput(
	val userId: RegistrationState,
	val password: String,
	val appType: EventInfo
)
