package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.DeviceLabel;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ProfileEntry;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.UserCredential;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.WorkoutSummary;

import io.realm.annotations.RealmModule;

/**
 * The record classes of the user-profile Realm.
 */
@RealmModule(library = true, classes = {
        PlanStep.class,
        ExerciseLabel.class,
        TrainingPlan.class,
        UserCredential.class,
        DeviceLabel.class,
        WorkoutSummary.class,
        ProfileEntry.class,
})
public class TgUserProfileModulesRealm {
}
