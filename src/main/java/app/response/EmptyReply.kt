/*
 * Reply with no payload; each construction makes a separate, field-less instance.
 */
package app.response

class EmptyReply : Reply
