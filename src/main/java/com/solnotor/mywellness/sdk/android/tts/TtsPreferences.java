package com.solnotor.mywellness.sdk.android.tts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility to manage a preferences about TTS library
 */
class TtsPreferences {
    /**
     * SharedPreferences
     */
    private SharedPreferences preferences;

    /**
     * App Context
     */
    private Context context;

    /**
     * Singleton instance
     */
    private static TtsPreferences instance;

    /**
     * Keeps the application context so the static instance does not hold an Activity or Service.
     */
    TtsPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("tg-tts.pref", Context.MODE_PRIVATE);
    }

    /**
     * Method to get singleton instance
     * @param context {@link Context}
     * @return {@link TtsPreferences}
     */
    static final synchronized com.solnotor.mywellness.sdk.android.tts.TtsPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new com.solnotor.mywellness.sdk.android.tts.TtsPreferences(context);
        }
        return instance;
    }

    /**
     * Method to clear preferences about pause status
     */
    void clearPause() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("key_pause_string");
        editor.remove("key_pause_utterance_id");
        // commit writes synchronously, so a resume right after reads the cleared values.
        editor.commit();
    }

    /**
     * Method to get string in pause status
     * @return {@link String}
     */
    String getPauseString() {
        // Returns an empty string when no pause has been saved.
        return preferences.getString("key_pause_string", "");
    }

    /**
     * Method to get id utterance in pause status
     * @return {@link String}
     */
    String getPauseUtteranceId() {
        return preferences.getString("key_pause_utterance_id", "");
    }

    /**
     * Method to get pitch
     * @return {@link Float}
     */
    float getPitch() {
        // Defaults to 1.0, the engine's normal pitch.
        return preferences.getFloat("key_pitch_value", 1.0f);
    }

    /**
     * Method to get speech rate
     * @return {@link Float}
     */
    float getSpeechRate() {
        return preferences.getFloat("key_speech_rate", 1.0f);
    }

    /**
     * Method to set string in pause status
     * @param pauseString {@link String}
     */
    void setPauseString(String pauseString) {
        preferences.edit().putString("key_pause_string", pauseString).commit();
    }

    /**
     * Method to set id utterance in pause status
     * @param pauseUtteranceId {@link String}
     */
    void setPauseUtteranceId(String pauseUtteranceId) {
        preferences.edit().putString("key_pause_utterance_id", pauseUtteranceId).commit();
    }

    /**
     * Stored as 0 when speaking starts and 1 after pause or stop.
     */
    void setSpeakingStatus(int speaking) {
        preferences.edit().putInt("key_tg_tts_speaking_status", speaking).commit();

    }

}
