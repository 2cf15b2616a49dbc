/*
 * Singleton Outcome that carries no data; every reference shares one instance.
 */
package app.response

object Empty : Outcome
