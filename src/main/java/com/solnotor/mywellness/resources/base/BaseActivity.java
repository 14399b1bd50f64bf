package com.solnotor.mywellness.resources.base;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.resources.ids.BoolIds;
import com.solnotor.mywellness.resources.ids.ColorIds;
import com.solnotor.mywellness.resources.ids.ViewIds;
import com.solnotor.mywellness.resources.theme.ColorPreferences;
import com.solnotor.mywellness.lib.android.resources.ui.fragment.BaseFragmentCallback;

/**
 * Activity base class responsible for setting up correctly an Activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFragmentCallback {

    /**
     * removes offline layer
     */
    @Override
    public void onRetry() {
        // The offline layer may be absent from a subclass layout, so a null result is skipped
        // rather than treated as an error.
        View offlineLayer = findViewById(ViewIds.offlineLayer);
        if (offlineLayer != null) {
            offlineLayer.setVisibility(View.GONE);
        }
    }

    /**
     * shows offline layer
     */
    @Override
    public void onOffline() {
        View offlineLayer = findViewById(ViewIds.offlineLayer);
        if (offlineLayer != null) {
            offlineLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: super.onCreate must run before getIntent extras or resources are read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Each step is null-checked because an activity can start with no intent extras; the
            // value read is not kept.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("args_path")) {
                getIntent().getStringExtra("args_path");
            }
        } catch (Exception e) {
            // getMessage can be null, and Log.e rejects a null message with an exception, so an
            // exception without a message would escape this catch.
            Log.e("BaseActivity", e.getMessage());
        }

        // A bool resource chooses between the stored color and the default color resource; neither
        // result is kept here.
        if (getResources().getBoolean(BoolIds.useStoredColor)) {
            ColorPreferences.getStoredColor(this);
        } else {
            ContextCompat.getColor(this, ColorIds.defaultColor);
        }

    }

    /**
     * Sets the translucent status bar on Lollipop and above devices.
     */
    protected void setTranslucentStatusBar() {
        // FLAG_TRANSLUCENT_STATUS only exists from Lollipop on, so older devices leave the status
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
