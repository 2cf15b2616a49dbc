package com.brinora.data.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

/**
 * Receives the outcome of a GraphQL request sent through GraphqlApiConnect, with the request type
 * the caller sent it under.
 */
interface ApiRequestListener {
    /**
     * requestType is the one the request was sent under, so one listener can tell its requests
     * apart.
     */
    fun <D : Operation.Data> onReceiveResult(requestType: Int, response: ApolloResponse<D>)

    fun onReceiveError(requestType: Int, error: Error)
}
