/*
 * Converts the user-detail object of the GetUserInfoQuery response between JSON and
 * GetUserInfoQuery.UserDetail. fromJson walks the object's names one by one, matches each against
 * RESPONSE_KEYS, and passes the value to a per-field adapter. Nested objects and enums go through
 * other adapters, such as RedirectAdapter and PaymentStatusAdapter. toJson writes the same
 * twenty-four fields back in RESPONSE_KEYS order. Every top-level field is optional: a missing or
 * null key gives a null property rather than an error.
 */
package app.graphql.adapter

import app.graphql.adapter2.ProfileCreatedByAdapter
import app.graphql.adapter2.ProfileStatusAdapter
import app.graphql.adapter2.ScenarioEnumAdapter
import app.graphql.adapter2.SourceEnumAdapter
import app.graphql.adapter2.TrackingEnumAdapter
import app.graphql.operations.GetUserInfoQuery
import app.login.Gender
import app.login.LoginResponseCode
import app.login.ProfileCreatedBy
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds no state between calls apart from the fixed RESPONSE_KEYS list. It reads and writes only
 * the fields inside the object; the braces are left to a wrapper such as obj(), which is how this
 * file handles its own nested objects.
 */
object AppConfigAdapter: Adapter<GetUserInfoQuery.UserDetail> {
    /**
     * Expects the reader to be positioned inside the object, before its first name. Fields may
     * arrive in any order, so values are gathered into locals and the result is built only after
     * the loop ends.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetUserInfoQuery.UserDetail {
        // Each local starts as null and stays null when its key never appears. A key that appears
        // twice is read twice, and the later value wins.
        var bouncedEmail: String? = null
        var catalogVersion: String? = null
        // These fields are typed Any? and read with NullableAnyAdapter, so the value keeps
        // whatever shape the reader produces instead of being parsed as a string. Callers must
        // check or cast before use.
        var chatPaymentAssistanceURL: Any? = null
        var chatURL: Any? = null
        var sessionId: String? = null
        var daysSinceRegistration: Double? = null
        // Read through SourceEnumAdapter.list().nullable(). The whole array may be null, but each
        // element goes through SourceEnumAdapter with no null wrapper.
        var featureFlags: List<app.login.FeatureFlag>? = null
        var gender: Gender? = null
        var helpLineNumber: GetUserInfoQuery.HelpLineNumber? = null
        // Each array element is read by RedirectAdapter through obj(). RedirectAdapter fails when
        // any of its four fields is missing, so one incomplete entry fails the whole UserDetail
        // read.
        var intermediatePage: List<GetUserInfoQuery.IntermediatePage>? = null
        var ipCountry: String? = null
        var isAppUpdateAvailable: Boolean? = null
        var isPaid: Boolean? = null
        var isPhoneVerified: Boolean? = null
        var isUpdateMandatory: Boolean? = null
        var notificationTrackType: String? = null
        var photoDomain: String? = null
        var profileCreatedBy: ProfileCreatedBy? = null
        var profileStatus: app.login.ProfileStatus? = null
        var responseCode: LoginResponseCode? = null
        var rewardPoints: Double? = null
        var webviewURL: Any? = null
        var communityId: Int? = null
        var domainName: String? = null

        

        // Runs until selectName returns a value with no branch. For example,
        // {"isPaid":true,"communityId":7} yields 12, then 22, then a value outside 0..23, leaving
        // the other twenty-two fields null.
        loop@ while (true) {
            // The returned index is the name's position in RESPONSE_KEYS, so each branch number
            // must match that list's order. Inserting a key in the middle shifts every later
            // index.
            when(reader.selectName(RESPONSE_KEYS)) {
            0 -> bouncedEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> catalogVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> chatPaymentAssistanceURL = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            3 -> chatURL = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            4 -> sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> daysSinceRegistration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            6 -> featureFlags = SourceEnumAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            // The enum fields at indices 7, 17, 18 and 19 are wrapped in nullable(), so a JSON
            // null becomes a null property before the enum adapter is reached.
            7 -> gender = ScenarioEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
            8 -> helpLineNumber = PaymentStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            9 -> intermediatePage = RedirectAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
            10 -> ipCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            11 -> isAppUpdateAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            12 -> isPaid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            13 -> isPhoneVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            14 -> isUpdateMandatory = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            15 -> notificationTrackType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            16 -> photoDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            17 -> profileCreatedBy = ProfileCreatedByAdapter.nullable().fromJson(reader, customScalarAdapters)
            18 -> profileStatus = ProfileStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
            19 -> responseCode = TrackingEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
            20 -> rewardPoints = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            21 -> webviewURL = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            22 -> communityId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            23 -> domainName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        
        // Unlike the login adapters, this constructor call has no checkNotNull. An empty object {}
        // therefore still builds a UserDetail with every field null.
        return GetUserInfoQuery.UserDetail(
            bouncedEmail = bouncedEmail ,
            catalogVersion = catalogVersion ,
            chatPaymentAssistanceURL = chatPaymentAssistanceURL ,
            chatURL = chatURL ,
            sessionId = sessionId ,
            daysSinceRegistration = daysSinceRegistration ,
            featureFlags = featureFlags ,
            gender = gender ,
            helpLineNumber = helpLineNumber ,
            intermediatePage = intermediatePage ,
            ipCountry = ipCountry ,
            isAppUpdateAvailable = isAppUpdateAvailable ,
            isPaid = isPaid ,
            isPhoneVerified = isPhoneVerified ,
            isUpdateMandatory = isUpdateMandatory ,
            notificationTrackType = notificationTrackType ,
            photoDomain = photoDomain ,
            profileCreatedBy = profileCreatedBy ,
            profileStatus = profileStatus ,
            responseCode = responseCode ,
            rewardPoints = rewardPoints ,
            webviewURL = webviewURL ,
            communityId = communityId ,
            domainName = domainName
        )
    }

    /**
     * Writes only names and values, with no braces, mirroring fromJson. Null properties are still
     * written as JSON null through the nullable adapters, so the output always carries all
     * twenty-four keys in RESPONSE_KEYS order.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUserInfoQuery.UserDetail
    ) {
        writer.name("bouncedEmail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bouncedEmail)
        writer.name("catalogVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.catalogVersion)
        writer.name("chatPaymentAssistanceURL")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.chatPaymentAssistanceURL)
        writer.name("chatURL")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.chatURL)
        writer.name("sessionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
        writer.name("daysSinceRegistration")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.daysSinceRegistration)
        writer.name("featureFlags")
        SourceEnumAdapter.list().nullable().toJson(writer, customScalarAdapters, value.featureFlags)
        writer.name("gender")
        ScenarioEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
        writer.name("helpLineNumber")
        PaymentStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.helpLineNumber)
        writer.name("intermediatePage")
        RedirectAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.intermediatePage)
        writer.name("ipCountry")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ipCountry)
        writer.name("isAppUpdateAvailable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAppUpdateAvailable)
        writer.name("isPaid")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPaid)
        writer.name("isPhoneVerified")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPhoneVerified)
        writer.name("isUpdateMandatory")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUpdateMandatory)
        writer.name("notificationTrackType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notificationTrackType)
        writer.name("photoDomain")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.photoDomain)
        writer.name("profileCreatedBy")
        ProfileCreatedByAdapter.nullable().toJson(writer, customScalarAdapters, value.profileCreatedBy)
        writer.name("profileStatus")
        ProfileStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.profileStatus)
        writer.name("responseCode")
        TrackingEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.responseCode)
        writer.name("rewardPoints")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rewardPoints)
        writer.name("webviewURL")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.webviewURL)
        writer.name("communityId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.communityId)
        writer.name("domainName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.domainName)
    }

    /**
     * Position in this list is the branch number in fromJson: index 0 is bouncedEmail and 23 is
     * domainName. toJson spells the names out separately, so renaming a key means editing both
     * places.
     */
    val RESPONSE_KEYS = listOf(
        "bouncedEmail",
        "catalogVersion",
        "chatPaymentAssistanceURL",
        "chatURL",
        "sessionId",
        "daysSinceRegistration",
        "featureFlags",
        "gender",
        "helpLineNumber",
        "intermediatePage",
        "ipCountry",
        "isAppUpdateAvailable",
        "isPaid",
        "isPhoneVerified",
        "isUpdateMandatory",
        "notificationTrackType",
        "photoDomain",
        "profileCreatedBy",
        "profileStatus",
        "responseCode",
        "rewardPoints",
        "webviewURL",
        "communityId",
        "domainName",
    )
}
