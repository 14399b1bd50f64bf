/*
 * Static helpers for colors, drawable tinting, building layouts and entry animations. All tinting
 * goes through tintDrawable, and both animations start the view from alpha 0.
 */
package com.solnotor.mywellness.workout.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solnotor.mywellness.southpacifichealthclub.R;

@SuppressWarnings("unused")
public class ViewUtils {
    /**
     * Same calculation as CircleProgressBar.withAlpha: alpha is scaled and rounded, and RGB is
     * kept.
     */
    public static int withAlpha(int color, float alphaCoefficient){
        return Color.argb(
                Math.round(Color.alpha(color) * alphaCoefficient),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    public static Drawable getTintedBackIcon(Context context, int tint) {
        Drawable backIcon = ContextCompat.getDrawable(context, R.drawable.ic_back_dark);
        return tintDrawable(backIcon, tint);
    }

    public static void tintMenuItem(MenuItem menuItem, int tint) {
        // The menu item's icon is replaced by a tinted wrapper of itself.
        menuItem.setIcon(tintDrawable(menuItem.getIcon(), tint));
    }

    public static void fadeIn(View view, long duration, long startDelay){
        // Alpha is set to 0 first, so the animator's start value read from getAlpha is 0. The view
        // fades to 1 after startDelay, with the set's decelerate interpolator.
        view.setAlpha(0);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha",  view.getAlpha(), 1f);
        fadeIn.setDuration(duration);

        final AnimatorSet mAnimationSet = new AnimatorSet();

        mAnimationSet.setInterpolator(new DecelerateInterpolator());
        mAnimationSet.setStartDelay(startDelay);
        mAnimationSet.playTogether(fadeIn);
        mAnimationSet.start();
    }

    public static Drawable getTintedDrawable(Context context, int drawableId, int tint) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return tintDrawable(drawable, tint);
    }

    public static Drawable tintDrawable(Drawable drawable, int tint) {
        // Wrapping allows tinting on all API levels, and mutate keeps the tint from spreading to
        // other drawables loaded from the same resource, which share state.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable.mutate();
        DrawableCompat.setTint(wrappedDrawable, tint);
        return wrappedDrawable;
    }

    /**
     * Width and height take LayoutParams values such as MATCH_PARENT or pixel sizes.
     */
    public static LinearLayout createVerticalLayout(final Context context, final int width, final int heigth) {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(width, heigth));
        container.setOrientation(LinearLayout.VERTICAL);

        return container;
    }

    public static boolean isLightColor(int color) {
        // True when ColorUtils' relative luminance is below 0.5: black (0) gives true and white
        // (1) gives false.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static void scaleIn(View view, long duration){
        // The view is hidden at once, then after a fixed 200 ms delay it grows from zero scale on
        // both axes. The overshoot takes it slightly past full size before it settles, while alpha
        // rises linearly to 1.
        view.setAlpha(0);
        ObjectAnimator animationX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",  view.getAlpha(), 1f);

        animationX.setDuration(duration);
        animationX.setInterpolator(new OvershootInterpolator());
        animationY.setDuration(duration);
        animationY.setInterpolator(new OvershootInterpolator());

        alpha.setDuration(duration);
        alpha.setInterpolator(new LinearInterpolator());

        final AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.setStartDelay(200);
        mAnimationSet.playTogether(animationX, animationY, alpha);
        mAnimationSet.start();
    }
}
