/*
 * Maps LoginWithPasswordQuery.UserInfo to and from JSON. fromJson collects six fields by their
 * index in USER_KEYS and hands the nested userDetail object to UserProfileAdapter, and toJson
 * writes the fields back in the same order. Only matriId is required: it uses the non-null
 * StringAdapter and is forced with !!, while the other five accept JSON null or absence.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operations.LoginWithPasswordQuery

object SessionUserAdapter : Adapter<LoginWithPasswordQuery.UserInfo> {
    /**
     * The indices here match the when branches in fromJson: "userDetail" is 2, so branch 2 must
     * stay the nested-object read.
     */
    val USER_KEYS = listOf("matriId", "name", "userDetail", "userId", "tokenId", "encId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithPasswordQuery.UserInfo {
        var matriId: String? = null; var name: String? = null; var userDetail: LoginWithPasswordQuery.UserDetail? = null
        var userId: String? = null; var tokenId: String? = null; var encId: String? = null

        while (true) {
            // Reading stops at the first index outside 0 to 5. A missing matriId then makes
            // matriId!! throw NullPointerException, whereas the other fields are passed on as
            // null.
            when (reader.selectName(USER_KEYS)) {
                0 -> matriId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> userDetail = UserProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> tokenId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> encId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return LoginWithPasswordQuery.UserInfo(matriId!!, name, userDetail, userId, tokenId, encId)
            }
        }
    }

    /**
     * Like fromJson, this writes only names and values, so the enclosing object must be begun and
     * ended by whatever wraps this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithPasswordQuery.UserInfo) {
        writer.name("matriId"); StringAdapter.toJson(writer, customScalarAdapters, value.matriId)
        writer.name("name"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("userDetail"); UserProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userDetail)
        writer.name("userId"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("tokenId"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.tokenId)
        writer.name("encId"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.encId)
    }
}
