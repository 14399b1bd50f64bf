/*
 * Sends a token and a list of equipment strings as JSON. The setters chain, and toJson writes the
 * list as a JSON array.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentListRequest {

    public EquipmentListRequest() {}


    @SerializedName("equipments")
    protected List<String> equipments;

    /**
     * Stores the caller's list reference itself, so changes made to that list before toJson appear
     * in the output. An empty list serializes as [], while null drops the key.
     */
    public EquipmentListRequest setEquipments(List<String> equipments) {
        this.equipments = equipments;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public EquipmentListRequest setToken(String token) {
        this.token = token;
        return this;
    }


    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
