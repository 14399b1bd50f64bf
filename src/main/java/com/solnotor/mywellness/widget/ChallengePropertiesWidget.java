/*
 * Inflates a block of three text properties, each paired with an icon, directly into this
 * LinearLayout and looks up their views in the constructor.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class ChallengePropertiesWidget extends LinearLayout {
    public ChallengePropertiesWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this makes the layout's views children of this widget, so the lookups below
        // search within it.
        LayoutInflater.from(context).inflate(R.layout.view_challenge_properties, this, true);
        TextView property1 = (TextView) findViewById(R.id.property_1);
        ImageView property1Icon = (ImageView) findViewById(R.id.property_1_icon);
        TextView property2 = (TextView) findViewById(R.id.property_2);
        ImageView property2Icon = (ImageView) findViewById(R.id.property_2_icon);
        TextView property3 = (TextView) findViewById(R.id.property_3);
        ImageView property3Icon = (ImageView) findViewById(R.id.property_3_icon);
    }
}
