/*
 * Sends a token plus an integer from/to pair as JSON. The setters chain, and toJson writes
 * whichever of the three fields are non-null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DateRangeRequest {

    public DateRangeRequest() {}


    @SerializedName("fromDate")
    protected Integer fromDate;

    /**
     * Values pass through unchecked: nothing enforces that fromDate does not exceed toDate, or
     * that either one is set.
     */
    public DateRangeRequest setFromDate(Integer fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    @SerializedName("toDate")
    protected Integer toDate;

    public DateRangeRequest setToDate(Integer toDate) {
        this.toDate = toDate;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public DateRangeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
