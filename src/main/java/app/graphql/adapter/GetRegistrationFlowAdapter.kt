/*
 * Builds GetRegistrationFlowQuery.Data from the getRegistrationFlow key and writes it back, with
 * the nested object handled by RegistrationFlowAdapter wrapped in obj(). fromJson starts from the
 * reader's current position and never opens an object itself, so the caller must already be inside
 * the data object; toJson likewise writes only a name and a value into an object the caller has
 * begun.
 */
package app.graphql.adapter

import app.graphql.operations.GetRegistrationFlowQuery.Data
import app.graphql.operations.GetRegistrationFlowQuery.RegistrationFlow
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object GetRegistrationFlowAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("getRegistrationFlow")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var getRegistrationFlow: RegistrationFlow? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getRegistrationFlow = RegistrationFlowAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! makes getRegistrationFlow required: a response without it throws
        // NullPointerException.
        return Data(
            getRegistrationFlow = getRegistrationFlow!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("getRegistrationFlow")
        RegistrationFlowAdapter.obj().toJson(writer, customScalarAdapters, value.getRegistrationFlow)
    }
}
