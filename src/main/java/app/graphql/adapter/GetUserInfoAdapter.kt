/*
 * Reads and writes GetUserInfoQuery.Data, whose getUserInfo key holds a JSON array of UserInfo
 * objects. The element adapter UserInfoAdapter is wrapped with obj() for each object and list()
 * for the array, and the same chain serves both fromJson and toJson.
 */
package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object GetUserInfoAdapter : Adapter<GetUserInfoQuery.Data> {
    val RESPONSE_NAMES = listOf("getUserInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserInfoQuery.Data {
        var getUserInfo: List<GetUserInfoQuery.UserInfo>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getUserInfo = UserInfoAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! requires the key to be present; an empty array still passes and gives an empty
        // list.
        return GetUserInfoQuery.Data(
            getUserInfo = getUserInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserInfoQuery.Data
    ) {
        writer.name("getUserInfo")
        UserInfoAdapter.obj().list().toJson(writer, customScalarAdapters, value.getUserInfo)
    }
}
