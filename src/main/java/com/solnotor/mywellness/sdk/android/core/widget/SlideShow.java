package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
View for a slideshow that stacks two images: the front one is shown fully opaque and the
back one fully transparent.
 */

public class SlideShow extends FrameLayout {
    private Drawable[] drawables;
    private ImageView frontImage;
    private ImageView backImage;

    /**
     * Set the image resources for the slideshow.
     *
     * @param drawable Array of Drawable containing the images to be displayed in the slideshow.
     */
    public void setImageResources(Drawable[] drawable) {
        // An empty array leaves the current images unchanged.
        if (drawable.length <= 0) {
            return;
        }

        // A single image is duplicated so both layers always have a drawable and index 1 exists.
        if (drawable.length == 1) {
            drawables = new Drawable[2];
            drawables[0] = drawable[0];
            drawables[1] = drawable[0];
        } else {
            // The caller's array is kept rather than copied, so later changes to it are visible
            // here.
            drawables = drawable;
        }

        frontImage.setImageDrawable(drawables[0]);
        backImage.setImageDrawable(drawables[1]);
        // Resets alpha so each new set starts with only the front image visible.
        frontImage.setAlpha(1f);
        backImage.setAlpha(0f);

        invalidate();
    }

    /**
     * The SlideShow constructor used when inflating from XML.
     *
     * @param context The view's runtime context.
     * @param attrs   Attribute set from which to obtain the style information.
     */
    public SlideShow(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The SlideShow constructor.
     *
     * @param context      The view's runtime context.
     * @param attrs        Attribute set from which to obtain the style information.
     * @param defStyleAttr Default style attributes.
     */
    public SlideShow(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        frontImage = new ImageView(context);
        backImage = new ImageView(context);

        frontImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        frontImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        addView(frontImage);
        addView(backImage);
    }
}
