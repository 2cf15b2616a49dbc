/*
 * Decodes one entry of GetUserInfoQuery's intermediatePage array and encodes it back.
 * AppConfigAdapter applies it to each element through obj().list(). All four fields are required,
 * and type is converted to app.login.IntermediatePageType from its raw string.
 */
package app.graphql.adapter

import app.graphql.operations.GetUserInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RedirectAdapter: Adapter<GetUserInfoQuery.IntermediatePage> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserInfoQuery.IntermediatePage {
        var buildParams: String? = null
        var type: app.login.IntermediatePageType? = null
        var url: String? = null
        var intermediatePageType: Int? = null

        loop@ while (true) {
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> buildParams = StringAdapter.fromJson(reader, customScalarAdapters)
            // Reads the string straight from the reader instead of through an adapter, then passes
            // it to IntermediatePageType.safeValueOf. checkNotNull throws if the reader yields
            // null here.
            1 -> type = app.login.IntermediatePageType.safeValueOf(checkNotNull(reader.nextString()))
            2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> intermediatePageType = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If any of the four fields never appeared, checkNotNull throws IllegalStateException.
        // That aborts the enclosing list and the UserDetail being read.
        return app.graphql.operations.GetUserInfoQuery.IntermediatePage(
            buildParams = checkNotNull(buildParams) ,
            type = checkNotNull(type) ,
            url = checkNotNull(url) ,
            intermediatePageType = checkNotNull(intermediatePageType)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserInfoQuery.IntermediatePage
    ) {
        writer.name("buildParams")
        StringAdapter.toJson(writer, customScalarAdapters, value.buildParams)
        writer.name("type")
        // Writes rawValue directly, the reverse of the safeValueOf step in fromJson.
        writer.value(value.type.rawValue)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("intermediatePageType")
        IntAdapter.toJson(writer, customScalarAdapters, value.intermediatePageType)
    }

    val RESPONSE_KEYS = listOf(
        "buildParams",
        "type",
        "url",
        "intermediatePageType",
    )
}
