/*
 * Drives a content category's routines screen from launch to the mark-as-done dialog. A launcher
 * activity's start call produces the intent, and the screen is built from it against a mock server
 * holding one routine. Since only one routine comes back, the screen starts the video player for a
 * result at once. Feeding the player's video-ended result back through a pause and resume then
 * brings up the mark-as-done dialog, whose negative button carries that label.
 */
package com.solnotor.mywellness.scan.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SkillmillRoutinesScreenTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aLoneRoutinePlaysAtOnceAndWhenItEndsTheScreenOffersToMarkItDone() throws Exception {
        // One content item with an f4v video URL, an estimated duration and a physical activity
        // id.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"contents\":[{\"contentId\":\"c-1\",\"name\":\"Sprint drill\","
                + "\"videoUrl\":\"http://127.0.0.1/videos/sprint.f4v\",\"extras\":{\"estimatedDuration\":90.0,\"physicalActivityId\":\"pa-1\"}}]}}"));
        Context context = RuntimeEnvironment.getApplication();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The true flag, together with the category's key, label and two backgrounds, goes into
        // the intent read on the next line.
        SkillmillContentCategoryRoutinesActivity.start(launcher, new SkillmillExerciseCategoriesAdapter.Category(
                "SpeedWorkout", "Speed", R.drawable.bg_speed, R.drawable.bg_speed_full), true);
        Intent intent = shadowOf(launcher).getNextStartedActivity();

        ActivityController<SkillmillContentCategoryRoutinesActivity> controller =
                Robolectric.buildActivity(SkillmillContentCategoryRoutinesActivity.class, intent).setup();
        SkillmillContentCategoryRoutinesActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.routines_list);
        ShadowActivity.IntentForResult player = null;
        // A ten-second wall-clock limit, because the response comes on a network thread and
        // arrives after no fixed number of idle calls.
        long end = System.currentTimeMillis() + 10_000;
        // the newest start comes first, and the launcher's own start of the screen is there too
        // until the list shows: the player is taken once the list has its contents
        while (player == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null) {
                player = shadowOf(screen).getNextStartedActivityForResult();
            }
            Thread.sleep(10);
        }

        assertNotNull(player);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(VideoPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        // The screen starts the player with this request code, and the returned result is matched
        // by it.
        assertEquals(123, player.requestCode);
        // Worked example: the f4v extension in the served URL becomes mp4 in the path handed to
        // the player.
        assertEquals("http://127.0.0.1/videos/sprint.mp4", player.intent.getStringExtra("args_video_path"));

        // The player reports the end of the video; back on screen, the mark-as-done dialog shows.
        controller.pause();
        shadowOf(screen).receiveResult(player.intent, VideoPlayerActivity.VIDEO_ENDED, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_mark_as_done");
        assertNotNull(dialog);
        assertEquals(context.getString(R.string.mark_as_done),
                ((TextView) dialog.requireView().findViewById(R.id.negative_button)).getText().toString());
    }
}
