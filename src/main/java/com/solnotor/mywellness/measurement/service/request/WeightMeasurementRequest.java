/*
 * Builds the body passed to MeasurementApi.saveWeight. setWeight, setMeasurementUnit,
 * setMeasurementDate and setToken each store a value and return this, and toJson then writes the
 * object with a default Gson.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;

import java.util.Date;

public class WeightMeasurementRequest {

    /**
     * Has no setter here and stays null unless set elsewhere.
     */
    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("measurementUnit")
    protected UnitOfMeasure measurementUnit;

    @SerializedName("token")
    protected String token;

    /**
     * Boxed Double, so an unset weight is null and left out of the JSON. A value such as 72.5 is
     * sent as is, with no unit conversion here.
     */
    @SerializedName("weight")
    protected Double weight;


    public WeightMeasurementRequest setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    public WeightMeasurementRequest setMeasurementUnit(UnitOfMeasure measurementUnit) {
        this.measurementUnit = measurementUnit;
        return this;
    }

    public WeightMeasurementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public WeightMeasurementRequest setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Return a json representation of this object
     *
     * @return json representation of this object
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
