/*
 * Builds plain views and vertical LinearLayouts in code and converts dp to pixels using the
 * display density. The views it creates carry LinearLayout.LayoutParams, so they are meant to be
 * added to a LinearLayout parent.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutUtils {
    public static int dpToPx(float dp, Context context) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        // The cast truncates: at density 1.5, 10 dp gives 15 px, but 0.5 dp (0.75 px) gives 0.
        return (int) px;
    }

    public static View createColorView(Context ctx, int width, int height, int color) {
        // width and height are either pixel sizes or LayoutParams constants such as MATCH_PARENT.
        LinearLayout.LayoutParams viewParameters = new LinearLayout.LayoutParams(width, height);
        View colorView = new View(ctx);
        colorView.setLayoutParams(viewParameters);
        colorView.setBackgroundColor(color);

        return colorView;
    }

    public static LinearLayout createVerticalLayout(Context ctx, int width, int height) {
        LinearLayout linearLayout = new LinearLayout(ctx);
        LinearLayout.LayoutParams linearParameters = new LinearLayout.LayoutParams(width, height);
        linearLayout.setLayoutParams(linearParameters);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        return linearLayout;
    }
}
