/*
 * Wraps a JSON page of RankingEntry items; totalCount is read but has no getter, and getItems()
 * returns null if the items key is missing.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingItemsPage {
    @SerializedName("totalCount")
    protected Integer totalCount;
    @SerializedName("items")
    protected List<RankingEntry> items = null;

    public RankingItemsPage() {
    }

    public List<RankingEntry> getItems() {
        return this.items;
    }
}
