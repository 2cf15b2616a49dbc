/*
 * Sends a LoginInput as the $input variable of a getSessionId mutation, and GetSessionIdAdapter
 * reads the reply into Data holding a GetSessionId. Because this is a data class, equality and
 * hashing follow input.
 */
package app.graphql.operations

import app.graphql.adapter.GetSessionIdAdapter
import app.graphql.adapter2.RegistrationInputAdapter
import app.login.LoginInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetSessionIdMutation(val input: LoginInput) : Mutation<GetSessionIdMutation.Data> {
    override fun adapter(): Adapter<Data> = GetSessionIdAdapter.obj()

    override fun id(): String = "cdf5d7fe7d7b87f00d1da3ffd1c02a0f434c9566ec1bca9b01f153529957e1bd"

    override fun document(): String = "mutation getSessionId(\$input: LoginInput!) { getSessionId(loginInput: \$input) { sessionId } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key "input" has to match $input in document(), and the name is written before the
        // value. RegistrationInputAdapter then encodes the LoginInput.
        writer.name("input"); RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    override fun name(): String = "getSessionId"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    data class Data(val getSessionId: GetSessionId) : Mutation.Data

    /**
     * sessionId is nullable, so the reply can carry null and callers must handle that case.
     */
    data class GetSessionId(val sessionId: String?)
}
