/*
 * Holds one page of visit records from the "items" key. getItems returns the stored list itself,
 * or null if the key was absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of the user's visit log.
 */
public class VisitPage {

    @SerializedName("items")
    protected List<VisitRecord> items;

    public List<VisitRecord> getItems() {
        return items;
    }

    public VisitPage setItems(List<VisitRecord> items) {
        this.items = items;
        return this;
    }
}
