package app.graphql.adapter

import app.graphql.adapter2.ProfileCreatedByAdapter
import app.graphql.adapter2.ProfileStatusAdapter
import app.graphql.adapter2.ScenarioEnumAdapter
import app.graphql.adapter2.SourceEnumAdapter
import app.graphql.adapter2.TrackingEnumAdapter
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.operations.LoginWithPasswordQuery
import app.login.Gender
import app.login.LoginResponseCode
import app.login.ProfileCreatedBy
import app.login.ProfileStatus

object UserProfileAdapter : Adapter<LoginWithPasswordQuery.UserDetail> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this order; inserting or reordering a key without renumbering the
     * branches sends values into the wrong fields.
     */
    val PROFILE_KEYS = listOf(
        "bouncedEmail", "catalogVersion", "chatPaymentAssistanceURL",
        "chatURL", "sessionId", "daysSinceRegistration", "featureFlags",
        "gender", "helpLineNumber", "intermediatePage", "ipCountry",
        "isAppUpdateAvailable", "isPaid", "isPhoneVerified", "isUpdateMandatory",
        "notificationTrackType", "photoDomain", "profileCreatedBy", "profileStatus",
        "responseCode", "rewardPoints", "communityId", "domainName", "webviewURL"
    )

    /**
     * Fields may arrive in any order and any may be absent; an absent field stays null in the
     * result, and none is required, so an empty object yields a UserDetail with every field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginWithPasswordQuery.UserDetail {
        var bouncedEmail: String? = null; var catalogVersion: String? = null; var chatPaymentAssistanceURL: Any? = null
        var chatURL: Any? = null; var sessionId: String? = null; var daysSinceRegistration: Double? = null
        var featureFlags: List<*>? = null; var gender: Gender? = null; var helpLineNumber: LoginWithPasswordQuery.HelpLineNumber? = null
        var intermediatePage: List<*>? = null; var ipCountry: String? = null; var isAppUpdateAvailable: Boolean? = null
        var isPaid: Boolean? = null; var isPhoneVerified: Boolean? = null; var isUpdateMandatory: Boolean? = null
        var notificationTrackType: String? = null; var photoDomain: String? = null; var profileCreatedBy: ProfileCreatedBy? = null
        var profileStatus: ProfileStatus? = null; var responseCode: LoginResponseCode? = null; var rewardPoints: Double? = null
        var communityId: Int? = null; var domainName: String? = null; var webviewURL: Any? = null

        // The loop ends only when selectName returns an index outside 0..23, which is taken to
        // mean no further known key; that branch builds the result from whatever was read so far.
        while (true) {
            when (reader.selectName(PROFILE_KEYS)) {
                0 -> bouncedEmail = Adapters.string.fromJson(reader, customScalarAdapters)
                1 -> catalogVersion = Adapters.string.fromJson(reader, customScalarAdapters)
                2 -> chatPaymentAssistanceURL = Adapters.any.fromJson(reader, customScalarAdapters)
                3 -> chatURL = Adapters.any.fromJson(reader, customScalarAdapters)
                4 -> sessionId = Adapters.string.fromJson(reader, customScalarAdapters)
                5 -> daysSinceRegistration = Adapters.double.fromJson(reader, customScalarAdapters)
                // The list itself may be null, and elements are passed straight to
                // SourceEnumAdapter without a notNull wrapper, unlike intermediatePage below.
                6 -> featureFlags = Adapters.nullable(Adapters.list(SourceEnumAdapter)).fromJson(reader, customScalarAdapters)
                7 -> gender = Adapters.nullable(ScenarioEnumAdapter).fromJson(reader, customScalarAdapters)
                // The outer nullable lets the whole object be null, while notNull makes
                // PlanFlagsAdapter see only a present value.
                8 -> helpLineNumber = Adapters.nullable(Adapters.notNull(PlanFlagsAdapter)).fromJson(reader, customScalarAdapters)
                // Each element goes through notNull, so a null element inside a present list is
                // not accepted as null, while the list as a whole may be null.
                9 -> intermediatePage = Adapters.nullable(Adapters.list(Adapters.notNull(RedirectInfoAdapter))).fromJson(reader, customScalarAdapters)
                10 -> ipCountry = Adapters.string.fromJson(reader, customScalarAdapters)
                11 -> isAppUpdateAvailable = Adapters.boolean.fromJson(reader, customScalarAdapters)
                12 -> isPaid = Adapters.boolean.fromJson(reader, customScalarAdapters)
                13 -> isPhoneVerified = Adapters.boolean.fromJson(reader, customScalarAdapters)
                14 -> isUpdateMandatory = Adapters.boolean.fromJson(reader, customScalarAdapters)
                15 -> notificationTrackType = Adapters.string.fromJson(reader, customScalarAdapters)
                16 -> photoDomain = Adapters.string.fromJson(reader, customScalarAdapters)
                17 -> profileCreatedBy = Adapters.nullable(ProfileCreatedByAdapter).fromJson(reader, customScalarAdapters)
                18 -> profileStatus = Adapters.nullable(ProfileStatusAdapter).fromJson(reader, customScalarAdapters)
                19 -> responseCode = Adapters.nullable(TrackingEnumAdapter).fromJson(reader, customScalarAdapters)
                20 -> rewardPoints = Adapters.double.fromJson(reader, customScalarAdapters)
                21 -> communityId = Adapters.int.fromJson(reader, customScalarAdapters)
                22 -> domainName = Adapters.string.fromJson(reader, customScalarAdapters)
                23 -> webviewURL = Adapters.any.fromJson(reader, customScalarAdapters)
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
     * Writes every field in the same order as PROFILE_KEYS, including null ones, so a round trip
     * through fromJson restores the same values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginWithPasswordQuery.UserDetail) {
        writer.name("bouncedEmail"); Adapters.string.toJson(writer, customScalarAdapters, value.bouncedEmail)
        writer.name("catalogVersion"); Adapters.string.toJson(writer, customScalarAdapters, value.catalogVersion)
        writer.name("chatPaymentAssistanceURL"); Adapters.any.toJson(writer, customScalarAdapters, value.chatPaymentAssistanceURL)
        writer.name("chatURL"); Adapters.any.toJson(writer, customScalarAdapters, value.chatURL)
        writer.name("sessionId"); Adapters.string.toJson(writer, customScalarAdapters, value.sessionId)
        writer.name("daysSinceRegistration"); Adapters.double.toJson(writer, customScalarAdapters, value.daysSinceRegistration)
        writer.name("featureFlags"); Adapters.nullable(Adapters.list(SourceEnumAdapter)).toJson(writer, customScalarAdapters, value.featureFlags)
        writer.name("gender"); Adapters.nullable(ScenarioEnumAdapter).toJson(writer, customScalarAdapters, value.gender)
        writer.name("helpLineNumber"); Adapters.nullable(Adapters.notNull(PlanFlagsAdapter)).toJson(writer, customScalarAdapters, value.helpLineNumber)
        writer.name("intermediatePage"); Adapters.nullable(Adapters.list(Adapters.notNull(RedirectInfoAdapter))).toJson(writer, customScalarAdapters, value.intermediatePage)
        writer.name("ipCountry"); Adapters.string.toJson(writer, customScalarAdapters, value.ipCountry)
        writer.name("isAppUpdateAvailable"); Adapters.boolean.toJson(writer, customScalarAdapters, value.isAppUpdateAvailable)
        writer.name("isPaid"); Adapters.boolean.toJson(writer, customScalarAdapters, value.isPaid)
        writer.name("isPhoneVerified"); Adapters.boolean.toJson(writer, customScalarAdapters, value.isPhoneVerified)
        writer.name("isUpdateMandatory"); Adapters.boolean.toJson(writer, customScalarAdapters, value.isUpdateMandatory)
        writer.name("notificationTrackType"); Adapters.string.toJson(writer, customScalarAdapters, value.notificationTrackType)
        writer.name("photoDomain"); Adapters.string.toJson(writer, customScalarAdapters, value.photoDomain)
        writer.name("profileCreatedBy"); Adapters.nullable(ProfileCreatedByAdapter).toJson(writer, customScalarAdapters, value.profileCreatedBy)
        writer.name("profileStatus"); Adapters.nullable(ProfileStatusAdapter).toJson(writer, customScalarAdapters, value.profileStatus)
        writer.name("responseCode"); Adapters.nullable(TrackingEnumAdapter).toJson(writer, customScalarAdapters, value.responseCode)
        writer.name("rewardPoints"); Adapters.double.toJson(writer, customScalarAdapters, value.rewardPoints)
        writer.name("communityId"); Adapters.int.toJson(writer, customScalarAdapters, value.communityId)
        writer.name("domainName"); Adapters.string.toJson(writer, customScalarAdapters, value.domainName)
        writer.name("webviewURL"); Adapters.any.toJson(writer, customScalarAdapters, value.webviewURL)
    }
}
