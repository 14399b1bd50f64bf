/*
 * Groups the app's string resource ids for a TTS action label, content text and content title as
 * constants.
 */
package com.solnotor.mywellness.sdk.android.tts;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class TtsStrings {
    public static final int ACTION_LABEL = R.string.tg_tts_destroy;

    public static final int CONTENT_TEXT = R.string.tg_tts_explain_text;

    public static final int CONTENT_TITLE = R.string.tg_tts_explain_title;

}
