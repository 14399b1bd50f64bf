/*
 * Groups the twelve stored record types into one Realm module, so a Realm configuration built with
 * this module gets exactly these classes in its schema. A RealmObject subclass left out of this
 * list cannot be stored through such a configuration, so each new record type has to be added
 * here.
 */
package com.solnotor.mywellness.storage.realm;

import com.solnotor.mywellness.hr.model.HrPathRecord;
import com.solnotor.mywellness.storage.realm.model.DeviceRecord;
import com.solnotor.mywellness.storage.realm.model.ExerciseRecord;
import com.solnotor.mywellness.storage.realm.model.FlagPayloadRecord;
import com.solnotor.mywellness.storage.realm.model.GoalRecord;
import com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord;
import com.solnotor.mywellness.storage.realm.model.MeasurementRecord;
import com.solnotor.mywellness.storage.realm.model.PayloadRecord;
import com.solnotor.mywellness.storage.realm.model.ProfileRecord;
import com.solnotor.mywellness.storage.realm.model.SettingsRecord;
import com.solnotor.mywellness.storage.realm.model.WorkoutRecord;
import com.solnotor.mywellness.storage.realm.model.ZoneRecord;

import io.realm.annotations.RealmModule;

/**
 * HrPathRecord comes from the hr.model package rather than storage.realm.model, yet listing it
 * here puts it in the same schema as the other records.
 */
@RealmModule(classes = {
        ExerciseRecord.class,
        DeviceRecord.class,
        ZoneRecord.class,
        PayloadRecord.class,
        ProfileRecord.class,
        GoalRecord.class,
        WorkoutRecord.class,
        SettingsRecord.class,
        MeasurementRecord.class,
        KeyedCounterRecord.class,
        HrPathRecord.class,
        FlagPayloadRecord.class,
})
public class MyWellnessModulesRealm {
}
