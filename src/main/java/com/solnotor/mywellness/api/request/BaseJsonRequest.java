/*
 * Base type whose toJson writes the runtime object's fields as JSON through Gson.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;

public class BaseJsonRequest {

    public BaseJsonRequest() {
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
