/*
 * Holds one notification read by Gson, each field matched to the JSON key in its SerializedName
 * annotation; the fields can be read only through the getters, because the class has no setters.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A notification as the social service lists it.
 */
public class Notification {

    @SerializedName("id")
    protected String id;
    @SerializedName("category")
    protected String category;
    @SerializedName("link")
    protected String link;
    @SerializedName("date")
    protected Date date;
    @SerializedName("title")
    protected String title;
    @SerializedName("subtitle")
    protected String subtitle;
    @SerializedName("body")
    protected String body;
    /**
     * When the JSON has no isRead key, this primitive stays false, so the notification reads as
     * unread.
     */
    @SerializedName("isRead")
    protected boolean isRead;
    /**
     * payload has no fixed type, so Gson fills it with maps, lists, strings, numbers or booleans
     * as the JSON holds them, and callers must inspect it before use.
     */
    @SerializedName("payload")
    protected Object payload;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getLink() {
        return link;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    public boolean isRead() {
        return isRead;
    }

    public Object getPayload() {
        return payload;
    }
}
