/*
 * Reply carrying a nullable string-keyed map payload, built with a code argument.
 */
package app.response

class CodedReply(code: String?, val payload: Map<String, Any?>?) : Reply
