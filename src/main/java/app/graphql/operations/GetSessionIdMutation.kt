package app.graphql.operations

import app.graphql.adapter.GetSessionIdAdapter
import app.graphql.adapter2.RegistrationInputAdapter
import app.login.LoginInput
import jc.Adapter
import jc.Adapters
import jc.CustomScalarAdapters
import jc.Mutation
import jc.Operation
import nc.JsonWriter

/**
 * Data class, so two mutations with equal input compare equal and hash alike.
 */
data class GetSessionIdMutation(val input: LoginInput) : Mutation<GetSessionIdMutation.Data> {
    override fun adapter(): Adapter<Data> = Adapters.obj<Data>(GetSessionIdAdapter)

    override fun id(): String = "cdf5d7fe7d7b87f00d1da3ffd1c02a0f434c9566ec1bca9b01f153529957e1bd"

    /**
     * Variable name here must match the key written in serializeVariables.
     */
    override fun document(): String = "mutation getSessionId(\$input: LoginInput!) { getSessionId(loginInput: \$input) { sessionId } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Key must equal the document's variable name, and the value is written right after it.
        writer.name("input"); Adapters.obj<LoginInput>(RegistrationInputAdapter).toJson(writer, customScalarAdapters, input)
    }

    override fun name(): String = "getSessionId"

    data class Data(val getSessionId: GetSessionId) : Operation.Data

    /**
     * Nullable, so a response without a session id still parses.
     */
    data class GetSessionId(val sessionId: String?)
}
