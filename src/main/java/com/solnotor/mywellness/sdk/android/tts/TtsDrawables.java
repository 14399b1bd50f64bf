/*
 * Groups the app's drawable resource ids for a TTS action icon and small icon as constants.
 */
package com.solnotor.mywellness.sdk.android.tts;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class TtsDrawables {
    public static final int ACTION_ICON = R.drawable.tg_tts_ic_clear_white_24dp;

    public static final int SMALL_ICON = R.drawable.tg_tts_ic_stat_notify_messages;
}
