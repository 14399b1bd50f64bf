/*
 * Renders one calendar day as a weekday text, a day number, an activity indicator and a selection
 * marker, all inflated from a layout into this FrameLayout. Colours are set once at construction
 * from facility state and can be replaced through setColors. setDay fills the texts and the
 * indicator from a Day, and setDaySelected switches the text colours and the marker's visibility.
 * Each view starts in the unselected look.
 */
package com.solnotor.mywellness.v2.features.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.contextutil.DateExtensionsKt;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.Date;

public class DayView extends FrameLayout {

    private Day day;

    private int selectedColor;
    private int unselectedColor;

    private TextView monthView;
    private TextView dayNumberView;
    private View indicatorView;
    private View selectedView;

    public DayView(Context context) {
        super(context);
        initViews(context, null, 0, 0);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        // The layout is inflated without attaching and then added, so its root becomes this view's
        // child; the findViewById calls below only find the children after this step.
        addView(LayoutInflater.from(context).inflate(R.layout.view_day, this, false));
        monthView = (TextView) findViewById(R.id.calendar_month);
        dayNumberView = (TextView) findViewById(R.id.calendar_day_number);
        indicatorView = findViewById(R.id.calendar_indicator);
        selectedView = findViewById(R.id.calendar_selected);

        // When FacilityState reports a selection, its lastPosition value is used as the colour;
        // otherwise the accent colour from resources replaces it.
        selectedColor = FacilityState.lastPosition;
        if (!FacilityState.isSelected())
            selectedColor = ContextCompat.getColor(getContext(), R.color.accent_colour);
        // Unselected days use the selected colour with a half-transparent alpha
        unselectedColor = GraphicUtils.colorWithAlphaHex(selectedColor, "80");

        setDaySelected(false);
    }

    /**
     * Only stores the colours: the shown text keeps its old colour until setDaySelected is called
     * again.
     */
    public void setColors(int backgroundColor) {
        selectedColor = backgroundColor;
        unselectedColor = GraphicUtils.colorWithAlphaHex(backgroundColor, "80");
    }

    /**
     * The day must not be null, since its date and count are read at once; getDay returns null
     * until this has run.
     */
    public void setDay(Day day) {
        this.day = day;
        monthView.setText(DateExtensionsKt.formatDate(day.getDate(), "EEE"));
        dayNumberView.setText(DateExtensionsKt.formatDate(day.getDate(), "dd"));
        // INVISIBLE rather than GONE keeps the indicator's space, so days with and without
        // activity line up; a count of zero or below hides it.
        indicatorView.setVisibility(day.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDaySelected(boolean daySelected) {
        if (daySelected) {
            monthView.setTextColor(selectedColor);
            dayNumberView.setTextColor(selectedColor);
            selectedView.setVisibility(View.VISIBLE);
        } else {
            monthView.setTextColor(unselectedColor);
            dayNumberView.setTextColor(unselectedColor);
            selectedView.setVisibility(View.INVISIBLE);
        }
    }

    public Day getDay() {
        return day;
    }

    public interface Day {
        Date getDate();

        int getCount();
    }
}
