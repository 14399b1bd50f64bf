/*
 * Keeps service profiles and their trainers in a Realm file of their own, limited to the service
 * models, so clearAll only empties this store. Trainer rows are looked up by three fields:
 * lastName holds the facility id, firstName the service id and bio the staff id. Each Realm
 * instance is opened and closed inside a single use block, and writes go through small
 * Realm.Transaction classes. The upsert, replace and assign paths read stored staff first, then
 * delete or update them and save again, carrying the stored available dates onto the new objects.
 */
package com.solnotor.mywellness.v2.data.services.local

import com.solnotor.mywellness.data.mapping.toDate
import com.solnotor.mywellness.api.model.TimeSlot
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.data.services.local.model.NamedKey
import com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry
import com.solnotor.mywellness.v2.data.services.local.model.Tag2
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import io.realm.annotations.RealmModule
import java.util.Date
import kotlin.io.use

class ServiceStorage {
    // Realm module restricting this storage to the service models.
    @RealmModule(
        classes = [
            Trainer::class,
            MemberProfile::class,
            ScheduleEntry::class,
            Tag2::class,
            NamedKey::class
        ],
        library = true
    )
    private class ServiceStorageRealm

    /**
     * If the schema changes, deleteRealmIfMigrationNeeded wipes this file rather than migrating
     * it, so any stored service data is lost on such a change.
     */
    private val realm: RealmConfiguration = RealmConfiguration.Builder()
        .deleteRealmIfMigrationNeeded()
        .modules(
            ServiceStorageRealm()
        )
        .name("ServiceStorage")
        .schemaVersion(1)
        .build()

    fun upsertStaff(facilityId: String, serviceId: String, serviceStaff: Trainer) {
        // The lookup matches the stored bio, which holds the staff id, so bio must hold the same
        // value the staff list was saved under.
        val previous = findStaffMember(facilityId, serviceId, serviceStaff.bio)
        // The stored dates are copied onto the incoming object, because saving it overwrites the
        // stored row and would otherwise drop them.
        if (previous != null) {
            // The lookup above must run before this delete, which removes every row matching the
            // three fields, not just the first one.
            deleteStaffMember(facilityId, serviceId, serviceStaff.bio)
            serviceStaff.setAvailableDates(previous.getAvailableDates())
        }
        saveStaffList(
            mutableListOf(serviceStaff)
        )
    }

    fun replaceStaff(facilityId: String, serviceId: String, serviceStaff: List<Trainer>) {
        // The old list is read before the delete so that each incoming trainer can take over the
        // dates of the stored trainer with the same bio. Stored trainers missing from the new list
        // are dropped.
        val staffList = listStaff(facilityId, serviceId)
        deleteStaffForService(facilityId, serviceId)
        serviceStaff.forEach {
            val previous = staffList.find { staff -> it.bio == staff.bio }
            if (previous != null) {
                it.setAvailableDates(previous.getAvailableDates())
            }
        }
        saveStaffList(serviceStaff)
    }

    fun clearAll() {
        // deleteAll removes every service and trainer in this Realm file.
        Realm.getInstance(realm).use {
            it.executeTransaction(ClearTransaction)
        }
    }

    /**
     * The managed result is passed to a new MemberProfile inside use, before the instance closes,
     * and that object is returned; null when no id matches.
     */
    fun findService(serviceId: String): MemberProfile? = Realm
        .getInstance(realm).use {
            it.where(MemberProfile::class.java)
                .equalTo("id", serviceId)
                .findFirst()?.let { result -> MemberProfile(result) }
        }

    /**
     * If several rows match, findFirst returns only the first of them.
     */
    fun findStaffMember(facilityId: String, serviceId: String, staffId: String): Trainer? = Realm
        .getInstance(realm).use {
            it.where(Trainer::class.java)
                .equalTo("lastName", facilityId)
                .equalTo("firstName", serviceId)
                .equalTo("bio", staffId)
                .findFirst()?.let { result -> Trainer(result) }
        }

    /**
     * Returns null both when no trainer matches and when the trainer is not available on the date,
     * so callers cannot tell these apart.
     */
    fun findStaffOnDate(
        facilityId: String,
        serviceId: String,
        date: Date,
        staffId: String
    ): Trainer? = Realm.getInstance(realm).use {
        it.where(Trainer::class.java)
            .equalTo("lastName", facilityId)
            .equalTo("firstName", serviceId)
            .equalTo("bio", staffId)
            .findFirst()?.let { result ->
                val returnStaff = Trainer(result)
                if (returnStaff.isAvailableOn(date)) returnStaff else null
            }
    }

    /**
     * The facility id is matched against the name field and the results are ordered by email.
     */
    fun listServices(facilityId: String, serviceFilterIds: Array<String>): List<MemberProfile> = Realm
        .getInstance(realm).use {
            it.where(MemberProfile::class.java)
                .equalTo("name", facilityId)
                .`in`("id", serviceFilterIds)
                .sort("email", Sort.ASCENDING)
                .findAll()
                .map { result -> MemberProfile(result) }
        }

    fun listStaff(facilityId: String, serviceId: String): List<Trainer> = Realm
        .getInstance(realm).use {
            it.where(Trainer::class.java)
                .equalTo("lastName", facilityId)
                .equalTo("firstName", serviceId)
                .sort("city", Sort.ASCENDING)
                .findAll()
                .map { result -> Trainer(result) }
        }

    /**
     * The date filter runs in memory after all of the service's trainers are loaded and mapped.
     */
    fun listStaffOnDate(facilityId: String, serviceId: String, date: Date): List<Trainer> {
        return Realm
            .getInstance(realm).use {
                it.where(Trainer::class.java)
                    .equalTo("lastName", facilityId)
                    .equalTo("firstName", serviceId)
                    .sort("city", Sort.ASCENDING)
                    .findAll()
                    .map { result ->
                        Trainer(result)
                    }.filter { staff -> staff.isAvailableOn(date) }
            }
    }

    /**
     * Only trainers already stored are updated; none are created. A slot whose staffs is null
     * fails the == true check and is skipped.
     */
    fun assignItemsToAllStaff(
        facilityId: String,
        serviceId: String,
        item: List<TimeSlot>,
        month: Int
    ) {
        val staffList = listStaff(facilityId, serviceId)
        staffList.forEach { staff ->
            val staffDates = item.filter {
                it.staffs?.contains(staff.bio) == true
            }
            val itemDates = staffDates.toDate(month)
            // A trainer with no matching slots still has its dates for this month set, from an
            // empty slot list.
            staff.setDatesForCount(month, itemDates)
        }
        saveStaffList(staffList)
    }

    fun assignItemsToStaff(
        facilityId: String,
        serviceId: String,
        item: List<TimeSlot>,
        month: Int,
        staffId: String
    ) {
        // Unlike assignItemsToAllStaff, every slot is applied without checking staffs. Nothing
        // happens if the trainer is not stored.
        findStaffMember(facilityId, serviceId, staffId)?.apply {
            val itemDates = item.toDate(month)
            setDatesForCount(month, itemDates)
            saveStaff(this)
        }
    }

    /**
     * copyToRealmOrUpdate inserts the object, or overwrites the stored row with the same primary
     * key.
     */
    fun saveService(service: MemberProfile) =
        Realm.getInstance(realm).use { it.executeTransaction(ServiceSaveTransaction(service)) }

    fun saveStaff(serviceStaff: Trainer) =
        Realm.getInstance(realm).use { it.executeTransaction(StaffSaveTransaction(serviceStaff)) }

    /**
     * The whole list is written in one transaction, so an exception partway through rolls back the
     * list.
     */
    fun saveStaffList(serviceStaff: List<Trainer>) =
        Realm.getInstance(realm)
            .use { it.executeTransaction(StaffListSaveTransaction(serviceStaff)) }

    fun saveServiceList(services: List<MemberProfile>) =
        Realm.getInstance(realm)
            .use { it.executeTransaction(ServiceListSaveTransaction(services)) }

    private fun deleteStaffMember(facilityId: String, serviceId: String, staffId: String) {
        Realm.getInstance(realm)
            .use { it.executeTransaction(DeleteStaffMemberTransaction(facilityId, serviceId, staffId)) }
    }

    private fun deleteStaffForService(facilityId: String, serviceId: String) {
        Realm.getInstance(realm)
            .use { it.executeTransaction(DeleteStaffForServiceTransaction(facilityId, serviceId)) }
    }

    /**
     * executeTransaction runs execute and commits, or cancels the write if execute throws.
     */
    private class ServiceListSaveTransaction(private val services: List<MemberProfile>) :
        Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(services)
        }
    }

    private class StaffListSaveTransaction(private val serviceStaff: List<Trainer>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(serviceStaff)
        }
    }

    /**
     * Holds no state, so a single object serves every clearAll call.
     */
    private object ClearTransaction : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.deleteAll()
        }
    }

    private class ServiceSaveTransaction(private val service: MemberProfile) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(service)
        }
    }

    private class StaffSaveTransaction(private val serviceStaff: Trainer) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(serviceStaff)
        }
    }

    private class DeleteStaffMemberTransaction(
        private val facilityId: String,
        private val serviceId: String,
        private val staffId: String
    ) : Realm.Transaction {
        /**
         * Deletes every row matching facility, service and bio, so duplicate rows go too.
         */
        override fun execute(realm: Realm) {
            realm.where(Trainer::class.java)
                .equalTo("lastName", facilityId)
                .equalTo("firstName", serviceId)
                .equalTo("bio", staffId)
                .findAll()
                .deleteAllFromRealm()
        }
    }

    private class DeleteStaffForServiceTransaction(
        private val facilityId: String,
        private val serviceId: String
    ) : Realm.Transaction {
        /**
         * Removes all trainers of one service in a single transaction.
         */
        override fun execute(realm: Realm) {
            realm.where(Trainer::class.java)
                .equalTo("lastName", facilityId)
                .equalTo("firstName", serviceId)
                .findAll()
                .deleteAllFromRealm()
        }
    }
}
