/*
 * Converts the FeatureFlag enum to and from a JSON string: reading hands the string to
 * FeatureFlag.safeValueOf, and writing emits the value's rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.login.FeatureFlag

internal object SourceEnumAdapter : Adapter<FeatureFlag> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureFlag {
        // !! makes a JSON null throw NullPointerException instead of returning a value.
        val rawValue = reader.nextString()!!
        return FeatureFlag.safeValueOf(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeatureFlag) {
        writer.value(value.rawValue)
    }
}
