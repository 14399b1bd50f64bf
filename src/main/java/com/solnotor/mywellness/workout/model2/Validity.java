/*
 * Gson-mapped validity holding an ExpirationMode, an Integer expirationValue and a description
 * string; only the description has a getter, returned as stored or null.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Validity {

    @SerializedName("expirationMode")
    protected ExpirationMode expirationMode;

    @SerializedName("expirationValue")
    protected Integer expirationValue;

    @SerializedName("validityDescription")
    protected String validityDescription;

    public String getValidityDescription() {
        return validityDescription;
    }
}
