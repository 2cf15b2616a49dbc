/*
 * Performs the same four-field mapping as RedirectAdapter, but targets
 * LoginWithPasswordQuery.IntermediatePage. The two read an identical JSON shape into different
 * query types. All four fields are required, and type is converted from its raw string to
 * app.login.IntermediatePageType.
 */
package app.graphql.adapter

import app.graphql.operations.LoginWithPasswordQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RedirectInfoAdapter: Adapter<LoginWithPasswordQuery.IntermediatePage> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoginWithPasswordQuery.IntermediatePage {
        var buildParams: String? = null
        var type: app.login.IntermediatePageType? = null
        var url: String? = null
        var intermediatePageType: Int? = null

        

        loop@ while (true) {
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> buildParams = StringAdapter.fromJson(reader, customScalarAdapters)
            // Takes the raw string from the reader and hands it to safeValueOf. checkNotNull
            // throws when the value comes back null, before conversion is attempted.
            1 -> type = app.login.IntermediatePageType.safeValueOf(checkNotNull(reader.nextString()))
            2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> intermediatePageType = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        
        // Any key absent from the object makes checkNotNull throw IllegalStateException, so an
        // entry with url but no buildParams fails as a whole.
        return LoginWithPasswordQuery.IntermediatePage(
            buildParams = checkNotNull(buildParams) ,
            type = checkNotNull(type) ,
            url = checkNotNull(url) ,
            intermediatePageType = checkNotNull(intermediatePageType)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginWithPasswordQuery.IntermediatePage
    ) {
        writer.name("buildParams")
        StringAdapter.toJson(writer, customScalarAdapters, value.buildParams)
        writer.name("type")
        // Emits rawValue without an adapter, matching the string that fromJson turns back into the
        // enum.
        writer.value(value.type.rawValue)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("intermediatePageType")
        IntAdapter.toJson(writer, customScalarAdapters, value.intermediatePageType)
    }

    /**
     * Index order is shared with the when branches and matches RedirectAdapter's list field for
     * field.
     */
    val RESPONSE_KEYS = listOf(
        "buildParams",
        "type",
        "url",
        "intermediatePageType",
    )
}
