/*
 * Reads and writes the loginWithPassword payload. It has a required userId, a required tokenInfo
 * object decoded by TokenInfoAdapter, and an optional list of userInfo objects decoded by
 * SessionUserAdapter. LoginWithPasswordAdapter reaches it through obj().
 */
package app.graphql.adapter

import app.graphql.operations.LoginWithPasswordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoginDataAdapter: Adapter<LoginWithPasswordQuery.LoginWithPasswordPayload> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginWithPasswordQuery.LoginWithPasswordPayload {
        var userId: String? = null
        var tokenInfo: LoginWithPasswordQuery.TokenInfo? = null
        var userInfo: List<LoginWithPasswordQuery.UserInfo>? = null

        

        loop@ while (true) {
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> tokenInfo = TokenInfoAdapter.obj().fromJson(reader, customScalarAdapters)
            // The list as a whole may be absent or null, but each element goes through obj()
            // without nullable().
            2 -> userInfo = SessionUserAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        
        // checkNotNull throws IllegalStateException when userId or tokenInfo never appeared. For
        // example, {"userInfo":[]} fails instead of producing a half-filled payload; only userInfo
        // may stay null.
        return LoginWithPasswordQuery.LoginWithPasswordPayload(
            userId = checkNotNull(userId) ,
            tokenInfo = checkNotNull(tokenInfo) ,
            userInfo = userInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginWithPasswordQuery.LoginWithPasswordPayload
    ) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("tokenInfo")
        TokenInfoAdapter.obj().toJson(writer, customScalarAdapters, value.tokenInfo)
        writer.name("userInfo")
        SessionUserAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.userInfo)
    }

    /**
     * Order must match branches 0 to 2 in fromJson.
     */
    val RESPONSE_KEYS = listOf(
        "userId",
        "tokenInfo",
        "userInfo",
    )
}
