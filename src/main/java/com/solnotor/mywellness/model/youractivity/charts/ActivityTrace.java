/*
 * Carries a whole activity chart: which metric each column holds, the sampled points, and whether
 * x is time or distance. It parcels all three in a fixed order. ActivityChartBuilder finds column
 * positions in the descriptors and then reads each point's values at those positions, so the two
 * lists must stay aligned.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

/**
 *  Represents Activity 's chart data.
 *
 */
public class ActivityTrace implements Parcelable {


    /**
     * Order matters: descriptor i names the metric at index i of every point's values.
     */
    protected List<PropertyDescriptor> descriptors;
    protected List<ActivityDataPoint> points;

    /**
     * Activity chart is not constant X resolution, using the ResampleType we can understand
     * if the X resolution is distance based or time based
     */
    protected ResampleType resampleType;


    public List<PropertyDescriptor> getDescriptors() {
        return this.descriptors;
    }

    public List<ActivityDataPoint> getPoints() {
        return this.points;
    }


    /**
     * May be null when never set; the chart builder's DISTANCE.equals check then returns false, so
     * the trace is not handled as distance-based.
     */
    public ResampleType getResampleType() {
        return resampleType;
    }


    public ActivityTrace setDescriptors(List<PropertyDescriptor> descriptors) {
        this.descriptors = descriptors;
        return this;
    }

    public ActivityTrace setPoints(List<ActivityDataPoint> points) {
        this.points = points;
        return this;
    }

    public ActivityTrace setResampleType(ResampleType resampleType) {
        this.resampleType = resampleType;
        return this;
    }


    public static final Creator<ActivityTrace> CREATOR = new Creator<ActivityTrace>() {

        @Override
        public ActivityTrace createFromParcel(Parcel in) {
            return new ActivityTrace(in);
        }

        @Override
        public ActivityTrace[] newArray(int size) {
            return (new ActivityTrace[size]);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is the resample type, then the descriptor count or -1 followed by each
        // descriptor, then the point count or -1 followed by each point. writeValue stores each
        // Parcelable with its class name, so readValue can rebuild it through that class's
        // CREATOR.
        dest.writeValue(resampleType);


        if (descriptors != null) {
            dest.writeInt(descriptors.size());

            for (PropertyDescriptor descriptor : descriptors) {
                dest.writeValue(descriptor);
            }
        } else {
            dest.writeInt(-1);
        }

        if (points!=null) {
            dest.writeInt(points.size());

            for (ActivityDataPoint point : points) {
                dest.writeValue(point);
            }
        } else {
            dest.writeInt(-1);
        }

    }

    public ActivityTrace() {

    }

    private ActivityTrace(Parcel in) {


        resampleType = (ResampleType) in.readValue((ResampleType.class.getClassLoader()));

        // A count of -1 leaves the list null. The sections are read in the order they were
        // written, and reordering either side would misread the stream.
        int len = in.readInt();
        if (len >= 0)
        {
            descriptors = new LinkedList<PropertyDescriptor>();
            for (int i = 0; i < len; i++) {
                descriptors.add((PropertyDescriptor) in.readValue((PropertyDescriptor.class.getClassLoader())));
            }


        }

        int v_len = in.readInt();
        if (v_len >= 0) {
            points = new LinkedList<ActivityDataPoint>();

            for (int i = 0; i < v_len; i++) {
                points.add((ActivityDataPoint) in.readValue((ActivityDataPoint.class.getClassLoader())));
            }
        }
    }


}
