/*
 * Shows the details of one daily-movement record. It works like BaseResultsDetailActivity but
 * stands alone and fills a plain layout without data binding. start serializes the ProfileRecord
 * to JSON for onCreate to decode. Once the user profile arrives, refreshContent runs
 * populateDetails, which fills the header, the source, the Move headline and one row per item, and
 * only then wires the share buttons. A share click runs the facility-profile async op with a scope
 * flag, and onAsyncOpResult turns the returned facility into a Facebook dialog or a tweet intent.
 */
package com.solnotor.mywellness.user.youractivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.api.model.FacilityDetails;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.databinding.WorkoutPropertyItemBinding;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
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

public class ResultsDetailLifeStyleActivity extends BaseActivity implements AsyncOpListener, View.OnClickListener {

    /**
     * Parent of the detail rows, assigned at the end of onCreate.
     */
    private LinearLayout contentLayout;

    /**
     * Null until the first profile delivery; populateDetails reads its measurement system.
     */
    protected UserProfileEntity user;

    protected ProfileRecord logbookItem;

    protected AsyncOpHelper asyncHelper;

    private void shareToFacebook(FacilityDetails facilityDetails) {
        //Check if there is a facility URL
        String logoUrl = facilityDetails.getWebSite();
        // The Facebook logo is preferred when non-null, and the link falls back from the facility
        // website to this record's share URL when the website is empty.
        String imageUrl = facilityDetails.getFacebookLogoUrl() == null ? facilityDetails.getLogoUrl() : facilityDetails.getFacebookLogoUrl();

        String url;

        if (TextUtils.isEmpty(logoUrl)) {
            url = getShareUrl();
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
        // getShareUrl is appended as is as the tweet's url parameter.
        String url = "https://twitter.com/intent/tweet?url=" + getShareUrl();
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public static void start(Context context, ProfileRecord logbookItem) {
        Intent intent = new Intent(context, ResultsDetailLifeStyleActivity.class);
        // Only the record travels, as Gson JSON; this starter never sets the showing-results flag
        // that onBackPressed reads, so back behaves normally.
        intent.putExtra("args_logbook_item", new Gson().toJson(logbookItem));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_detail_lifestyle);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(getString(R.string.myactivities_daily_movement_inline));

        // The extra is required: Gson returns null for a missing string, and populateDetails
        // dereferences logbookItem.
        logbookItem = new Gson().fromJson(getIntent().getStringExtra("args_logbook_item"), ProfileRecord.class);
        asyncHelper = new AsyncOpHelper(this, savedInstanceState, this);

        new BaseUserRepository(this, new UserStorage(this), new MyWellnessService(this, ModuleInfo.INSTANCE)).getUserProfile(false).observe(this, new ResourceObserver<UserProfileEntity>() {
            @Override
            public synchronized void onError(UserProfileEntity result, String requestId) {
                // An error that carries a profile is treated as success; a null one leaves the
                // screen without details or share listeners.
                if (result != null)
                    this.onSuccess(result);
            }

            @Override
            public void onSuccess(UserProfileEntity result) {
                user = result;
                refreshContent();
            }
        });

        // addDetailRow writes into contentLayout, so this lookup must stay ahead of any profile
        // delivery.
        contentLayout = (LinearLayout) findViewById(R.id.content);
    }

    protected void refreshContent() {
        populateDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases loader 231 from the support loader manager when the screen is destroyed.
        getSupportLoaderManager().destroyLoader(231);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume, pause and save are all forwarded to the helper, which was built with
        // savedInstanceState.
        asyncHelper.onResume();
    }

    @Override
    public void onAsyncOpResult(int requestCode, String opKey, Bundle requestArgs, Bundle resultData) {
        // No view state is reset here. Facebook wins when both scope flags are set, a null decoded
        // facility does nothing, and a result without the profile key is shown as decoded API
        // errors.
        if ("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST".equals(opKey)) {
            if (resultData.containsKey("result_facility_profile")) {
                FacilityDetails facilityDetails = new Gson().fromJson(resultData.getString("result_facility_profile"), FacilityDetails.class);
                if (facilityDetails != null) {
                    if (requestArgs.getBoolean("args_scope_facebook", false))
                        shareToFacebook(facilityDetails);
                    else if (requestArgs.getBoolean("args_scope_twitter", false))
                        shareToTwitter();
                }
            } else {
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

    @Override
    public void onBackPressed() {
        // Back goes home only when args_showing_workout_results is true.
        if (getIntent().getBooleanExtra("args_showing_workout_results", false)) {
            HomeActivity.startHomeDefault(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAsyncOpCancelled(int requestCode, String opKey) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child launched with request code 443 that returns RESULT_OK closes this screen; all
        // results still reach super.
        if (requestCode == 443 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void addDetailRow(int position, String title, String value, String subtitle) {
        // The row takes contentLayout's layout params and is inserted at position, which must not
        // exceed the current child count; the title argument lands in the row's subtitle and
        // subtitle in its title.
        WorkoutPropertyItemBinding item = WorkoutPropertyItemBinding.inflate(LayoutInflater.from(this), contentLayout, false);
        item.setSubtitle(title);
        item.setValue(value);
        item.setTitle(subtitle);
        contentLayout.addView(item.getRoot(), position);
    }

    protected void populateDetails() {
        // date time
        TextView textTitleMyActivity = findViewById(R.id.text_title_description);
        // The header reads the last-update label, a space, then date_at filled with the ISO date
        // and the hour:minute of createdAt.
        String workoutdate_lbl = String.format(getString(R.string.date_at), FormatUtils.formatIsoDate(logbookItem.getCreatedAt()), FormatUtils.formatHourMinute(logbookItem.getCreatedAt().getTime()));
        textTitleMyActivity.setText(getString(R.string.myactivities_last_update).concat(" ").concat(workoutdate_lbl));

        // steps details
        TextView propertyValue = findViewById(R.id.txtPropertyValue);
        TextView propertyLabel = findViewById(R.id.txtPropertyUm);

        TextView source = findViewById(R.id.txt_source);
        // The resource name comes from the record's mwc_thirdparties_key attribute. An unknown
        // name gives id 0, so getString throws NotFoundException, which is logged and leaves the
        // source text as laid out.
        int sourceResId = getResources().getIdentifier(logbookItem.getAttributes().get("mwc_thirdparties_key"), "string", getPackageName());
        try {
            source.setText(getString(sourceResId));
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
            Log.e("MyWellnessApp", "ERROR SOurce lifestyle", ex);
        }

        // The headline formats the Move measurement with the measurement setting from
        // TgUserProfileStorage; with no Move item, both headline views are hidden.
        PropertyMeasurement measureMove = ModelUtils.findMatchingItem(logbookItem.getItems(), WorkoutMetricType.Move);
        if (measureMove != null) {
            propertyValue.setText(MeasureFormatter.formatMeasure(this, measureMove, TgUserProfileStorage.create(this).getMeasurement()));
            propertyLabel.setText(MeasureFormatter.getDataTypeLabel(this, measureMove.getName()));
        } else {
            propertyValue.setVisibility(View.GONE);
            propertyLabel.setVisibility(View.GONE);
        }

        // One row per item, each inserted at its list index, so rows appear in item order ahead of
        // content's existing children; indexOf returns the first equal item, so duplicates share
        // an index. Rows are never removed, so each populateDetails call inserts a new set. These
        // rows use user.getMeasurementSystem(), not the storage setting used above.
        for (PropertyMeasurement item : logbookItem.getItems()) {
            addDetailRow(logbookItem.getItems().indexOf(item),
                    MeasureFormatter.getDataTypeLabel(this, item.getName()),
                    MeasureFormatter.getMeasureLabel(this, item, user.getMeasurementSystem()),
                    MeasureFormatter.formatMeasureValue(this, item.getName(), item.getValue(), item.getUnitOfMeasure(), user.getMeasurementSystem()));
        }

        // social
        findViewById(R.id.facebook_button).setOnClickListener(this);
        // The share buttons respond only after populateDetails has run, that is, after a profile
        // has arrived.
        findViewById(R.id.twitter_button).setOnClickListener(this);
    }

    protected String getShareUrl() {
        // The record id is appended to the fixed host and public-activity path, so id 42 ends in
        // /public/activity/42.
        return String.format("%s%s%s", "http://www.activity-share.example", "/public/activity/", logbookItem.getId());
    }

    protected void requestFacebookShare() {
        // Both share requests run the same facility-profile op and differ only in the scope flag
        // that onAsyncOpResult checks.
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_scope_facebook", true);
        asyncHelper.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", bundle);
    }

    protected void requestTwitterShare() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_scope_twitter", true);
        asyncHelper.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", bundle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.facebook_button) {
            requestFacebookShare();
        } else if (v.getId() == R.id.twitter_button) {
            requestTwitterShare();
        }
    }
}
