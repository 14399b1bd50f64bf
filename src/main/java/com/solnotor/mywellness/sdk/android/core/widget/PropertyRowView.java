/*
 * Contract for a property row: callers set its title, unit and value text, and register a listener
 * that is given the row itself when it is clicked.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.view.View;

/**
 * A row showing a property's title, value and unit, that reports clicks on itself.
 */
public interface PropertyRowView extends View.OnClickListener {

    void setTxtTitleProperty(String title);

    void setTxtUmProperty(String unit);

    void setTxtValueProperty(String value);

    void setOnClickProperty(OnClickPropertyListener listener);

    interface OnClickPropertyListener {
        void onClickProperty(PropertyRowView view);
    }
}
