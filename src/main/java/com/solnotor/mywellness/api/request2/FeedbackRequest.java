/*
 * Feedback body made of a category, a facility id, a mail subject and body, integer ratings keyed
 * by name, a client type and a token. All of these are set through chained setters before toJson.
 * Fields left null are absent from the output.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.ClientType;

import java.util.Map;

public class FeedbackRequest {

    @SerializedName("category")
    protected String category;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("mailBody")
    protected String mailBody;

    @SerializedName("mailSubject")
    protected String mailSubject;

    /**
     * Rendered as a JSON object of numbers, so {speed=4} becomes "ratings":{"speed":4}. The code
     * places no range on the values.
     */
    @SerializedName("ratings")
    protected Map<String,Integer> ratings;

    @SerializedName("token")
    protected String token;

    /**
     * Written through Gson's enum handling for ClientType. A null value leaves "type" out.
     */
    @SerializedName("type")
    protected ClientType type;

    public FeedbackRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public FeedbackRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FeedbackRequest setMailBody(String mailBody) {
        this.mailBody = mailBody;
        return this;
    }

    public FeedbackRequest setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
        return this;
    }

    public FeedbackRequest setRatings(Map<String, Integer> ratings) {
        this.ratings = ratings;
        return this;
    }

    public FeedbackRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public FeedbackRequest setType(ClientType type) {
        this.type = type;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
