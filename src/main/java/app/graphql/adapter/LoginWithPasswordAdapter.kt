/*
 * Decodes and encodes the data of LoginWithPasswordQuery, which has a single field,
 * loginWithPassword, whose object goes to LoginDataAdapter. Because that field is wrapped in
 * nullable(), a JSON null yields data with a null payload instead of an error. A payload that is
 * present must still contain userId and tokenInfo.
 */
package app.graphql.adapter

import app.graphql.operations.LoginWithPasswordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoginWithPasswordAdapter: Adapter<LoginWithPasswordQuery.LoginWithPasswordQueryData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginWithPasswordQuery.LoginWithPasswordQueryData {
        var loginWithPassword: LoginWithPasswordQuery.LoginWithPasswordPayload? = null

        

        // Only index 0 has a branch; any other selectName result ends the loop.
        loop@ while (true) {
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> loginWithPassword = LoginDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        
        return LoginWithPasswordQuery.LoginWithPasswordQueryData(
            loginWithPassword = loginWithPassword
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginWithPasswordQuery.LoginWithPasswordQueryData
    ) {
        writer.name("loginWithPassword")
        LoginDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loginWithPassword)
    }

    val RESPONSE_KEYS = listOf(
        "loginWithPassword",
    )
}
