/*
 * Gson model for one page of challenge definitions, filled from the JSON keys totalCount and
 * items.
 */
package com.solnotor.mywellness.network.api.challenges.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.challenge.model.ChallengeDefinition;

import java.util.List;

/**
 * Page of the challenges the user takes part in, as answered by the MyChallenges operation.
 */
public class MyChallengesPage {
    @SerializedName("totalCount")
    protected Integer totalCount;
    /**
     * Stays null when the answer has no items key, so getItems can return null.
     */
    @SerializedName("items")
    protected List<ChallengeDefinition> items = null;

    public MyChallengesPage() {
    }

    public List<ChallengeDefinition> getItems() {
        return this.items;
    }
}
