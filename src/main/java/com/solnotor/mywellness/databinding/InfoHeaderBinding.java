/*
 * Base binding for an info header with a title, an image and a subtitle. It declares the goal
 * category item and the program category summary that a subclass such as InfoHeaderImageBinding
 * reads when it binds.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.model2.GoalCategory;
import com.solnotor.mywellness.workout.model2.ProgramCategory;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class InfoHeaderBinding extends ViewDataBinding {
    @NonNull
    public final MyWellnessTextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MyWellnessTextView subtitle;
    /**
     * Read at bind time by the subclass: mItem supplies the text and the picture, and mSummary is
     * used to resolve the image URL.
     */
    protected GoalCategory mItem;
    protected ProgramCategory mSummary;

    /**
     * The extraImage and extraText arguments are accepted but not kept; only the title, image and
     * subtitle are stored.
     */
    protected InfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView extraImage, LinearLayout extraText, MyWellnessTextView title, ImageView image, MyWellnessTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
    }
}
