/*
 * Displays a tappable row with only a title and a value, built from its own layout; unit text is
 * accepted and ignored. Taps on the inflated root reach onClick and are forwarded, with this row
 * as argument, to the listener from setOnClickProperty, if one is set.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.resources.ids.ViewIds;

public class RacePropertyRow extends BasePropertyRow {

    private TextView titleView;
    private TextView valueView;

    private PropertyRowView.OnClickPropertyListener clickListener;

    public RacePropertyRow(Context context) {
        // This constructor goes straight to the one-argument super constructor and then builds the
        // same content as the other constructors.
        super(context);
        initView(context, null, 0, 0);
    }

    public RacePropertyRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RacePropertyRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(PropertyLayoutIds.racePropertyRow, this, false);
        // The inflated root, not this container, receives the clicks, so onClick fires when the
        // content is tapped.
        root.setOnClickListener(this);

        titleView = root.findViewById(ViewIds.raceTitle);
        valueView = root.findViewById(ViewIds.raceValue);

        addView(root);
    }

    /**
     * Race rows have no unit view, so the unit text is dropped.
     */
    @Override
    public void setTxtUmProperty(String um) {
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
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClickProperty(this);
        }
    }

    @Override
    public void setOnClickProperty(PropertyRowView.OnClickPropertyListener rowOnClickListener) {
        this.clickListener = rowOnClickListener;
    }
}
