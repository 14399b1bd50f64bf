/*
 * Holds one chart sample: an x value plus a positional list of readings whose order follows the
 * owning trace's descriptors. It flattens both into a Parcel and back.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

/**
 * Represent the activity chart data point
 * it contains different values mapped to the propertytypes of  {@link ActivityTrace#descriptors }
 * for the x value = {@link ActivityDataPoint#value}
 *
 */
public class ActivityDataPoint implements Parcelable {


    /**
     * Index i holds the reading for descriptor i of the trace; an element may be null, and the
     * chart builder then adds no entry for that point.
     */
    protected List<Double> values;
    protected Double value;

    public List<Double> getValues() {
        return this.values;
    }

    public Double getValue() {
        return this.value;
    }

    public ActivityDataPoint setValues(List<Double> values) {
        this.values = values;
        return this;
    }

    public ActivityDataPoint setValue(Double value) {
        this.value = value;
        return this;
    }

    public static final Creator<ActivityDataPoint> CREATOR = new Creator<ActivityDataPoint>() {

        @Override
        public ActivityDataPoint createFromParcel(Parcel in) {
            return new ActivityDataPoint(in);
        }

        @Override
        public ActivityDataPoint[] newArray(int size) {
            return (new ActivityDataPoint[size]);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes value, then the list size or -1 for a null list, then each element. The Parcel
     * constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(value);
        if (values != null) {
            dest.writeInt(values.size());

            for (Double val : values) {
                dest.writeValue(val);
            }
        } else {
            dest.writeInt(-1);
        }


    }

    public ActivityDataPoint() {

    }

    private ActivityDataPoint(Parcel in) {
        this.value = (Double) in.readValue((Double.class.getClassLoader()));
        // A count of -1 leaves values null and 0 gives an empty list, so null and empty stay
        // distinct after the round trip. The rebuilt list is always a LinkedList, whatever type
        // was written.
        int v_len = in.readInt();
        if (v_len >= 0) {
            values = new LinkedList<Double>();
            for (int i = 0; i < v_len; i++) {
                this.values.add((Double) in.readValue((Double.class.getClassLoader())));
            }
        }
    }
}
