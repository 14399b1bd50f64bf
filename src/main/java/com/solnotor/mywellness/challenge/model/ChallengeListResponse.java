package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of challenges with their total count
 */
public class ChallengeListResponse {


    /**
     * Field names in SerializedName must match the JSON keys exactly; renaming the Java field is
     * safe, changing the annotation is not.
     */
    @SerializedName("items")
    protected List<ChallengeSummary> items;

    /**
     * Boxed Integer stays null when the key is absent, unlike an int that would read as zero.
     */
    @SerializedName("totalCount")
    protected Integer totalCount;

    public ChallengeListResponse() {
    }

    /**
     * The list of challenges
     *
     * @return The list of challenges
     */
    public List<ChallengeSummary> getItems() {
        // Returns the field itself, null when the JSON had no items key.
        return items;
    }

}
