/*
 * Describes a prize given to a participant as Gson reads it; IndividualResult and TeamResult each
 * embed one under their assignedPrize key.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

public class AssignedPrize {
    /**
     * prizeDelivered is the one field here that Prize lacks; Prize repeats every other field of
     * this class.
     */
    @SerializedName("prizeDelivered")
    protected Boolean prizeDelivered;
    @SerializedName("challengePrizeId")
    protected String challengePrizeId;
    @SerializedName("name")
    protected String name;
    @SerializedName("position")
    protected Integer position;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    @SerializedName("challengeName")
    protected String challengeName;
    @SerializedName("winnerDescription")
    protected String winnerDescription;
    @SerializedName("myResultDescription")
    protected String myResultDescription;
    @SerializedName("challengePictureUrl")
    protected String challengePictureUrl;

    public AssignedPrize() {
    }

    /**
     * Only name and the two picture URLs have getters; the remaining fields are reachable only
     * from subclasses or the package.
     */
    public String getName() {
        return this.name;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public String getThumbPictureUrl() {
        return this.thumbPictureUrl;
    }
}
