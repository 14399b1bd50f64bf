/*
 * Provides shared toolbar, menu, error and progress helpers that fragment subclasses extend. It
 * resolves the theme's action bar height and tints each menu icon. API errors are reported as a
 * dialog showing the first message, or as a generic toast when no errors are given. The loading
 * dialog is shown and hidden on the child fragment manager, so showProgress and hideProgress must
 * be called in pairs from the same fragment.
 */
package com.solnotor.mywellness.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.ui.fragment.BaseFragment;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.widget.ViewUtils;

import java.util.List;

public class ToolbarFragment extends BaseFragment {

    /**
     * Returns the height in pixels from the theme's actionBarSize attribute; the result is 0 if
     * the attribute isn't defined or the lookup throws, for example when the fragment isn't
     * attached and getContext returns null.
     */
    public int getActionBarSize() {
        int actionBarHeight = 0;
        try {
            TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                    new int []{ android.R.attr.actionBarSize });
            actionBarHeight = (int) styledAttributes.getDimension(0, 0);
            // The TypedArray goes back to the shared pool only when the lookup succeeds.
            styledAttributes.recycle();
        } catch (Exception e) {
            return 0;
        }

        return actionBarHeight;
    }

    protected void showErrors(List<ApiError> errors) {
        if (errors != null && errors.size() > 0) {
            // Only the first error's message is shown, even when several errors are returned, and
            // the dialog uses the fixed key "dialog_error".
            showMessageDialog("dialog_error", getString(R.string.dialog_information_title),  errors.get(0).getErrorMessage(), getString(R.string.common_ok), null, null, null);
        } else {
            Toast.makeText(getContext(), getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog in this fragment's own manager, so it can be shown while the
     * activity's manager is still adding this fragment.
     */
    protected void showProgress() {
        com.solnotor.mywellness.dialogs.LoadingDialog.show(getChildFragmentManager());
    }

    /**
     * Uses the same child manager as showProgress, so it finds the dialog that showProgress added.
     */
    protected void hideProgress() {
        com.solnotor.mywellness.dialogs.LoadingDialog.hide(getChildFragmentManager());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Only items that have an icon are tinted. The tint comes from FacilityState.lastPosition
        // while a facility is selected, and from the accent colour resource otherwise.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                ViewUtils.tintMenuItem(item,
                        FacilityState.selected
                                ? FacilityState.lastPosition
                                : ContextCompat.getColor(getContext(), R.color.accent_colour));
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


}
