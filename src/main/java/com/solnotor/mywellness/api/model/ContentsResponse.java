/*
 * Gson wrapper turning a JSON "contents" array into a List of Content, which the getter returns by
 * reference.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ContentsResponse {
    @SerializedName("contents")
    protected List<Content> contents;

    public List<Content> getContents() {
        return this.contents;
    }
}
