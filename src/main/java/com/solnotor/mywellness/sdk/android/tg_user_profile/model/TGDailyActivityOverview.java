package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnotor.mywellness.data.workout.PropertyMeasurement;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds one day's activity totals and per-item lists. Parcels with a fixed field order, and lists
 * arrive as LinkedList after unparcelling whatever type was set.
 */
public class TGDailyActivityOverview implements Parcelable {



    //    The total calories burned
    protected Integer calories;

//    The total number of points earned
    protected Integer points;

//    The sessions
    protected List<PropertyMeasurement> sessions;

//    The total duration in minutes of the sessions
    protected Integer minutes;

//    List of completed workouts per day
    protected List<PropertyMeasurement> workouts;

//    The activities
    protected List<PropertyMeasurement> activities;

//    Target date of the activity
    protected Date date;

//    The distance
    protected Integer distance;

//    Number of the steps
    protected List<Integer> steps;

//    The achievements
    protected List<PropertyMeasurement> achievements;

    public Date getDate() {
        return this.date;
    }

    /**
     * The achievements
     *
     * @param achievements The achievements
     * @return itself
     */
    public TGDailyActivityOverview setAchievements(List<PropertyMeasurement> achievements) {
        this.achievements = achievements;
        return this;
    }

    /**
     * Number of the steps
     *
     * @param steps Number of the steps
     * @return itself
     */
    public TGDailyActivityOverview setSteps(List<Integer> steps) {
        this.steps = steps;
        return this;
    }

    /**
     * Average of the heart rate, grouped by minute, of the current day.
     *
     * @param heartRates Average of the heart rate, grouped by minute, of the current day.
     * @return itself
     */
    public TGDailyActivityOverview setHeartRates(List<Integer> heartRates) {
        this.heartRates = heartRates;
        return this;
    }

    /**
     * The distance
     *
     * @param distance The distance
     * @return itself
     */
    public TGDailyActivityOverview setDistance(Integer distance) {
        this.distance = distance;
        return this;
    }

    /**
     * Target date of the activity
     *
     * @param date Target date of the activity
     * @return itself
     */
    public TGDailyActivityOverview setDate(Date date) {
        this.date = date;
        return this;
    }

    /**
     * The activities
     *
     * @param activities The activities
     * @return itself
     */
    public TGDailyActivityOverview setActivities(List<PropertyMeasurement> activities) {
        this.activities = activities;
        return this;
    }

    /**
     * The total calories burned
     *
     * @param calories The total calories burned
     * @return itself
     */
    public TGDailyActivityOverview setCalories(Integer calories) {
        this.calories = calories;
        return this;
    }

    /**
     * The total number of points earned
     *
     * @param points The total number of points earned
     * @return itself
     */
    public TGDailyActivityOverview setPoints(Integer points) {
        this.points = points;
        return this;
    }

    /**
     * The sessions
     *
     * @param sessions The sessions
     * @return itself
     */
    public TGDailyActivityOverview setSessions(List<PropertyMeasurement> sessions) {
        this.sessions = sessions;
        return this;
    }

    /**
     * The total duration in minutes of the sessions
     *
     * @param minutes The total duration in minutes of the sessions
     * @return itself
     */
    public TGDailyActivityOverview setMinutes(Integer minutes) {
        this.minutes = minutes;
        return this;
    }

    /**
     * List of completed workouts per day
     *
     * @param workouts List of completed workouts per day
     * @return itself
     */
    public TGDailyActivityOverview setWorkouts(List<PropertyMeasurement> workouts) {
        this.workouts = workouts;
        return this;
    }

    //    Average of the heart rate, grouped by minute, of the current day.
    protected List<Integer> heartRates;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly: date,
     * heartRates, activities, workouts, sessions, achievements, minutes, distance, steps,
     * calories, points. Reordering one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.date);
        // Each list is written as a size followed by its elements, with -1 standing for a null
        // list. This lets the reader tell null apart from an empty list, so an empty list (size 0)
        // comes back empty rather than null.
        if (heartRates != null) {
            dest.writeInt(heartRates.size());
            for (Integer value : heartRates) {
                dest.writeValue(value);
            }
        } else {
            dest.writeInt(-1);
        }

        if (activities != null) {
            dest.writeInt(activities.size());
            for (PropertyMeasurement value : activities) {
                // writeValue needs PropertyMeasurement to be a type Parcel can write, such as a
                // Parcelable or a Serializable, or writing throws at runtime.
                dest.writeValue(value);
            }
        } else {
            dest.writeInt(-1);
        }

        if (workouts != null) {
            dest.writeInt(workouts.size());
            for (PropertyMeasurement value : workouts) {
                dest.writeValue(value);
            }
        } else {
            dest.writeInt(-1);
        }

        if (sessions != null) {
            dest.writeInt(sessions.size());
            for (PropertyMeasurement value : sessions) {
                dest.writeValue(value);
            }
        } else {
            dest.writeInt(-1);
        }

        if (achievements != null) {
            dest.writeInt(achievements.size());
            for (PropertyMeasurement value : achievements) {
                dest.writeValue(value);
            }
        } else {
            dest.writeInt(-1);
        }

        // minutes and distance go through writeValue, so a null Integer survives the round trip as
        // null.
        dest.writeValue(this.minutes);
        dest.writeValue(this.distance);

        if (steps != null) {
            dest.writeInt(steps.size());
            for (Integer value : steps) {
                dest.writeValue(value);
            }
        } else {
            dest.writeInt(-1);
        }

        dest.writeValue(this.calories);
        dest.writeValue(this.points);
    }

    public TGDailyActivityOverview() {
    }

    /**
     * Mirrors writeToParcel field for field, in the same order.
     */
    private TGDailyActivityOverview(Parcel in) {
        this.date = (Date) in.readValue(Date.class.getClassLoader());
        int heartRatesSize = in.readInt();
        // A negative size means the list was null when written, so the field stays null. Zero
        // gives an empty list.
        if (heartRatesSize >= 0) {
            this.heartRates = new LinkedList<>();
            for (int i = 0; i < heartRatesSize; i++) {
                // A null element written by writeValue is read back as null, so lists may hold
                // null entries.
                this.heartRates.add((Integer) in.readValue(Integer.class.getClassLoader()));
            }
        }
        int activitiesSize = in.readInt();
        if (activitiesSize >= 0) {
            this.activities = new LinkedList<>();
            for (int i = 0; i < activitiesSize; i++) {
                this.activities.add((PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader()));
            }
        }

        int workoutsSize = in.readInt();
        if (workoutsSize >= 0) {
            this.workouts = new LinkedList<>();
            for (int i = 0; i < workoutsSize; i++) {
                this.workouts.add((PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader()));
            }
        }

        int sessionsSize = in.readInt();
        if (sessionsSize >= 0) {
            this.sessions = new LinkedList<>();
            for (int i = 0; i < sessionsSize; i++) {
                this.sessions.add((PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader()));
            }
        }

        int achievementsSize = in.readInt();
        if (achievementsSize >= 0) {
            this.achievements = new LinkedList<>();
            for (int i = 0; i < achievementsSize; i++) {
                this.achievements.add((PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader()));
            }
        }

        this.minutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());

        int stepsSize = in.readInt();
        if (stepsSize >= 0) {
            this.steps = new LinkedList<>();
            for (int i = 0; i < stepsSize; i++) {
                this.steps.add((Integer) in.readValue(Integer.class.getClassLoader()));
            }
        }

        this.calories = (Integer) in.readValue(Integer.class.getClassLoader());
        this.points = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TGDailyActivityOverview> CREATOR = new Parcelable.Creator<TGDailyActivityOverview>() {
        @Override
        public TGDailyActivityOverview createFromParcel(Parcel source) {
            return new TGDailyActivityOverview(source);
        }

        @Override
        public TGDailyActivityOverview[] newArray(int size) {
            return new TGDailyActivityOverview[size];
        }
    };
}
