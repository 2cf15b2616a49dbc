/*
 * Converts GetSessionIdMutation.Data to and from JSON through its single getSessionId key,
 * delegating the nested object to SessionIdAdapter wrapped by obj(). Reading loops on selectName
 * until it yields something other than 0, keeping the last value if the key repeats.
 */
package app.graphql.adapter

import app.graphql.operations.GetSessionIdMutation.Data
import app.graphql.operations.GetSessionIdMutation.GetSessionId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object GetSessionIdAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("getSessionId")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var getSessionId: GetSessionId? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getSessionId = SessionIdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! turns a missing getSessionId into a NullPointerException, even though the
        // sessionId inside it may be null.
        return Data(
            getSessionId = getSessionId!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("getSessionId")
        SessionIdAdapter.obj().toJson(writer, customScalarAdapters, value.getSessionId)
    }
}
