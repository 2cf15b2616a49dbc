/*
 * Maps GetSessionIdMutation.GetSessionId to and from its one optional sessionId string using
 * NullableStringAdapter; GetSessionIdAdapter reaches it through obj(), so the nested object is
 * already open when fromJson starts. Reading continues while selectName returns 0 and stops on any
 * other result.
 */
package app.graphql.adapter

import app.graphql.operations.GetSessionIdMutation.GetSessionId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionIdAdapter : Adapter<GetSessionId> {
    val RESPONSE_NAMES = listOf("sessionId")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetSessionId {
        var sessionId: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An object without sessionId gives a GetSessionId whose sessionId is null.
        return GetSessionId(
            sessionId = sessionId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSessionId
    ) {
        writer.name("sessionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    }
}
