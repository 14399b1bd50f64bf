/*
 * Wraps a JSON reply holding consent acceptances and a last-update time; only the checks list has
 * a getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class ChecksResponse {

    @SerializedName("lastUpdateOnUtc")
    protected Date lastUpdateOnUtc;

    @SerializedName("checks")
    protected List<ConsentAcceptance> checks;

    public List<ConsentAcceptance> getChecks() {
        return checks;
    }

}
