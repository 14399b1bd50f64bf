/*
 * Holds one row of the activities list as plain properties. The texts arrive already formatted,
 * and the list adapter only copies them into its views. Nothing is checked or converted here, so
 * null values pass through as they are.
 */
package com.solnotor.mywellness.adapters.workout;

import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;

/**
 * One row of the activities list: the texts and pictures built from a logbook record, and the
 * record itself, which a tap on the row opens.
 */
public class WorkoutItem {

    /** The logbook record the row was built from. */
    public ProfileRecord profile;

    private String title;
    private String subtitle;
    private String detail;
    private String extra;
    /**
     * The list adapter loads this into the row's picture and falls back to a placeholder card
     * image.
     */
    private String imageUrl;
    /**
     * A drawable resource id. The default 0 makes the list adapter hide the row's app icon.
     */
    private int iconResId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The value of the measure the list shows, formatted. */
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** The unit of that value. */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** When the activity was performed. */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The icon of the app the activity came from; 0 for none. */
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
