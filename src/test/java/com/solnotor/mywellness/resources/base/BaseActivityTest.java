/*
 * Drives BaseActivity's shared screen states through a small test subclass built in code.
 * LayeredActivity puts a toolbar and three views in a FrameLayout, all hidden at first and
 * carrying the ids from ViewIds. Because they start hidden, every visible state the tests see
 * comes from BaseActivity's own methods. Each test starts a fresh activity through Robolectric's
 * full setup. It then calls the layer, toolbar or finishing methods and checks visibility,
 * action-bar options or the result code.
 */
package com.solnotor.mywellness.resources.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.resources.ids.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen with the toolbar, the loading layer and the offline layer with its retry button. */
    public static class LayeredActivity extends BaseActivity {
        Toolbar toolbar;
        View loading;
        View offline;
        View retry;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An AppCompat theme without its own action bar must be set before super.onCreate.
            // AppCompat refuses other themes, and setupToolbar could not install the toolbar as
            // the action bar if the window already had one.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            toolbar = new Toolbar(this);
            loading = layer(root, ViewIds.loadingLayer);
            offline = layer(root, ViewIds.offlineLayer);
            retry = layer(root, ViewIds.retryButton);
            root.addView(toolbar);
            setContentView(root);
        }

        /**
         * Each layer starts GONE, so a VISIBLE state in a test can only come from the method under
         * test.
         */
        private View layer(FrameLayout root, int id) {
            View view = new View(this);
            view.setId(id);
            view.setVisibility(View.GONE);
            root.addView(view);
            return view;
        }
    }

    private LayeredActivity start() {
        // setup runs the whole start-up lifecycle, so the content view exists before any method is
        // called.
        return Robolectric.buildActivity(LayeredActivity.class).setup().get();
    }

    @Test
    public void loadingThenErrorSwapsTheLayers() {
        LayeredActivity activity = start();
        activity.setLoading();
        assertEquals(View.VISIBLE, activity.loading.getVisibility());
        assertEquals(View.GONE, activity.offline.getVisibility());

        // With true, the error screen replaces the loading layer and also shows the retry button.
        activity.showLoadError(true);
        assertEquals(View.GONE, activity.loading.getVisibility());
        assertEquals(View.VISIBLE, activity.offline.getVisibility());
        assertEquals(View.VISIBLE, activity.retry.getVisibility());

        // Retrying hides the offline layer again.
        activity.onRetry();
        assertEquals(View.GONE, activity.offline.getVisibility());

        // Without the argument, the retry button stays hidden.
        activity.showLoadError();
        assertEquals(View.GONE, activity.retry.getVisibility());
    }

    @Test
    public void setupToolbarMakesItTheActionBar() {
        LayeredActivity activity = start();
        // With these flags the up arrow is turned on and the title is hidden, as the
        // display-option bits below show.
        activity.setupToolbar(activity.toolbar, true, false, false);
        int options = activity.getSupportActionBar().getDisplayOptions();
        assertTrue((options & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertFalse((options & androidx.appcompat.app.ActionBar.DISPLAY_SHOW_TITLE) != 0);

        // The overload that takes a colour paints the toolbar background with it as a
        // ColorDrawable.
        activity.setupToolbar(activity.toolbar, 0xFF112233, true, true, true);
        assertEquals(0xFF112233, ((android.graphics.drawable.ColorDrawable) activity.toolbar.getBackground()).getColor());
    }

    @Test
    public void finishWithErrorClosesTheScreenCancelled() {
        LayeredActivity activity = start();
        // Closing with an error finishes the screen and leaves a cancelled result for the caller.
        activity.finishWithError();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
