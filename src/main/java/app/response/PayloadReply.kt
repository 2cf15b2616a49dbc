/*
 * Reply with a non-null map of non-null values plus a code argument.
 */
package app.response

class PayloadReply(code: String?, val payload: Map<String, Any>) : Reply
