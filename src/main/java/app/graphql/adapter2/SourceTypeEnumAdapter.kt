/*
 * Converts the LoginSource enum to and from a JSON string. RegistrationInputAdapter uses it,
 * wrapped in nullable(), to write the source field as rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.login.LoginSource

internal object SourceTypeEnumAdapter : Adapter<LoginSource> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginSource {
        // !! makes a JSON null throw NullPointerException; null is handled only by the nullable()
        // wrapper.
        val rawValue = reader.nextString()!!
        return LoginSource.safeValueOf(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginSource) {
        writer.value(value.rawValue)
    }
}
