/*
 * Launches DeleteResultActivity with an activity id and a date, presses its keep or remove button,
 * and checks how the screen finishes. The remove path runs through AsyncOperationManager, so the
 * test registers RemovedOp under the operation name the activity uses and polls until the activity
 * finishes.
 */
package com.solnotor.mywellness.user.youractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOperationManager;

@RunWith(RobolectricTestRunner.class)
public class DeleteResultActivityTest {

    /** The server's answer to the delete: the result was removed. */
    public static class RemovedOp extends AsyncOperation {
        /**
         * Static because the operation is registered by class rather than by instance, so the test
         * can only read the received id through this field.
         */
        static String requestedId;

        @Override
        public Bundle handle(Context context, Bundle args) {
            // The id arrives under the physical-activity key, although the intent carried it as
            // the activity id.
            requestedId = args.getString("args_physical_activity_id");
            Bundle result = new Bundle();
            result.putBoolean("result_performed_date", true);
            return result;
        }
    }

    private DeleteResultActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteResultActivity.class)
                .putExtra("args_activity_id", "act-9")
                .putExtra("args_activity_date", new Date(0));
        return Robolectric.buildActivity(DeleteResultActivity.class, intent).setup().get();
    }

    @Test
    public void keepingTheResultClosesTheScreenCancelled() {
        DeleteResultActivity activity = launch();
        activity.findViewById(R.id.btn_change).performClick();
        assertTrue(activity.isFinishing());
        // Keeping the result needs no operation: the screen finishes at once with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void removingDeletesTheActivityAndReturnsOk() throws Exception {
        // Registration happens before launch and before the click, so the remove request finds
        // RemovedOp.
        AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication())
                .registerOperation("DeleteTrackingActivityResultOp", RemovedOp.class);
        DeleteResultActivity activity = launch();
        activity.findViewById(R.id.btn_remove).performClick();
        // Polls up to 100 times, 20 ms apart (about 2 seconds), idling the main looper so the
        // operation's result is delivered.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("act-9", RemovedOp.requestedId);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
