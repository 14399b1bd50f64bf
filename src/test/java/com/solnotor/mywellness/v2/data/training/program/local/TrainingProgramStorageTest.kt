/*
 * Covers TrainingProgramStorage over Realm: suggested programs are upserted by id, listed and
 * deleted. The training plan search filters are a single stored value that each save replaces, and
 * read as null before any save.
 */
package com.solnotor.mywellness.v2.data.training.program.local

import com.google.gson.Gson
import com.solnotor.mywellness.Application
import com.solnotor.mywellness.workout.model2.TrainingOptions
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import io.realm.Realm

@RunWith(RobolectricTestRunner::class)
class TrainingProgramStorageTest {

    /**
     * Builds a program through Gson from just an id and a name.
     */
    private fun program(id: String, name: String) =
        Gson().fromJson("{\"trainingProgramId\":\"$id\",\"name\":\"$name\"}", SuggestedTrainingProgram::class.java)

    @Test
    fun suggestedProgramsAndFiltersAreStoredAndDeleted() {
        // Deletes the Realm file before opening the storage, so each test starts without rows left
        // by the other.
        Realm.deleteRealm(Application.realmConfiguration)
        val storage = TrainingProgramStorage(RuntimeEnvironment.getApplication())
        storage.setSuggestedTrainingPrograms(listOf(program("p1", "Run"), program("p2", "Lift")))
        // the program id is the record key, so saving a program again replaces it
        storage.setSuggestedTrainingPrograms(listOf(program("p1", "Run 10k")))
        assertEquals(
            listOf("p1" to "Run 10k", "p2" to "Lift"),
            storage.getSuggestedTrainingPrograms().map { it.trainingProgramId to it.name }.sortedBy { it.first }
        )
        // Deleting the featured programs also empties the suggested list read back here.
        storage.deleteFeaturedTrainingPrograms()
        assertTrue(storage.getSuggestedTrainingPrograms().isEmpty())

        assertNull(storage.getTrainingPlanSearchFilters())
        storage.setTrainingPlanSearchFilters(
            Gson().fromJson("{\"expertiseLevels\":[]}", TrainingOptions::class.java)
        )
        // An empty list survives the round trip as empty, not as null.
        assertEquals(emptyList<Any>(), storage.getTrainingPlanSearchFilters()!!.expertiseLevels)
    }

    @Test
    fun theLastSavedFiltersAreTheOnesReadBack() {
        Realm.deleteRealm(Application.realmConfiguration)
        val storage = TrainingProgramStorage(RuntimeEnvironment.getApplication())
        storage.setTrainingPlanSearchFilters(Gson().fromJson("{\"expertiseLevels\":[]}", TrainingOptions::class.java))
        storage.setTrainingPlanSearchFilters(Gson().fromJson("{}", TrainingOptions::class.java))
        // The second save, parsed from an empty object, has a null expertiseLevels, and that null
        // is what reads back. So the earlier empty list was replaced, not merged.
        assertNull(storage.getTrainingPlanSearchFilters()!!.expertiseLevels)
    }
}
