/*
 * Gson target for a JSON object whose "availabilities" array becomes a list of TimeSlot, handed
 * back by the getter as stored.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AvailabilitiesResponse {
    @SerializedName("availabilities")
    protected List<TimeSlot> availabilities;

    public AvailabilitiesResponse() {
    }

    public List<TimeSlot> getAvailabilities() {
        return this.availabilities;
    }
}
