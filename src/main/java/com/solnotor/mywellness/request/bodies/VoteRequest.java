/*
 * Request body holding a comment, a partition date, a token and a map of votes, filled through
 * chained setters and serialized to JSON with Gson by toJson.
 */
package com.solnotor.mywellness.request.bodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Request body carrying a comment and votes
 */
 public class VoteRequest {

    /**
     * Comment
     */
    @SerializedName("comment")
    protected String comment;

    /**
     * Partition date
     */
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    /**
     * Token
     */
    @SerializedName("token")
    protected String token;

    /**
     * Votes
     */
    @SerializedName("votes")
    protected Map<String, Integer> votes;

    /**
     * Comment
     */
    public VoteRequest setComment(String comment) {
        this.comment = comment;
        // Returning this allows chains such as setComment(c).setVotes(v).
        return this;
    }

    /**
     * Partition date
     */
    public VoteRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    /**
     * Token
     */
    public VoteRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Votes
     */
    public VoteRequest setVotes(Map<String, Integer> votes) {
        // Stores the caller's map reference without copying it, so later changes to that map show
        // up in the next toJson call.
        this.votes = votes;
        return this;
    }

    /**
     * Obtain JSON representation of this object
     */
    public String toJson() {
        // Gson writes the votes map as a JSON object keyed by the map's String keys, so a map
        // holding a=1 becomes "votes":{"a":1}; a null map, like any other null field, is omitted.
        return new Gson().toJson(this);
    }

}
