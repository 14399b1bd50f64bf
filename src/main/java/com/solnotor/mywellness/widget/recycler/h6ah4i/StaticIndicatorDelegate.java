/*
 * Non-animated indicator. bind inflates the indicator layout into the host and keeps its image
 * view, and setExpanded shows the "less" arrow when expanded and the "more" arrow otherwise.
 */
package com.solnotor.mywellness.widget.recycler.h6ah4i;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnotor.mywellness.southpacifichealthclub.R;

class StaticIndicatorDelegate extends ExpandableItemIndicator.IndicatorDelegate {

    private AppCompatImageView indicatorView;

    @Override
    public void bind(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator self) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.view_expandable_indicator, self, true);

        indicatorView = rootView.findViewById(R.id.image_view);
    }

    @Override
    public void setExpanded(boolean expanded, boolean animated) {
        // The animated flag is ignored here, so every state change is an instant image swap.
        int resId = expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more;
        indicatorView.setImageResource(resId);
    }
}
