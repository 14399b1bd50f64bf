/*
 * Holds R.drawable ids, not images, so callers pass them where a resource id is expected; the
 * private constructor prevents instances.
 */
package com.solnotor.sdk.btleheartrate;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Icons of the heart-rate tracker's notification and its actions.
 */
final class NotificationIcons {
    static final int ic_notification = R.drawable.hr_tracker_ic_notification;
    static final int ic_pause = R.drawable.hr_tracker_ic_pause;
    static final int ic_resume = R.drawable.hr_tracker_ic_resume;
    static final int ic_disconnect = R.drawable.hr_tracker_ic_disconnect;

    private NotificationIcons() {
    }
}
