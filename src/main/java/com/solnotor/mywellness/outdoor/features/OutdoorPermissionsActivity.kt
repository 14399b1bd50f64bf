/*
 * Takes the user through granting location permission, storage permissions when Play Services are
 * missing, and an exemption from battery optimizations, then finishes with RESULT_OK. onCreate
 * hides the rows for steps already done and wires the continue button. The button asks for
 * permissions first and the battery exemption second. Answers come back through
 * onRequestPermissionsResult and onActivityResult, which either move on to the battery request or
 * finish. The playServicesEnable flag, set in onCreate, decides which set of permissions is asked
 * for.
 */
package com.solnotor.mywellness.outdoor.features

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.location.geo.GeoUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.contextutil.checkPermission
import com.solnotor.mywellness.contextutil.getLocationPermissions
import com.solnotor.mywellness.contextutil.hasPermission
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.outdoor.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.hasPlayServices
import kotlinx.android.synthetic.main.activity_outdoor_permissions.*

class OutdoorPermissionsActivity: BaseActivity() {

    // Set in onCreate before any click can happen; requestStoragePermissions reads it to pick the
    // permission set.
    private var playServicesEnable = true

    companion object {
        private const val REQUEST_CODE = 99
        /**
         * onActivityResult matches on this code; the permission callback ignores request codes.
         */
        private const val BATTERY_REQUEST_CODE = 103

        fun createIntent(context: Context): Intent {
            return Intent(context, OutdoorPermissionsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outdoor_permissions)
        playServicesEnable = hasPlayServices()
        if(hasPermission(*getLocationPermissions())){
            localization_permission.hide()
        }
        if(GeoUtils.isIgnoringBatteryOptimizations(this)){
            battery_optimizations.hide()
        }
        if(!playServicesEnable){
            storage_permission.show()
        }else {
            storage_permission.hide()
        }
        val button = continue_button
        button.run {
            setOnClickListener {
                when {
                    // Order matters. A request that returns true has started a prompt, so the
                    // click stops there and the flow resumes in a result callback. The activity
                    // finishes only when both requests return false.
                    requestStoragePermissions() -> return@setOnClickListener
                    requestBatteryOptimizationIgnore() -> return@setOnClickListener
                    else -> {
                        finishWithResult()
                    }
                }
            }
        }

        // The button's colours are overridden only while no facility is selected.
        if(!FacilityState.selected){
            val primaryColor = getPrimaryColor()
            val secondaryColor = getSecondaryColor()
            button.setCustomizations(RoundButton.newBuilder().apply {
                withBackgroundColor(primaryColor)
                withBackgroundColorPressed(primaryColor)
                withBorderColor(primaryColor)
                withBorderColorPressed(primaryColor)
                withTextColor(secondaryColor)
                withTextColorPressed(secondaryColor)
            })
        }

        // Closing skips setResult, so the caller gets Android's default RESULT_CANCELED.
        close_button.setOnClickListener {
            finish()
        }
    }

    // The requestCode is not checked. The outcome rests on whether the first location permission
    // is now granted. If it is and the battery exemption is still missing, the exemption is
    // requested, and a false return finishes at once. If it is not granted, a dialog appears whose
    // OK button finishes without a result.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(hasPermission(getLocationPermissions()[0])){
            if(!GeoUtils.isIgnoringBatteryOptimizations(this)){
                if(!GeoUtils.requestIgnoreBatteryOptimizations(this,
                                requestCode = BATTERY_REQUEST_CODE)){
                    finishWithResult()
                }
            }else{
                finishWithResult()
            }
        }else{
            MaterialDialog(this).apply {
                lifecycleOwner(this@OutdoorPermissionsActivity)
                message(com.solnotor.mywellness.southpacifichealthclub.R.string.outdoor_gps_permission_not_granted)
                positiveButton(com.solnotor.mywellness.southpacifichealthclub.R.string.common_ok) {
                    this@OutdoorPermissionsActivity.finish()
                }
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This finishes with RESULT_OK whatever resultCode the battery screen returned.
        if(requestCode == BATTERY_REQUEST_CODE){
            finishWithResult()
        }
    }

    // Returns false when the app is already exempt. Otherwise it passes on GeoUtils's answer,
    // which the click handler reads as "prompt shown, stop here".
    private fun requestBatteryOptimizationIgnore(): Boolean {
        if(!GeoUtils.isIgnoringBatteryOptimizations(this)){
            return GeoUtils.requestIgnoreBatteryOptimizations(this,
                        requestCode = BATTERY_REQUEST_CODE)
        } else return false
    }

    // Without Play Services the storage permissions are requested along with the location ones.
    private fun requestStoragePermissions(): Boolean{
        // For example, with location granted but storage missing, checkPermission's result is
        // non-empty, so the whole array is requested again, location included.
        return if(!playServicesEnable){
            arrayListOf<String>().let { list ->
                list.addAll(getLocationPermissions())
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                list.toTypedArray()
            }.let { permissionArray ->
                if(checkPermission(permissionArray).isNotEmpty()){
                    ActivityCompat.requestPermissions(this, permissionArray, REQUEST_CODE)
                    true
                }else false
            }
        }else{
            if(checkPermission(getLocationPermissions()).isNotEmpty()){
                ActivityCompat.requestPermissions(this, getLocationPermissions(), REQUEST_CODE)
                true
            }else false
        }
    }

    // This is the only place RESULT_OK is set.
    private fun finishWithResult(){
        setResult(RESULT_OK)
        finish() 
    }
}
