package com.solnotor.mywellness.sdk.android.tts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/***
 * Class  to manage reading of a text
 */
public class TtsController {
    /**
     * tag for logging
     */
    static String TAG = "DEBUG";

    /**
     * Singleton instance for TtsController object
     */
    private static TtsController instance;

    /**
     * App Context
     */
    private Context context;

    /**
     * Set by init so startTtsService sends the INIT intent only once per process.
     */
    private boolean initialized = false;

    /**
     * The context given on first getInstance is kept for the life of the singleton.
     */
    private TtsController(Context context){
        this.context = context;
    }

    /**
     * Static method to get a singleton instance of {@link TtsController}
     * @param context {@link Context}
     * @return {@link TtsController}
     */
    public static synchronized TtsController getInstance(Context context) {
        if (instance == null) {
            instance = new TtsController(context);
        }
        return instance;
    }

    /**
     * Method to start the service
     * @param intent
     */
    private void startTtsService(Intent intent) {
        // The first start of any kind first sends INIT; init sets initialized before recursing
        // back here, so the recursion ends.
        if(!initialized) {
            init();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require startForegroundService for background starts; the
            // service answers with startForeground in onStartCommand.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    /**
     * Method to init the service
     */
    public void init() {
        if(!initialized) {
            initialized=true;
        }
        Intent intent = new Intent(this.context, TgTTSService.class);
        intent.setAction("com.solnotor.mywellness.sdk.android.tts.INIT");
        startTtsService(intent);
    }

    /**
     * Method to start reading  text, centralized around {@link TgTTSService#speak(String, String)}
     * @param message String to speak
     */
    public void speak(String message) {
        // Speech without an id always reports completion as utterance_default_id.
        speakWithId(message, "utterance_default_id");
    }

    /**
     * Method to start reading text with a specific id utterance
     * @param message String to speak
     * @param id {@link String} id utterance
     */
    public void speakWithId(String message, String id) {
        Intent intent = new Intent(this.context, TgTTSService.class);
        intent.setAction("com.solnotor.mywellness.sdk.android.tts.SPEAK");
        intent.putExtra("message", message);
        intent.putExtra("utterance_id", id);
        startTtsService(intent);
    }
}
