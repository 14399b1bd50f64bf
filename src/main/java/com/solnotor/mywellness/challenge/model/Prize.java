/*
 * Describes one prize offered by a challenge, read by Gson into Challenge's prizes list; it
 * repeats the AssignedPrize fields except prizeDelivered and adds order, quantity,
 * positionDescription, pictureContent and customPictureUrl.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

public class Prize {
    /**
     * getOrder() returns a boxed Integer, null when the key is absent, and this class does not
     * sort prizes by it.
     */
    @SerializedName("order")
    protected Integer order;
    @SerializedName("quantity")
    protected Integer quantity;
    @SerializedName("positionDescription")
    protected String positionDescription;
    @SerializedName("pictureContent")
    protected String pictureContent;
    /**
     * customPictureUrl, pictureUrl and thumbPictureUrl are separate keys; getPictureUrl() returns
     * only pictureUrl.
     */
    @SerializedName("customPictureUrl")
    protected String customPictureUrl;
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

    public Prize() {
    }

    public String getName() {
        return this.name;
    }

    public Integer getOrder() {
        return this.order;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }
}
