/*
 * Mutable holder that is built through its no-argument constructor and filled property by
 * property, covering a facility's details and module flags plus a member's contact and consent
 * fields. Its lastUpdate drives getExpiryPending, which treats a missing date as pending, and
 * getFullName joins three of the name fields with spaces.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

open class UserProfile() {

    // Columns of the FacilityItem table that the profile database reads and writes.
    var id: String? = null
    var iso2CountryName: String? = null
    var url: String? = null
    var name: String? = null
    var companyName: String? = null
    var chainFacilityId: String? = null
    var address: String? = null
    var stateProvince: String? = null
    var website: String? = null
    var languageId: Int = 0
    var phoneNumber: String? = null
    var chainName: String? = null
    /**
     * JvmName makes Java callers see getIsChain and setIsChain instead of the default isChain and
     * setChain.
     */
    @get:JvmName("getIsChain") @set:JvmName("setIsChain")
    var isChain: Boolean = false
    var dotNotJoinUsers: Boolean = false
    var virtual: Boolean = false
    var logoUrl: String? = null
    var hasSelf: Boolean = false
    var hasSelfBasic: Boolean = false
    var hasTrainingWizard: Boolean = false
    var hasAspirationModule: Boolean = false
    var hasChallenges: Boolean = false
    var hasCommunicator: Boolean = false
    var hasPrescribe: Boolean = false
    var hasCoach: Boolean = false
    /**
     * The same renaming applies here, so Java callers use getIsDemo and setIsDemo.
     */
    @get:JvmName("getIsDemo") @set:JvmName("setIsDemo")
    var isDemo: Boolean = false
    /**
     * This field is nullable, unlike clubType below, whose type is inferred as non-null from its
     * PrivateClub default.
     */
    var facilityType: ClubType? = null
    var lastUpdate: Date? = null

    var primary: Boolean = false
    var verified: Boolean = false
    var clubType = ClubType.PrivateClub
    var expiryDate: Date? = null
    var active: Boolean = false
    var subscribed: Boolean = false
    var marketingOptIn: Boolean = false
    var termsAccepted: Boolean = false
    var privacyAccepted: Boolean = false
    var newsletter: Boolean = false
    var emailVerified: Boolean = false
    var smsEnabled: Boolean = false
    var pushEnabled: Boolean = false
    var locationEnabled: Boolean = false
    /**
     * These string fields start empty rather than null, so callers can read them without null
     * checks.
     */
    var salutation: String = ""
    var firstName: String = ""
    var email: String = ""
    var zipCode: String = ""
    var phone: String = ""
    var street: String = ""
    var city: String = ""
    var middleName: String = ""
    var lastName: String = ""
    var nameSuffix: String = ""
    var gender: String = ""
    var language: String = ""
    var level: Int = 0
    var timeZone: String = ""
    var remarks: String = ""
    var facilityCode: String = ""

    /**
     * name() and valueOf use these exact identifiers, and ordinal follows this declaration order,
     * so renaming or reordering constants changes those results.
     */
    enum class ClubType {
        PrivateClub,
        Private,
        HomeEquipmentReseller,
        SchoolAndUniversity,
        MilitaryUniformService,
        PublicAuthority,
        HotelAndResort,
        CorporateClub,
        SportClubAndAssociation,
        Spa,
        MedicalAndHealth,
        Residential,
        Cruise,
        ManagementCompanyAndContract,
        LeisureClub,
        BoutiqueFitnessStudio,
        TGEmployeeAndAgent,
        LeasingCompany,
        OutdoorPlace
    }

    /**
     * A missing lastUpdate (the time the facility was stored) counts as pending, so this returns true when no date is set.
     */
    fun getExpiryPending(): Boolean {
        // When lastUpdate is null, the let block is skipped and the method falls through to return
        // true.
        this.lastUpdate?.let {
            // The copy means the stored lastUpdate is not the Date handed to addCalendarField.
            val expiry = Date(it.time)
            addCalendarField(expiry, Calendar.HOUR_OF_DAY, 1)
            val current = Calendar.getInstance()
            // This is a strict before, so equal instants give false.
            return expiry.before(current.time)
        }
        return true
    }

    /**
     * Empty parts are still joined. For example, lastName "Rossi" with an empty middleName and
     * nameSuffix gives "Rossi" followed by two spaces, and firstName is not included.
     */
    fun getFullName(): String {
        return listOf(this.lastName, this.middleName, this.nameSuffix).joinToString(" ")
    }
}
