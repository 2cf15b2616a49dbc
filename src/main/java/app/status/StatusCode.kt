/*
 * Names four status values, each tied to a fixed integer code.
 */
package app.status

enum class StatusCode(
    val code: Int,
) {
    TIMEOUT(4001),
    CANCELED(4003),
    RUNTIME_ERROR(4005),
    DISPOSED(4008),
}
