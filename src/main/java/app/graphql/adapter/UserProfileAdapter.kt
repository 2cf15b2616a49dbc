/*
 * Converts LoginWithPasswordQuery.UserDetail, a flat record of 24 optional fields, to and from
 * JSON. fromJson keeps one nullable local per key, fills whichever keys appear, and builds the
 * record when selectName returns an index outside PROFILE_KEYS. toJson writes all 24 fields back
 * in list order, null ones included. Scalars go through Apollo's nullable built-in adapters. Enum,
 * list and nested-object fields are delegated to the app.graphql.adapter2 enum adapters and to
 * PlanFlagsAdapter and RedirectInfoAdapter, each wrapped in nullable(). No field is forced
 * non-null, so a response lacking any key still decodes.
 */
package app.graphql.adapter

import app.graphql.adapter2.ProfileCreatedByAdapter
import app.graphql.adapter2.ProfileStatusAdapter
import app.graphql.adapter2.ScenarioEnumAdapter
import app.graphql.adapter2.SourceEnumAdapter
import app.graphql.adapter2.TrackingEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operations.LoginWithPasswordQuery
import app.login.FeatureFlag
import app.login.Gender
import app.login.LoginResponseCode
import app.login.ProfileCreatedBy
import app.login.ProfileStatus

object UserProfileAdapter : Adapter<LoginWithPasswordQuery.UserDetail> {
    /**
     * The 24 keys are indexed 0 to 23, and each index is the when branch that reads it, e.g.
     * "isPaid" at 12 and "webviewURL" at 23. Adding a key means appending it here and adding its
     * branch, a constructor argument and a toJson line.
     */
    val PROFILE_KEYS = listOf(
        "bouncedEmail", "catalogVersion", "chatPaymentAssistanceURL",
        "chatURL", "sessionId", "daysSinceRegistration", "featureFlags",
        "gender", "helpLineNumber", "intermediatePage", "ipCountry",
        "isAppUpdateAvailable", "isPaid", "isPhoneVerified", "isUpdateMandatory",
        "notificationTrackType", "photoDomain", "profileCreatedBy", "profileStatus",
        "responseCode", "rewardPoints", "communityId", "domainName", "webviewURL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithPasswordQuery.UserDetail {
        // All locals start null, so any key the server omits simply stays null in the result
        // instead of raising an error.
        var bouncedEmail: String? = null; var catalogVersion: String? = null; var chatPaymentAssistanceURL: Any? = null
        var chatURL: Any? = null; var sessionId: String? = null; var daysSinceRegistration: Double? = null
        var featureFlags: List<FeatureFlag>? = null; var gender: Gender? = null; var helpLineNumber: LoginWithPasswordQuery.HelpLineNumber? = null
        var intermediatePage: List<LoginWithPasswordQuery.IntermediatePage>? = null; var ipCountry: String? = null; var isAppUpdateAvailable: Boolean? = null
        var isPaid: Boolean? = null; var isPhoneVerified: Boolean? = null; var isUpdateMandatory: Boolean? = null
        var notificationTrackType: String? = null; var photoDomain: String? = null; var profileCreatedBy: ProfileCreatedBy? = null
        var profileStatus: ProfileStatus? = null; var responseCode: LoginResponseCode? = null; var rewardPoints: Double? = null
        var communityId: Int? = null; var domainName: String? = null; var webviewURL: Any? = null

        while (true) {
            // Each pass reads one key, and the first index outside 0 to 23 ends the loop and
            // returns the record. The constructor arguments are positional, so their order must
            // follow UserDetail's parameter order, not the order of PROFILE_KEYS.
            when (reader.selectName(PROFILE_KEYS)) {
                0 -> bouncedEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> catalogVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // These three fields use NullableAnyAdapter, so whatever JSON value arrives is
                // kept untyped as Any? with no check that it is a string.
                2 -> chatPaymentAssistanceURL = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> chatURL = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // daysSinceRegistration and rewardPoints are read as Double, so an integer such as
                // 12 in the JSON arrives as 12.0.
                5 -> daysSinceRegistration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // featureFlags is a JSON array decoded element by element with SourceEnumAdapter
                // via list(). nullable() applies to the whole array, so the field can be null
                // while its elements cannot.
                6 -> featureFlags = SourceEnumAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                // gender is produced by ScenarioEnumAdapter, which the declared type requires to
                // yield Gender.
                7 -> gender = ScenarioEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                // helpLineNumber is a single nested object, and obj() opens and closes it around
                // PlanFlagsAdapter.
                8 -> helpLineNumber = PlanFlagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // intermediatePage is an array of objects: list() iterates the array, obj() wraps
                // each element for RedirectInfoAdapter, and nullable() allows the whole array to
                // be null.
                9 -> intermediatePage = RedirectInfoAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> ipCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> isAppUpdateAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> isPaid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> isPhoneVerified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                14 -> isUpdateMandatory = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                15 -> notificationTrackType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> photoDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // profileCreatedBy, profileStatus and responseCode are enums decoded by the
                // app.graphql.adapter2 adapters. responseCode comes from TrackingEnumAdapter and
                // is typed LoginResponseCode.
                17 -> profileCreatedBy = ProfileCreatedByAdapter.nullable().fromJson(reader, customScalarAdapters)
                18 -> profileStatus = ProfileStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                19 -> responseCode = TrackingEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                20 -> rewardPoints = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                21 -> communityId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                22 -> domainName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                23 -> webviewURL = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return LoginWithPasswordQuery.UserDetail(
                    bouncedEmail, catalogVersion, chatPaymentAssistanceURL, chatURL, sessionId,
                    daysSinceRegistration, featureFlags, gender, helpLineNumber,
                    intermediatePage, ipCountry, isAppUpdateAvailable, isPaid, isPhoneVerified,
                    isUpdateMandatory, notificationTrackType, photoDomain, profileCreatedBy,
                    profileStatus, responseCode, rewardPoints, communityId, domainName, webviewURL
                )
            }
        }
    }

    /**
     * Writes every field in PROFILE_KEYS order through the same adapter chain as fromJson,
     * mirroring it field for field. The caller must open and close the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithPasswordQuery.UserDetail) {
        writer.name("bouncedEmail"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.bouncedEmail)
        writer.name("catalogVersion"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.catalogVersion)
        writer.name("chatPaymentAssistanceURL"); NullableAnyAdapter.toJson(writer, customScalarAdapters, value.chatPaymentAssistanceURL)
        writer.name("chatURL"); NullableAnyAdapter.toJson(writer, customScalarAdapters, value.chatURL)
        writer.name("sessionId"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
        writer.name("daysSinceRegistration"); NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.daysSinceRegistration)
        // Writing featureFlags, and intermediatePage further down, emits a JSON array, or null
        // when the list is null.
        writer.name("featureFlags"); SourceEnumAdapter.list().nullable().toJson(writer, customScalarAdapters, value.featureFlags)
        writer.name("gender"); ScenarioEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
        writer.name("helpLineNumber"); PlanFlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.helpLineNumber)
        writer.name("intermediatePage"); RedirectInfoAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.intermediatePage)
        writer.name("ipCountry"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.ipCountry)
        writer.name("isAppUpdateAvailable"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAppUpdateAvailable)
        writer.name("isPaid"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPaid)
        writer.name("isPhoneVerified"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPhoneVerified)
        writer.name("isUpdateMandatory"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUpdateMandatory)
        writer.name("notificationTrackType"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.notificationTrackType)
        writer.name("photoDomain"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.photoDomain)
        writer.name("profileCreatedBy"); ProfileCreatedByAdapter.nullable().toJson(writer, customScalarAdapters, value.profileCreatedBy)
        writer.name("profileStatus"); ProfileStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.profileStatus)
        writer.name("responseCode"); TrackingEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.responseCode)
        writer.name("rewardPoints"); NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rewardPoints)
        writer.name("communityId"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.communityId)
        writer.name("domainName"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.domainName)
        writer.name("webviewURL"); NullableAnyAdapter.toJson(writer, customScalarAdapters, value.webviewURL)
    }
}
