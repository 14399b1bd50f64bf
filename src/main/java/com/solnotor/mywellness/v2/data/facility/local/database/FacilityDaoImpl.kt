/*
 * Implements the facility DAO by hand on RoomDatabase. Every suspend method hands its block to
 * CoroutinesRoom.execute; writes build ContentValues and insert them with CONFLICT_REPLACE, and
 * reads run SQL through query, which maps each cursor row with a lambda. Dates are stored as epoch
 * milliseconds and come back as Date, with SQL NULL staying null. Plain text columns read NULL as
 * an empty string, while the JSON columns use nullableString so that a missing object stays null.
 * Nested profiles and users pass through the shared Converters.
 */
package com.solnotor.mywellness.v2.data.facility.local.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import java.util.Date
import java.util.concurrent.Callable

/**
 * The facility database's DAO over the tables FacilityDatabase_Impl creates. Inserts replace the
 * row with the same key; profiles kept inside a selection and the staff's user are stored as JSON.
 */
class FacilityDaoImpl(private val db: RoomDatabase) : FacilityDao() {

    /**
     * One Converters instance is reused by every read and write of a JSON column.
     */
    private val converters = Converters()

    /**
     * Runs block through CoroutinesRoom.execute with inTransaction set to false, which uses Room's
     * query dispatcher, and returns block's result.
     */
    private suspend fun <R> read(block: () -> R): R = CoroutinesRoom.execute(db, false, Callable { block() })

    /**
     * true picks Room's transaction dispatcher instead of the query one; the block runs there and
     * its result is discarded.
     */
    private suspend fun write(block: () -> Unit) = CoroutinesRoom.execute(db, true, Callable { block() })

    /**
     * CONFLICT_REPLACE deletes any row that clashes on a primary or unique key and then inserts
     * the new one, so saving the same id twice keeps only the second values. The row id that
     * insert returns is not used.
     */
    private fun replace(table: String, values: ContentValues) {
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /**
     * Bound args fill the ? marks in order, and use closes the cursor even if map throws.
     * generateSequence stops at the first null, which normally comes when moveToNext turns false;
     * a map that returned null would end the list early.
     */
    private fun <T> query(sql: String, args: Array<Any?>, map: (Cursor) -> T): List<T> {
        val cursor = db.query(sql, args)
        return cursor.use { c -> generateSequence { if (c.moveToNext()) map(c) else null }.toList() }
    }

    // visit log

    override suspend fun insertFacilityVisitLog(facility: FacilityVisitLog) = write {
        // Dates go in as epoch milliseconds through Date.time, and a null date is stored as SQL
        // NULL.
        replace("FacilityVisitLog", ContentValues().apply {
            put("facilityId", facility.facilityId)
            put("chainFacilityId", facility.chainFacilityId)
            put("facilityName", facility.facilityName)
            put("checkInDate", facility.checkInDate?.time)
            put("checkOutDate", facility.checkOutDate?.time)
            put("partitionDate", facility.partitionDate)
            put("lastUpdate", facility.lastUpdate?.time)
        })
    }

    override suspend fun getAllVisitLogs(): List<FacilityVisitLog> = read {
        query("SELECT * FROM FacilityVisitLog", emptyArray(), ::toVisitLog)
    }

    override suspend fun getLatestFacilityVisitLog(id: String): FacilityVisitLog? = read {
        // Newest check-in first. SQLite orders NULL below every value, so under DESC a row without
        // a check-in date is picked only when the facility has no other row.
        query("SELECT * FROM FacilityVisitLog WHERE facilityId = ? ORDER BY checkInDate DESC LIMIT 1", arrayOf(id), ::toVisitLog)
            .firstOrNull()
    }

    private fun toVisitLog(c: Cursor) = FacilityVisitLog(
        facilityId = c.string("facilityId"),
        chainFacilityId = c.string("chainFacilityId"),
        facilityName = c.string("facilityName"),
        checkInDate = c.date("checkInDate"),
        checkOutDate = c.date("checkOutDate"),
        partitionDate = c.getInt(c.getColumnIndexOrThrow("partitionDate")),
        lastUpdate = c.date("lastUpdate")
    )

    // selected facility

    override suspend fun insertSelectedFacility(facility: SelectedFacility) = write {
        replace("SelectedFacility", ContentValues().apply {
            put("fakeId", facility.fakeId)
            // Both profiles are stored as JSON text, or as SQL NULL when absent.
            put("facility", facility.facility?.let { converters.profileToJson(it) })
            put("chainFacility", facility.chainFacility?.let { converters.profileToJson(it) })
        })
    }

    override suspend fun getSelectedFacility(): SelectedFacility? = read { getSelectedFacilityNow() }

    /**
     * Not suspend: the query runs on the caller's thread, and RoomDatabase.query asserts that this
     * is not the main thread unless main-thread queries were allowed. LIMIT 1 without ORDER BY
     * returns an unspecified row if several rows exist.
     */
    override fun getSelectedFacilityNow(): SelectedFacility? =
        query("SELECT * FROM SelectedFacility LIMIT 1", emptyArray()) { c ->
            SelectedFacility(
                fakeId = c.getInt(c.getColumnIndexOrThrow("fakeId")),
                facility = c.nullableString("facility")?.let { converters.jsonToProfile(it) },
                chainFacility = c.nullableString("chainFacility")?.let { converters.jsonToProfile(it) }
            )
        }.firstOrNull()

    // public profiles

    override suspend fun insertFacilityPublicProfile(profile: FacilityProfile) = write {
        // Only lookup and display columns take the profile's values, and the flags and numeric ids
        // are written as a constant 0. The complete profile goes into extendedData, which is the
        // only column getFacilityPublicProfile reads back.
        replace("FacilityPublicProfile", ContentValues().apply {
            put("id", profile.id)
            put("isChain", 0)
            put("url", profile.url)
            put("chainFacilityId", profile.chainFacilityId)
            put("name", profile.name)
            put("facilityDescription", profile.facilityDescription)
            put("address", profile.address)
            put("city", profile.city)
            put("zipCode", profile.zipCode)
            put("stateProvince", profile.stateProvince)
            put("webSite", profile.webSite)
            put("languageId", 0)
            put("countryId", 0)
            put("isoCountryName", profile.isoCountryName)
            put("hasTrainingWizard", 0)
            put("hasChallenges", 0)
            put("hasCoach", 0)
            put("hasSelf", 0)
            put("latitude", profile.latitude)
            put("longitude", profile.longitude)
            put("hasPrivateAccount", 0)
            put("domain", profile.domain)
            put("logoUrl", profile.logoUrl)
            put("description", profile.description)
            put("imageUrl", profile.imageUrl)
            put("email", profile.email)
            put("phoneNumber", profile.phoneNumber)
            put("timeZoneWindowsId", profile.timeZoneWindowsId)
            put("timeZoneId", 0)
            put("externalId", profile.externalId)
            put("calendarEventViewPastEventsInDays", 0)
            put("calendarEventViewFutureEventsInDays", 0)
            put("companyName", profile.companyName)
            put("extendedData", converters.profileToJson(profile))
            put("doNotJoinUsers", 0)
            // An unset measurement system is stored as an empty string, not as NULL.
            put("measurementSystem", converters.enumToString(profile.measurementSystem) ?: "")
            // The lastUpdate column receives the profile's expiryDate.
            put("lastUpdate", profile.expiryDate)
        })
    }

    /** The whole profile is kept as JSON in extendedData; the other columns serve lookups. */
    override suspend fun getFacilityPublicProfile(id: String): FacilityProfile? = read {
        // Only extendedData is selected, so the other columns play no part in the result; an
        // unknown id gives null through firstOrNull.
        query("SELECT extendedData FROM FacilityPublicProfile WHERE id = ?", arrayOf(id)) { c ->
            converters.jsonToProfile(c.string("extendedData"))
        }.firstOrNull()
    }

    // staff

    override suspend fun insertFacilityStaff(profile: FacilityStaff) = write {
        replace("FacilityStaff", ContentValues().apply {
            put("id", profile.id)
            put("userId", profile.userId)
            // The staff's user is stored as JSON, or NULL when absent, and is read back with
            // nullableString so that it stays null.
            put("user", profile.user?.let { converters.userToJson(it) })
            put("description", profile.description)
            put("facilityId", profile.facilityId)
            put("mainPicture", profile.mainPicture)
            put("payOff", profile.payOff)
            put("lastUpdate", profile.lastUpdate?.time)
        })
    }

    override suspend fun getFacilityStaff(id: String): FacilityStaff? = read {
        query("SELECT * FROM FacilityStaff WHERE id = ?", arrayOf(id)) { c ->
            FacilityStaff(
                id = c.string("id"),
                userId = c.string("userId"),
                user = c.nullableString("user")?.let { converters.jsonToUser(it) },
                description = c.string("description"),
                facilityId = c.string("facilityId"),
                mainPicture = c.string("mainPicture"),
                payOff = c.string("payOff"),
                lastUpdate = c.date("lastUpdate")
            )
        }.firstOrNull()
    }

    // workouts of the day

    override suspend fun insertWods(profile: List<Wod>) = write {
        // Each workout replaces only the row with its own key, so rows of the same day that are
        // missing from the list stay. deleteWods clears a facility's day when that is wanted.
        profile.forEach { wod ->
            replace("Wod", ContentValues().apply {
                put("id", wod.id)
                put("name", wod.name)
                put("partitionDate", wod.partitionDate)
                put("startDate", wod.startDate)
                put("endDate", wod.endDate)
                put("eventTypeId", wod.eventTypeId)
                put("facilityName", wod.facilityName)
                put("facilityId", wod.facilityId)
                put("chainId", wod.chainId)
                put("pictureUrl", wod.pictureUrl)
                put("instructions", wod.instructions)
                put("performedActivityId", wod.performedActivityId)
                put("idCr", wod.idCr)
                put("lastUpdate", wod.lastUpdate?.time)
            })
        }
    }

    override suspend fun deleteWods(facilityId: String, partitionDate: Int) = write {
        // Matches both the facility and the partition day, so the facility's other days are kept.
        db.openHelper.writableDatabase.delete("Wod", "facilityId = ? AND partitionDate = ?", arrayOf(facilityId, partitionDate))
    }

    override suspend fun getWods(facilityId: String, partitionDate: Int): List<Wod> = read {
        // Integer columns use getInt directly, so they skip the NULL handling that string and date
        // apply.
        query("SELECT * FROM Wod WHERE facilityId = ? AND partitionDate = ?", arrayOf(facilityId, partitionDate)) { c ->
            Wod(
                id = c.string("id"),
                name = c.string("name"),
                partitionDate = c.getInt(c.getColumnIndexOrThrow("partitionDate")),
                startDate = c.getInt(c.getColumnIndexOrThrow("startDate")),
                endDate = c.getInt(c.getColumnIndexOrThrow("endDate")),
                eventTypeId = c.string("eventTypeId"),
                facilityName = c.string("facilityName"),
                facilityId = c.string("facilityId"),
                chainId = c.string("chainId"),
                pictureUrl = c.string("pictureUrl"),
                instructions = c.string("instructions"),
                performedActivityId = c.string("performedActivityId"),
                idCr = c.getInt(c.getColumnIndexOrThrow("idCr")),
                lastUpdate = c.date("lastUpdate")
            )
        }
    }

    // featured classes

    override suspend fun deleteFeaturedClasses(facilityId: String) = write {
        // Removes every featured class of one facility, whatever its lastUpdate.
        db.openHelper.writableDatabase.delete("FeaturedClass", "facilityId = ?", arrayOf(facilityId))
    }

    override suspend fun insertFeaturedClasses(profile: List<FeaturedClass>) = write {
        profile.forEach { featured ->
            replace("FeaturedClass", ContentValues().apply {
                put("physicalActivityId", featured.physicalActivityId)
                put("name", featured.name)
                put("pictureUrl", featured.pictureUrl)
                put("videoUrl", featured.videoUrl)
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with
                // any non-zero value meaning true.
                put("isSuggested", if (featured.isSuggested) 1 else 0)
                put("facilityId", featured.facilityId)
                put("lastUpdate", featured.lastUpdate?.time)
            })
        }
    }

    override suspend fun getFeaturedClasses(facilityId: String): List<FeaturedClass> = read {
        query("SELECT * FROM FeaturedClass WHERE facilityId = ?", arrayOf(facilityId)) { c ->
            FeaturedClass(
                physicalActivityId = c.string("physicalActivityId"),
                name = c.string("name"),
                pictureUrl = c.string("pictureUrl"),
                videoUrl = c.string("videoUrl"),
                isSuggested = c.getInt(c.getColumnIndexOrThrow("isSuggested")) != 0,
                facilityId = c.string("facilityId"),
                lastUpdate = c.date("lastUpdate")
            )
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a column the result lacks, so a
     * schema mismatch fails at once instead of reading another column.
     */
    private fun Cursor.nullableString(column: String): String? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }

    /**
     * NULL becomes an empty string, so these model fields never receive null.
     */
    private fun Cursor.string(column: String): String = nullableString(column) ?: ""

    /**
     * Reads the column as epoch milliseconds; NULL gives null.
     */
    private fun Cursor.date(column: String): Date? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else Date(getLong(index))
    }
}
