/*
 * Listens for text-to-speech progress and acts only when an utterance finishes. It then sends a
 * local broadcast carrying that utterance id and clears the pause state saved in TtsPreferences.
 * Start and error events are ignored.
 */
package com.solnotor.mywellness.sdk.android.tts;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Progress listener about a speech
 */
class SpeechProgressListener extends UtteranceProgressListener {
    /**
     * App context
     */
    private Context context;

    SpeechProgressListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(String s) {

    }

    @Override
    public void onDone(String s) {
        Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tts.END_SPEAK");
        intent.putExtra("utterance_id", s);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Runs after the broadcast, so a finished utterance leaves no saved pause text or id to
        // resume.
        TtsPreferences.getInstance(context).clearPause();
    }

    @Override
    public void onError(String s) {

    }
}
