/*
 * Converts the Country enum to and from its JSON string form: reading passes the string to
 * Country.safeValueOf, and writing emits rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.login.Country

internal object PlatformEnumAdapter : Adapter<Country> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Country {
        // !! turns a JSON null into a NullPointerException.
        val rawValue = reader.nextString()!!
        return Country.safeValueOf(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Country) {
        writer.value(value.rawValue)
    }
}
