/*
 * Sends a token and a list of integer positions as JSON. The createTgsBuffer flag has no setter
 * and stays out of the output while null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PositionsRequest {

    public PositionsRequest() {}


    @SerializedName("createTgsBuffer")
    protected Boolean createTgsBuffer;

    @SerializedName("positions")
    protected List<Integer> positions;

    /**
     * The list is stored by reference and written in its iteration order, with no sorting or
     * deduplication; for example, [3, 1] serializes as [3,1].
     */
    public PositionsRequest setPositions(List<Integer> positions) {
        this.positions = positions;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public PositionsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
