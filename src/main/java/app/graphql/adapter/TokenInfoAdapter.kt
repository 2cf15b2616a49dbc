/*
 * Maps the tokenInfo object of the login payload, reached from LoginDataAdapter through obj(), to
 * LoginWithPasswordQuery.TokenInfo and back. It carries two token strings, two integer lifetimes
 * and a token type. Every one of the five fields is required, so a partial object fails the whole
 * login payload read.
 */
package app.graphql.adapter

import app.graphql.operations.LoginWithPasswordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenInfoAdapter: Adapter<LoginWithPasswordQuery.TokenInfo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginWithPasswordQuery.TokenInfo {
        // Locals start as null so the constructor step can tell which keys were seen.
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var refreshExpiresIn: Int? = null
        var tokenType: String? = null

        

        loop@ while (true) {
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> expiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> refreshExpiresIn = IntAdapter.fromJson(reader, customScalarAdapters)
            4 -> tokenType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        
        // checkNotNull throws IllegalStateException for any omitted field, for example when
        // accessToken is present but refreshToken is not. No catch appears on the way up through
        // LoginDataAdapter and LoginWithPasswordAdapter.
        return LoginWithPasswordQuery.TokenInfo(
            accessToken = checkNotNull(accessToken) ,
            expiresIn = checkNotNull(expiresIn) ,
            refreshToken = checkNotNull(refreshToken) ,
            refreshExpiresIn = checkNotNull(refreshExpiresIn) ,
            tokenType = checkNotNull(tokenType)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginWithPasswordQuery.TokenInfo
    ) {
        // Writes the five fields in RESPONSE_KEYS order without braces, which the obj() wrapper
        // used by LoginDataAdapter supplies.
        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("expiresIn")
        IntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)
        writer.name("refreshToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
        writer.name("refreshExpiresIn")
        IntAdapter.toJson(writer, customScalarAdapters, value.refreshExpiresIn)
        writer.name("tokenType")
        StringAdapter.toJson(writer, customScalarAdapters, value.tokenType)
    }

    /**
     * Branches 0 to 4 in fromJson follow this order, so reordering the list without the branches
     * assigns values to the wrong fields.
     */
    val RESPONSE_KEYS = listOf(
        "accessToken",
        "expiresIn",
        "refreshToken",
        "refreshExpiresIn",
        "tokenType",
    )
}
