/*
 * Shows a heart-rate sensor's name, connection state and current rate, with an icon animation
 * matching the state. setHrConnectionData compares incoming data with the stored currentData, so
 * texts and animations change only on state transitions or larger rate changes. Updates come from
 * direct calls or, when the receiveUpdates attribute is set, from a local broadcast registered
 * while attached. Each start method first calls stopAnimation, so only one animation runs at a
 * time. An animation running at detach is parked and restarted on reattach.
 */
package com.solnotor.mywellness.hr.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnotor.mywellness.AttributeIds;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.southpacifichealthclub.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public class HrConnectionView extends FrameLayout {

    private boolean receiveUpdates;
    private boolean showIndicator;
    private int indicatorCornerRadius;

    TextView nameText;
    TextView stateText;
    TextView valueText;
    ImageView iconView;
    View valueIndicator;

    /**
     * pulseAnimator is the single repeating animator, wrapped in animatorSet so the set's duration
     * governs it. detachedAnimatorSet holds a set that was running when the view left the window.
     */
    private ValueAnimator pulseAnimator;
    private AnimatorSet animatorSet;
    private AnimatorSet detachedAnimatorSet;

    private OnHrConnectionListener listener;

    /**
     * The same string serves as broadcast action and extra key, and the extra goes straight to
     * setHrConnectionData.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            HrConnectionData data = intent.getParcelableExtra("ARG_HR_DEVICE_INFO");

            HrConnectionView.this.setHrConnectionData(data);
        }
    };
    /**
     * Null means no device is known, which makes the next named data count as a fresh state.
     */
    private HrConnectionData currentData = null;
    /**
     * Holds the latest scaleX of the pulse, so a restarted pulse starts from the icon's current
     * size instead of jumping.
     */
    private float pulseScale = 1f;

    public HrConnectionView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public HrConnectionView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initView(context, attrs, defStyle, 0);
    }

    private GradientDrawable createIndicatorBackground(int color, int cornerRadius) {

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(cornerRadius);

        return gd;
    }

    private void initView(Context context, AttributeSet attrs, int defStyle, int def) {

        LayoutInflater.from(context).inflate(R.layout.view_hr_connection, this, true);

        nameText = ((TextView) findViewById(R.id.hr_connection_name));
        stateText = ((TextView) findViewById(R.id.hr_connection_state));
        valueText = ((TextView) findViewById(R.id.hr_connection_value));
        iconView = (ImageView) (findViewById(R.id.hr_connection_image));
        valueIndicator = (findViewById(R.id.hr_connection_value_indicator));

        // Indexes 0, 1 and 2 follow the order of AttributeIds.hrConnectionViewAttrs. They give the
        // corner radius (defaulting to the 6dp icon corner), receiveUpdates, then showIndicator.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeIds.hrConnectionViewAttrs, defStyle, 0);
        showIndicator = typedArray.getBoolean(2, false);
        receiveUpdates = typedArray.getBoolean(1, false);
        indicatorCornerRadius = typedArray.getDimensionPixelSize(0, getContext().getResources().getDimensionPixelOffset
                (R.dimen.icon_corner_6dp));
        typedArray.recycle();


        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // currentData can be null here, before any data or after data with an empty device
                // name.
                if (listener != null) listener.onConnectionClicked(currentData);
            }
        });
    }

    private void startScaleAnimation(int duration) {

        stopAnimation();

        // At 1.1 or above the first leg to 1.1 would be flat or shrinking, so the pulse restarts
        // from 1. Otherwise it grows from the current size, for example 1.04 to 1.1, then back to
        // 1.
        if (pulseScale >= 1.1f) pulseScale = 1f;
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", pulseScale, 1.1f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", pulseScale, 1.1f, 1f);

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, pvhX, pvhY);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE); // Each repeat plays backwards from the previous one
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                pulseScale = (Float) animation.getAnimatedValue();
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(pulseAnimator);
        animatorSet.start();
    }

    private void startIconBlink() {

        stopAnimation();

        // The values 0 to 1 are unused. The animator is an 850 ms timer whose repeat callback
        // swaps the active and inactive icons, showing active on the first repeat.
        pulseAnimator = ValueAnimator.ofInt(0, 1);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {

            private boolean showActive = true;

            @Override
            public void onAnimationRepeat(Animator animation) {

                iconView.setImageResource(showActive ? R.drawable.ic_icon_hr_active : R.drawable.ic_icon_hr_inactive);
                showActive = !showActive;
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(850);
        animatorSet.play(pulseAnimator);
        animatorSet.start();
    }

    private void startFadeAnimation() {

        stopAnimation();

        pulseAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1f, 0.3f);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        // Alpha cycles between 1 and 0.3 each second. Resetting alpha on cancel means a stopped
        // fade never leaves the icon dimmed.
        pulseAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {

                iconView.setAlpha(1f);
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.play(pulseAnimator);
        animatorSet.start();
    }

    public boolean isAnimating() {

        return animatorSet != null && animatorSet.isStarted() && animatorSet.isRunning();
    }

    public void stopAnimation() {

        // Clearing the parked set first means an explicit stop also keeps onAttachedToWindow from
        // resuming an old animation.
        detachedAnimatorSet = null;
        if (!isAnimating()) return;

        animatorSet.cancel();
        animatorSet = null;
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (receiveUpdates) LocalBroadcastManager.getInstance(getContext()).registerReceiver(dataReceiver, new IntentFilter
                ("ARG_HR_DEVICE_INFO"));
        // Restarts the animation parked at detach, unless another one started meanwhile.
        if (detachedAnimatorSet != null && !isAnimating()) {
            animatorSet = detachedAnimatorSet;
            animatorSet.start();
        }
        detachedAnimatorSet = null;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // The running set must be captured before stopAnimation, which cancels it and clears
        // detachedAnimatorSet. The cancelled set is then kept so it can start again on attach.
        AnimatorSet running = isAnimating() ? animatorSet : null;
        stopAnimation();
        detachedAnimatorSet = running;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(dataReceiver);
    }

    public void setHrConnectionData(HrConnectionData data) {

        Log.d("HrConnectionView", data.toString());

        // No device name shows the pairing prompt and drops currentData, so the next named data is
        // treated as a change.
        if (TextUtils.isEmpty(data.getDeviceName())) {

            nameText.setText(R.string.hr_connection_pair_title);
            stateText.setText(R.string.hr_connection_pair_message);
            // Forget data
            currentData = null;

        } else {

            nameText.setText(data.getDeviceName());

            if (data.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {

                // Icon, state text and rate visibility change only when entering the connected
                // state, not on every rate update.
                if (currentData == null || currentData.getConnectionState() != data.getConnectionState()) {

                    try {
                        iconView.setImageResource(R.drawable.ic_icon_hr_active);
                    } catch (Exception ignored) {};

                    iconView.setAlpha(1f);
                    stateText.setText(R.string.common_connected);
                    valueText.setVisibility(VISIBLE);
                }

                valueText.setText(String.format(Locale.getDefault(), "%d bpm", data.getFreq()));

                if (showIndicator) {

                    valueIndicator.setBackground(createIndicatorBackground(
                            data.getColor(),
                            indicatorCornerRadius));
                    if (valueIndicator.getVisibility() != VISIBLE) valueIndicator.setVisibility
                            (VISIBLE);

                } else {

                    if (valueIndicator.getVisibility() != GONE) valueIndicator.setVisibility(GONE);
                }

                // && binds tighter than ||, so the pulse restarts on first data or when the new
                // rate falls outside 5 below to 5 above the stored one, as judged by
                // GraphicUtils.isInRange. With a stored 70, 73 keeps the running pulse and 80
                // restarts it. Higher rates give shorter cycles: 70 bpm gives 850 - 70 = 780 ms.
                if (currentData == null || currentData.getFreq() != data.getFreq() && !GraphicUtils.isInRange(data
                        .getFreq(), currentData.getFreq() - 5, currentData.getFreq() + 5)) {

                    startScaleAnimation(850 - data.getFreq());
                }

                // A zero rate stops any pulse, including one just started above.
                if (data.getFreq() == 0) {

                    stopAnimation();
                }

            } else {

                // Non-connected states act only on a state change, so repeated data in the same
                // state leaves the animation running.
                if (currentData == null || currentData.getConnectionState() != data
                        .getConnectionState()) {

                    // Leaving the connected state restores the inactive icon at full opacity and
                    // hides the rate text while keeping its space.
                    if (currentData != null && currentData.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {

                        try {
                            iconView.setImageResource(R.drawable.ic_icon_hr_inactive);
                        } catch (Exception ignored) {};
                        iconView.setAlpha(1f);
                        valueText.setVisibility(INVISIBLE);
                    }

                    if (valueIndicator.getVisibility() != GONE) valueIndicator.setVisibility(GONE);

                    int connectionState = data.getConnectionState();

                    // Raw value 3 shows the searching text with a fading icon, and 4 shows the
                    // Bluetooth-disabled title with no animation. Any other value leaves the state
                    // text and animation unchanged.
                    switch (connectionState) {

                        case BluetoothProfile.STATE_DISCONNECTED:
                            stateText.setText(R.string.common_disconnected);
                            stopAnimation();
                            break;
                        case BluetoothProfile.STATE_CONNECTING:
                            stateText.setText(R.string.common_connecting);
                            startIconBlink();
                            break;
                        case 3:
                            stateText.setText(R.string.common_searching);
                            startFadeAnimation();
                            break;
                        case 4:
                            stateText.setText(R.string.common_bt_disabled_title);
                            stopAnimation();
                            break;
                    }
                }
            }

            // Stored after every named update, so the next call compares against it.
            currentData = data;
        }
    }

    public void setOnHrConnectionListener(OnHrConnectionListener listener) {

        this.listener = listener;
    }

    public interface OnHrConnectionListener {

        void onConnectionClicked(HrConnectionData data);
    }
}
