/*
 * Serializes a modules list with Gson. With no setter in this class, an instance built here
 * serializes to {}.
 */
package com.solnotor.mywellness.api.request.modules;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModulesRequest {

    @SerializedName("modules") protected List<Object> modules;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
