/*
 * Handles an exercise whose mark-done action starts a device scan flow instead of completing the
 * exercise directly. If the exercise can be done on equipment value 1016, it opens
 * RowerLinkActivity when some installed component resolves that intent, and RowerScanActivity
 * otherwise. Every other exercise starts ScanActivity in training mode. Scan results either
 * request a session sync and schedule the fragment's runnable, or switch the action to a manual
 * mark-done. updateViews compares the exercise's execution status with the status captured at view
 * creation and schedules the runnable when it becomes a done or added state.
 */
package com.solnotor.mywellness.workout.physicalactivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotor.mywellness.scan.rower.RowerLinkActivity;
import com.solnotor.mywellness.scan.rower.RowerScanActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.v2.features.scan.ScanActivity;
import com.solnotor.mywellness.v2.features.scan.ScanPresenter;

import java.util.List;

public class DeviceScanFragment extends WorkoutPhysicalActivityFragment {

    /**
     * True when getCanBeDoneOnEquipments contains 1016; recomputed on each updateViews call where
     * workout is set.
     */
    private boolean rowerConnected;

    /**
     * Captured in onCreateView and used as the baseline for detecting a status change in
     * updateViews.
     */
    private ActionStatus activityStatus;

    public static DeviceScanFragment newInstance(Args args) {
        DeviceScanFragment fragment = new DeviceScanFragment();
        Bundle a = new Bundle();
        args.writeToBundle(a);
        fragment.setArguments(a);
        return fragment;
    }

    @Override
    protected boolean isToDoActivity() {
        return false;
    }

    @Override
    protected void markDoneDelayed() {
        // queryIntentActivities with MATCH_ALL checks whether any installed component can handle
        // the link intent; if none can, the scan activity starts instead.
        if (rowerConnected) {
            Intent i = RowerLinkActivity.createIntent(workout.getExercise());
            PackageManager manager = getContext().getPackageManager();
            List<ResolveInfo> infos = manager.queryIntentActivities(i, PackageManager.MATCH_ALL);
            if (infos != null && infos.size() > 0)
                RowerLinkActivity.start(getActivity(), workout.getExercise());
            else
                RowerScanActivity.start(this);
        } else {
            ScanActivity.Companion.start(this, true, ScanPresenter.ScanMode.TRAINING);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanning is switched off and the action re-enabled for every result, including those
        // passed on to the superclass.
        binding.setScanning(false);
        binding.setActionEnabled(true);
        // Request codes 80 and 84 are handled the same way. Result 14 requests a sync of the
        // current session and runs this runnable again one second later. Result 15 falls back to
        // manual mark-done and makes the exercise table clickable. Any other result changes
        // nothing further.
        if (requestCode == 80) {
            if (resultCode == 14) {
                SyncRequester.requestCurrentSessionSync(getActivity());
                handler.postDelayed(this, 1000);
            } else if (resultCode == 15) {
                markedDone = true;
                binding.setActionText(getString(R.string.workouts_session_activity_markdone));
                binding.exerciseTable.setOnSingleClickListener(this);
            }
        } else if (requestCode == 84) {
            if (resultCode == 14) {
                SyncRequester.requestCurrentSessionSync(getActivity());
                handler.postDelayed(this, 1000);
            } else if (resultCode == 15) {
                markedDone = true;
                binding.setActionText(getString(R.string.workouts_session_activity_markdone));
                binding.exerciseTable.setOnSingleClickListener(this);
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to _Undefined when workout is null, so updateViews has a baseline to compare
        // against.
        activityStatus = workout != null ? workout.getExercise().getExecutionStatus() : ActionStatus._Undefined;
        return v;
    }

    @Override
    protected void updateViews() {
        // Only items of type 1 are watched. The runnable is posted after 1300 ms when the status
        // differs from the baseline, is Done, DoneAsModified or Added, and callbacks is set.
        if (workout != null && workout.getType() == 1) {
            ActionStatus newStatus = workout.getExercise().getExecutionStatus();
            if (!newStatus.equals(activityStatus)
                    && (newStatus.equals(ActionStatus.Done) || newStatus.equals(ActionStatus.DoneAsModified) || newStatus.equals(ActionStatus.Added))
                    && callbacks != null)
                handler.postDelayed(this, 1300);
        }
        super.updateViews();
        // Runs after super.updateViews, and removes the table's click listener unless a scan
        // result has set markedDone.
        if (!markedDone) {
            binding.exerciseTable.setOnSingleClickListener(null);
        }
        if (workout != null)
            rowerConnected = org.apache.commons.collections4.IterableUtils.matchesAny(workout.getExercise().getCanBeDoneOnEquipments(), integer -> integer == 1016);
    }
}
