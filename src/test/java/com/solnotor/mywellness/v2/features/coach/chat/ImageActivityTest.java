/*
 * Checks the full-screen chat image screen: started through the companion's createIntent with an
 * image url and an author name, it shows the name and gives the photo view the url as its
 * transition name; started without those extras, it finishes at once.
 */
package com.solnotor.mywellness.v2.features.coach.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void chatImageIsShownWithItsAuthor() {
        Intent intent = ImageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:1/chat/picture.png", "Coach Anna");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(ViewIds.textName);
        assertEquals("Coach Anna", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("http://127.0.0.1:1/chat/picture.png", activity.findViewById(ViewIds.photoView).getTransitionName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAnImageTheScreenCloses() {
        // A bare intent with no extras: the activity is expected to finish during setup rather
        // than crash.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
