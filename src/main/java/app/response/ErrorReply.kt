/*
 * Reply built from an exception passed to its constructor as cause.
 */
package app.response

class ErrorReply(cause: Exception) : Reply
