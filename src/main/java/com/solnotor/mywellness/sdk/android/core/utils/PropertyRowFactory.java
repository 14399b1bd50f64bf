/*
 * Creates a property-row widget for a workout metric, choosing the row class from the metric type,
 * and then fills in the title, value and unit text.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import android.content.Context;

import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.sdk.android.core.widget.BasePropertyRow;
import com.solnotor.mywellness.sdk.android.core.widget.PropertyRow;
import com.solnotor.mywellness.sdk.android.core.widget.RacePropertyRow;

public class PropertyRowFactory {

    public static BasePropertyRow createPropertyRow(Context context, String title, String measure, String uom, WorkoutMetricType type) {
        BasePropertyRow pr;

        // RacePosition gets a RacePropertyRow; any other type, including null, gets a PropertyRow.
        if(WorkoutMetricType.RacePosition.equals(type)){
            pr = new RacePropertyRow(context);
        }else{
            pr = new PropertyRow(context);
        }

        pr.setTxtTitleProperty(title);
        pr.setTxtValueProperty(measure);
        pr.setTxtUmProperty(uom);

        return pr;
    }
}
