/*
 * Sends picture content as a string, plus a token; only these two have setters. customPictureUrl
 * appears in the JSON only when it is non-null, since Gson skips nulls.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PictureRequest {

    @SerializedName("customPictureUrl")
    protected String customPictureUrl;

    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("token")
    protected String token;

    public PictureRequest setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
        return this;
    }

    public PictureRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
