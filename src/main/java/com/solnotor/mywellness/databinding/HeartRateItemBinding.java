/*
 * Abstract data-binding holder for a heart-rate row. It exposes two icon and text pairs and the
 * row view, plus five binding variables: tint color, listener, sample, icon resource and
 * selection. Its subclass stores each variable through the setters and turns them into view
 * changes on the next rebind.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class HeartRateItemBinding extends ViewDataBinding {
    public final ImageView firstIcon;
    public final MyWellnessTextView firstText;
    public final ImageView secondIcon;
    public final MyWellnessTextView secondText;
    public final RelativeLayout row;

    /**
     * This is a packed color int, not a resource id. The subclass uses it to tint the icons and to
     * set the text color of both labels.
     */
    protected int color;
    protected HeartRateListener heartRateActions;
    protected HrRange heartRateSample;
    /**
     * The subclass passes this to ViewBindings.toggleRotation rather than using it as an image
     * source.
     */
    protected int iconRes;
    protected boolean selected;

    public abstract void setColor(int color);

    public abstract void setHeartRateActions(HeartRateListener heartRateListener);

    public abstract void setHeartRateSample(HrRange hrRange);

    public abstract void setIconRes(int iconRes);

    public abstract void setSelected(boolean selected);

    protected HeartRateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstIcon, ImageView secondIcon, RelativeLayout row, MyWellnessTextView firstText, MyWellnessTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.row = row;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
