/*
 * Outcome for success, generic over an Apollo operation's data, with no fields.
 */
package app.response

import com.apollographql.apollo3.api.Operation

class DataSuccess<D : Operation.Data> : Outcome
