/*
 * Writes a DeviceInput as the fields of a GraphQL input object: four optional string fields, each
 * written in a fixed order only when its Optional is Present. Reading is rejected, and the caller
 * must already have opened the surrounding object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.login.DeviceInput

object AppInfoInputAdapter : Adapter<DeviceInput> {


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceInput {
        // Kotlin's error() throws IllegalStateException, so any attempt to parse this type from a
        // response fails at once.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceInput) {
        // Absent leaves the key out; Present(null) writes "appType": null, so the server can tell
        // an unset field from an explicit null.
        if (value.appType is Optional.Present) {
            writer.name("appType")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appType)
        }
        if (value.osVersion is Optional.Present) {
            writer.name("osVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.osVersion)
        }
        if (value.deviceId is Optional.Present) {
            writer.name("deviceId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
        }
        if (value.appsInfo is Optional.Present) {
            writer.name("appsInfo")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appsInfo)
        }
    }
}
