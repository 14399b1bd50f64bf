/*
 * Wraps one UnitSystem value as the measurementSystem key of a JSON body, serialized by a default
 * Gson.
 */
package com.solnotor.mywellness.api.request.measure;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.UnitSystem;

public class MeasurementSystemRequest {

    public MeasurementSystemRequest() {}


    /**
     * While this is null, toJson leaves the measurementSystem key out of the output.
     */
    @SerializedName("measurementSystem")
    protected UnitSystem measurementSystem;


    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
