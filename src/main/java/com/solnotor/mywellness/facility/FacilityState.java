/*
 * Holds the currently chosen facility in static fields that any code in the process can read and
 * write. setSelectedFacility copies a loaded FacilityProfile into these fields and mirrors its ids
 * to analytics user properties. clearState resets them. The query methods read the shared fields
 * directly. No method in this class writes selected, sortIndex or lastPosition. It also builds and
 * shows the membership upgrade dialog.
 */
package com.solnotor.mywellness.facility;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile;

public class FacilityState {


    /**
     * Starts as an empty string rather than null, so isCurrentFacility can call equals on it
     * before any facility is set.
     */
    public static String facilityId = "";
    public static String facilityName = "";
    /**
     * Unlike the other strings this one starts null, and clearState resets it to null again;
     * callers test it with TextUtils.isEmpty, which accepts both null and "".
     */
    public static String chainId;
    public static String chainName = "";

    public static boolean selected;

    /** True once a selected facility's profile has been loaded (setSelectedFacility). */
    public static boolean hasFacilityData;

    public static int sortIndex;
    public static int lastPosition;

    /**
     * Resets ids, names and the loaded flag; selected, sortIndex and lastPosition are left unchanged.
     */
    public static void clearState(){
        hasFacilityData = false;
        facilityId = "";
        facilityName = "";
        chainId = null;
        chainName = "";
    }

    public static boolean isCurrentFacility(String facilityId){
        return FacilityState.facilityId.equals(facilityId);
    }

    public static boolean isSelected(){
        return selected ;
    }

    public static boolean isSelectedWithChain(){
        return selected  && !TextUtils.isEmpty(chainId);
    }

    public static boolean isDefaultFacilitySelected(){
        return isDefaultFacility(facilityId);
    }

    public static boolean isDefaultFacility(String facilityId) {
        // Compares against one fixed facility id; a null argument returns false.
        return "bd879bcd-ae46-46d1-8f8f-25f53505e46b".equals(facilityId);
    }

    public static void showUpgradeDialog(FragmentActivity context, String requestFacilityId){
        final MwAlertDialog.Params params = new MwAlertDialog.Params();
        // The request facility id serves as the dialog key and also, when the dialog is shown, as
        // its fragment tag.
        params.setKey(requestFacilityId);
        params.setIcon(R.drawable.ic_membership_icon);
        params.setTitle(context.getString(R.string.upgrade_membership_title));
        params.setPositiveButton(context.getString(R.string.common_ok));
        params.setMessage(context.getString(R.string.upgrade_membership_message));

        DialogFragment dialog =
                MwAlertDialog.newInstance(params);
        // The dialog is shown only when the lifecycle state is at least INITIALIZED and state is
        // not saved.
        if (context.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)
                && !context.getSupportFragmentManager().isStateSaved()){
            dialog.show(context.getSupportFragmentManager(), requestFacilityId);
        }
    }

    public static void setSelectedFacility(FacilityProfile facilityProfile, FacilityProfile lastSelectedFacility) {
        // Analytics user properties are updated before the static fields are changed.
        AnalyticsHelper.getInstance().setUserProperty("facilityId", facilityProfile.getId());
        AnalyticsHelper.getInstance().setUserProperty("chainId", facilityProfile.getChainFacilityId());
        FacilityState.facilityId = facilityProfile.getId();
        FacilityState.facilityName = facilityProfile.getName();
        FacilityState.chainId = facilityProfile.getChainFacilityId();
        FacilityState.hasFacilityData = true;

        // chainName is replaced only when a facility is selected, the new chain id is non-empty
        // and a previous facility is supplied; otherwise it keeps its earlier value.
        if (FacilityState.isSelectedWithChain() && lastSelectedFacility != null) {
            FacilityState.chainName = lastSelectedFacility.getName();
        }
    }
}
