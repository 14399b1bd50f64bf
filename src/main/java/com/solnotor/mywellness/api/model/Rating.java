/*
 * Holds a free-text comment and a map from string keys to integer votes; only the map has a
 * getter, and it is returned without copying.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class Rating {
    @SerializedName("comment")
    protected String comment;
    @SerializedName("votes")
    protected Map<String, Integer> votes;

    public Rating() {
    }

    public Map<String, Integer> getVotes() {
        return this.votes;
    }
}
