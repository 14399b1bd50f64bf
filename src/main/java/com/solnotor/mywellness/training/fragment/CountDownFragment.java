/*
 * Shows a seconds countdown as a number inside a circular progress bar. The fragment is itself the
 * Runnable, and a Handler re-posts it every 10 ms. Each run measures the wall-clock time since
 * startTime and works out the whole seconds left from countDownMillis. Only when that number
 * changes does it update the text, notify the tick listener and, if enabled, speak the number. The
 * factories store the duration in milliseconds in the arguments, and startTime survives recreation
 * through the saved instance state.
 */
package com.solnotor.mywellness.training.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.tts.TtsController;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.widget.CircleProgressBar;
import com.solnotor.mywellness.workout.widget.ViewUtils;

public class CountDownFragment extends ToolbarFragment implements Runnable, View.OnClickListener {
    private static final String ARGS_START_TIME = "args_start_time";
    private static final String ARGS_COUNT_DOWN_SECONDS = "args_count_down_seconds";
    private static final String ARGS_PRIMARY_COLOR = "args_primary_color";
    private static final String ARGS_SECONDARY_COLOR = "args_secondary_color";
    private static final String ARGS_TEXT_STYLE = "args_text_style";
    private static final String ARGS_ENABLE_SPEECH = "args_enable_speech";

    /**
     * Delay in milliseconds between runs of the polling loop; the number shown changes once per
     * second, but the progress bar moves on every run.
     */
    private static final int TIME_MILLIS = 10;

    /**
     * run() measures elapsed time against this, so time spent paused still counts toward the
     * countdown.
     */
    private long startTime;
    private int totalMillis = 1000;
    /**
     * Countdown length in milliseconds; the seconds shown are this divided by 1000, so 2500 starts
     * by showing 2.
     */
    private long countDownMillis = 3000;

    /**
     * A no-argument Handler posts to the looper of the thread that creates the fragment, and every
     * run() is posted here.
     */
    private Handler handler = new Handler();
    /**
     * Last seconds value pushed to the UI, starting at 0; it turns negative once the countdown
     * ends, which onResume checks so it does not restart.
     */
    private int lastSecondsRemaining;

    private TextView timeText;
    private CircleProgressBar progressBar;
    private OnCountDownTickListener tickListener;
    private OnCountDownClickListener clickListener;
    private boolean speechEnabled;

    public interface OnCountDownTickListener {
        void onTick(int secondsRemaining);
    }

    public interface OnCountDownClickListener {
        void onCountDownClick();
    }

    public static CountDownFragment newInstance(int countDownSeconds, int primaryColor, int secondaryColor,
                                                int textStyle, boolean enableSpeech) {
        // The long multiplication converts seconds to milliseconds without int overflow.
        return createWithArgs(countDownSeconds * 1000L, primaryColor, secondaryColor, textStyle, enableSpeech);
    }

    public static CountDownFragment newDefaultInstance(int countDownSeconds, boolean enableSpeech) {
        return createWithArgs(countDownSeconds * 1000L, R.color.color_facility_primary, R.color.white_two, R.style.TextStyle70, enableSpeech);
    }

    /**
     * Both factories pass milliseconds here despite the parameter name, and onCreateView reads the
     * stored value back as countDownMillis.
     */
    public static CountDownFragment createWithArgs(long countDownSeconds, int primaryColor, int secondaryColor, int textStyle, boolean enableSpeech) {
        CountDownFragment fragment = new CountDownFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGS_COUNT_DOWN_SECONDS, countDownSeconds);
        bundle.putInt(ARGS_TEXT_STYLE, textStyle);
        bundle.putInt(ARGS_PRIMARY_COLOR, primaryColor);
        bundle.putInt(ARGS_SECONDARY_COLOR, secondaryColor);
        bundle.putBoolean(ARGS_ENABLE_SPEECH, enableSpeech);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void stopTicking() {
        handler.removeCallbacks(this);
    }

    public void startTicking() {
        // Shows the full starting number at once, then run() takes over after the first 10 ms
        // delay.
        timeText.setText(String.format("%d", (int) (countDownMillis / 1000)));
        handler.postDelayed(this, TIME_MILLIS);
    }

    public void startCountDown(int seconds) {
        // Removing any pending run first keeps two tick loops from running together when a
        // countdown is restarted.
        stopTicking();
        startTime = System.currentTimeMillis();
        // Restarts from now with the new length; for 5 seconds, the bar maximum and
        // countDownMillis both become 5000.
        totalMillis = seconds * 1000;
        countDownMillis = totalMillis;
        progressBar.setMax(totalMillis);
        startTicking();
    }

    public void setTickListener(OnCountDownTickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void setClickListener(OnCountDownClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity becomes the tick listener only when none was set through
        // setTickListener before attaching.
        if (activity instanceof OnCountDownTickListener && tickListener == null) {
            tickListener = (OnCountDownTickListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == timeText.getId() && clickListener != null) {
            clickListener.onCountDownClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_count_down, container, false);
        timeText = root.findViewById(R.id.txtTime);
        timeText.setOnClickListener(this);
        FormatUtils.UiUtils.setTextAppearanceCompat(timeText, getArguments().getInt(ARGS_TEXT_STYLE));
        speechEnabled = getArguments().getBoolean(ARGS_ENABLE_SPEECH, false);

        // Reads the duration in milliseconds and defaults to 3000 when the argument is absent;
        // totalMillis narrows it to int for the progress bar.
        countDownMillis = getArguments().getLong(ARGS_COUNT_DOWN_SECONDS, 3000);
        totalMillis = (int) countDownMillis;

        progressBar = (CircleProgressBar) root.findViewById(R.id.progressDuration);
        progressBar.setMax(totalMillis);

        int primaryColor = getArguments().getInt(ARGS_PRIMARY_COLOR);
        int secondaryColor = getArguments().getInt(ARGS_SECONDARY_COLOR);
        progressBar.setColors(
                ContextCompat.getColor(getContext(), primaryColor),
                ContextCompat.getColor(getContext(), secondaryColor));
        ViewUtils.scaleIn(progressBar, 500);
        ViewUtils.fadeIn(timeText, 1000, 0);

        // A recreated fragment keeps its saved start, so the count continues from where wall-clock
        // time puts it.
        if (savedInstanceState == null) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = savedInstanceState.getLong(ARGS_START_TIME, System.currentTimeMillis());
        }
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTicking();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastSecondsRemaining >= 0) {
            startTicking();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong(ARGS_START_TIME, startTime);
    }

    @Override
    public void run() {
        // Elapsed time is measured on each run instead of being counted per tick, so late posts do
        // not make the display drift.
        long millisWaited = System.currentTimeMillis() - startTime;
        int secondsWaited = (int) (millisWaited / 1000);

        // Integer division gives the whole seconds left: with countDownMillis 3000 and 1500 ms
        // elapsed, 3 - 1 = 2.
        if ((int) (countDownMillis / 1000 - secondsWaited) != lastSecondsRemaining) {
            lastSecondsRemaining = (int) (countDownMillis / 1000 - secondsWaited);
            if (tickListener != null) {
                // The listener receives every new value, including the first negative one (-1),
                // just before the loop stops.
                tickListener.onTick(lastSecondsRemaining);
            }

            if (lastSecondsRemaining >= 0) {
                timeText.setText(String.format("%d", lastSecondsRemaining));
                timeText.invalidate();

                // Zero is shown but not spoken, so a three-second countdown speaks 3, 2 and 1.
                if (lastSecondsRemaining > 0 && speechEnabled) {
                    TtsController.getInstance(getActivity())
                            .speak(String.format("%d", lastSecondsRemaining));
                }
            } else {
                // For a 3000 ms countdown this branch is reached at 4000 ms elapsed, and the loop
                // ends without a final progress update.
                handler.removeCallbacks(this);
                return;
            }
        }

        // Progress is the elapsed milliseconds measured against a maximum of totalMillis, so the
        // bar fills as time passes.
        progressBar.setProgress((int) millisWaited);
        // If the clock reads at or before startTime, the loop stops instead of re-posting.
        if (millisWaited <= 0) {
            handler.removeCallbacks(this);
        } else {
            handler.postDelayed(this, TIME_MILLIS);
        }
    }
}
