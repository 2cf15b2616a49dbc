package app.graphql.adapter

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.operations.RefreshAccessTokenMutation

/**
 * Top-level data of the refresh mutation; refreshAccessToken may be null, for example when the
 * mutation returns no token object.
 */
object RefreshTokenMutationAdapter : Adapter<RefreshAccessTokenMutation.Data> {
    val REFRESH_KEYS = listOf("refreshAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation.Data {
        var refreshAccessToken: RefreshAccessTokenMutation.RefreshAccessToken? = null
        while (true) {
            when (reader.selectName(REFRESH_KEYS)) {
                // notNull hands AuthTokenAdapter only a present object; the nullable wrapper
                // handles an explicit null.
                0 -> refreshAccessToken = Adapters.nullable(Adapters.notNull(AuthTokenAdapter)).fromJson(reader, customScalarAdapters)
                else -> return RefreshAccessTokenMutation.Data(refreshAccessToken)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshAccessTokenMutation.Data) {
        writer.name("refreshAccessToken"); Adapters.nullable(Adapters.notNull(AuthTokenAdapter)).toJson(writer, customScalarAdapters, value.refreshAccessToken)
    }
}
