/*
 * Gson model of one user's participation: join, booking, check-in and done timestamps, the
 * ClientApplication values for joining and finishing, position and station, and an optional
 * Rating.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ClientApplication;
import java.util.Date;

public class Participation {
    @SerializedName("userId")
    protected String userId;
    @SerializedName("participated")
    protected Boolean participated;
    /**
     * These Date fields are parsed with whatever date format the Gson instance is configured with,
     * since this class declares no adapter of its own.
     */
    @SerializedName("joinedOn")
    protected Date joinedOn;
    @SerializedName("bookedOn")
    protected Date bookedOn;
    @SerializedName("checkedInOn")
    protected Date checkedInOn;
    @SerializedName("addedFromExercise")
    protected Boolean addedFromExercise;
    @SerializedName("joinedFromApp")
    protected ClientApplication joinedFromApp;
    @SerializedName("doneOn")
    protected Date doneOn;
    @SerializedName("doneFromApp")
    protected ClientApplication doneFromApp;
    @SerializedName("idCr")
    protected Integer idCr;
    @SerializedName("position")
    protected Integer position;
    @SerializedName("station")
    protected String station;
    @SerializedName("rating")
    protected Rating rating;
    @SerializedName("ratingEnabled")
    protected Boolean ratingEnabled;

    public Participation() {
    }

    /**
     * Both Boolean getters return the stored wrapper, so a missing key yields null rather than
     * false.
     */
    public Boolean getParticipated() {
        return this.participated;
    }

    public Rating getRating() {
        return this.rating;
    }

    public Boolean getRatingEnabled() {
        return this.ratingEnabled;
    }
}
