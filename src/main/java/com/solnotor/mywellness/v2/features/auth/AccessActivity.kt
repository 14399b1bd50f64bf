/*
 * Runs a post-login screen that offers to link a health tracker and to grant the permissions from
 * getLocationPermissions, then always ends on FindFacilityActivity. onCreate checks whether Google
 * Fit is installed and whether Samsung Health applies, and wires the enable button to the matching
 * connect flow, or to a chooser dialog when both apply. Each connect flow observes a LiveData
 * result, saves the choice in HealthSyncPreferences on success, and then requests permissions with
 * request code 444 whatever the outcome. onRequestPermissionsResult and the skip link both end in
 * openFacilityAndFinish. googleFitHelper must stay set after connecting so that onActivityResult
 * can forward results to it.
 */
package com.solnotor.mywellness.v2.features.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer

import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.login.form.LoginBaseActivity
import com.solnotor.mywellness.ui.dialog.ListDialogFragment
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.getLocationPermissions
import com.solnotor.mywellness.contextutil.hasPermissionArray
import com.solnotor.mywellness.contextutil.isAppInstalled
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.contextutil.showDialog
import com.solnotor.mywellness.settings.preferences.HealthSyncPreferences
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityActivity
import com.solnotor.mywellness.v2.features.shared.health.GoogleFitHelper
import com.solnotor.mywellness.v2.features.shared.health.SamsungHealthHelper
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * Acts as its own ListDialogFragment binder and listener, so the health chooser dialog calls back
 * into this activity for row binding and selection.
 */
class AccessActivity : LoginBaseActivity(), ListDialogFragment.ItemBinder, ListDialogFragment.OnItemSelectedListener {
    companion object {
        /**
         * The two flags clear the existing task and start this screen as its new root, so Back
         * cannot return to the calling activity.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, AccessActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    /**
     * Built lazily because it needs the activity as a Context, which is only ready after
     * construction; openFacilityAndFinish is its only user.
     */
    private val userRepository: UserRepository by lazy {
        UserRepository(
            this,
            DataStorage.newInstance(this),
            UserStorage(this),
            MyWellnessService(this, ModuleInfo),
        )
    }
    /**
     * Holds the Google Fit helper after connectGoogleFit runs, so onActivityResult can pass it the
     * request code; it stays null if Google Fit was never chosen.
     */
    private var googleFitHelper: GoogleFitHelper? = null

    /**
     * Observes the helper's result before calling connect, so an early result is not missed. Both
     * outcomes continue to the permission request: on success after saving the choice, on failure
     * after the user confirms the error dialog.
     */
    private fun connectGoogleFit() {
        val helper = GoogleFitHelper(this)
        helper.resultLiveData().observe(this, Observer<Boolean?> { authorized ->
            if (authorized == true) {
                startGoogleFitSetup()
                requestActivityPermission()
            } else {
                showDialog(
                    message = R.string.google_fit_error,
                    positiveButton = R.string.common_ok,
                    positiveCallback = { requestActivityPermission() },
                )
            }
        })
        helper.connect()
        googleFitHelper = helper
    }

    private fun requestActivityPermission() {
        // Request code 444 is the value onRequestPermissionsResult checks, so both must change
        // together.
        ActivityCompat.requestPermissions(this, getLocationPermissions(), 444)
    }

    /**
     * Maps each Samsung Health state to a next step, and every branch ends by requesting
     * permissions: Authorized saves the choice first, Error shows its message and requests from
     * the dismiss callback, and any other state requests at once.
     */
    private fun connectSamsungHealthFlow() {
        SamsungHealthHelper(this).connect().observe(
            this,
            Observer { result ->
                when (result) {
                    is SamsungHealthHelper.HealthState.Authorized -> {
                        startSamsungHealthSetup()
                        requestActivityPermission()
                    }

                    is SamsungHealthHelper.HealthState.Error -> {
                        result.showError(this) { requestActivityPermission() }
                    }

                    else -> requestActivityPermission()
                }
            }
        )
    }

    private fun startGoogleFitSetup() {
        HealthSyncPreferences(this).saveGoogleFit()
    }

    private fun startSamsungHealthSetup() {
        HealthSyncPreferences(this).saveSHealth()
    }

    /**
     * Handles the row picked in the chooser from showHealthDialog. The tag must match the one
     * passed to dialog.show. The item is cast to HealthTrackers, so a null or different item would
     * throw.
     */
    override fun onParcelableItemSelected(
        tagId: String?,
        args: Bundle?,
        item: Parcelable?,
    ) {
        when (tagId) {
            "dialog_health" -> {
                when (item as HealthTrackers) {
                    HealthTrackers.GOOGLE -> connectGoogleFit()
                    HealthTrackers.SAMSUNG -> connectSamsungHealthFlow()
                    HealthTrackers.NONE -> requestActivityPermission()
                }
            }
        }
    }

    /**
     * String rows are never shown by this screen, so nothing happens here.
     */
    override fun onStringItemSelected(
        tagId: String?,
        args: Bundle?,
        item: String?,
    ) {
    }

    /**
     * The chooser cannot be dismissed (isCancelable is false), so there is nothing to handle.
     */
    override fun onDismissed(tagId: String?, args: Bundle?) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is forwarded. The result code and data are not passed to the
        // helper.
        googleFitHelper?.handleActivityResult(requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_access)
        // The insets listener copies the top and bottom system window insets into the root's
        // padding and keeps the existing left and right padding.
        configureStatusBar()
        // Pads the root layout for the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(ViewIds.layout_root)) { view, insets ->
            view.setPadding(
                view.paddingLeft,
                insets.systemWindowInsetTop,
                view.paddingRight,
                insets.systemWindowInsetBottom
            )
            insets
        }

        val allowActivity = findViewById<RoundButton>(ViewIds.button_enable)
        styleButton(allowActivity)

        val samsung = getString(R.string.samsung_health)
        val googleFit = getString(R.string.google_fit)

        // Google Fit counts as available only when its app package is installed on the device.
        val googleFitFound = isAppInstalled("com.google.android.apps.fitness")
        // Samsung Health is offered either when the account is third-party and the
        // samsung_health_integration flag is on, or when FacilityState.selected is false. For
        // example, a non-third-party account with no facility selected still gets the Samsung
        // option.
        val samsungFound =
            (isThirdPartyAccount() && resources.getBoolean(R.bool.samsung_health_integration)) ||
                !FacilityState.selected

        // With both trackers available, the description joins both names with a slash, the icon is
        // tinted, and the button opens the chooser instead of connecting directly.
        if (googleFitFound && samsungFound) {
            findViewById<MyWellnessTextView>(ViewIds.text_health).text =
                getString(R.string.third_parties_generic_description, "$googleFit/$samsung")
            findViewById<ImageView>(ViewIds.icon_health).apply {
                setColorFilter(ContextCompat.getColor(this@AccessActivity, R.color.login_text_color))
            }

            findViewById<RoundButton>(ViewIds.button_enable).setOnClickListener { v: View? ->
                (v as RoundButton).showProgress()
                showHealthDialog()
            }
        } else if (samsungFound) {
            // Swaps in the Samsung icon and clears the tint that the combined case applies.
            findViewById<ImageView>(ViewIds.icon_health).apply {
                setImageResource(R.drawable.samsung_health_icon)
                colorFilter = null
            }
            findViewById<MyWellnessTextView>(ViewIds.text_health_title).setText(R.string.permission_shealth)
            findViewById<MyWellnessTextView>(ViewIds.text_health).text =
                getString(R.string.third_parties_generic_description, samsung)

            findViewById<RoundButton>(ViewIds.button_enable).setOnClickListener { v: View? ->
                (v as RoundButton).showProgress()
                connectSamsungHealthFlow()
            }
        } else if (googleFitFound) {
            // Same layout as the Samsung-only case, but with the Google Fit icon, title and
            // connect flow.
            findViewById<ImageView>(ViewIds.icon_health).apply {
                setImageResource(R.drawable.ic_google_fit)
                colorFilter = null
            }
            findViewById<MyWellnessTextView>(ViewIds.text_health_title).setText(R.string.permission_google_fit)
            findViewById<MyWellnessTextView>(ViewIds.text_health).text =
                getString(R.string.third_parties_generic_description, googleFit)

            findViewById<RoundButton>(ViewIds.button_enable).setOnClickListener { v: View? ->
                (v as RoundButton).showProgress()
                connectGoogleFit()
            }
        } else {
            // With no tracker to offer, the health section is hidden and weightSum is set to 1 so
            // the remaining section fills the container. The button then goes straight to the
            // permission request.
            findViewById<LinearLayout>(ViewIds.container_fields).weightSum = 1f
            findViewById<RoundButton>(ViewIds.button_enable).setOnClickListener {
                requestActivityPermission()
            }

            val container = findViewById<LinearLayout>(ViewIds.layout_health)
            ViewUtils.hide(container)
        }

        // If the permissions are already granted, their section is hidden and weightSum is set to
        // 1. When both sections are hidden, the same value is simply written twice.
        if (hasPermissionArray(getLocationPermissions())) {
            val container = findViewById<LinearLayout>(ViewIds.layout_localization_permission)
            ViewUtils.hide(container)

            findViewById<LinearLayout>(ViewIds.container_fields).weightSum = 1f
        }

        // Skipping reports RESULT_CANCELED and leaves without asking for any permission.
        findViewById<MyWellnessTextView>(ViewIds.text_skip).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            openFacilityAndFinish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry of grantResults is checked. For example, [GRANTED, DENIED] gives
        // RESULT_OK, and an empty array (an interrupted request) gives RESULT_CANCELED.
        if (requestCode == 444) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            // The screen moves on whether or not the permission was granted; only the result code
            // differs.
            openFacilityAndFinish()
        }
    }

    /**
     * Clears DataStorage and updates notification preferences before opening the facility search,
     * then finishes so this screen leaves the back stack.
     */
    private fun openFacilityAndFinish() {
        DataStorage.newInstance(this).clear()
        userRepository.updateNotificationPreferences()
        startActivity(FindFacilityActivity.createIntent(this))
        finish()
    }

    /**
     * NONE and any other value both fall to the else branch, which uses the generic "none" label.
     */
    private fun getTrackerLabel(context: Context, tracker: HealthTrackers): String {
        return when (tracker) {
            HealthTrackers.GOOGLE -> context.getString(R.string.permission_google_fit)
            HealthTrackers.SAMSUNG -> context.getString(R.string.permission_shealth)
            else -> context.getString(R.string.common_none)
        }
    }

    override fun onBindParcelableItem(tagId: String?, itemView: View?, item: Parcelable?) {
        // Every row layout must contain txtText. The cast to TextView throws if itemView is null
        // or the view is missing.
        val textView = itemView?.findViewById<View>(R.id.txtText) as TextView
        when (tagId) {
            "dialog_health" -> {
                textView.text = getTrackerLabel(this, item as HealthTrackers)
            }
        }
    }

    override fun onBindStringItem(tagId: String?, itemView: View?, item: String?) {
    }

    /**
     * The three choices appear in the order given here. Because isCancelable is false, the user
     * has to pick a row, and each row leads on to the permission request.
     */
    private fun showHealthDialog() {
        val dialog =
            ListDialogFragment.newInstanceNoTitle(
                true,
                arrayListOf(
                    HealthTrackers.GOOGLE,
                    HealthTrackers.SAMSUNG,
                    HealthTrackers.NONE
                ),
                R.layout.listitem_gender,
            )
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "dialog_health")
    }

    private fun styleButton(roundButton: RoundButton?) {
        // The !! throws if no button is passed. The recolouring only happens when the dark welcome
        // page is on and its custom button is off.
        if (roundButton!!.resources.getBoolean(R.bool.welcome_page_dark) &&
            !roundButton.resources.getBoolean(R.bool.welcome_page_dark_custom_button)
        ) {
            // The accent colour is used for the background, pressed state and stroke, with zero
            // stroke width, and mainColour is used for the text.
            val whiteColor = ContextCompat.getColor(roundButton.context, R.color.accentColour)
            (roundButton as? RoundButton)?.setCustomizations(
                RoundButton.builder().apply {
                    setBackgroundColor(whiteColor)
                    setPressedColor(whiteColor)
                    setStrokeWidth(0)
                    setStrokeColor(whiteColor)
                    setTextColor(ContextCompat.getColor(roundButton.context, R.color.mainColour))
                }
            )
        }
    }
}
