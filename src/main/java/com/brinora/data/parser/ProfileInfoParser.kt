/*
 * Holds a profile snapshot as immutable values, with nested data classes grouping verification
 * flags, lifestyle habits, location and per-section completeness. No parsing or checking happens
 * here, and being data classes, every type gets generated equals, hashCode, copy and toString over
 * its constructor properties.
 */
package com.brinora.data.parser

/**
 * Only the ten non-nullable properties, from totalPhoneNos to offerCategoryId, must be given at
 * construction; every other one may be null for an absent value. Several count-like values, such
 * as mailboxBadgeCount and numbersLeft, are typed as String, so callers must parse them.
 */
data class ProfileInfoParser(
    val age: Int?,
    val assistedUserType: Int?,
    val badge: Badge?,
    val chatFlag: Boolean?,
    val domainName: String?,
    val education: Int?,
    val gamoogaCDNUrl: String?,
    val gamoogaUrl: String?,
    val health: Health?,
    val height: String?,
    val trustBadges: String?,
    val publish: String?,
    val hobbies: String?,
    val income: Int?,
    val institution: String?,
    val isAssisted: Boolean?,
    val isIdVerified: Boolean?,
    val isPaid: Boolean?,
    val isPartnerPreferenceSet: Boolean?,
    val isPrime: Boolean?,
    val lastLoginAt: String?,
    val location: Location?,
    val locationChange: String?,
    val mailboxBadgeCount: String?,
    val motherTongueId: Int?,
    val occupation: String?,
    val photo: String?,
    val photoCount: Int?,
    val profileCompleteness: ProfileCompleteness?,
    val profileCreatedBy: String?,
    val profilePhotoProtected: String?,
    val religion: String?,
    val surveyURL: String?,
    val timeCreated: String?,
    val updateActivityTimer: Int?,
    val profilePhotoMaxSize: String?,
    val horoscopePhotoMaxSize: String?,
    val profilePhotoPendingValidation: Boolean?,
    val ipCountryNumber: Int?,
    val daysSinceRegistration: String?,
    val totalPhoneNos: String,
    val numbersLeft: String,
    val remainingDays: String,
    val profilePhotoUrl: String,
    val solveVanLevel: String,
    val specialPriv: String,
    val numberOfPayments: Int,
    val profileBadgeStatus: String,
    val countryCode: Int,
    val offerCategoryId: String,
    val missedCallNumber: String?,
    val HoroScopeStatus : String?

) {
    // Each flag is a nullable Boolean, so null, meaning unknown, stays distinct from false.
    data class Badge(
        val __typename: String?,
        val idVerificationType: Boolean?,
        val isEducationVerified: Boolean?,
        val isIncomeVerified: Boolean?
    )
    // Habit values are kept as free-form strings with no fixed set of allowed values.
    data class Health(
        val __typename: String?,
        val drinking: String?,
        val eating: String?,
        val smoking: String?
    )

    // City, state and country are each nullable on their own, so a location may be partly filled.
    data class Location(
        val __typename: String?,
        val city: String?,
        val state: String?,
        val country: String?
    )
    // Nothing here derives score from the has* flags, so the two can disagree.
    data class ProfileCompleteness(
        val __typename: String?,
        val hasBasicDetails: Boolean?,
        val hasFamilyDescription: Boolean?,
        val hasFamilyLocation: Boolean?,
        val hasFatherOccupation: Boolean?,
        val hasHobbies: Boolean?,
        val hasHoroscope: Boolean?,
        val hasIncome: Boolean?,
        val hasInstitution: Boolean?,
        val hasLifestyleHabits: Boolean?,
        val hasMotherOccupation: Boolean?,
        val hasOrganization: Boolean?,
        val hasPhoto: Boolean?,
        val hasRaasi: Boolean?,
        val hasSiblingDetails: Boolean?,
        val hasStar: Boolean?,
        val hasVideo: Boolean?,
        val score: Int?
    )

}
