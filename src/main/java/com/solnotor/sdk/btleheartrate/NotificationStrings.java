/*
 * Holds R.string ids, not texts, so a Context must resolve them with getString before they are
 * shown.
 */
package com.solnotor.sdk.btleheartrate;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Texts of the heart-rate tracker's notification.
 */
final class NotificationStrings {
    /**
     * The action_ ids label the notification's pause, resume and disconnect actions.
     */
    static final int action_disconnect = R.string.hr_tracker_action_disconnect;
    static final int action_pause = R.string.hr_tracker_action_pause;
    static final int action_resume = R.string.hr_tracker_action_resume;
    /**
     * Titles and messages come in pairs, one pair per state: connecting, default, disconnected,
     * paused, scanning, stopped and tracking.
     */
    static final int connecting_message = R.string.hr_tracker_connecting_message;
    static final int connecting_title = R.string.hr_tracker_connecting_title;
    static final int default_message = R.string.hr_tracker_default_message;
    static final int default_title = R.string.hr_tracker_default_title;
    static final int disconnected_message = R.string.hr_tracker_disconnected_message;
    static final int disconnected_title = R.string.hr_tracker_disconnected_title;
    /**
     * heart_rate_message is the one message without a matching title.
     */
    static final int heart_rate_message = R.string.hr_tracker_heart_rate_message;
    static final int paused_message = R.string.hr_tracker_paused_message;
    static final int paused_title = R.string.hr_tracker_paused_title;
    static final int scanning_message = R.string.hr_tracker_scanning_message;
    static final int scanning_title = R.string.hr_tracker_scanning_title;
    static final int stopped_message = R.string.hr_tracker_stopped_message;
    static final int stopped_title = R.string.hr_tracker_stopped_title;
    static final int tracking_message = R.string.hr_tracker_tracking_message;
    static final int tracking_title = R.string.hr_tracker_tracking_title;

    /**
     * Private, so the class only holds constants.
     */
    private NotificationStrings() {
    }
}
