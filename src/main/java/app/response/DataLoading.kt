/*
 * Outcome for a loading state, generic over an Apollo operation's data.
 */
package app.response

import com.apollographql.apollo3.api.Operation

class DataLoading<D : Operation.Data> : Outcome
