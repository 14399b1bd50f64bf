package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import com.solnotor.mywellness.data.workout.TrainingValue;
import com.solnotor.mywellness.workout.model2.ChartValue;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.ProfileUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.v0;

import java.util.Calendar;

/**
 * Realm model for one training value. It carries the derived week and month keys used for
 * grouping.
 */
public class WorkoutSummary extends RealmObject implements v0 {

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
     * Builds an unmanaged summary from a training value. Values go through the proxy accessors.
     */
    public static WorkoutSummary fromExercise(TrainingValue trainingValue, int sequence, long startTime, int repeatCount, String note) {
        WorkoutSummary workoutSummary = new WorkoutSummary();

        // recordId packs the id and the repeat count, so id 42 with repeatCount 3 gives 423. Ids
        // stay distinct only while repeatCount stays within 0 to 9.
        workoutSummary.B(trainingValue.getId() * 10 + repeatCount);
        workoutSummary.l(trainingValue.getId());

        workoutSummary.s1(startTime);
        // A null value is stored as score 0, because the field is a primitive int.
        workoutSummary.p(trainingValue.getValue() != null ? trainingValue.getValue() : 0);
        workoutSummary.T4(sequence);
        workoutSummary.U3(repeatCount);
        workoutSummary.m5(note);

        // Calendar keys are derived from the id, not from startTime. The id is passed as the
        // record day.
        fillCalendarKeys(workoutSummary, trainingValue.getId());

        return workoutSummary;
    }

    /**
     * Same mapping as fromExercise, but for a chart item. The recordId packing and the null-to-0
     * score rule are the same.
     */
    public static WorkoutSummary fromItem(ChartValue item, int sequence, long startTime, int repeatCount, String note) {
        WorkoutSummary workoutSummary = new WorkoutSummary();

        workoutSummary.B(item.getId() * 10 + repeatCount);
        workoutSummary.l(item.getId());

        workoutSummary.s1(startTime);
        workoutSummary.p(item.getValue() != null ? item.getValue() : 0);
        workoutSummary.T4(sequence);
        workoutSummary.U3(repeatCount);
        workoutSummary.m5(note);

        // The week, month and timestamp all come from the item id here too.
        fillCalendarKeys(workoutSummary, item.getId());

        return workoutSummary;
    }

    /**
     * Sets weekKey, monthKey and timestamp from one Calendar. This keeps the three values
     * consistent with each other.
     */
    private static void fillCalendarKeys(WorkoutSummary workoutSummary, int recordDay) {
        // get the week and month of the year this record belongs to
        Calendar calendar = ProfileUtils.toCalendar(recordDay);
        // The key is the week's year times 100 plus week, so week 7 ends in 07. This keeps keys
        // ordered by year and then by week.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int weekYear = calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1) {
            weekYear++;
        } else if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && week >= 52) {
            weekYear--;
        }
        workoutSummary.L3(weekYear * 100 + week);
        // Calendar.MONTH is zero-based, so January ends in 00 and December ends in 11.
        workoutSummary.Y5(calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH));
        // The timestamp is the calendar instant of the record day. It is not the startTime passed
        // by the caller.
        workoutSummary.W0(calendar.getTimeInMillis());
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public void B(int recordId) {
        this.recordId = recordId;
    }

    @Override
    public int F3() {
        return weekKey;
    }

    @Override
    public int G3() {
        return monthKey;
    }

    @Override
    public int L1() {
        return sequence;
    }

    @Override
    public void L3(int weekKey) {
        this.weekKey = weekKey;
    }

    @Override
    public long N() {
        return timestamp;
    }

    @Override
    public long X3() {
        return startTime;
    }

    @Override
    public void Y5(int monthKey) {
        this.monthKey = monthKey;
    }

    @Override
    public int a() {
        return recordId;
    }

    @Override
    public int h() {
        return score;
    }

    @Override
    public int k() {
        return userId;
    }

    @Override
    public void l(int userId) {
        this.userId = userId;
    }

    @Override
    public void m5(String note) {
        this.note = note;
    }

    @Override
    public int o() {
        return repeatCount;
    }

    @Override
    public void p(int score) {
        this.score = score;
    }

    @Override
    public void s1(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String z5() {
        return note;
    }

    @Override
    public void T4(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void U3(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public void W0(long timestamp) {
        this.timestamp = timestamp;
    }
    // @formatter:on
}
