/*
 * Reads and writes the token object nested in RefreshAccessTokenMutation's response, mapping six
 * JSON fields onto RefreshAccessTokenMutation.RefreshAccessToken. fromJson stores each field in a
 * local as its key is matched and builds the value once selectName returns an index outside
 * TOKEN_KEYS. toJson emits the same six fields in TOKEN_KEYS order. Neither method opens or closes
 * the JSON object, so the reader or writer must already be inside it, which
 * RefreshTokenMutationAdapter arranges through obj().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operations.RefreshAccessTokenMutation

object AuthTokenAdapter : Adapter<RefreshAccessTokenMutation.RefreshAccessToken> {
    /**
     * A key's position in this list is its branch number in fromJson, e.g. "refreshToken" at index
     * 3 fills refreshToken, so reordering or inserting keys means renumbering the when branches.
     */
    val TOKEN_KEYS = listOf("accessToken", "expiresIn", "refreshExpiresIn", "refreshToken", "tokenType", "encId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation.RefreshAccessToken {
        var accessToken: String? = null; var expiresIn: Int? = null; var refreshExpiresIn: Int? = null
        var refreshToken: String? = null; var tokenType: String? = null; var encId: String? = null

        while (true) {
            // Any result other than 0 to 5 builds the value. Every field is required, so a key
            // never seen leaves its local null, and its !! throws NullPointerException.
            when (reader.selectName(TOKEN_KEYS)) {
                0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> refreshExpiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> tokenType = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> encId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return RefreshAccessTokenMutation.RefreshAccessToken(accessToken!!, expiresIn!!, refreshExpiresIn!!, refreshToken!!, tokenType!!, encId!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshAccessTokenMutation.RefreshAccessToken) {
        writer.name("accessToken"); StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("expiresIn"); IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)
        writer.name("refreshExpiresIn"); IntAdapter.toJson(writer, customScalarAdapters, value.refreshExpiresIn)
        writer.name("refreshToken"); StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        writer.name("tokenType"); StringAdapter.toJson(writer, customScalarAdapters, value.tokenType)
        writer.name("encId"); StringAdapter.toJson(writer, customScalarAdapters, value.encId)
    }
}
