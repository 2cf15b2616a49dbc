/*
 * Reply holding a nullable map from string keys to nullable values.
 */
package app.response

class MapReply(val payload: Map<String, Any?>?) : Reply
