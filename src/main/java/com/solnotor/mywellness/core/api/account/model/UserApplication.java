/*
 * Gson model for one of the user's applications, filled from the "id" and "name" keys; a missing
 * key leaves its field null.
 */
package com.solnotor.mywellness.core.api.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * An application the user has signed in with.
 */
public class UserApplication {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
