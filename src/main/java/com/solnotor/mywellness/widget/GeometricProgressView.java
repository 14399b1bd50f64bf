/*
 * A plain View with only the two framework constructors, for code and for XML inflation; it keeps
 * no state and adds no drawing.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The busy indicator shown inside a progress button while its action runs.
 */
public class GeometricProgressView extends View {

    public GeometricProgressView(Context context) {
        super(context);
    }

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
