/*
 * Decodes and encodes the top-level data object of RefreshAccessTokenMutation, whose single
 * refreshAccessToken field is delegated to AuthTokenAdapter wrapped in obj() and nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operations.RefreshAccessTokenMutation

object RefreshTokenMutationAdapter : Adapter<RefreshAccessTokenMutation.Data> {
    val REFRESH_KEYS = listOf("refreshAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation.Data {
        var refreshAccessToken: RefreshAccessTokenMutation.RefreshAccessToken? = null
        // If the key is absent, the loop still ends and Data gets null rather than failing.
        while (true) {
            when (reader.selectName(REFRESH_KEYS)) {
                // nullable() turns a JSON null into a null field, and obj() opens and closes the
                // nested object around AuthTokenAdapter, which reads only the fields inside it.
                0 -> refreshAccessToken = AuthTokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return RefreshAccessTokenMutation.Data(refreshAccessToken)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshAccessTokenMutation.Data) {
        writer.name("refreshAccessToken"); AuthTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.refreshAccessToken)
    }
}
