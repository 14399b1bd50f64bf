/*
 * Describes a trends query with five fields: a DisplayMode content type, a PeriodType under the
 * trends key, a Date start, a Date end and a token. All are set through chained setters and
 * written to JSON by default Gson.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.DisplayMode;
import com.solnotor.mywellness.data.workout.PeriodType;

import java.util.Date;

public class TrendsQueryRequest {

    public TrendsQueryRequest() {}

    @SerializedName("contentType")
    protected DisplayMode contentType;

    public TrendsQueryRequest setContentType(DisplayMode contentType) {
        this.contentType = contentType;
        return this;
    }


    @SerializedName("endDay")
    protected Date endDay;


    /**
     * On output, dates use Gson's default Date format, so the body carries formatted text rather
     * than epoch numbers.
     */
    public TrendsQueryRequest setEndDay(Date endDay) {
        this.endDay = endDay;
        return this;
    }


    @SerializedName("startDay")
    protected Date startDay;

    public TrendsQueryRequest setStartDay(Date startDay) {
        this.startDay = startDay;
        return this;
    }


    @SerializedName("token")
    protected String token;


    public TrendsQueryRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @SerializedName("trends")
    protected PeriodType trends;

    /**
     * The JSON key is trends even though the value is a PeriodType.
     */
    public TrendsQueryRequest setTrends(PeriodType trends) {
        this.trends = trends;
        return this;
    }

    /**
     * Unset fields are skipped; for example, only a token and a trends value give a two-key
     * object.
     */
    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
