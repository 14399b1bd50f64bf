/*
 * Declares a Realm library module that groups ten workout-engine model classes, so a host app can
 * add this schema to its Realm configuration alongside its own. The class body is empty; all of
 * its meaning is in the annotation.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ExerciseEntity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.OrderedEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.RawBlobEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ReminderEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SerializedEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SessionRecord;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TaskEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TemplateEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.WorkoutGroup;

import io.realm.annotations.RealmModule;

/**
 * library = true marks this as a module for library code, not an app's default module; with an
 * explicit classes list, Realm includes only the classes named here, so a new model class must be
 * added to this list to be part of the schema.
 */
@RealmModule(library = true, classes = { ReminderEntry.class, TemplateEntry.class, SessionRecord.class, ExerciseEntity.class, TaskEntry.class, OrderedEntry.class, SetEntry.class, WorkoutGroup.class, SerializedEntry.class, RawBlobEntry.class })
public class WorkoutEngineModulesRealm {

}
