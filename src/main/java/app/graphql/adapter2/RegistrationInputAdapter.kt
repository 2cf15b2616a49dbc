/*
 * Writes a LoginInput as the fields of a GraphQL input object, in the fixed numbered order below.
 * appType is required and always written; the other nineteen fields are written only when their
 * Optional is Present. Scalars go through Apollo's nullable scalar adapters. The nested objects go
 * through DeviceInputAdapter and NetworkInfoAdapter wrapped by obj(), source and userType go
 * through SourceTypeEnumAdapter and UserTypeAdapter, and the channel list goes through
 * NotificationChannelAdapter.list(). Reading is rejected with an exception.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.login.LoginInput

object RegistrationInputAdapter : Adapter<LoginInput> {


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginInput {
        // error() throws IllegalStateException; LoginInput is only ever serialized.
        error("Input type used in output position")
    }

    /**
     * Like the other input adapters, this writes fields only, so the caller must have opened the
     * JSON object first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginInput) {
        // appType is a plain Int and not an Optional, so it has no Present check and is always
        // sent; IntAdapter cannot write null.
        writer.name("appType") // 1. Basic Data Type
        IntAdapter.toJson(writer, customScalarAdapters, value.appType)

        // 2. Basic Data Type
        if (value.appVersionCode is Optional.Present) {
            // The guard drops Absent values entirely; Present(null) still reaches the adapter and
            // is written as JSON null.
            writer.name("appVersionCode")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.appVersionCode)
        }

        // 3. Basic Data Type
        if (value.appVersion is Optional.Present) {
            writer.name("appVersion")
            // appVersion goes out as a JSON number through the Double adapter, so Present(2.5)
            // writes "appVersion": 2.5.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
        }

        // 4. Custom Data Type
        if (value.device is Optional.Present) {
            writer.name("device")
            // present() runs first and unwraps the Optional, then nullable() writes null for a
            // null value, and otherwise obj() opens an object, lets DeviceInputAdapter write the
            // DeviceInfo fields and closes it.
            DeviceInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.device)
        }

        // 5. Basic Data Type
        if (value.deviceToken is Optional.Present) {
            writer.name("deviceToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceToken)
        }

        /**
         * enum type
         */
        // 6. Enum Data Type
        if (value.source is Optional.Present) {
            writer.name("source")
            // The enum is written as its rawValue through SourceTypeEnumAdapter; nullable() makes
            // Present(null) write JSON null instead of reaching that adapter.
            SourceTypeEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.source)
        }


        // 7. Basic Data Type
        if (value.sourceType is Optional.Present) {
            // sourceType is a separate integer from the source enum above, and each is checked on
            // its own, so both can be sent together.
            writer.name("sourceType")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sourceType)
        }

        // 8. Basic Data Type
        if (value.pushNotificationSetting is Optional.Present) {
            writer.name("pushNotificationSetting")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pushNotificationSetting)
        }

        // 9. Basic Data Type
        if (value.sessionFlag is Optional.Present) {
            writer.name("sessionFlag")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sessionFlag)
        }

        // 10. Basic Data Type
        if (value.authType is Optional.Present) {
            writer.name("authType")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.authType)
        }

        // 11. Basic Data Type
        if (value.tracking is Optional.Present) {
            writer.name("tracking")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tracking)
        }

        // 12. Enum data type
        if (value.userType is Optional.Present) {
            writer.name("userType")
            UserTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.userType)
        }

        // 13. Basic Data Type
        if (value.deeplinkdata is Optional.Present) {
            writer.name("deeplinkdata")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deeplinkdata)
        }

        // 14. List Data Type
        if (value.notificationChannel is Optional.Present) {
            // Present(listOf(a, b)) writes "notificationChannel": [...] with a and b each passed
            // to NotificationChannelAdapter; an empty list writes [] and Present(null) writes
            // null.
            writer.name("notificationChannel")
            NotificationChannelAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.notificationChannel)
        }

        // 15. Custom Data Type
        if (value.networkInfo is Optional.Present) {
            // The wrapping is the same as for device: obj() supplies the nested object's braces
            // and NetworkInfoAdapter writes its fields.
            writer.name("networkInfo")
            NetworkInfoAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.networkInfo)
        }

        // 16. Basic Data Type
        if (value.installedOn is Optional.Present) {
            writer.name("installedOn")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.installedOn)
        }

        // 17. Basic Data Type
        if (value.loginCount is Optional.Present) {
            writer.name("loginCount")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.loginCount)
        }

        // 18. Basic Data Type
        if (value.pushNotificationId is Optional.Present) {
            writer.name("pushNotificationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pushNotificationId)
        }

        // 19. Basic Data Type
        if (value.trackId is Optional.Present) {
            writer.name("trackId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.trackId)
        }

        // 20. Basic Data Type
        if (value.communityId is Optional.Present) {
            writer.name("communityId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.communityId)
        }
    }
}
