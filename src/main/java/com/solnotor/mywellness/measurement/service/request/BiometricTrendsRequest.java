/*
 * Builds the body of a trends query for one biometric descriptor: callers chain the setters, then
 * toJson serializes the object with a plain Gson instance. Fields left unset, such as endDay and
 * lastX, which have no setter here, stay null and are omitted, because Gson skips nulls by
 * default.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PeriodType;

import java.util.Date;

public class BiometricTrendsRequest {

    @SerializedName("biometricDescriptorId")
    protected String biometricDescriptorId;

    @SerializedName("endDay")
    protected Date endDay;

    @SerializedName("lastX")
    protected Integer lastX;

    @SerializedName("startDay")
    protected Date startDay;

    @SerializedName("token")
    protected String token;

    @SerializedName("trends")
    protected PeriodType trends;


    public BiometricTrendsRequest setBiometricDescriptorId(String biometricDescriptorId) {
        this.biometricDescriptorId = biometricDescriptorId;
        return this;
    }

    public BiometricTrendsRequest setStartDay(Date startDay) {
        this.startDay = startDay;
        return this;
    }

    public BiometricTrendsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public BiometricTrendsRequest setTrends(PeriodType trends) {
        this.trends = trends;
        return this;
    }

    /**
     * Return a json representation of this object
     *
     * @return json representation of this object
     */
    public String toJson() {
        // No date adapter is registered, so startDay is written in Gson's default date format, and
        // a new Gson is built on each call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
