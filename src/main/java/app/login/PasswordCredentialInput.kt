/*
 * Holds the user id, password and appType that a password login needs, and all three are required.
 */
package app.login

data class PasswordCredentialInput(
	val userId: String,
	val password: String,
	val appType: Int
)
