/*
 * Checks that the text-to-speech service speaks queued text once its engine reports ready, repeats
 * it after a pause and resume, and stays silent during a phone call. Every test drives one service
 * instance, built in setUp, by handing intents straight to onStartCommand. Robolectric never
 * completes engine start-up by itself, so each test fetches the last TextToSpeech instance, calls
 * its init listener with SUCCESS and then idles the main looper. Only after that do the speech and
 * the END_SPEAK broadcast take place.
 */
package com.solnotor.mywellness.sdk.android.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TgTTSServiceTest {

    /**
     * Action names for both the service intents and the broadcasts are this prefix plus a short
     * name, for example TTS + "SPEAK".
     */
    private static final String TTS = "com.solnotor.mywellness.sdk.android.tts.";

    private Application app;
    private TgTTSService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The shadow reports the default language as available, so the engine's language check
        // finds it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale(Locale.getDefault().getLanguage()));
        service = Robolectric.buildService(TgTTSService.class).create().get();
    }

    @Test
    public void cueAskedOfTheControllerIsSpokenOnceTheEngineIsReady() {
        List<String> finished = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished.add(intent.getStringExtra("utterance_id"));
            }
        }, new IntentFilter(TTS + "END_SPEAK"));

        // The controller only starts the service through the context. Robolectric records started
        // services instead of running them, so the loop below feeds every recorded intent to the
        // service until none are left.
        TtsController.getInstance(app).speakWithId("Ten squats", "cue-1");
        // the controller starts the service; hand it what was started
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(started, 0, 1);
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine's ready callback is fired by hand. Idling then runs the queued speech and
        // delivers the end broadcast carrying "cue-1".
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ten squats", shadowOf(tts).getLastSpokenText());
        assertEquals(1, finished.size());
        assertEquals("cue-1", finished.get(0));
    }

    @Test
    public void pausedCueIsSpokenAgainOnResume() {
        TextToSpeech tts = speak("Rest thirty seconds");
        command("PAUSE_SPEAK");
        assertEquals(true, shadowOf(tts).isStopped());

        command("RESUME_SPEAK");
        // Resume speaks the paused text again, so the engine has two spoken entries, the original
        // and the repeat.
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
        assertEquals("Rest thirty seconds", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void nothingIsSpokenDuringACall() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        TextToSpeech tts = speak("Go");
        // A null last text means nothing reached the engine at all.
        assertNull(shadowOf(tts).getLastSpokenText());
    }

    /**
     * The helper always sends the fixed utterance id "id", finishes engine start-up and returns
     * the engine for assertions.
     */
    private TextToSpeech speak(String message) {
        service.onStartCommand(new Intent(app, TgTTSService.class).setAction(TTS + "SPEAK")
                .putExtra("message", message).putExtra("utterance_id", "id"), 0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts;
    }

    private void command(String action) {
        // Commands carry no extras. Idling lets any work they post run before the caller asserts.
        service.onStartCommand(new Intent(app, TgTTSService.class).setAction(TTS + action), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
