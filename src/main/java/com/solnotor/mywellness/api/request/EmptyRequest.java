/*
 * Serializes to an empty JSON object, {}, because it declares no fields.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;

public class EmptyRequest {

    public EmptyRequest() {
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
