/*
 * Declares the suspend reads and writes for facility visit logs, the selected facility, public
 * profiles, staff, Wod entries and featured classes, leaving their bodies to a subclass. Reads
 * return null or an empty list when nothing matches. setWodForDate and setFeaturedClasses are the
 * only concrete methods. Each one replaces stored entries by calling its delete method before its
 * insert method. getSelectedFacilityNow is the only read that is not suspend, so it runs
 * synchronously on the calling thread.
 */
package com.solnotor.mywellness.v2.data.facility.local.database

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility
import com.solnotor.mywellness.v2.data.facility.local.model.Wod

abstract class FacilityDao {

    abstract suspend fun insertFacilityVisitLog(facility: FacilityVisitLog)

    abstract suspend fun insertSelectedFacility(facility: SelectedFacility)

    abstract suspend fun getAllVisitLogs(): List<FacilityVisitLog>

    abstract suspend fun getLatestFacilityVisitLog(id: String): FacilityVisitLog?

    abstract suspend fun getSelectedFacility(): SelectedFacility?

    abstract fun getSelectedFacilityNow(): SelectedFacility?

    abstract suspend fun insertFacilityPublicProfile(profile: FacilityProfile)

    abstract suspend fun getFacilityPublicProfile(id: String): FacilityProfile?

    abstract suspend fun insertFacilityStaff(profile: FacilityStaff)

    abstract suspend fun getFacilityStaff(id: String): FacilityStaff?

    abstract suspend fun insertWods(profile: List<Wod>)

    /**
     * Removes Wod entries by facility and partitionDate together, so other dates of the same
     * facility stay in place.
     */
    abstract suspend fun deleteWods(facilityId: String, partitionDate: Int)

    abstract suspend fun getWods(facilityId: String, partitionDate: Int): List<Wod>

    /**
     * The given list is not checked against facilityId or partitionDate. Entries carrying other
     * keys are inserted as they are, while the delete only clears the given facility and date.
     */
    open suspend fun setWodForDate(
        profile: List<Wod>,
        facilityId: String,
        partitionDate: Int,
    ) {
        // Deleting first matters: if the insert ran first, this delete would also remove any new
        // entries that carry the same facilityId and partitionDate.
        deleteWods(facilityId, partitionDate)
        insertWods(profile)
    }

    /**
     * Unlike deleteWods, this has no date key, so it clears every featured class of the facility.
     */
    abstract suspend fun deleteFeaturedClasses(facilityId: String)

    abstract suspend fun insertFeaturedClasses(profile: List<FeaturedClass>)

    abstract suspend fun getFeaturedClasses(facilityId: String): List<FeaturedClass>

    /**
     * Passing an empty list leaves the facility with no featured classes.
     */
    open suspend fun setFeaturedClasses(
        profile: List<FeaturedClass>,
        facilityId: String,
    ) {
        deleteFeaturedClasses(facilityId)
        insertFeaturedClasses(profile)
    }
}
