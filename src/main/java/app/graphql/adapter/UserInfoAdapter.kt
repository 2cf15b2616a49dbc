/*
 * Reads and writes one GetUserInfoQuery.UserInfo, the element type that GetUserInfoAdapter wraps
 * in obj() and list(). Of the six string keys, five use NullableStringAdapter, while matriId uses
 * StringAdapter and is the only required field; userDetail is a nested object handled by
 * AppConfigAdapter made nullable. fromJson gathers keys in any order until selectName gives an
 * index outside the list and then builds the value, and toJson writes all seven names in list
 * order.
 */
package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserInfoAdapter : Adapter<GetUserInfoQuery.UserInfo> {
    /**
     * Each position here is the branch number used below, so userDetail must remain index 6 unless
     * the when is changed to match.
     */
    val RESPONSE_NAMES = listOf("userId", "name", "matriId", "encId", "tokenId", "pwaTokenId", "userDetail")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserInfoQuery.UserInfo {
        var userId: String? = null
        var name: String? = null
        var matriId: String? = null
        var encId: String? = null
        var tokenId: String? = null
        var pwaTokenId: String? = null
        var userDetail: GetUserInfoQuery.UserDetail? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> matriId = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> encId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> tokenId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> pwaTokenId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null for userDetail come through as null instead of
                // reaching AppConfigAdapter.
                6 -> userDetail = AppConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only matriId carries !!, so a missing matriId throws NullPointerException while the
        // other six simply stay null.
        return GetUserInfoQuery.UserInfo(
            userId = userId,
            name = name,
            matriId = matriId!!,
            encId = encId,
            tokenId = tokenId,
            pwaTokenId = pwaTokenId,
            userDetail = userDetail
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserInfoQuery.UserInfo
    ) {
        // Nulls are written as JSON null, so every key appears in the output even when its value
        // is missing.
        writer.name("userId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("matriId")
        StringAdapter.toJson(writer, customScalarAdapters, value.matriId)
        writer.name("encId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.encId)
        writer.name("tokenId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tokenId)
        writer.name("pwaTokenId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.pwaTokenId)
        writer.name("userDetail")
        AppConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userDetail)
    }
}
