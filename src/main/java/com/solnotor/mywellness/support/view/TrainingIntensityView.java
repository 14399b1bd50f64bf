/*
 * Builds its child views in code: a horizontal header holding the icon, value and level texts,
 * stacked above a horizontal bar whose maximum is 100. The setters only push values into those
 * children, so the row keeps no state of its own beyond them.
 */
package com.solnotor.mywellness.support.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Row with the training effectiveness of a workout: an icon, the value, its level label and a bar
 * from 0 to 100.
 */
public class TrainingIntensityView extends LinearLayout {

    private final ImageView iconView;
    private final TextView valueView;
    private final TextView levelView;
    private final ProgressBar progressBar;

    public TrainingIntensityView(Context context) {
        this(context, null);
    }

    public TrainingIntensityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        valueView = new TextView(context);
        levelView = new TextView(context);
        header.addView(iconView);
        header.addView(valueView);
        header.addView(levelView);
        addView(header);
        // The horizontal style attribute gives a bar that shows a set amount; the default
        // ProgressBar style is a spinner that does not show setProgress values.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar);
    }

    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setLevel(String level) {
        levelView.setText(level);
    }

    /**
     * A negative value hides the bar.
     */
    public void setProgress(int progress) {
        // Visibility is set on every call, so a later value of 0 or more shows a bar hidden
        // earlier. For -1 the bar is hidden and keeps its old progress.
        progressBar.setVisibility(progress < 0 ? GONE : VISIBLE);
        if (progress >= 0) progressBar.setProgress(progress);
    }

    public void setProgressWithAnimation(int progress) {
        progressBar.setVisibility(VISIBLE);
        // The bar is made visible first, and every call animates from 0 to progress over 600 ms,
        // even when the bar already shows that value.
        ObjectAnimator.ofInt(progressBar, "progress", 0, progress).setDuration(600).start();
    }
}
