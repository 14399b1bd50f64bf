/*
 * Serves as the common base for result detail screens. onCreate decodes a ProfileRecord from a
 * JSON extra, sets up the data-bound layout and subscribes to the user profile; each delivery
 * stores user and calls the subclass's refreshContent. Sharing takes two steps: a click calls
 * requestFacebookShare or requestTwitterShare, and when the facility-profile async op returns,
 * onAsyncOpResult opens the Facebook dialog or a tweet intent according to the scope flag in the
 * request args. The AsyncOpHelper receives the activity's pause, resume and save callbacks, as
 * forwarded below.
 */
package com.solnotor.mywellness.user.youractivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.api.model.FacilityDetails;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.WorkoutResultBindingBase;
import com.solnotor.mywellness.databinding.WorkoutPropertyItemBinding;
import com.solnotor.mywellness.hr.activity.HrZonesDetailActivity;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.v2.utils.ModuleInfo;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.util.List;

public abstract class BaseResultsDetailActivity extends BaseActivity implements AsyncOpListener, View.OnClickListener {

    /**
     * user stays null until the first profile delivery, and logbookItem is set in onCreate from
     * the intent extra.
     */
    protected UserProfileEntity user;
    protected ProfileRecord logbookItem;
    protected WorkoutResultBindingBase binding;

    protected AsyncOpHelper asyncHelper;

    private void shareToFacebook(FacilityDetails facilityDetails) {
        //Check if there is a facility URL
        String logoUrl = facilityDetails.getWebSite();
        // The Facebook-specific logo is used when non-null, otherwise the general logo; the link
        // is the facility website when non-empty, otherwise this record's public share URL.
        String imageUrl = facilityDetails.getFacebookLogoUrl() == null ? facilityDetails.getLogoUrl() : facilityDetails.getFacebookLogoUrl();

        String url;

        if (TextUtils.isEmpty(logoUrl)) {
            url = buildShareUrl();
        } else {
            url = logoUrl;
        }

        ShareContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url)).setContentTitle(logbookItem.getType()).setImageUrl(Uri.parse(imageUrl))
                .build();
        com.facebook.share.widget.ShareDialog.show(this, shareContent);
    }

    private void shareToTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The share URL is appended as is to the tweet intent, which opens in whatever app handles
        // ACTION_VIEW.
        String url = "https://twitter.com/intent/tweet?url=" + buildShareUrl();
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_results_detail);
        binding.setHighlighted(isShowingWorkoutResults());
        // getShareUrl runs here, before logbookItem is decoded, so an override that reads
        // logbookItem sees null.
        binding.setSubtitle(getShareUrl());
        binding.setClickListener(this);
        // selected starts true and is reset to false by the first async-op result of any kind.
        binding.setSelected(true);
        // The extra is required: Gson yields null for a missing string, and the title line below
        // dereferences the result.
        logbookItem = new Gson().fromJson(getIntent().getStringExtra("args_logbook_item"), ProfileRecord.class);
        setupToolbar(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(logbookItem.getType());
        asyncHelper = new AsyncOpHelper(this, savedInstanceState, this);

        new BaseUserRepository(this, new UserStorage(this), new MyWellnessService(this, ModuleInfo.INSTANCE)).getUserProfile(false).observe(this, new ResourceObserver<UserProfileEntity>() {
            @Override
            public synchronized void onError(UserProfileEntity result, String requestId) {
                // An error that still carries a profile is handled exactly like success; a null
                // result leaves user unset and refreshContent uncalled.
                if (result != null)
                    this.onSuccess(result);
            }

            @Override
            public void onSuccess(UserProfileEntity result) {
                user = result;
                refreshContent();
            }
        });
    }

    protected abstract void refreshContent();

    protected abstract String getShareUrl();

    protected abstract void requestFacebookShare();

    /**
     * The default does nothing, so a detail_tile click has no effect unless a subclass overrides
     * this.
     */
    protected void requestTwitterShare() {

    }

    @Override
    public void onAsyncOpCancelled(int requestCode, String opKey) {

    }

    @Override
    public void onAsyncOpResult(int requestCode, String opKey, Bundle requestArgs, Bundle resultData) {
        // Cleared for every result, including op keys this screen does not handle.
        binding.setSelected(false);
        if ("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST".equals(opKey)) {
            if (resultData.containsKey("result_facility_profile")) {
                FacilityDetails facilityDetails = new Gson().fromJson(resultData.getString("result_facility_profile"), FacilityDetails.class);
                if (facilityDetails != null) {
                    // Facebook is checked first, so args with both flags share only there; neither
                    // flag, or a null decoded profile, does nothing.
                    if (requestArgs.getBoolean("args_scope_facebook", false))
                        shareToFacebook(facilityDetails);
                    else if (requestArgs.getBoolean("args_scope_twitter", false))
                        shareToTwitter();
                }
            } else {
                // Without the profile key the result is treated as a failure, and its errors JSON
                // array is decoded and shown.
                List<ApiError> errors = new Gson().fromJson(resultData.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        asyncHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        asyncHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        asyncHelper.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected String buildShareUrl() {
        // Joins the host, the path and the record id, so id 42 ends in /public/activity/42.
        return String.format("%s%s%s", "http://www.activity-share.example", "/public/activity/", logbookItem.getId());
    }

    @Override
    public void onBackPressed() {
        // When the showing-results extra is true, back goes to the home screen instead of the
        // previous one; isShowingWorkoutResults reads the same extra.
        if (getIntent().getBooleanExtra("args_showing_workout_results", false)) {
            HomeActivity.startHomeDefault(this);
        } else {
            super.onBackPressed();
        }
    }

    protected boolean isShowingWorkoutResults() {
        return getIntent().getBooleanExtra("args_showing_workout_results", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child started with request code 443 that returns RESULT_OK closes this screen as well;
        // super still receives every result.
        if (requestCode == 443 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void addDetailRow(int position, String title, String value, String subtitle) {
        // container only supplies layout params, and the row is appended to tagContainer in call
        // order; title fills the row's subtitle slot and subtitle fills its title slot.
        WorkoutPropertyItemBinding item = WorkoutPropertyItemBinding.inflate(LayoutInflater.from(this), binding.container, false);
        item.setSubtitle(title);
        item.setValue(value);
        item.setTitle(subtitle);
        binding.tagContainer.addView(item.getRoot());
    }

    @Override
    public void onClick(View v) {
        // actionButton starts the Facebook path, detail_tile the Twitter path, and
        // hr_workout_chart_info opens the HR zones detail screen.
        if (v.getId() == binding.actionButton.getId()) {
            requestFacebookShare();
        } else if (v.getId() == R.id.detail_tile) {
            requestTwitterShare();
        } else if (v.getId() == R.id.hr_workout_chart_info) {
            startActivity(new Intent(this, HrZonesDetailActivity.class));
        }
    }
}
