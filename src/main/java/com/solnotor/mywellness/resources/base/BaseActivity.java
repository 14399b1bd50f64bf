package com.solnotor.mywellness.resources.base;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.resources.ids.BoolIds;
import com.solnotor.mywellness.resources.ids.ColorIds;
import com.solnotor.mywellness.resources.ids.ViewIds;
import com.solnotor.mywellness.resources.theme.ColorPreferences;
import com.solnotor.mywellness.lib.android.resources.ui.fragment.BaseFragmentCallback;
import com.solnotor.mywellness.resources.ids.StringIds;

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

    /**
     * Makes the toolbar the action bar: the back arrow, the title and, with useThemeColor, the
     * app's primary color as its background.
     */
    public void setupToolbar(Toolbar toolbar, boolean homeAsUp, boolean showTitle, boolean useThemeColor) {
        if (toolbar == null) {
            return;
        }
        if (useThemeColor) {
            toolbar.setBackgroundColor(getToolbarColor());
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    public void setupToolbar(Toolbar toolbar, boolean homeAsUp) {
        setupToolbar(toolbar, homeAsUp, true, true);
    }

    /** As above, with the given color as the background when colored is set. */
    public void setupToolbar(Toolbar toolbar, int color, boolean homeAsUp, boolean showTitle, boolean colored) {
        setupToolbar(toolbar, homeAsUp, showTitle, false);
        if (toolbar != null && colored) {
            toolbar.setBackgroundColor(color);
        }
    }

    /** The toolbar background: the stored facility color or the default one. */
    protected int getToolbarColor() {
        return getResources().getBoolean(BoolIds.useStoredColor)
                ? ColorPreferences.getStoredColor(this)
                : ContextCompat.getColor(this, ColorIds.defaultColor);
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /** Shows the loading layer in place of the content. */
    protected void setLoading() {
        setLayerVisible(ViewIds.offlineLayer, false);
        setLayerVisible(ViewIds.loadingLayer, true);
    }

    /** The theme the manifest gives this activity, or -1 when it cannot be read. */
    public int getActivityTheme() {
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Hides the loading layer again once the content is there. */
    protected void hideLoading() {
        setLayerVisible(ViewIds.loadingLayer, false);
    }

    /** Hides the loading layer and shows the error (offline) layer. */
    protected void showLoadError() {
        showLoadError(false);
    }

    /**
     * Hides the loading layer and shows the error (offline) layer; with retry the layer's retry
     * button is shown as well.
     */
    protected void showLoadError(boolean retry) {
        setLayerVisible(ViewIds.loadingLayer, false);
        onOffline();
        setLayerVisible(ViewIds.retryButton, retry);
    }

    protected void handleLoadError() {
        showLoadError(true);
    }

    protected void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void showProgress() {
        com.solnotor.mywellness.dialogs.LoadingDialog.show(this);
    }

    protected void hideProgress() {
        com.solnotor.mywellness.dialogs.LoadingDialog.hide(this);
    }

    protected void showGenericError() {
        showErrorMessage(getString(StringIds.commonError));
    }

    /** Shows the first API error's message; with no errors, the generic error. */
    protected void showErrors(java.util.List<com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError> errors) {
        if (errors != null && !errors.isEmpty()) {
            showErrorMessage(errors.get(0).getErrorMessage());
        } else {
            showGenericError();
        }
    }

    /** Tells the user that the screen can't work, and closes it with RESULT_CANCELED. */
    protected void finishWithError() {
        showGenericError();
        setResult(RESULT_CANCELED);
        finish();
    }

    protected void closeScreen() {
        finish();
    }

    /** Whether the screen can still show things: neither finishing nor destroyed. */
    protected boolean isActivityActive() {
        return !isFinishing() && !isDestroyed();
    }

    /** {@link #isActivityActive()} for the screen's fragments. */
    public boolean isAlive() {
        return isActivityActive();
    }

    /** True only when an active network exists and is both available and connected. */
    protected boolean isNetworkAvailable() {
        android.net.ConnectivityManager connectivityManager =
                (android.net.ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return info != null && info.isAvailable() && info.isConnected();
    }

    /** Shows an alert with the given texts under the tag; the listener gets the user's choice. */
    protected void showAlertDialog(String tag, String title, String message, String positiveButton,
                                   String negativeButton, com.solnotor.mywellness.dialogs.MwAlertDialog.Listener listener) {
        com.solnotor.mywellness.dialogs.MwAlertDialog.Params params = new com.solnotor.mywellness.dialogs.MwAlertDialog.Params();
        params.setTitle(title);
        params.setMessage(message);
        params.setPositiveButton(positiveButton);
        params.setNegativeButton(negativeButton);
        com.solnotor.mywellness.dialogs.MwAlertDialog dialog = com.solnotor.mywellness.dialogs.MwAlertDialog.newInstance(params);
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /** Shows a message dialog under the tag; an activity that is a ButtonListener gets the clicks. */
    protected void showMessageDialog(String tag, String title, String message, String positiveButton,
                                     String negativeButton, Bundle tagBundle) {
        com.solnotor.mywellness.ui.dialog.MessageDialogFragment
                .newInstance(title, message, positiveButton, negativeButton, null, tagBundle)
                .show(getSupportFragmentManager(), tag);
    }

    /** Shows a question dialog with up to three buttons under the tag. */
    protected void showConfirmDialog(String tag, String title, String message, String positiveButton,
                                     String negativeButton, String neutralButton, Bundle tagBundle) {
        com.solnotor.mywellness.ui.dialog.MessageDialogFragment
                .newInstance(title, message, positiveButton, negativeButton, neutralButton, tagBundle)
                .show(getSupportFragmentManager(), tag);
    }

    /** Whether the screen shows a toolbar; screens without one (the splash screen) return false. */
    protected boolean hasToolbar() {
        return true;
    }

    /** Whether the screen may show the health-sync prompt; the start screens return false. */
    protected boolean shouldShowHealthDialog() {
        return true;
    }

    /** Whether the screen takes part in the rooted-device check; the root notice itself returns false. */
    protected boolean shouldCheckRoot() {
        return true;
    }

    /** Lets the activity color the system bars; call before setContentView. */
    protected void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Colors the status bar and the action bar with the given theme color. */
    protected void applyThemeColor(int color) {
        getWindow().setStatusBarColor(color);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
    }

    private void setLayerVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the fragment in the screen's container, in place of the one shown there. */
    public void onNavigateTo(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(ViewIds.container, fragment).commit();
    }

    /** The fragment with that id (one the layout declares, or added in that container), or null. */
    @Nullable
    public Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /** The fragment of that class shown in the screen's container, or null. */
    @Nullable
    public <T extends Fragment> T fragment(Class<T> type) {
        Fragment shown = getSupportFragmentManager().findFragmentById(ViewIds.container);
        return type.isInstance(shown) ? type.cast(shown) : null;
    }
}
