/*
 * Writes a DeviceInfo as the name/value pairs of a GraphQL input object, covering nineteen
 * optional string fields. Each field is checked for Optional.Present, and if it is present its key
 * is written, then present() unwraps the value and NullableStringAdapter writes the string or JSON
 * null. The keys come out in the fixed order below. Whoever calls toJson opens and closes the
 * enclosing object, for example RegistrationInputAdapter through obj().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.login.DeviceInfo

object DeviceInputAdapter : Adapter<DeviceInfo> {


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceInfo {
        // error() throws IllegalStateException; this adapter only sends values and never reads
        // them.
        error("Input type used in output position")
    }

    /**
     * No beginObject or endObject is written here, so this must run while a JSON object is already
     * open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceInfo) {
        // With brand = Optional.Absent nothing is written; Optional.Present("x") adds "brand":
        // "x"; Optional.Present(null) adds "brand": null.
        if (value.brand is Optional.Present) {
            // Keys are string literals, so renaming a Kotlin property leaves the JSON key as it
            // is, while editing a literal changes what the server receives.
            writer.name("brand")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.brand)
        }
        if (value.device is Optional.Present) {
            writer.name("device")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.device)
        }
        if (value.display is Optional.Present) {
            writer.name("display")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.display)
        }
        if (value.fingerprint is Optional.Present) {
            writer.name("fingerprint")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fingerprint)
        }
        if (value.id is Optional.Present) {
            writer.name("id")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
        }
        if (value.manufacturer is Optional.Present) {
            writer.name("manufacturer")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.manufacturer)
        }
        if (value.model is Optional.Present) {
            writer.name("model")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.model)
        }
        if (value.sku is Optional.Present) {
            writer.name("sku")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sku)
        }
        if (value.product is Optional.Present) {
            writer.name("product")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.product)
        }
        if (value.user is Optional.Present) {
            writer.name("user")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user)
        }
        if (value.os is Optional.Present) {
            writer.name("os")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.os)
        }
        if (value.codename is Optional.Present) {
            writer.name("codename")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.codename)
        }
        if (value.release is Optional.Present) {
            writer.name("release")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.release)
        }
        if (value.serialNumber is Optional.Present) {
            writer.name("serialNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serialNumber)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.webPackage is Optional.Present) {
            writer.name("webPackage")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.webPackage)
        }
        if (value.webVersion is Optional.Present) {
            writer.name("webVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.webVersion)
        }
        // webVersionCode goes through NullableStringAdapter, so it is sent as a JSON string and
        // not as a number.
        if (value.webVersionCode is Optional.Present) {
            writer.name("webVersionCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.webVersionCode)
        }
        // notificationChannels is a single nullable string here, unlike the notificationChannel
        // list that RegistrationInputAdapter writes.
        if (value.notificationChannels is Optional.Present) {
            writer.name("notificationChannels")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notificationChannels)
        }
    }
}
