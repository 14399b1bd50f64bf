/*
 * Draws the expand/collapse arrow for ExpandableItemIndicator. bind inflates the indicator layout
 * into the host view and keeps a reference to its image view. setExpanded then swaps the drawable,
 * either to an animated transition that starts at once or to a still arrow. bind must run before
 * setExpanded, because the image view stays null until then.
 */
package com.solnotor.mywellness.widget.recycler.h6ah4i;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnotor.mywellness.southpacifichealthclub.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class AnimatedIndicatorDelegate extends ExpandableItemIndicator.IndicatorDelegate {

    private AppCompatImageView indicatorView;

    @Override
    public void bind(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator self) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.view_expandable_indicator, self, true);

        indicatorView = rootView.findViewById(R.id.image_view);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animated) {
        if (animated) {
            int resId = expanded ? R.drawable.ic_expand_more_to_expand_less : R.drawable.ic_expand_less_to_expand_more;
            // The transition drawables must be Animatable for the cast below. Starting the
            // animation right after setting the resource plays the change from the old arrow to
            // the new one; for example, expanded=true plays "more" turning into "less".
            indicatorView.setImageResource(resId);
            //noinspection ConstantConditions
            ((Animatable) indicatorView.getDrawable()).start();
        } else {
            int resId = expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more;
            indicatorView.setImageResource(resId);
        }
    }
}
