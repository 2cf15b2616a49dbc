/*
 * Converts the LoginResponseCode enum to and from a JSON string: reading passes the string to
 * LoginResponseCode.safeValueOf, and writing emits rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.login.LoginResponseCode

internal object TrackingEnumAdapter : Adapter<LoginResponseCode> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginResponseCode {
        // !! makes a JSON null throw NullPointerException instead of returning a value.
        val rawValue = reader.nextString()!!
        return LoginResponseCode.safeValueOf(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginResponseCode) {
        writer.value(value.rawValue)
    }
}
