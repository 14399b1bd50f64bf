/*
 * Confirms the deletion of one tracked activity result. onCreate reads the activity id and date
 * from the intent. btn_remove runs the DeleteTrackingActivityResultOp async op with them, and a
 * positive result ends the screen with RESULT_OK, while btn_change ends it with RESULT_CANCELED.
 * Lifecycle callbacks are forwarded to the AsyncOpHelper that runs the op.
 */
package com.solnotor.mywellness.user.youractivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.widget.ViewUtils;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.util.Date;

public class DeleteResultActivity extends BaseActivity implements AsyncOpListener, View.OnClickListener {

    private String activityId;
    private Date activityDate;
    private AsyncOpHelper asyncHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_result);
        getWindow().setBackgroundDrawable(null);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setHomeAsUpIndicator(ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, FacilityState.lastPosition));
        asyncHelper = new AsyncOpHelper(this, savedInstanceState, this);
        activityId = getIntent().getStringExtra("args_activity_id");
        // The date is null when the extra is absent, and it is passed to the op that way.
        activityDate = (Date) getIntent().getSerializableExtra("args_activity_date");

        findViewById(R.id.btn_remove).setOnClickListener(this);
        findViewById(R.id.btn_change).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        asyncHelper.onResume();
    }

    @Override
    public void onAsyncOpResult(int requestCode, String opKey, Bundle requestArgs, Bundle resultData) {
        // Stays false unless the key matches, resultData is non-null and result_performed_date is
        // true; otherwise the screen stays open with no message.
        boolean removed = false;
        if (opKey.equals("DeleteTrackingActivityResultOp"))
            if (resultData != null)
                removed = resultData.getBoolean("result_performed_date");

        if (removed) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        asyncHelper.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        asyncHelper.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through back handling and sets no result here.
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAsyncOpCancelled(int requestCode, String opKey) {
    }

    @Override
    public void onClick(View view) {
        // android.R.id.home is also accepted here as a view id, alongside btn_change, and both end
        // with RESULT_CANCELED.
        if (android.R.id.home == view.getId() || R.id.btn_change == view.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (R.id.btn_remove == view.getId()) {
            // The op uses different key names from this screen's intent: args_activity_id becomes
            // args_physical_activity_id and args_activity_date becomes args_date.
            Bundle args = new Bundle();
            args.putString("args_physical_activity_id", activityId);
            args.putSerializable("args_date", activityDate);
            asyncHelper.execute("DeleteTrackingActivityResultOp", args);
        }
    }
}
