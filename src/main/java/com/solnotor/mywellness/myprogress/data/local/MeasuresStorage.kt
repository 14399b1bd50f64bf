/*
 * Keeps favourite biometric ids as a string set in private SharedPreferences, and keeps biometric
 * categories, measurement descriptors and biometric descriptors in the Room ProgressDatabase, all
 * behind one CalendarStorage. Constructing it seeds two default favourites once, guarded by a
 * boolean flag kept in the same preferences. favorite() adds or removes an id through the
 * preference helpers, isFavorite() reads the set directly, and getFavorites() exposes it as an
 * observable PreferenceValue. clear() wipes both stores, including that flag, so the next
 * construction seeds the defaults again.
 */
package com.solnotor.mywellness.myprogress.data.local

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.solnotor.mywellness.myprogress.data.local.database.ProgressDatabase
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.contextutil.PreferenceValue
import com.solnotor.mywellness.contextutil.addString
import com.solnotor.mywellness.contextutil.removeString
import com.solnotor.mywellness.contextutil.stringSetLiveData

class MeasuresStorage(context: Context) : CalendarStorage {
    private var preferences: SharedPreferences = context.getSharedPreferences("PREFERENCES_MEASURE_STORE", MODE_PRIVATE)
    private var database = ProgressDatabase.getDatabase(context)

    init {
        // Default favorites are stored only once, on the first creation
        if (!preferences.getBoolean("KEY_FAVORITE_BIOMETRICS_DEFAULT", false)) {
            insertDefaultFavorites()
            // The flag is written only after seeding, so if seeding is interrupted the next
            // construction retries it.
            preferences.edit().putBoolean("KEY_FAVORITE_BIOMETRICS_DEFAULT", true).apply()
        }
    }

    override fun clear() {
        preferences.edit().clear().apply()
        // Runs on the caller's thread, and Room rejects clearAllTables on the main thread.
        database.clearAllTables()
    }

    fun getFavorites(): PreferenceValue<Set<String>> {
        return preferences.stringSetLiveData("KEY_FAVORITE_BIOMETRICS", emptySet())
    }

    fun favorite(measureId: String, favorite: Boolean): Boolean {
        // Passing true adds measureId to the set and false removes it. The Boolean returned is
        // whatever the chosen helper reports.
        return if (favorite) preferences.addString("KEY_FAVORITE_BIOMETRICS", measureId) else preferences.removeString(
            "KEY_FAVORITE_BIOMETRICS", measureId
        )

    }

    fun isFavorite(measureId: String): Boolean {
        // A missing key yields the empty default and the elvis covers a null set, so an unknown id
        // gives false.
        return preferences.getStringSet("KEY_FAVORITE_BIOMETRICS", emptySet())?.contains(measureId) ?: false
    }

    fun getBiometricDescriptor(id: String): BiometricDescriptor {
        return database.getMeasurementDao().getBiometricById(id)
    }

    fun getMeasurementDescriptors(): List<MeasurementDescriptor> {
        return database.getMeasurementDao().getAllDescriptors()
    }

    fun getCategories(): List<BiometricCategory> {
        return database.getMeasurementDao().getAllCategories()
    }

    fun insertCategories(categories: List<BiometricCategory>) {
        database.getMeasurementDao().insertCategories(categories)
    }

    fun insertMeasurementDescriptors(measurements: List<MeasurementDescriptor>) {
        database.getMeasurementDao().insertDescriptors(measurements)
    }

    fun insertBiometricDescriptors(biometrics: List<BiometricDescriptor>) {
        database.getMeasurementDao().insertBiometrics(biometrics)
    }

    /**
     * This is public, so it can run again after construction. Each id goes through the same
     * addString call that favorite(true) uses.
     */
    fun insertDefaultFavorites() {
        val defaultFavorite = listOf("4360af9c-70a4-4084-9d95-3e311be87ecd",
            "4360af9c-70a4-4084-9d95-3e311be87ed4"
        )
        defaultFavorite.forEach {
            preferences.addString("KEY_FAVORITE_BIOMETRICS", it)
        }
    }

    class FavoritesLiveData(
        preferences: SharedPreferences, private val fallbackValue: Set<String>, key: String, default: Set<String>
    ) : PreferenceValue<Set<String>>(preferences, key, default) {
        /**
         * Ignores key, default and the stored preference, and always returns the fallbackValue
         * given at construction.
         */
        override fun readValue(key: String, default: Set<String>): Set<String> {
            return fallbackValue
        }
    }
}
