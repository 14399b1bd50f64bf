/*
 * Reads the facility id and options from the intent and shows the facility's public name once it
 * loads. It runs joinFacility on a tap, or at once when autoJoin is set. joinFacility is a shared
 * top-level function: it joins, changes the facility only after the join succeeds, and toggles the
 * layout's progress and error views, so any activity passed to it must hold views with those ids.
 * The screen's result is RESULT_OK only after both steps succeed.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * Joins the user to one facility: shows its name and, on Join (or at once with autoJoin), joins
 * it and makes it the selected facility. The screen then finishes with RESULT_OK.
 */
open class JoinFacilityActivity : BaseActivity() {

    /**
     * Read lazily, once the intent exists; empty when the extra is missing.
     */
    protected val facilityId: String by lazy { intent.getStringExtra(EXTRA_FACILITY_ID) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_facility)
        val closeIconId = intent.getIntExtra(EXTRA_CLOSE_ICON, 0)
        supportActionBar?.let {
            // 0 means no icon: the up button is hidden and the default indicator is left alone.
            it.setDisplayHomeAsUpEnabled(closeIconId != 0)
            if (closeIconId != 0) it.setHomeAsUpIndicator(closeIconId)
        }
        val ctx = applicationContext
        // Only a successful profile load sets the name; until then the label keeps its layout
        // text.
        FacilityRepository(FacilityApi(ctx, ModuleInfo), FacilityStorage(ctx)).getFacilityPublicProfile(facilityId)
            .observe(this, object : ResourceObserver<FacilityProfile>() {
                override fun onSuccess(data: FacilityProfile) {
                    findViewById<TextView>(R.id.joinFacilityName).text = data.name
                }
            })
        findViewById<Button>(R.id.joinFacilityButton).setOnClickListener { joinFacility(this, facilityId) }
        // With autoJoin, the join starts during creation, before any tap.
        if (intent.getBooleanExtra(EXTRA_AUTO_JOIN, false)) joinFacility(this, facilityId)
    }

    companion object {
        /**
         * internal so that other code in the module can read the id from an intent.
         */
        internal const val EXTRA_FACILITY_ID = "facilityId"
        private const val EXTRA_CLOSE_ICON = "closeIconId"
        private const val EXTRA_TRAINING_PROGRAM_ID = "trainingProgramId"
        private const val EXTRA_AUTO_JOIN = "autoJoin"

        /** closeIconId 0 shows no close icon. */
        @JvmStatic
        fun createIntent(context: Context, facilityId: String, closeIconId: Int, trainingProgramId: String, autoJoin: Boolean): Intent =
            Intent(context, JoinFacilityActivity::class.java)
                .putExtra(EXTRA_FACILITY_ID, facilityId)
                .putExtra(EXTRA_CLOSE_ICON, closeIconId)
                .putExtra(EXTRA_TRAINING_PROGRAM_ID, trainingProgramId)
                .putExtra(EXTRA_AUTO_JOIN, autoJoin)
    }
}

/**
 * Joins the facility, then selects it (which resets the previous facility's session data); the
 * activity finishes with RESULT_OK once both succeed, and shows the error line otherwise.
 */
internal fun joinFacility(activity: AppCompatActivity, facilityId: String, privacySettings: Map<String, Boolean> = emptyMap()) {
    val ctx = activity.applicationContext
    // A new repository is built for each call from the application context.
    val repository = UserRepository(ctx, DataStorage.newInstance(ctx), UserStorage(ctx), MyWellnessService(ctx, ModuleInfo))
    val progress = activity.findViewById<View>(R.id.joinFacilityProgress)
    val error = activity.findViewById<View>(R.id.joinFacilityError)
    // Each attempt resets the views, so a retry after an error hides the old error line.
    progress.visibility = View.VISIBLE
    error.visibility = View.GONE
    // The error message is ignored; only the views change.
    val failed = { _: String ->
        progress.visibility = View.GONE
        error.visibility = View.VISIBLE
    }
    repository.joinFacility(facilityId, privacySettings).observe(activity, object : ResourceObserver<Boolean>() {
        override fun onSuccess(data: Boolean) {
            // The facility is changed only after the join reports success, so a failed join never
            // reaches this step.
            repository.changeFacility(facilityId).observe(activity, object : ResourceObserver<JoinFacilityResult>() {
                override fun onSuccess(data: JoinFacilityResult) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }

                override fun onError(data: JoinFacilityResult?, message: String) = failed(message)
            })
        }

        override fun onError(data: Boolean?, message: String) = failed(message)
    })
}
