/*
 * Holds the string resource ids of the sync notification's title and text. A caller turns them
 * into text through a Context.
 */
package com.solnotor.mywellness.resources.common;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids used by the workout sync service's notification.
 */
public final class StringKeys {
    public static final int CONTENT_TITLE = R.string.workout_sync_notification_title;
    public static final int CONTENT_TEXT = R.string.workout_sync_notification_text;
}
