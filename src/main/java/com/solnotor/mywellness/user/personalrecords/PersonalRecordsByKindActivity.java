/*
 * Shows the personal-record list for one ActivityMetric. start passes the metric as a string
 * extra, and onCreate checks it and hands it to a loader through a Bundle. onLoadFinished then
 * pushes the loaded records into the RecyclerView adapter and clears the binding flag that
 * onCreate set to true.
 */
package com.solnotor.mywellness.user.personalrecords;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.challenge.model.ActivityMetric;
import com.solnotor.mywellness.databinding.RecordListBinding;
import com.solnotor.mywellness.adapters.results.ResultsAdapter;
import com.solnotor.mywellness.personalrecords.loader.PersonalRecordsLoader;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.sync.SyncManager;

public class PersonalRecordsByKindActivity extends BaseActivity {

    private RecordListBinding binding;
    private ResultsAdapter adapter;

    /**
     * The extra must be the exact constant name, because onCreateLoader converts it back with
     * valueOf, which throws IllegalArgumentException for any other string.
     */
    public static void start(Activity activity, ActivityMetric activityMetric) {
        Intent intent = new Intent(activity, PersonalRecordsByKindActivity.class);
        intent.putExtra("args_personal_record_kind", activityMetric.toString());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RecordListBinding) DataBindingUtil.setContentView(this, R.layout.activity_personal_records_by_kind);
        binding.setFlag(true);
        setupToolbar(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(getString(R.string.personalrecord_title));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);

        adapter = new ResultsAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // Without a kind the screen closes before any loader or sync starts, and the adapter set
        // above stays empty.
        if (TextUtils.isEmpty(getIntent().getStringExtra("args_personal_record_kind"))) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("args_personal_record_kind", getIntent().getStringExtra("args_personal_record_kind"));
        // Id 71 reuses an existing loader with that id, so after a configuration change its
        // earlier result is redelivered instead of being reloaded.
        LoaderManager.getInstance(this).initLoader(71, bundle, loaderCallbacks);

        // A sync is requested on every creation that passes the check above, recreations included.
        SyncManager.startSync(this);
    }

    /**
     * Assigned at construction, so it already exists when onCreate passes it to initLoader.
     */
    private LoaderManager.LoaderCallbacks<PersonalRecordsLoader.PersonalRecordsResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<PersonalRecordsLoader.PersonalRecordsResult>() {
        @Override
        public void onLoadFinished(Loader<PersonalRecordsLoader.PersonalRecordsResult> loader, PersonalRecordsLoader.PersonalRecordsResult data) {
            // A null result leaves the flag set and the list unchanged.
            if (data != null) {
                binding.setFlag(false);
                adapter.setItems(data.records);
            }
        }

        @Override
        public Loader<PersonalRecordsLoader.PersonalRecordsResult> onCreateLoader(int id, Bundle args) {
            ActivityMetric kind = ActivityMetric.valueOf(args.getString("args_personal_record_kind"));
            return new PersonalRecordsLoader(PersonalRecordsByKindActivity.this, kind);
        }

        // Nothing is cleared on reset; the adapter keeps its last items.
        @Override
        public void onLoaderReset(Loader<PersonalRecordsLoader.PersonalRecordsResult> loader) {
        }
    };

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back key.
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
