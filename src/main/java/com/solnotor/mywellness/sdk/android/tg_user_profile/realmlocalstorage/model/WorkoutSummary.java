/*
 * Builds per-record workout entries for Realm from either a TrainingValue or a ChartValue. Both
 * factories fill the same fields the same way, then call fillCalendarKeys to derive week and month
 * keys and a timestamp. The source id drives recordId, userId and, through
 * ProfileUtils.toCalendar, the calendar keys, while sequence, startTime, repeatCount and note are
 * copied from the caller's arguments.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import com.solnotor.mywellness.data.workout.TrainingValue;
import com.solnotor.mywellness.workout.model2.ChartValue;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.ProfileUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.WorkoutSummaryRealmProxyInterface;

import java.util.Calendar;

public class WorkoutSummary extends RealmObject implements WorkoutSummaryRealmProxyInterface {

    /**
     * Public fields, but the factories still write them only through the realmSet$ accessors.
     */
    public int recordId;

    public int userId;

    public int score;

    public int sequence;

    public int repeatCount;

    public long startTime;

    public long timestamp;

    public int weekKey;

    public int monthKey;

    public String note;

    public WorkoutSummary() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * recordId packs the source id and repeatCount as id*10+repeatCount, so id 42 with repeat 3
     * gives 423. userId takes the plain id.
     */
    public static WorkoutSummary fromExercise(TrainingValue trainingValue, int sequence, long startTime, int repeatCount, String note) {
        WorkoutSummary workoutSummary = new WorkoutSummary();

        workoutSummary.realmSet$recordId(trainingValue.getId() * 10 + repeatCount);
        workoutSummary.realmSet$userId(trainingValue.getId());

        workoutSummary.realmSet$startTime(startTime);
        // A null value becomes a score of 0, so a missing value and a real zero are stored alike.
        workoutSummary.realmSet$score(trainingValue.getValue() != null ? trainingValue.getValue() : 0);
        workoutSummary.realmSet$sequence(sequence);
        workoutSummary.realmSet$repeatCount(repeatCount);
        workoutSummary.realmSet$note(note);

        fillCalendarKeys(workoutSummary, trainingValue.getId());

        return workoutSummary;
    }

    /**
     * Same steps as fromExercise, for a ChartValue source. Keeping the two factories matched keeps
     * records from both sources built the same way.
     */
    public static WorkoutSummary fromItem(ChartValue item, int sequence, long startTime, int repeatCount, String note) {
        WorkoutSummary workoutSummary = new WorkoutSummary();

        workoutSummary.realmSet$recordId(item.getId() * 10 + repeatCount);
        workoutSummary.realmSet$userId(item.getId());

        workoutSummary.realmSet$startTime(startTime);
        workoutSummary.realmSet$score(item.getValue() != null ? item.getValue() : 0);
        workoutSummary.realmSet$sequence(sequence);
        workoutSummary.realmSet$repeatCount(repeatCount);
        workoutSummary.realmSet$note(note);

        fillCalendarKeys(workoutSummary, item.getId());

        return workoutSummary;
    }

    /**
     * recordDay is the source id passed on by the factories and converted by
     * ProfileUtils.toCalendar. The calendar's time becomes the timestamp, which is separate from
     * the startTime the caller supplied.
     */
    private static void fillCalendarKeys(WorkoutSummary workoutSummary, int recordDay) {
        // get the week and month of the year this record belongs to
        Calendar calendar = ProfileUtils.toCalendar(recordDay);
        // The key is the week's year times 100 plus week, so week 7 ends in 07. This keeps keys
        // ordered by year and then by week.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // Near a year boundary, WEEK_OF_YEAR can belong to the neighbouring year, so the week's
        // year is adjusted. A December day in week 1 counts toward the next year, and a January
        // day in week 52 or 53 counts toward the previous one. With calendar year Y, December in
        // week 1 gives key (Y+1)*100+1, and January in week 53 gives (Y-1)*100+53.
        int weekYear = calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1) {
            weekYear++;
        } else if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && week >= 52) {
            weekYear--;
        }
        workoutSummary.realmSet$weekKey(weekYear * 100 + week);
        // Calendar.MONTH is zero-based, so January of year Y gives Y*100 and December gives
        // Y*100+11. Unlike weekKey, the month key uses the calendar year with no adjustment.
        workoutSummary.realmSet$monthKey(calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH));
        workoutSummary.realmSet$timestamp(calendar.getTimeInMillis());
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public void realmSet$recordId(int recordId) {
        this.recordId = recordId;
    }

    @Override
    public int realmGet$weekKey() {
        return weekKey;
    }

    @Override
    public int realmGet$monthKey() {
        return monthKey;
    }

    @Override
    public int realmGet$sequence() {
        return sequence;
    }

    @Override
    public void realmSet$weekKey(int weekKey) {
        this.weekKey = weekKey;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public long realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$monthKey(int monthKey) {
        this.monthKey = monthKey;
    }

    @Override
    public int realmGet$recordId() {
        return recordId;
    }

    @Override
    public int realmGet$score() {
        return score;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public int realmGet$repeatCount() {
        return repeatCount;
    }

    @Override
    public void realmSet$score(int score) {
        this.score = score;
    }

    @Override
    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    // @formatter:on
}
