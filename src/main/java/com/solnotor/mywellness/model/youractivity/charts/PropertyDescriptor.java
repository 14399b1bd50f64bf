/*
 * Names the metric and unit of one column in an activity trace and parcels the pair.
 * ActivityChartBuilder compares propertyType against the requested metrics to find column
 * positions.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;

public class PropertyDescriptor implements  Parcelable{

    /**
     * The chart builder calls equals on this value, so it must be non-null for the column lookup
     * to run.
     */
    protected WorkoutMetricType propertyType;
    /**
     * Settable but has no getter here; it is carried through the Parcel alongside the metric type.
     */
    protected UnitOfMeasure unit;

    public WorkoutMetricType getPropertyType() {
        return propertyType;
    }

    public PropertyDescriptor setPropertyType(WorkoutMetricType propertyType) {
        this.propertyType = propertyType;
        return this;
    }

    public PropertyDescriptor setUnit(UnitOfMeasure unit) {
        this.unit = unit;
        return this;
    }


    @Override
    public int describeContents() {return 0;}


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Both fields go through writeValue, which accepts null, and the Parcel constructor reads
        // them back in this same order.
        dest.writeValue(propertyType);
        dest.writeValue(unit);

    }

    public static final Creator<PropertyDescriptor> CREATOR = new Creator<PropertyDescriptor>() {

        @Override
        public PropertyDescriptor createFromParcel(Parcel in) {
            return new PropertyDescriptor(in);
        }

        @Override
        public PropertyDescriptor[] newArray(int size) {
            return (new PropertyDescriptor[size]);
        }
    };

    public PropertyDescriptor()
    {

    }

    private PropertyDescriptor(Parcel in)
    {
        this.propertyType= (WorkoutMetricType) in.readValue((WorkoutMetricType.class.getClassLoader()));
        this.unit = (UnitOfMeasure)in.readValue((UnitOfMeasure.class.getClassLoader()));
    }

}
