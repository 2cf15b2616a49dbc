/*
 * Converts the Gender enum to and from a JSON string: parsing passes the string to
 * Gender.safeValueOf, and writing emits rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.login.Gender

internal object ScenarioEnumAdapter : Adapter<Gender> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Gender {
        // !! turns a JSON null into a NullPointerException.
        val rawValue = reader.nextString()!!
        return Gender.safeValueOf(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Gender) {
        writer.value(value.rawValue)
    }
}
