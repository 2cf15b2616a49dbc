/*
 * Defines a GraphQL query operation for Apollo Kotlin, with the response types it parses into.
 * Apollo calls serializeVariables to write encId and then input as JSON, sends the document() text
 * or the id() string, and parses the reply with the adapter returned by adapter(). The parsed
 * result is nested: Data holds UserInfo entries, each UserInfo may hold a UserDetail, and a
 * UserDetail may hold a HelpLineNumber and IntermediatePage entries.
 */
package app.graphql.operations

import app.graphql.adapter.GetUserInfoAdapter
import app.graphql.adapter2.RegistrationInputAdapter
import app.login.FeatureFlag
import app.login.Gender
import app.login.IntermediatePageType
import app.login.LoginInput
import app.login.LoginResponseCode
import app.login.ProfileCreatedBy
import app.login.ProfileStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The two constructor values are the query's variables; as a data class, two instances are equal
 * when both values match.
 */
data class GetUserInfoQuery(
  val encId: String,
  val input: LoginInput,
) : Query<GetUserInfoQuery.Data> {
  /**
   * obj() wraps GetUserInfoAdapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetUserInfoAdapter.obj()

  /**
   * Fixed identifier string that Apollo reads as this operation's id.
   */
  override fun id(): String =
      "f6f01e894499873c4abfa426f591f16c090111c0ac02979c15e2a8a9401e636c"

  /**
   * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string template.
   */
  override fun document(): String =
      "query GetUserInfo(${'$'}encId: String!, ${'$'}input: LoginInput!) { getUserInfo(encId: ${'$'}encId, input: ${'$'}input) { userId name matriId encId tokenId pwaTokenId userDetail { bouncedEmail catalogVersion chatPaymentAssistanceURL chatURL sessionId daysSinceRegistration featureFlags gender helpLineNumber { payment paid prime whatsApp } intermediatePage { buildParams type url intermediatePageType } ipCountry isAppUpdateAvailable isPaid isPhoneVerified isUpdateMandatory notificationTrackType photoDomain profileCreatedBy profileStatus responseCode rewardPoints webviewURL communityId domainName } userId tokenId encId } }"

  /**
   * The written names "encId" and "input" must match the $encId and $input variables declared in
   * document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("encId")
    StringAdapter.toJson(writer, customScalarAdapters, encId)
    writer.name("input")
    RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun name(): String = "GetUserInfo"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * getUserInfo is a non-null list, so an empty reply gives an empty list rather than null.
   */
  data class Data(
    val getUserInfo: List<UserInfo>,
  ) : Query.Data

  /**
   * matriId is the only non-nullable field here.
   */
  data class UserInfo(
    val userId: String?,
    val name: String?,
    val matriId: String,
    val encId: String?,
    val tokenId: String?,
    val pwaTokenId: String?,
    val userDetail: UserDetail?,
  )

  /**
   * The three URL fields are typed Any?, so their values are left untyped.
   */
  data class UserDetail(
    val bouncedEmail: String?,
    val catalogVersion: String?,
    val chatPaymentAssistanceURL: Any?,
    val chatURL: Any?,
    val sessionId: String?,
    val daysSinceRegistration: Double?,
    val featureFlags: List<FeatureFlag>?,
    val gender: Gender?,
    val helpLineNumber: HelpLineNumber?,
    val intermediatePage: List<IntermediatePage>?,
    val ipCountry: String?,
    val isAppUpdateAvailable: Boolean?,
    val isPaid: Boolean?,
    val isPhoneVerified: Boolean?,
    val isUpdateMandatory: Boolean?,
    val notificationTrackType: String?,
    val photoDomain: String?,
    val profileCreatedBy: ProfileCreatedBy?,
    val profileStatus: ProfileStatus?,
    val responseCode: LoginResponseCode?,
    val rewardPoints: Double?,
    val webviewURL: Any?,
    val communityId: Int?,
    val domainName: String?,
  )

  data class HelpLineNumber(
    val payment: String?,
    val paid: String?,
    val prime: String?,
    val whatsApp: String?,
  )

  /**
   * All four fields are non-nullable.
   */
  data class IntermediatePage(
    val buildParams: String,
    val type: IntermediatePageType,
    val url: String,
    val intermediatePageType: Int,
  )
}
