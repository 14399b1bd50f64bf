/*
 * Produces a blurred bitmap of a view or of a given bitmap. captureView draws the view into an
 * ARGB_8888 bitmap, and blurBitmap shrinks that bitmap to 40% of each side before running
 * RenderScript's intrinsic blur on it. The returned bitmap keeps the reduced size, not the source
 * size.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurUtils {

    /**
     * Fraction of each side kept before blurring; for example, a 1000x500 source is blurred at
     * 400x200.
     */
    private static final float BLUR_FACTOR = 0.4f;
    private static final float BLUR_RADIUS = 9F;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap scaledBitmapMap, float blurRadius) {
        int width = Math.round(scaledBitmapMap.getWidth() * BLUR_FACTOR);
        int height = Math.round(scaledBitmapMap.getHeight() * BLUR_FACTOR);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(scaledBitmapMap, width, height, false);
        // The output has the same size as the scaled input, and tmpOut.copyTo later fills it with
        // the blurred pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25, so a blurRadius outside
        // that range makes setRadius throw.
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // A new RenderScript context is created for each call, so every allocation, the script and
        // the context are released before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurView(View view) {
        return blurViewWithRadius(view, BLUR_RADIUS);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurViewWithRadius(View view, float blurRadius) {
        return blurBitmap(view.getContext(), captureView(view), blurRadius);
    }

    private static Bitmap captureView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmapScreen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapScreen);
        view.draw(canvas);
        return bitmapScreen;
    }
}
