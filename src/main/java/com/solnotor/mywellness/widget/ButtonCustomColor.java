/*
 * Gives a button a flat color background read from its XML attributes, plus a darker shade shown
 * while it is pressed. The constructor reads the color, derives the pressed shade and installs a
 * two-state drawable built by the static helper.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.AttributeIds;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class ButtonCustomColor extends Button {
    private int backgroundColor;

    public ButtonCustomColor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackground(attrs);
    }

    public static StateListDrawable createStateListDrawable(int colorNormal, int colorPressed) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorPressed));
        // The empty state set matches every state, so it must be added after the pressed entry,
        // because a StateListDrawable uses the first entry whose states match.
        background.addState(new int[0], new ColorDrawable(colorNormal));
        return background;
    }

    public void setBackground(AttributeSet attrs) {
        // Falls back to the white color resource when the attribute is absent.
        this.backgroundColor = getContext().getTheme().obtainStyledAttributes(attrs, AttributeIds.buttonCustomColor, 0, 0).getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        // Pressed state is the background color darkened by 20 on each channel
        int int_pressedState = Color.argb(Math.max(Color.alpha(this.backgroundColor), 0), Math.max(Color.red(this.backgroundColor) - 20, 0), Math.max(Color.green(this.backgroundColor) - 20, 0), Math.max(Color.blue(this.backgroundColor) - 20, 0));
        setBackground(createStateListDrawable(this.backgroundColor, int_pressedState));
    }
}
