/*
 * Gson model of the user's whole aspiration map: an id, the list of AspirationItem entries, a
 * badge URL, six per-category Byte scores, the main and secondary TrainingGoal and two update
 * dates.
 */
package com.solnotor.mywellness.aspiration.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.TrainingGoal;

import java.util.Date;
import java.util.List;

public class AspirationSummary {

    @SerializedName("id")
    protected String id;
    @SerializedName("aspirations")
    protected List<AspirationItem> aspirations;
    @SerializedName("badgeUrl")
    protected String badgeUrl;
    @SerializedName("power")
    protected Byte power;
    @SerializedName("shape")
    protected Byte shape;
    @SerializedName("sport")
    protected Byte sport;
    @SerializedName("balance")
    protected Byte balance;
    @SerializedName("move")
    protected Byte move;
    @SerializedName("fun")
    protected Byte fun;
    @SerializedName("mainAspiration")
    protected TrainingGoal mainAspiration;
    @SerializedName("secondaryAspiration")
    protected TrainingGoal secondaryAspiration;
    /**
     * Both dates go through whatever Date adapter the parser has; AspirationResponse.fromJson
     * registers the one it is given.
     */
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;
    @SerializedName("lastUpdateDateUtc")
    protected Date lastUpdateDateUtc;

    /**
     * Only four fields have getters; the others are protected, so only subclasses and this package
     * can read them.
     */
    public List<AspirationItem> getAspirations() {
        return aspirations;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public TrainingGoal getMainAspiration() {
        return mainAspiration;
    }

    public TrainingGoal getSecondaryAspiration() {
        return secondaryAspiration;
    }
}
