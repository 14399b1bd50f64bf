/*
 * Dialog fragment that lets the user pick a date and a time, returned as a Calendar. newInstance
 * stores the start instant in the arguments, and onCreateDialog builds a calendar view and a time
 * picker from it. Day taps are folded back into the calendar view's date. OK merges that date with
 * the picker's hour and minute, then calls the listener supplied by the hosting context in
 * onAttach.
 */
package com.solnotor.mywellness.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.Calendar;

public class DateTimePickerFragment extends DialogFragment implements CalendarView.OnDateChangeListener {
    private CalendarView calendarView;
    private OnDateTimeSetListener listener;
    private TimePicker timePicker;

    public interface OnDateTimeSetListener {
        void onDateTimeSet(Calendar calendar);
    }

    /**
     * Both bounds are inclusive, so isSdkInRange(21, 22) is true on API 21 and 22 only.
     */
    private static boolean isSdkInRange(int minSdk, int maxSdk) {
        return Build.VERSION.SDK_INT >= minSdk && Build.VERSION.SDK_INT <= maxSdk;
    }

    private static boolean needsSamsungDialogTheme() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isSdkInRange(21, 22);
    }

    public static DateTimePickerFragment newInstance(Calendar calendar) {
        Bundle args = new Bundle();
        args.putLong("args_millis", calendar.getTimeInMillis());
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from a context that implements the interface. Otherwise it stays
        // null, and OK just closes the dialog.
        if (context instanceof OnDateTimeSetListener) {
            this.listener = (OnDateTimeSetListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Falls back to the current time when the argument is missing.
        calendar.setTimeInMillis(getArguments().getLong("args_millis", calendar.getTimeInMillis()));
        Context context = getActivity();
        if (needsSamsungDialogTheme()) {
            // On the manufacturer checked in needsSamsungDialogTheme, running API 21 or 22, the
            // view and the dialog are built with a Holo light dialog theme instead of the
            // activity's theme.
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_date_time_picker, null, false);
        this.calendarView = (CalendarView) view.findViewById(R.id.calendar);
        this.calendarView.setDate(calendar.getTimeInMillis());
        // Days before the moment the dialog opens cannot be selected.
        this.calendarView.setMinDate(Calendar.getInstance().getTimeInMillis());
        this.calendarView.setOnDateChangeListener(this);
        this.timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        this.timePicker.setCurrentMinute(Integer.valueOf(calendar.get(Calendar.MINUTE)));
        this.timePicker.setCurrentHour(Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        this.timePicker.setIs24HourView(Boolean.valueOf(DateFormat.is24HourFormat(getActivity())));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setNegativeButton(R.string.dialog_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (DateTimePickerFragment.this.listener != null) {
                    // Starts from the calendar view's date, which onSelectedDayChange keeps
                    // current, then overwrites the hour and minute. Other fields, such as seconds,
                    // come from that date.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(DateTimePickerFragment.this.calendarView.getDate());
                    calendar.set(Calendar.HOUR_OF_DAY, DateTimePickerFragment.this.timePicker.getCurrentHour().intValue());
                    calendar.set(Calendar.MINUTE, DateTimePickerFragment.this.timePicker.getCurrentMinute().intValue());
                    DateTimePickerFragment.this.listener.onDateTimeSet(calendar);
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // Month is zero-based as in Calendar, so a tap on 5 March gives month 2. The time of day
        // already held by the view is kept; only the date fields change.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.calendarView.getDate());
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.calendarView.setDate(calendar.getTimeInMillis());
    }
}
