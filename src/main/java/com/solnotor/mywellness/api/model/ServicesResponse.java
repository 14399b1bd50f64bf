/*
 * Wraps a JSON "services" array as a list of EditableActivity, returned by reference through
 * getServices.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ServicesResponse {
    @SerializedName("services")
    protected List<EditableActivity> services;

    public ServicesResponse() {
    }

    public List<EditableActivity> getServices() {
        return this.services;
    }
}
