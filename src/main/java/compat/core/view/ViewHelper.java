package compat.core.view;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers shared by the custom widgets.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Redraws the view on the next animation frame.
     */
    public static void invalidateView(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
