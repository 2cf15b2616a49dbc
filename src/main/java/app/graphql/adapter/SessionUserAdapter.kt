package app.graphql.adapter

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.operations.LoginWithPasswordQuery

/**
 * Reads and writes the user block of the login response; only matriId is mandatory.
 */
object SessionUserAdapter : Adapter<LoginWithPasswordQuery.UserInfo> {
    /**
     * Index order here must match the when branches in fromJson: 0 is matriId through 5 is encId.
     */
    val USER_KEYS = listOf("matriId", "name", "userDetail", "userId", "tokenId", "encId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithPasswordQuery.UserInfo {
        var matriId: String? = null; var name: String? = null; var userDetail: LoginWithPasswordQuery.UserDetail? = null
        var userId: String? = null; var tokenId: String? = null; var encId: String? = null

        while (true) {
            when (reader.selectName(USER_KEYS)) {
                // rawString is used because matriId is the one field that must be present; the
                // other strings go through the nullable string adapter.
                0 -> matriId = Adapters.rawString.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.string.fromJson(reader, customScalarAdapters)
                // The nested profile is parsed by UserProfileAdapter; a null value leaves
                // userDetail null instead of failing.
                2 -> userDetail = Adapters.nullable(Adapters.notNull(UserProfileAdapter)).fromJson(reader, customScalarAdapters)
                3 -> userId = Adapters.string.fromJson(reader, customScalarAdapters)
                4 -> tokenId = Adapters.string.fromJson(reader, customScalarAdapters)
                5 -> encId = Adapters.string.fromJson(reader, customScalarAdapters)
                else -> return LoginWithPasswordQuery.UserInfo(matriId!!, name, userDetail, userId, tokenId, encId)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithPasswordQuery.UserInfo) {
        writer.name("matriId"); Adapters.rawString.toJson(writer, customScalarAdapters, value.matriId)
        writer.name("name"); Adapters.string.toJson(writer, customScalarAdapters, value.name)
        writer.name("userDetail"); Adapters.nullable(Adapters.notNull(UserProfileAdapter)).toJson(writer, customScalarAdapters, value.userDetail)
        writer.name("userId"); Adapters.string.toJson(writer, customScalarAdapters, value.userId)
        writer.name("tokenId"); Adapters.string.toJson(writer, customScalarAdapters, value.tokenId)
        writer.name("encId"); Adapters.string.toJson(writer, customScalarAdapters, value.encId)
    }
}
