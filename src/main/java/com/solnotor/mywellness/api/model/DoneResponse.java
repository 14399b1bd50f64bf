/*
 * Reads a single "done" flag; isDone returns null, not false, when the key is missing.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class DoneResponse {
    @SerializedName("done")
    protected Boolean done;

    public Boolean isDone() {
        return done;
    }
}
