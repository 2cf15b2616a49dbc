/*
 * Describes a GraphQL mutation for the Apollo runtime that sends a login input, an id and a
 * refresh token, and reads back a new token set. The runtime sends the query text from document()
 * along with id() and name(). It writes the three variables through serializeVariables and parses
 * the reply into Data with the adapter from adapter(). Data holds one nullable RefreshAccessToken
 * whose six fields match, in order, the selection set in the query text.
 */
package app.graphql.operations

import app.graphql.adapter.RefreshTokenMutationAdapter
import app.graphql.adapter2.RegistrationInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.login.LoginInput
import java.io.IOException

data class RefreshAccessTokenMutation(
    @JvmField val input: LoginInput,
    @JvmField val refreshAccessTokenId: String,
    @JvmField val refreshToken: String
) : Mutation<RefreshAccessTokenMutation.Data> {
    override fun id(): String = "2cce165617a5ef379952037a8ca92d64d66544463a03544ed2fb7e7e355feb29"

    /**
     * Each ${'$'} inserts a literal dollar sign, so the text holds the GraphQL variables $input,
     * $refreshAccessTokenId and $refreshToken, whose names must match those written in
     * serializeVariables.
     */
    override fun document(): String =
        "mutation RefreshAccessTokenMutation(${'$'}input: LoginInput!, ${'$'}refreshAccessTokenId: String!, ${'$'}refreshToken: String!) { refreshAccessToken(input: ${'$'}input, id: ${'$'}refreshAccessTokenId, refreshToken: ${'$'}refreshToken) { accessToken expiresIn refreshExpiresIn refreshToken tokenType encId } }"

    override fun name(): String = "RefreshAccessTokenMutation"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Each writer.name call must come right before its value, and each name is the query's
        // variable name without the dollar sign.
        writer.name("input")
        RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, this.input)
        writer.name("refreshAccessTokenId")
        StringAdapter.toJson(writer, customScalarAdapters, this.refreshAccessTokenId)
        writer.name("refreshToken")
        StringAdapter.toJson(writer, customScalarAdapters, this.refreshToken)
    }

    override fun adapter(): Adapter<Data> = RefreshTokenMutationAdapter.obj()

    data class Data(
        @JvmField val refreshAccessToken: RefreshAccessToken?
    ) : Mutation.Data

    data class RefreshAccessToken(
        @JvmField val accessToken: String,
        @JvmField val expiresIn: Int,
        @JvmField val refreshExpiresIn: Int,
        @JvmField val refreshToken: String,
        @JvmField val tokenType: String,
        @JvmField val encId: String
    )
}
