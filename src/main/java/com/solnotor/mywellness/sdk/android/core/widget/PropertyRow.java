/*
 * Displays a tappable row of title, value and unit text views, inflated from a layout and attached
 * under this view. Taps on the inflated root reach onClick, which forwards the row to the listener
 * set through setOnClickProperty. With no listener set, a tap does nothing.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.resources.ids.ViewIds;

public class PropertyRow extends BasePropertyRow {

    private TextView titleView;

    private TextView valueView;

    private TextView unitView;

    private PropertyRowView.OnClickPropertyListener clickListener;

    public PropertyRow(Context context) {
        this(context, null);
    }


    public PropertyRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with attachToRoot false lets the root get layout params from this parent
        // without attaching it; addView below attaches it explicitly.
        View root = inflater.inflate(PropertyLayoutIds.propertyRow, this, false);
        root.setOnClickListener(this);

        titleView = root.findViewById(ViewIds.propertyTitle);
        valueView = root.findViewById(ViewIds.propertyValue);
        unitView = root.findViewById(ViewIds.propertyUnit);

        addView(root);
    }

    @Override
    public void setTxtTitleProperty(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTxtValueProperty(String value) {
        valueView.setText(value);
    }

    @Override
    public void setTxtUmProperty(String um) {
        unitView.setText(um);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Passes this row itself, not the tapped child view, so the listener can tell rows
            // apart.
            clickListener.onClickProperty(this);
        }
    }

    @Override
    public void setOnClickProperty(PropertyRowView.OnClickPropertyListener rowOnClickListener) {
        this.clickListener = rowOnClickListener;
    }
}
