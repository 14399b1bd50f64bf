/*
 * Abstract FrameLayout base for property rows that only forwards two constructors to FrameLayout
 * and redeclares the four PropertyRowView setters as abstract, so each concrete row supplies them.
 * The setters cover the title, unit and value text and a click listener.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BasePropertyRow extends FrameLayout implements PropertyRowView {

    public BasePropertyRow(@NonNull Context context) {
        super(context);
    }

    /**
     * Passes the default style attribute on to FrameLayout unchanged.
     */
    public BasePropertyRow(@NonNull Context context, @Nullable AttributeSet attrs,
                           @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract void setTxtTitleProperty(String s);

    @Override
    public abstract void setTxtUmProperty(String s);

    @Override
    public abstract void setTxtValueProperty(String s);

    @Override
    public abstract void setOnClickProperty(PropertyRowView.OnClickPropertyListener onClickPropertyListener);
}
