package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.login.NetworkInfo2
import app.login.NotificationChannel2
import app.login.PasswordCredentialInput
import app.login.ProfileCreatedBy
import app.login.ProfileStatus
import app.login.UserIdType

/**
 * The adapters the login operations and LoginInput name for their credential, network and enum
 * values, written like the other input and enum adapters of this package.
 */
object PasswordCredentialInput_InputAdapter : Adapter<PasswordCredentialInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PasswordCredentialInput {
        // Input types are only ever written, so reading one throws IllegalStateException through
        // error().
        error("Input type used in output position")
    }

    /**
     * All three fields are always written, in this order. StringAdapter and IntAdapter take
     * non-null values, so none of them can be sent as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PasswordCredentialInput) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        writer.name("appType")
        IntAdapter.toJson(writer, customScalarAdapters, value.appType)
    }
}

/**
 * Writes only the fields that are present. The enclosing object is opened and closed by the
 * caller, not here.
 */
object NetworkInfoAdapter : Adapter<NetworkInfo2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkInfo2 {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkInfo2) {
        // Absent leaves the key out entirely, while Present(null) writes an explicit null. For
        // example, carrierName = Present(null) with the rest Absent gives {"carrierName": null}.
        // GraphQL treats a missing input field differently from a null one.
        if (value.signalStrength is Optional.Present) {
            writer.name("signalStrength")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.signalStrength)
        }
        if (value.networkType is Optional.Present) {
            writer.name("networkType")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.networkType)
        }
        if (value.carrierName is Optional.Present) {
            writer.name("carrierName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.carrierName)
        }
    }
}

/**
 * internal keeps these enum adapters visible only within this module, unlike the two input
 * adapters above.
 */
internal object ProfileCreatedByAdapter : Adapter<ProfileCreatedBy> {
    /**
     * The !! throws NullPointerException when nextString returns null, so this adapter fits only
     * non-null fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCreatedBy =
        ProfileCreatedBy.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCreatedBy) {
        // Writes rawValue as a JSON string.
        writer.value(value.rawValue)
    }
}

internal object ProfileStatusAdapter : Adapter<ProfileStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileStatus =
        ProfileStatus.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileStatus) {
        writer.value(value.rawValue)
    }
}

internal object UserTypeAdapter : Adapter<UserIdType> {
    /**
     * Like the adapters above, this throws NullPointerException through !! when nextString returns
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserIdType =
        UserIdType.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserIdType) {
        writer.value(value.rawValue)
    }
}

internal object NotificationChannelAdapter : Adapter<NotificationChannel2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationChannel2 =
        NotificationChannel2.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationChannel2) {
        writer.value(value.rawValue)
    }
}
