/*
 * Room DAO over the three progress tables. It reads every descriptor and category, looks up one
 * biometric by id, and bulk-inserts lists of each entity.
 */
package com.solnotor.mywellness.myprogress.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor

@Dao
interface MeasurementDao {

    /**
     * Runs the read inside a single database transaction.
     */
    @Transaction
    @Query("SELECT * FROM measurementdescriptor")
    fun getAllDescriptors(): List<MeasurementDescriptor>

    @Query("SELECT * FROM biometriccategory")
    fun getAllCategories(): List<BiometricCategory>

    @Query("""SELECT * FROM biometricdescriptor where id = :id""")
    fun getBiometricById(id: String): BiometricDescriptor

    /**
     * With IGNORE, a row whose key already exists keeps its stored values, so re-inserting changed
     * data does not update it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDescriptors(descriptors: List<MeasurementDescriptor>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCategories(categories: List<BiometricCategory>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBiometrics(biometrics: List<BiometricDescriptor>)
}
