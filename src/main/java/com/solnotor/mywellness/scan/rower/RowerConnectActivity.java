/*
 * Shows the connection screen for a piece of rower equipment and returns a result to the caller,
 * which starts it with request code 163. If it must wait, onCreate shows a loading dialog and
 * waits for a local broadcast that login finished on the equipment, with a 10-second fallback.
 * Otherwise it goes straight to the connected state. The broadcast, the fallback and the direct
 * path all call showConnectionState(true). That call expands a 135 dp panel, starts a 10-second
 * timer that collapses it, and schedules the result container to appear 10 seconds later. The
 * activity is also the Picasso Target for its blurred background.
 */
package com.solnotor.mywellness.scan.rower;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.PageBinding;
import com.solnotor.mywellness.sdk.android.core.utils.BlurUtils;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.analytics.GraphicUtils.DisplayUtils;
import com.solnotor.mywellness.dialogs.LoadingDialog;

public class RowerConnectActivity extends BaseActivity implements View.OnClickListener, Target {

    private PageBinding binding;
    /**
     * Read from the launch intent; it is true when the extra is missing.
     */
    private boolean waitForConnection;
    private TGGenericEquipmentItem equipment;
    /**
     * Set only by showConnectionState, and read by the track-result button to choose the result
     * code.
     */
    private boolean connected;
    private BroadcastReceiver loginReceiver;
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread.
     * onDestroy removes both runnables.
     */
    private Handler handler = new Handler();
    /**
     * A single 10-second countdown whose interval equals its length. Only onFinish does anything:
     * it collapses the panel that expandQrCode opened.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(10000, 10000) {
        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            collapseQrCode();
        }
    };

    /**
     * Posted for 10 seconds after onCreate when waiting for a connection. The login broadcast
     * removes it first if it arrives in time.
     */
    private Runnable timeoutAction = () -> onConnectTimeout();

    private Runnable showResultAction = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.track_result_container).setVisibility(View.VISIBLE);
        }
    };

    private void collapseQrCode() {
        // Runs the panel height from 135 dp down to 0 over 300 ms by rewriting the layout height
        // on each frame. The panel stays visible, with height 0.
        float endValue = DisplayUtils.dpToPx(getResources(), 135);
        ValueAnimator animator = ValueAnimator.ofInt((int)endValue, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = binding.pageFrame.getLayoutParams();
                layoutParams.height = val;
                binding.pageFrame.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(300L);
        animator.start();

    }

    private void onConnectTimeout() {
        showConnectionState(true);
    }

    private void expandQrCode() {
        // The panel is made visible before its height grows from 0 to 135 dp. The collapse timer
        // starts with the animation, so the panel is fully open for about 9.7 seconds.
        binding.pageFrame.setVisibility(View.VISIBLE);
        float endValue = DisplayUtils.dpToPx(getResources(), 135);
        ValueAnimator animator = ValueAnimator.ofInt(0, (int)endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = binding.pageFrame.getLayoutParams();
                layoutParams.height = val;
                binding.pageFrame.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(300L);
        animator.start();
        timeoutTimer.start();
    }

    /**
     * The equipment travels as a Parcelable extra and is read back with getParcelableExtra in
     * onCreate.
     */
    public static void start(Activity host, TGGenericEquipmentItem equipmentItem, boolean waitConnection) {
        Intent intent = new Intent(host, RowerConnectActivity.class);
        intent.putExtra("args_equipment", equipmentItem);
        intent.putExtra("args_wait_for_connection", waitConnection);
        host.startActivityForResult(intent, 163);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_equipment_connect);
        equipment = getIntent().getParcelableExtra("args_equipment");
        waitForConnection = getIntent().getBooleanExtra("args_wait_for_connection", true);
        // The page content stays hidden until showConnectionState makes it visible.
        binding.pageContent.setVisibility(View.GONE);
        binding.skillmillVideo.setOnClickListener(this);
        binding.btnTrackResult.setOnClickListener(this);
        binding.pageFrame.findViewById(R.id.getAppBtn).setOnClickListener(this);
        // The equipment category value is passed to Picasso as the background image source. With
        // no value, a fixed background is shown and the overlay is hidden.
        if (TextUtils.isEmpty(equipment.getCategory())) {
            findViewById(R.id.background_overlay).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.background)).setImageResource(R.drawable.authentication_background);
        } else {
            // Picasso delivers to this activity as its Target: a loaded bitmap is blurred, and a
            // failure shows the error drawable.
            Picasso.with(this)
                    .load(equipment.getCategory())
                    .error(R.drawable.authentication_background)
                    .into(this);
        }

        // When waiting, the loading dialog stays up until showConnectionState hides it, either on
        // the login broadcast or when the 10-second timeout fires.
        if (waitForConnection) {
            handler.postDelayed(timeoutAction, 10000);
            LoadingDialog.show(this);
        } else {
            showConnectionState(true);
        }

        IntentFilter loginFilter = new IntentFilter("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT");
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Cancelling the timeout first keeps it from calling showConnectionState a second
                // time.
                if (intent.getAction().equals("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT"))
                {
                    handler.removeCallbacks(timeoutAction);
                    showConnectionState(true);
                }
            }
        };
        // Registered on the local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process arrive. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, loginFilter);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        ImageView bgView = (ImageView) findViewById(R.id.background);
        bgView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The bitmap shown is the one BlurUtils returns, not the loaded bitmap itself.
        Bitmap result = BlurUtils.blurBitmap(getApplicationContext(), bitmap, 1.5f);
        ImageView bgView = (ImageView) findViewById(R.id.background);
        bgView.setImageBitmap(result);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {}

    @Override
    public void onClick(View v) {
        // The result code depends on connected: 14 with no data when connected, otherwise 15 with
        // the equipment name under "result_equipment_id".
        if (v.getId() == R.id.btn_track_result) {
            if (connected) {
                setResult(14);
            } else {
                setResult(15, new Intent().putExtra("result_equipment_id", equipment.getName()));
            }
            finish();
        } else if (v.getId() == R.id.getAppBtn) {
            // Opens the listing in the store app package first. If no activity handles that
            // intent, the resulting ActivityNotFoundException falls back to the web listing.
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solnotor.skillrow"));
                marketIntent.setPackage("com.android.vending");
                startActivity(marketIntent);
            } catch (android.content.ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solnotor.skillrow")));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnables keeps the timeout and the result reveal from touching
        // views after destroy. The Picasso request is cancelled because this activity is its
        // Target.
        handler.removeCallbacks(timeoutAction);
        handler.removeCallbacks(showResultAction);
        Picasso.with(this).cancelRequest(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
    }

    private void showConnectionState(boolean connect) {
        connected = connect;
        LoadingDialog.hide(this);
        binding.pageContent.setVisibility(View.VISIBLE);
        // Only the connected branch expands the panel and starts its collapse timer, and every
        // caller in this class passes true.
        if (connected) {
            binding.skillmillVideo.setText(R.string.common_continue);
            binding.icon.setImageResource(R.drawable.ic_equipment_connected);
            // The equipment's image URL value fills the placeholder in the connected title format
            // string.
            binding.title.setText(String.format(getString(R.string.qrcode_equipment_connected), equipment.getImageUrl()));
            binding.message.setText(R.string.qrcode_equipment_instructions);

            expandQrCode();

        } else {
            binding.skillmillVideo.setText(R.string.qr_code_track_your_result);
            binding.icon.setImageResource(R.drawable.ic_equipment_not_connected);
            binding.title.setText(R.string.qrcode_equipment_notconnected);
            binding.message.setText(R.string.qrcode_equipment_notconnected_instructions);
        }
        // Show an exit button
        handler.postDelayed(showResultAction, 10000);
    }
}
