/*
 * Shows a rest timer that cannot be cancelled, counting down a number of seconds in a child
 * CountDownFragment and closing itself once the countdown goes below zero. Tapping the countdown
 * switches to a configuration view with a NumberPicker from 1 to 240 seconds. Continue stores the
 * picked value in PreferenceStorage and restarts the countdown with it, while cancel returns to
 * the countdown without changing it. Both views live in one layout and are swapped by changing
 * their visibility, and ticking stops while the configuration view is open.
 */
package com.solnotor.mywellness.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.training.fragment.CountDownFragment;
import com.solnotor.mywellness.training.preferences.PreferenceStorage;

public class RestTimeDialog extends DialogFragment implements View.OnClickListener, CountDownFragment.OnCountDownTickListener, CountDownFragment.OnCountDownClickListener {

    /**
     * Added as a child fragment in onCreateView; once the countdown finishes it is removed and set
     * to null.
     */
    private CountDownFragment countDownFragment;

    /**
     * The current rest length in seconds, first taken from the arguments and then replaced by each
     * saved picker value.
     */
    private int restTimeSeconds;

    private NumberPicker picker;

    /**
     * Relies on getView, so it needs the view that onCreateView created; it hides the
     * configuration and restarts ticking on the existing countdown.
     */
    private void showCountDown() {
        getView().findViewById(R.id.rest_time_configuration).setVisibility(View.GONE);
        countDownFragment.startTicking();
        getView().findViewById(R.id.rest_count_down_frame).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.reset_rest_time_button).setVisibility(View.VISIBLE);
    }

    public static RestTimeDialog newInstance(int restTimeSeconds) {
        RestTimeDialog dialog = new RestTimeDialog();

        Bundle args = new Bundle();
        args.putInt("args_rest_time_seconds", restTimeSeconds);
        dialog.setArguments(args);
        return dialog;
    }

    private void resetCountDown() {
        countDownFragment.startCountDown(restTimeSeconds);
    }

    /**
     * Persists the value through PreferenceStorage and restarts the countdown from the new full
     * value, not from the time that was left.
     */
    private void saveRestTime(int newRestTimeSeconds) {
        restTimeSeconds = newRestTimeSeconds;
        PreferenceStorage.getInstance(getContext()).setRestTimeSeconds(restTimeSeconds);
        resetCountDown();
    }

    private void showRestConfiguration() {
        getView().findViewById(R.id.rest_time_configuration).setVisibility(View.VISIBLE);
        countDownFragment.stopTicking();
        getView().findViewById(R.id.rest_count_down_frame).setVisibility(View.GONE);
        getView().findViewById(R.id.reset_rest_time_button).setVisibility(View.GONE);
    }

    @Override
    public void onTick(int secondsLeft) {
        // The end is detected once secondsLeft drops below zero; the child fragment is removed and
        // its reference cleared before the dialog dismisses.
        if (secondsLeft < 0) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(countDownFragment);
            ft.commit();
            countDownFragment = null;
            dismiss();
        }
    }

    @Override
    public void onCountDownClick() {
        showRestConfiguration();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_button) {
            dismiss();
        } else if (view.getId() == R.id.reset_rest_time_button) {
            resetCountDown();
        } else if (view.getId() == R.id.continue_button) {
            // The picker offers only 1 to 240, so the saved value always falls in that range.
            saveRestTime(picker.getValue());
            showCountDown();
        } else if (view.getId() == R.id.cancel_button) {
            // Cancel keeps restTimeSeconds and the countdown as they were; showCountDown only
            // restarts ticking.
            showCountDown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only close_button or the end of the countdown does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_rest_time, container, false);
        // Defaults to 0 when the argument is missing.
        restTimeSeconds = getArguments().getInt("args_rest_time_seconds", 0);

        picker = (NumberPicker) root.findViewById(R.id.rest_time_picker);
        picker.setShowDividers(NumberPicker.SHOW_DIVIDER_NONE);
        // The 1 to 240 range is set before setValue, so the starting value is applied within it.
        picker.setMaxValue(240);
        picker.setMinValue(1);
        picker.setValue(restTimeSeconds);

        // The dialog registers itself for tick callbacks, so it can dismiss at the end, and for
        // click callbacks, so a tap opens the configuration.
        countDownFragment = CountDownFragment.newInstance(restTimeSeconds, R.color.color_facility_secondary, R.color.black_a35, R.style.RestTimeLabel, false);
        countDownFragment.setTickListener(this);
        countDownFragment.setClickListener(this);

        // Added through the child fragment manager, so the countdown is placed in this dialog's
        // own rest_count_down_frame.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.rest_count_down_frame, countDownFragment);
        ft.commit();

        root.findViewById(R.id.close_button).setOnClickListener(this);
        root.findViewById(R.id.cancel_button).setOnClickListener(this);
        root.findViewById(R.id.continue_button).setOnClickListener(this);
        root.findViewById(R.id.reset_rest_time_button).setOnClickListener(this);
        return root;
    }
}
