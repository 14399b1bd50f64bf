package com.solnotor.mywellness.sdk.android.tts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * A service to use TTS to reading a text; It contains also logic about pause and resume String
 */
public class TgTTSService extends Service implements TextToSpeech.OnInitListener{
    /**
     * TextToSpeech object
     */
    private TextToSpeech tts;

    /**
     * String to read
     */
    private String pendingMessage = "";

    /**
     * Id about utterance
     */
    private String pendingUtteranceId = "";

    /**
     * Progress listener about a speech
     */
    private SpeechProgressListener progressListener;

    /**
     * Distinct from the sync service id so both foreground notifications can coexist.
     */
    private static final int notificationId = -1000758219;

    private void stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    /**
     * Errors are caught and printed so a notification failure does not stop speech handling.
     */
    private void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                String channelId = "BackgroundServices";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);

                //declaring and assigning intent to remove notification
                Intent destroyIntent = new Intent(this, TgTTSService.class).setAction("com.solnotor.mywellness.sdk.android.tts.ACTION_DESTROY");
                // The notification action sends ACTION_DESTROY back to this service, which stops
                // it.
                PendingIntent pDestroyIntent = PendingIntent.getService(this, 0, destroyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Action action = new Notification.Action.Builder(
                        Icon.createWithResource(this, TtsDrawables.ACTION_ICON),
                        getString(TtsStrings.ACTION_LABEL),
                        pDestroyIntent
                ).build();

                //building notification
                Notification.Builder notificationBuilder = new Notification.Builder(this, channelId)
                        .setSmallIcon(Icon.createWithResource(this, TtsDrawables.SMALL_ICON))
                        .addAction(action)
                        .setContentTitle(getString(TtsStrings.CONTENT_TITLE))
                        .setContentText(getString(TtsStrings.CONTENT_TEXT))
                        .setAutoCancel(true);
                Notification notification = notificationBuilder.build();
                startForeground(
                        notificationId,
                        notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Method to get an action
     * @param intent {@link Intent}
     * @param action action
     */
    private void handleAction(Intent intent, String action) {
        // INIT only needs the service started and the foreground notification shown, which
        // onStartCommand already does.
        if ("com.solnotor.mywellness.sdk.android.tts.INIT".equals(action)) {
            //Nulla
        }else if ("com.solnotor.mywellness.sdk.android.tts.SPEAK".equals(action)
                || "com.solnotor.mywellness.sdk.android.tts.RESUME_SPEAK".equals(action)) {
            if("com.solnotor.mywellness.sdk.android.tts.RESUME_SPEAK".equals(action)) {
                // Resume replays the text and utterance id saved at pause time; both default to an
                // empty string when nothing was saved.
                pendingMessage = TtsPreferences.getInstance(this).getPauseString();
                pendingUtteranceId = TtsPreferences.getInstance(this).getPauseUtteranceId();
            }else {
                pendingMessage = intent.getStringExtra("message");
                pendingUtteranceId = intent.getStringExtra("utterance_id");
            }
            // The engine is built lazily; its first speak happens in onInit once initialisation
            // completes, using the pending values set just above.
            if (tts == null) {
                tts = new TextToSpeech(this, this);
            } else {
                // A null utterance id becomes an empty string.
                speak(pendingMessage, pendingUtteranceId == null ? "" : pendingUtteranceId);
            }
        } else if ("com.solnotor.mywellness.sdk.android.tts.PAUSE_SPEAK".equals(action)) {
            if (tts != null)
                tts.stop();
            // The current pending text is saved so RESUME_SPEAK can replay it from the start.
            TtsPreferences.getInstance(this).setPauseString(pendingMessage);
            TtsPreferences.getInstance(this).setPauseUtteranceId(pendingUtteranceId);
            // Status 1 is written on pause and stop, and 0 when speak begins.
            TtsPreferences.getInstance(this).setSpeakingStatus(1);
        } else if ("com.solnotor.mywellness.sdk.android.tts.STOP_SPEAK".equals(action)) {
            if (tts != null)
                tts.stop();
            TtsPreferences.getInstance(this).clearPause();
            TtsPreferences.getInstance(this).setSpeakingStatus(1);
            // Stop clears the saved pause state, so a later RESUME_SPEAK has only empty text to
            // speak.
            stopSelf();
        } else if ("com.solnotor.mywellness.sdk.android.tts.ACTION_DESTROY".equals(action)) {
            stopSelf();
        }
    }

    /***
     * Method to read a text
     */
    private void speak(String pendingMessage, String pendingUtteranceId) {
        // Pitch and rate are reread from preferences on every utterance, defaulting to 1.0.
        tts.setPitch(TtsPreferences.getInstance(this).getPitch());
        tts.setSpeechRate(TtsPreferences.getInstance(this).getSpeechRate());
        TtsPreferences.getInstance(this).setSpeakingStatus(0);
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, pendingUtteranceId);
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);
        TelephonyManager tmgr = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
        // Nothing is spoken while a call is off-hook; the message is dropped, not queued.
        boolean isOnCall = tmgr.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
        if (isOnCall)
            return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // If the engine is already speaking, the new text is queued after it; otherwise any
            // queue is flushed.
            tts.speak(pendingMessage, tts.isSpeaking() || isOnCall ? tts.QUEUE_ADD : tts.QUEUE_FLUSH, params, pendingUtteranceId);
        } else {
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, pendingUtteranceId);
           params2.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
            params2.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
            tts.speak(pendingMessage, tts.isSpeaking() || isOnCall ? tts.QUEUE_ADD : tts.QUEUE_FLUSH, params2);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
       // Binding is not supported; the service is driven only by start intents.
       return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("TgTTSService", "TgTTSService -> onCreate()");
        showForegroundNotification();
        progressListener = new SpeechProgressListener(this);
    }

    @Override
    public void onDestroy() {
        Log.i("TgTTSService", "TgTTSService -> onDestroy()");
        stopForegroundNotification();
        // The engine is stopped and shut down so its connection to the TTS service is released.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        Locale deviceLocale = Locale.getDefault();
        // Speech is set up only when the device's default locale is reported exactly
        // LANG_AVAILABLE; other results, including country or variant matches, fall to the failure
        // branch.
        if (status == TextToSpeech.SUCCESS && tts.isLanguageAvailable(deviceLocale) == TextToSpeech.LANG_AVAILABLE) {
            // Set language.
            int result = tts.setLanguage(deviceLocale);
            // Verify language is available.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (Log.isLoggable(TtsController.TAG, Log.VERBOSE)) {
                    Log.v(TtsController.TAG, "Solnotor_tg-tts Language is not supported");
                }
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
                startActivity(intent);
            } else {
                // The listener is attached before the first speak so its completion is reported.
                tts.setOnUtteranceProgressListener(progressListener);
                speak(pendingMessage, pendingUtteranceId == null ? "" : pendingUtteranceId);

            }
        } else {
            if (Log.isLoggable(TtsController.TAG, Log.VERBOSE)) {
                Log.v(TtsController.TAG, "Solnotor_tg-tts Initilization Failed");
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start so each startForegroundService call is matched by startForeground.
        showForegroundNotification();
        if (intent != null) {
            String action = intent.getAction();
            handleAction(intent, action);
        }
        // The service is not restarted after being killed; pending text in memory is lost.
        return START_NOT_STICKY;
    }
}
