package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sample of activity data at a timestamp. All fields are primitives, so an unset field reads
 * as 0.
 */
public class TgDataPoint implements Parcelable {

    //    The calories.
    protected int calories;

    //    The distance.
    protected int distance;

    //    The duration.
    protected int duration;

    //    The number of steps counted.
    protected int steps;

    //    The intensity.
    protected int intensity;

    //    The heart rate.
    protected int heartRate;

    //    The point timestamp.
    protected long timestamp;

    /**
     * The point timestamp.
     *
     * @return The point timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The distance.
     *
     * @return The distance.
     */
    public int getDistance() {
        return distance;
    }

    /**
     * The calories.
     *
     * @return The calories.
     */
    public int getCalories() {
        return calories;
    }

    /**
     * The heart rate.
     *
     * @return The heart rate.
     */
    public int getHeartRate() {
        return heartRate;
    }

    /**
     * The number of steps counted.
     *
     * @return The number of steps counted.
     */
    public int getSteps() {
        return steps;
    }

    /**
     * The intensity.
     *
     * @return The intensity.
     */
    public int getIntensity() {
        return intensity;
    }

    /**
     * The duration.
     *
     * @return The duration.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * The point timestamp.
     *
     * @param timestamp The point timestamp.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The distance.
     *
     * @param distance The distance.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * The calories.
     *
     * @param calories The calories.
     */
    public void setCalories(int calories) {
        this.calories = calories;
    }

    /**
     * The heart rate.
     *
     * @param heartRate The heart rate.
     */
    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * The number of steps counted.
     *
     * @param steps The number of steps counted.
     */
    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * The intensity.
     *
     * @param intensity The intensity.
     */
    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * The duration.
     *
     * @param duration The duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class check rather than instanceof, so a subclass instance never equals a
        // plain TgDataPoint, even with the same field values.
        if (o == null || o.getClass() != TgDataPoint.class) {
            return false;
        }

        TgDataPoint that = (TgDataPoint) o;

        // Every field takes part in equality, and hashCode combines the same seven fields, keeping
        // equals and hashCode consistent.
        if (timestamp != that.timestamp) {
            return false;
        }

        if (heartRate != that.heartRate) {
            return false;
        }
        if (calories != that.calories) {
            return false;
        }
        if (distance != that.distance) {
            return false;
        }
        if (duration != that.duration) {
            return false;
        }
        if (steps != that.steps) {
            return false;
        }
        return intensity == that.intensity;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves. For example,
        // 0x0000000100000002 becomes 1 ^ 2 = 3.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + heartRate;
        result = 31 * result + calories;
        result = 31 * result + distance;
        result = 31 * result + duration;
        result = 31 * result + steps;
        result = 31 * result + intensity;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is timestamp first, then heartRate, calories, distance, duration, steps and
     * intensity. The Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.calories);
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
        dest.writeInt(this.steps);
        dest.writeInt(this.intensity);
    }

    public TgDataPoint() {
    }

    /**
     * This is protected, not private, so subclasses can chain to it. A subclass must read its own
     * fields after these seven.
     */
    protected TgDataPoint(Parcel in) {
        this.timestamp = in.readLong();
        this.heartRate = in.readInt();
        this.calories = in.readInt();
        this.distance = in.readInt();
        this.duration = in.readInt();
        this.steps = in.readInt();
        this.intensity = in.readInt();
    }

    public static final Parcelable.Creator<TgDataPoint> CREATOR = new Parcelable.Creator<TgDataPoint>() {
        @Override
        public TgDataPoint createFromParcel(Parcel source) {
            return new TgDataPoint(source);
        }

        @Override
        public TgDataPoint[] newArray(int size) {
            return new TgDataPoint[size];
        }
    };
}
