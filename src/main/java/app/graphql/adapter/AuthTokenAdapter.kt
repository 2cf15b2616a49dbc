package app.graphql.adapter

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.operations.RefreshAccessTokenMutation

/**
 * Every token field is required; rawString and rawInt read non-null values, and the !! checks at
 * the end reject an object that omits any of them.
 */
object AuthTokenAdapter : Adapter<RefreshAccessTokenMutation.RefreshAccessToken> {
    /**
     * The list order is the index mapping used by the when branches below; keep the two in step
     * when editing.
     */
    val TOKEN_KEYS = listOf("accessToken", "expiresIn", "refreshExpiresIn", "refreshToken", "tokenType", "encId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation.RefreshAccessToken {
        var accessToken: String? = null; var expiresIn: Int? = null; var refreshExpiresIn: Int? = null
        var refreshToken: String? = null; var tokenType: String? = null; var encId: String? = null

        while (true) {
            when (reader.selectName(TOKEN_KEYS)) {
                0 -> accessToken = Adapters.rawString.fromJson(reader, customScalarAdapters)
                1 -> expiresIn = Adapters.rawInt.fromJson(reader, customScalarAdapters)
                2 -> refreshExpiresIn = Adapters.rawInt.fromJson(reader, customScalarAdapters)
                3 -> refreshToken = Adapters.rawString.fromJson(reader, customScalarAdapters)
                4 -> tokenType = Adapters.rawString.fromJson(reader, customScalarAdapters)
                5 -> encId = Adapters.rawString.fromJson(reader, customScalarAdapters)
                else -> return RefreshAccessTokenMutation.RefreshAccessToken(accessToken!!, expiresIn!!, refreshExpiresIn!!, refreshToken!!, tokenType!!, encId!!)
            }
        }
    }

    /**
     * Writes all six fields in TOKEN_KEYS order; the value's fields are non-null, matching the raw
     * adapters used here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshAccessTokenMutation.RefreshAccessToken) {
        writer.name("accessToken"); Adapters.rawString.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("expiresIn"); Adapters.rawInt.toJson(writer, customScalarAdapters, value.expiresIn)
        writer.name("refreshExpiresIn"); Adapters.rawInt.toJson(writer, customScalarAdapters, value.refreshExpiresIn)
        writer.name("refreshToken"); Adapters.rawString.toJson(writer, customScalarAdapters, value.refreshToken)
        writer.name("tokenType"); Adapters.rawString.toJson(writer, customScalarAdapters, value.tokenType)
        writer.name("encId"); Adapters.rawString.toJson(writer, customScalarAdapters, value.encId)
    }
}
