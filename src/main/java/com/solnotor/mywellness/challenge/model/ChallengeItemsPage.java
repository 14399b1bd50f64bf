/*
 * Page of UserChallengeRanking items from a JSON response; totalCount is read but has no getter,
 * so only the items list is exposed.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeItemsPage {
    @SerializedName("totalCount")
    protected Integer totalCount;
    @SerializedName("items")
    protected List<UserChallengeRanking> items = null;

    public ChallengeItemsPage() {
    }

    public List<UserChallengeRanking> getItems() {
        return this.items;
    }
}
