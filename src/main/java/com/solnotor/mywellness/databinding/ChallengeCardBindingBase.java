/*
 * Abstract binding base that stores the nine views of a challenge card in public final fields, so
 * subclasses and callers reach them directly instead of looking them up. The constructor hands the
 * component, root and field count to ViewDataBinding and then copies each view argument into its
 * field.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Binding of item_challenge_started: the views of a started challenge card.
 */
public abstract class ChallengeCardBindingBase extends ViewDataBinding {
    public final MyWellnessTextView days;
    public final MyWellnessTextView location;
    public final ImageView locationImage;
    public final MyWellnessTextView position;
    public final MyWellnessTextView positionTitle;
    public final ImageView image;
    public final MyWellnessTextView subtitle;
    public final MyWellnessTextView title;
    public final ImageView state;

    protected ChallengeCardBindingBase(Object bindingComponent, View root, int localFieldCount,
            MyWellnessTextView days, MyWellnessTextView location, ImageView locationImage,
            MyWellnessTextView position, MyWellnessTextView positionTitle, ImageView image,
            MyWellnessTextView subtitle, MyWellnessTextView title, ImageView state) {
        // Arguments and fields share one order. Two views of the same type, such as title and
        // subtitle, can be swapped without a compile error.
        super(bindingComponent, root, localFieldCount);
        this.days = days;
        this.location = location;
        this.locationImage = locationImage;
        this.position = position;
        this.positionTitle = positionTitle;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
        this.state = state;
    }
}
