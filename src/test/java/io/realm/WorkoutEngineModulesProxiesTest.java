/*
 * Runs the workout engine's storage through its public methods, then opens a Realm instance on the
 * engine's configuration to check which proxy classes its rows are read as. The first test follows
 * a current session from save through done-marking and close to clear. The second covers display
 * workouts, sync records and workout details linked by keys. The third covers a training program
 * and recent activities. Every test starts from cleared storage.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutEngineInitializer;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.DataStorageTgWorkoutEngine;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ExerciseEntity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TaskEntry;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ItemStatus;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutSessionResult;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The workout engine's storage keeps its objects as rows written and read through the module's generated proxies. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutEngineModulesProxiesTest {

    private DataStorageTgWorkoutEngine storage;

    @Before
    public void setUp() {
        storage = DataStorageTgWorkoutEngine.newInstance(RuntimeEnvironment.getApplication());
        // Clearing first keeps earlier saves from changing what the reads below find.
        storage.clearAll();
    }

    private static SessionExercise exercise(int position, String name) {
        return new Gson().fromJson("{\"position\":" + position + ",\"name\":\"" + name + "\",\"executionStatus\":\"ToDo\"}", SessionExercise.class);
    }

    @Test
    public void sessionIsSavedReadUpdatedAndDeletedThroughTheProxies() {
        // The exercises sit in a resizable ArrayList, unlike the fixed-size list Arrays.asList
        // returns. The second argument is passed as null.
        storage.updateCurrentWorkoutSession(new CurrentWorkoutSession().setIdCr(42).setName("Monday").setWorkoutType(WorkoutType.Generic)
                .setExercises(new ArrayList<>(Arrays.asList(exercise(1, "Squat"), exercise(2, "Row")))), null);

        // Opening the engine's Realm directly shows the stored rows rather than the models the
        // storage returns. The instance is closed again before the storage is used.
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        assertTrue(realm.where(ExerciseEntity.class).findFirst() instanceof ExerciseEntityRealmProxy);
        // TaskEntry rows come back as CurrentWorkoutSessionExerciseRealmProxy.
        assertTrue(realm.where(TaskEntry.class).findFirst() instanceof CurrentWorkoutSessionExerciseRealmProxy);
        realm.close();
        CurrentWorkoutSession stored = storage.getWorkoutSession();
        // Boxing 42 makes both sides Integer objects, since getIdCr yields an Integer.
        assertEquals(Integer.valueOf(42), stored.getIdCr());
        assertEquals("Monday", stored.getName());
        assertEquals(2, stored.getExercises().size());

        // a local change is written to the exercise's row, closing writes the session's status
        storage.markCurrentExercisesAsDoneOrNot(Collections.singletonList(2), true);
        assertEquals("Row", storage.getAllCurrentExercisesMarkedAsDone().get(0).getName());
        storage.closeCurrentWorkoutSession();
        realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        // After closing, the first ExerciseEntity row is expected to hold status 1.
        assertEquals(1, realm.where(ExerciseEntity.class).findFirst().getStatus());
        realm.close();

        storage.clearCurrentWorkoutSession();
        assertNull(storage.getWorkoutSession());
    }

    @Test
    public void displayWorkoutsAndSyncRecordsAreRowsFoundByTheirKeys() {
        // two workouts with the same (no) tags stay two rows
        storage.addDisplayWorkouts(Arrays.asList(new Workout().setId("w1").setWorkoutSessionId("s1").setName("Legs"),
                new Workout().setId("w2").setWorkoutSessionId("s2").setName("Arms")));
        assertEquals("Legs", storage.getDisplayWorkout("w1").getName());
        assertEquals("Arms", storage.getDisplayWorkoutByWorkoutSessionId("s2").getName());
        // Deleting by id w1 leaves w2's row untouched.
        storage.deleteWorkout("w1");
        assertNull(storage.getDisplayWorkout("w1"));
        assertEquals("Arms", storage.getDisplayWorkout("w2").getName());

        storage.addDisplayWorkoutToSync("w2", 120, 1000L);
        assertEquals("w2", storage.getDisplayWorkoutsToSync().get(0).getWorkoutId());
        // The sync record is found by the workout id and the same 1000L given when it was added,
        // and 77 matches the idCr of the details saved next. Once marked, the record no longer
        // appears among those to sync.
        storage.markDisplayWorkoutSynched("w2", 1000L, 77, 300);
        assertTrue(storage.getDisplayWorkoutsToSync().isEmpty());
        storage.addWorkoutDetails(new Gson().fromJson("{\"workoutSession\":{\"idCr\":77,\"name\":\"Arms\"}}", WorkoutSessionResult.class));
        // The details are expected to be found from w2 and 1000L by way of session 77, so its name
        // "Arms" comes back.
        assertEquals("Arms", storage.getWorkoutDetailsFromWorkoutIdDone("w2", 1000L).getWorkoutSession().getName());
    }

    @Test
    public void programAndRecentActivitiesAreKeptAsBytesInTheirRows() {
        Gson gson = new Gson();
        storage.setTrainingProgram(gson.fromJson("{\"trainingProgramId\":\"p1\",\"name\":\"Base\"}", AssignedTrainingProgram.class));
        // The second program replaces the first, so the read gives "Strength".
        storage.setTrainingProgram(gson.fromJson("{\"trainingProgramId\":\"p2\",\"name\":\"Strength\"}", AssignedTrainingProgram.class));
        assertEquals("Strength", storage.getTrainingProgram().getName());

        // The same activity is saved under two statuses and kept apart by status, so deleting the
        // Done list leaves the Favorite one.
        storage.setRecentPhysicalActivities(Arrays.asList(gson.fromJson("{\"id\":\"x1\",\"name\":\"Bike\"}", Exercise.class)), ItemStatus.Done);
        storage.setRecentPhysicalActivities(Arrays.asList(gson.fromJson("{\"id\":\"x1\",\"name\":\"Bike\"}", Exercise.class)), ItemStatus.Favorite);
        storage.deleteRecentPhysicalActivities(ItemStatus.Done);
        assertTrue(storage.getRecentPhysicalActivities(ItemStatus.Done).isEmpty());
        assertEquals("Bike", storage.getRecentPhysicalActivities(ItemStatus.Favorite).get(0).getName());
    }
}
