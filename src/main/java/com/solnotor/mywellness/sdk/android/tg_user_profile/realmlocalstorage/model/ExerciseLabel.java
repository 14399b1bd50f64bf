/*
 * Turns a list of TimeZoneInfo objects into ExerciseLabel records for Realm, one per entry. Each
 * record uses the time zone id as the int position and the ProfileUtils.toJson string of the whole
 * entry as the label. fromExerciseLabels drives the conversion and calls labelOf on each new
 * record, and both fields are set through the realmSet$ accessors.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import com.solnotor.mywellness.api.model.TimeZoneInfo;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.ProfileUtils;

import io.realm.RealmObject;
import io.realm.ExerciseLabelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class ExerciseLabel extends RealmObject implements ExerciseLabelRealmProxyInterface {

    private int position;

    private String label;

    public ExerciseLabel() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Keeps input order and size, so three entries give three records whose positions are their
     * time zone ids. Entries with the same id are not merged. An empty list yields an empty list,
     * and a null list throws in the loop.
     */
    public static List<ExerciseLabel> fromExerciseLabels(List<TimeZoneInfo> timeZoneInfoList){
        List<ExerciseLabel> exerciseLabels = new ArrayList<>();
        ExerciseLabel exerciseLabel;
        for (TimeZoneInfo timeZoneInfo : timeZoneInfoList) {
            exerciseLabel = new ExerciseLabel();
            exerciseLabel.realmSet$position(timeZoneInfo.getTimeZoneId());
            exerciseLabel.realmSet$label(exerciseLabel.labelOf(timeZoneInfo));
            exerciseLabels.add(exerciseLabel);
        }
        return exerciseLabels;
    }

    /**
     * Depends only on the argument, so the instance it is called on does not change the result.
     */
    public String labelOf(TimeZoneInfo timeZoneInfo) {
        return ProfileUtils.toJson(timeZoneInfo);
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }
    // @formatter:on
}
