/*
 * Models one GraphQL query, LoginWithPassword, for the Apollo Kotlin runtime. It holds the
 * credential and input variables, gives the query text, an operation id and the adapter that
 * parses the reply. The nested classes mirror the query's selection set:
 * LoginWithPasswordQueryData wraps an optional payload, which holds the user id, a TokenInfo and
 * an optional list of UserInfo. Each UserInfo can hold a UserDetail, and that in turn holds a
 * HelpLineNumber and a list of IntermediatePage. The runtime writes the variables with
 * serializeVariables, then turns the response JSON into these classes through adapter(). Each
 * class defines equals, hashCode and toString over all its fields.
 */
package app.graphql.operations

import app.graphql.adapter.LoginWithPasswordAdapter
import app.login.FeatureFlag
import app.login.Gender
import app.login.IntermediatePageType
import app.login.LoginInput
import app.login.LoginResponseCode
import app.login.PasswordCredentialInput
import app.login.ProfileCreatedBy
import app.login.ProfileStatus
import app.graphql.adapter2.RegistrationInputAdapter
import app.graphql.adapter2.PasswordCredentialInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The two constructor values are the query's only state, and they are exactly what
 * serializeVariables writes and what equals and hashCode compare.
 */
class LoginWithPasswordQuery(
  val credential: PasswordCredentialInput,
  val input: LoginInput,
) : Query<LoginWithPasswordQuery.LoginWithPasswordQueryData> {
  // Adapter for the response data
  override fun adapter(): Adapter<LoginWithPasswordQueryData> = LoginWithPasswordAdapter.obj()

  // Operation id
  override fun id(): String = "4db08aa259bf6c160806d8b1864c8f437ac9222c6fc9239dc5d1a7d95cc2bfb6"

  // Query document
  override fun document(): String =
      "query LoginWithPassword(\$credential: PasswordCredentialInput!, \$input: LoginInput!) { loginWithPassword(credential: \$credential, input: \$input) { userId tokenInfo { accessToken expiresIn refreshToken refreshExpiresIn tokenType } userInfo { matriId name userDetail { bouncedEmail catalogVersion chatPaymentAssistanceURL chatURL sessionId daysSinceRegistration featureFlags gender helpLineNumber { payment paid prime whatsApp } intermediatePage { buildParams type url intermediatePageType } ipCountry isAppUpdateAvailable isPaid isPhoneVerified isUpdateMandatory notificationTrackType photoDomain profileCreatedBy profileStatus responseCode rewardPoints communityId domainName webviewURL } userId tokenId encId } } }"

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The keys written here must match the $credential and $input variable names in document(), or
    // the server will not bind them. Each name() call must be followed by exactly one value write.
    writer.name("credential")
    // obj() wraps the input adapter so the credential is written as a nested JSON object under the
    // key just named.
    PasswordCredentialInput_InputAdapter.obj().toJson(writer, customScalarAdapters, credential)
    // The input variable is written after credential, each under its own key, so the two keys
    // cannot collide.
    writer.name("input")
    RegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  /**
   * Two queries are equal when both variables are equal, so this depends on the equals of
   * PasswordCredentialInput and LoginInput.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginWithPasswordQuery) return false
    if (credential != other.credential) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Combines the two variable hashes with the usual multiplier of 31, matching the fields equals
   * compares. For example, hashes 2 and 5 give 2*31+5 = 67. Int overflow wraps without error.
   */
  override fun hashCode(): Int {
    var result = credential.hashCode()
    result = result * 31 + input.hashCode()
    return result
  }

  /**
   * Must match the operation name declared in document(), which is LoginWithPassword.
   */
  override fun name(): String = "LoginWithPassword"

  /**
   * Builds a root field named data of type Query and gives it no sub-selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun toString(): String = "LoginWithPasswordQuery(credential=$credential, input=$input)"

  /**
   * Top-level response object. loginWithPassword is nullable, so a null field in the reply comes
   * through as null here rather than failing.
   */
  class LoginWithPasswordQueryData(
    val loginWithPassword: LoginWithPasswordPayload?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoginWithPasswordQueryData) return false
      if (loginWithPassword != other.loginWithPassword) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a null payload hashes to 0.
     */
    override fun hashCode(): Int = loginWithPassword.hashCode()

    override fun toString(): String = "Data(loginWithPassword=$loginWithPassword)"
  }

  /**
   * userId and tokenInfo are non-null, while userInfo may be null. This follows the order of the
   * fields in the query text.
   */
  class LoginWithPasswordPayload(
    val userId: String,
    val tokenInfo: TokenInfo,
    val userInfo: List<UserInfo>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoginWithPasswordPayload) return false
      if (userId != other.userId) return false
      if (tokenInfo != other.tokenInfo) return false
      if (userInfo != other.userInfo) return false
      return true
    }

    override fun hashCode(): Int {
      var result = userId.hashCode()
      result = result * 31 + tokenInfo.hashCode()
      // A null userInfo adds 0. An empty list adds the list's own hash, which is 1, so null and
      // empty differ both here and in equals.
      result = result * 31 + (userInfo?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "LoginWithPassword(userId=$userId, tokenInfo=$tokenInfo, userInfo=$userInfo)"
  }

  /**
   * Token data from the tokenInfo selection. The two expiry values are plain Ints, and the code
   * gives them no unit.
   */
  class TokenInfo(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val refreshExpiresIn: Int,
    val tokenType: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TokenInfo) return false
      if (accessToken != other.accessToken) return false
      if (expiresIn != other.expiresIn) return false
      if (refreshToken != other.refreshToken) return false
      if (refreshExpiresIn != other.refreshExpiresIn) return false
      if (tokenType != other.tokenType) return false
      return true
    }

    override fun hashCode(): Int {
      var result = accessToken.hashCode()
      // Int fields are added as they are, without calling hashCode. For example, an accessToken
      // hash h and an expiresIn of 3600 give h*31+3600.
      result = result * 31 + expiresIn
      result = result * 31 + refreshToken.hashCode()
      result = result * 31 + refreshExpiresIn
      result = result * 31 + tokenType.hashCode()
      return result
    }

    override fun toString(): String = "TokenInfo(accessToken=$accessToken, expiresIn=$expiresIn, refreshToken=$refreshToken, refreshExpiresIn=$refreshExpiresIn, tokenType=$tokenType)"
  }

  /**
   * Of these fields, only matriId is non-null. The rest may be absent in the reply.
   */
  class UserInfo(
    val matriId: String,
    val name: String?,
    val userDetail: UserDetail?,
    val userId: String?,
    val tokenId: String?,
    val encId: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserInfo) return false
      if (matriId != other.matriId) return false
      if (name != other.name) return false
      if (userDetail != other.userDetail) return false
      if (userId != other.userId) return false
      if (tokenId != other.tokenId) return false
      if (encId != other.encId) return false
      return true
    }

    override fun hashCode(): Int {
      // matriId seeds the hash because it is never null. Each nullable field after it adds 0 when
      // missing.
      var result = matriId.hashCode()
      result = result * 31 + (name?.hashCode() ?: 0)
      result = result * 31 + (userDetail?.hashCode() ?: 0)
      result = result * 31 + (userId?.hashCode() ?: 0)
      result = result * 31 + (tokenId?.hashCode() ?: 0)
      result = result * 31 + (encId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "UserInfo(matriId=$matriId, name=$name, userDetail=$userDetail, userId=$userId, tokenId=$tokenId, encId=$encId)"
  }

  /**
   * All 24 fields are nullable. chatPaymentAssistanceURL, chatURL and webviewURL are typed Any?,
   * so their equality depends on the runtime objects the adapter produces.
   */
  class UserDetail(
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
    val communityId: Int?,
    val domainName: String?,
    val webviewURL: Any?,
  ) {
    /**
     * Any field added to this class must also be added to equals, hashCode and toString, or equal
     * objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserDetail) return false
      if (bouncedEmail != other.bouncedEmail) return false
      if (catalogVersion != other.catalogVersion) return false
      if (chatPaymentAssistanceURL != other.chatPaymentAssistanceURL) return false
      if (chatURL != other.chatURL) return false
      if (sessionId != other.sessionId) return false
      if (daysSinceRegistration != other.daysSinceRegistration) return false
      if (featureFlags != other.featureFlags) return false
      if (gender != other.gender) return false
      if (helpLineNumber != other.helpLineNumber) return false
      if (intermediatePage != other.intermediatePage) return false
      if (ipCountry != other.ipCountry) return false
      if (isAppUpdateAvailable != other.isAppUpdateAvailable) return false
      if (isPaid != other.isPaid) return false
      if (isPhoneVerified != other.isPhoneVerified) return false
      if (isUpdateMandatory != other.isUpdateMandatory) return false
      if (notificationTrackType != other.notificationTrackType) return false
      if (photoDomain != other.photoDomain) return false
      if (profileCreatedBy != other.profileCreatedBy) return false
      if (profileStatus != other.profileStatus) return false
      if (responseCode != other.responseCode) return false
      if (rewardPoints != other.rewardPoints) return false
      if (communityId != other.communityId) return false
      if (domainName != other.domainName) return false
      if (webviewURL != other.webviewURL) return false
      return true
    }

    override fun hashCode(): Int {
      // Since every field is nullable, the hash starts at 0 when bouncedEmail is null. A
      // UserDetail with every field null hashes to 0, because 0*31+0 stays 0 at each step.
      var result = bouncedEmail?.hashCode() ?: 0
      result = result * 31 + (catalogVersion?.hashCode() ?: 0)
      result = result * 31 + (chatPaymentAssistanceURL?.hashCode() ?: 0)
      result = result * 31 + (chatURL?.hashCode() ?: 0)
      result = result * 31 + (sessionId?.hashCode() ?: 0)
      result = result * 31 + (daysSinceRegistration?.hashCode() ?: 0)
      result = result * 31 + (featureFlags?.hashCode() ?: 0)
      result = result * 31 + (gender?.hashCode() ?: 0)
      result = result * 31 + (helpLineNumber?.hashCode() ?: 0)
      result = result * 31 + (intermediatePage?.hashCode() ?: 0)
      result = result * 31 + (ipCountry?.hashCode() ?: 0)
      result = result * 31 + (isAppUpdateAvailable?.hashCode() ?: 0)
      result = result * 31 + (isPaid?.hashCode() ?: 0)
      result = result * 31 + (isPhoneVerified?.hashCode() ?: 0)
      result = result * 31 + (isUpdateMandatory?.hashCode() ?: 0)
      result = result * 31 + (notificationTrackType?.hashCode() ?: 0)
      result = result * 31 + (photoDomain?.hashCode() ?: 0)
      result = result * 31 + (profileCreatedBy?.hashCode() ?: 0)
      result = result * 31 + (profileStatus?.hashCode() ?: 0)
      result = result * 31 + (responseCode?.hashCode() ?: 0)
      result = result * 31 + (rewardPoints?.hashCode() ?: 0)
      result = result * 31 + (communityId?.hashCode() ?: 0)
      result = result * 31 + (domainName?.hashCode() ?: 0)
      result = result * 31 + (webviewURL?.hashCode() ?: 0)
      return result
    }

    /**
     * Prints every field in declaration order, nested objects by their own toString.
     */
    override fun toString(): String = "UserDetail(bouncedEmail=$bouncedEmail, catalogVersion=$catalogVersion, chatPaymentAssistanceURL=$chatPaymentAssistanceURL, chatURL=$chatURL, sessionId=$sessionId, daysSinceRegistration=$daysSinceRegistration, featureFlags=$featureFlags, gender=$gender, helpLineNumber=$helpLineNumber, intermediatePage=$intermediatePage, ipCountry=$ipCountry, isAppUpdateAvailable=$isAppUpdateAvailable, isPaid=$isPaid, isPhoneVerified=$isPhoneVerified, isUpdateMandatory=$isUpdateMandatory, notificationTrackType=$notificationTrackType, photoDomain=$photoDomain, profileCreatedBy=$profileCreatedBy, profileStatus=$profileStatus, responseCode=$responseCode, rewardPoints=$rewardPoints, communityId=$communityId, domainName=$domainName, webviewURL=$webviewURL)"
  }

  /**
   * The four help line numbers from the helpLineNumber selection, each a nullable String.
   */
  class HelpLineNumber(
    val payment: String?,
    val paid: String?,
    val prime: String?,
    val whatsApp: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HelpLineNumber) return false
      if (payment != other.payment) return false
      if (paid != other.paid) return false
      if (prime != other.prime) return false
      if (whatsApp != other.whatsApp) return false
      return true
    }

    override fun hashCode(): Int {
      // An instance with all four values null hashes to 0.
      var result = payment?.hashCode() ?: 0
      result = result * 31 + (paid?.hashCode() ?: 0)
      result = result * 31 + (prime?.hashCode() ?: 0)
      result = result * 31 + (whatsApp?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "HelpLineNumber(payment=$payment, paid=$paid, prime=$prime, whatsApp=$whatsApp)"
  }

  /**
   * Every field here is non-null. The page is described twice: by the enum in type and by the Int
   * in intermediatePageType.
   */
  class IntermediatePage(
    val buildParams: String,
    val type: IntermediatePageType,
    val url: String,
    val intermediatePageType: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IntermediatePage) return false
      if (buildParams != other.buildParams) return false
      if (type != other.type) return false
      if (url != other.url) return false
      if (intermediatePageType != other.intermediatePageType) return false
      return true
    }

    override fun hashCode(): Int {
      var result = buildParams.hashCode()
      result = result * 31 + type.hashCode()
      result = result * 31 + url.hashCode()
      // The Int is added directly to the hash, in the same way as the token expiry fields.
      result = result * 31 + intermediatePageType
      return result
    }

    override fun toString(): String = "IntermediatePage(buildParams=$buildParams, type=$type, url=$url, intermediatePageType=$intermediatePageType)"
  }
}
