/*
 * Sets up the workout engine at application start. It builds the Realm configuration used for the
 * engine's local storage and keeps it in a public static field. It then registers each
 * asynchronous operation class with the shared AsyncOperationManager under an action string.
 * initialize must run before any code reads realm, which is null until then, and registration is
 * what links each action string to its class. Realm is initialized before its configuration is
 * built.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutEngineModulesRealm;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.AddPhysicalActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.AddUserWorkoutSessionPhysicalActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.CardioEquipmentList;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.CloseWorkoutSession;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.EquipmentAttributesHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.EquipmentDetails;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.EquipmentList;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.EquipmentListHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.EquipmentTypeListHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.ExerciseList;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.FetchAllHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.MacroGroupListHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.PhysicalActivityHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.SearchHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.StartWorkoutSessionHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.SyncWorkoutHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.WorkoutDetails;

import lib.async.android.ops.AsyncOperationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class WorkoutEngineInitializer {
    /**
     * Public and mutable, and reassigned by every initialize call. Readers get null before the
     * first call.
     */
    public static RealmConfiguration realm;

    /**
     * Each call rebuilds the configuration and registers every operation again, storage first,
     * then operations.
     */
    public static void initialize(Context applicationContext) {
        initRealm(applicationContext);
        registerAsyncOperations(applicationContext);
    }

    /**
     * Each registration passes the application context rather than the caller's, so the manager is
     * handed a context that lives as long as the app. Each string is the exact name its class is
     * registered under, full package prefix included, so callers must use the same text.
     */
    private static void registerAsyncOperations(Context applicationContext) {
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY", AddUserWorkoutSessionPhysicalActivity.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST", CloseWorkoutSession.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.LOGIN_BY_CODE_REQUEST", EquipmentDetails.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_FOR_USER_REQUEST", EquipmentAttributesHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST", StartWorkoutSessionHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.MARK_WORKOUT_AS_DONE", SyncWorkoutHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_WORKOUT_REQUEST", WorkoutDetails.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENTS_BY_TYPE", ExerciseList.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENT_TYPES", EquipmentList.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_FACILITY_CARDIO_EQUIPMENT_TYPES", CardioEquipmentList.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY", AddPhysicalActivity.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.NEW_USER_PHYSICAL_ACTIVITY", PhysicalActivityHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES", SearchHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT", EquipmentListHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_TYPE", EquipmentTypeListHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP", MacroGroupListHandler.class);
        AsyncOperationManager.getInstance(applicationContext.getApplicationContext()).registerOperation("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_RECENT_PHYSICAL_ACTIVITIES", FetchAllHandler.class);
    }

    private static void initRealm(Context applicationContext) {
        // Realm must be initialized with a context before a configuration builder is used.
        Realm.init(applicationContext);

        RealmConfiguration.Builder realmConfigbuilder = new RealmConfiguration.Builder();
        // A fixed file name keeps the engine's data in its own file, apart from the default Realm
        // file.
        realmConfigbuilder.name("workout_engine.realm");
        // This version is checked against the one stored in the file when the Realm is opened.
        realmConfigbuilder.schemaVersion(7);
        // When the stored schema does not match the models or version, Realm deletes and recreates
        // the file instead of migrating. Locally stored engine data is then lost, and no migration
        // code is needed.
        realmConfigbuilder.deleteRealmIfMigrationNeeded();
        // Limits the schema to the classes in WorkoutEngineModulesRealm, so model classes
        // elsewhere in the app are not stored in this file.
        realmConfigbuilder.modules(new WorkoutEngineModulesRealm());
        // build only creates the configuration object, and the file itself is opened later by code
        // that uses realm.
        realm = realmConfigbuilder.build();
    }
}
