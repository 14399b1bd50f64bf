/*
 * Keeps suggested training programs and the last saved training-plan search filters in Realm, and
 * a last-sync timestamp in private SharedPreferences. Each Realm method opens its own instance
 * from Application.realmConfiguration, works inside one transaction and closes the instance before
 * returning. Saving programs writes one ProfileRecord per program, keyed by trainingProgramId, and
 * then stamps the current time as the last sync. Filters are stored as DeviceRecord rows that are
 * replaced on every save. clear() wipes only the preferences, so Realm rows stay until
 * deleteFeaturedTrainingPrograms runs.
 */
package com.solnotor.mywellness.v2.data.training.program.local

import android.content.Context
import android.content.SharedPreferences

import com.solnotor.mywellness.Application
import com.solnotor.mywellness.storage.realm.model.ProfileRecord
import com.solnotor.mywellness.storage.realm.model.DeviceRecord
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.workout.model2.TrainingOptions
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram

import io.realm.Realm

import java.util.ArrayList
import java.util.Calendar

class TrainingProgramStorage(context: Context) : CalendarStorage {

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private val preferences: SharedPreferences = context.getSharedPreferences("preferences_training_program", Context.MODE_PRIVATE)

    /**
     * copyToRealmOrUpdate makes a program with an existing trainingProgramId overwrite its row,
     * while rows for programs missing from value are kept because nothing is deleted here.
     */
    fun setSuggestedTrainingPrograms(value: List<SuggestedTrainingProgram>) {
        val realm = Realm.getInstance(Application.realmConfiguration)

        val records = ArrayList<ProfileRecord>(value.size)

        realm.beginTransaction()
        value.forEach { trainingProgram ->
            val record = ProfileRecord()
            record.setUuid(trainingProgram.trainingProgramId)
            record.setPayload(record.encodeModel(trainingProgram))
            records.add(record)
        }

        realm.copyToRealmOrUpdate(records)
        realm.commitTransaction()
        realm.close()

        // The sync time is stamped only after the commit and close, so an exception thrown during
        // the write leaves the previous timestamp unchanged.
        Calendar.getInstance().timeInMillis.apply {
            setSuggestedTrainingProgramsLastSync(this)
        }
    }

    fun setSuggestedTrainingProgramsLastSync(value: Long) {
        val edit = preferences.edit()
        edit.putLong("key_last_sync_date_featured_training_programs", value)
        edit.apply()
    }

    fun getSuggestedTrainingPrograms(): List<SuggestedTrainingProgram> {
        val realm = Realm.getInstance(Application.realmConfiguration)
        val programs = ArrayList<SuggestedTrainingProgram>()
        realm.beginTransaction()
        // Records whose toModel returns null are skipped, so the result can be shorter than the
        // row count, and it is empty when there are no rows.
        realm.where(ProfileRecord::class.java).findAll()?.forEach { record ->
            record.toModel()?.let { programs.add(it) }
        }
        realm.commitTransaction()
        realm.close()
        return programs
    }

    fun deleteFeaturedTrainingPrograms() {
        val realm = Realm.getInstance(Application.realmConfiguration)
        realm.beginTransaction()
        realm.where(ProfileRecord::class.java).findAll().deleteAllFromRealm()
        realm.commitTransaction()
        realm.close()
    }

    fun setTrainingPlanSearchFilters(options: TrainingOptions?) {
        val realm = Realm.getInstance(Application.realmConfiguration)

        val record = DeviceRecord()
        val now = Calendar.getInstance()
        // The key is the current time in millis; earlier filters are removed before the new
        // row is inserted.
        record.setUuid(now.timeInMillis.toString())
        // A null options value is still encoded and stored as a row.
        record.setPayload(record.encodeModel(options))

        realm.beginTransaction()
        realm.where(DeviceRecord::class.java).findAll().deleteAllFromRealm()
        realm.copyToRealm(record)
        realm.commitTransaction()
        realm.close()
    }

    fun getTrainingPlanSearchFilters(): TrainingOptions? {
        val realm = Realm.getInstance(Application.realmConfiguration)
        realm.beginTransaction()

        var options: TrainingOptions? = null
        val findAll = realm.where(DeviceRecord::class.java).findAll()
        // The result is null both when no row exists and when the stored row's toModel returns
        // null.
        if (findAll.isNotEmpty()) {
            // setTrainingPlanSearchFilters keeps a single row, so the first result is the latest.
            options = findAll[0]?.toModel()
        }
        realm.commitTransaction()
        realm.close()
        return options
    }
}
