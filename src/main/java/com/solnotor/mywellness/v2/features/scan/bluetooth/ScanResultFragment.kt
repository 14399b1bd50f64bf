/*
 * Turns camera QR scans into actions: equipment selection, facility joining, workout-wall training
 * programs or logging a physical activity. A child QR scanner feeds every decoded string to a
 * filter, which forwards it to handleScanResult only while dispatch is on. handleScanResult checks
 * the code's shape and the view model's scan mode, then hands it to one handler. Each handler asks
 * the view model for data and reacts in a ResourceObserver: it starts JoinFacilityActivity, sets a
 * result or activity result on the view model, shows a dialog or toast, or finishes the activity.
 * Equipment tags load once per view and take priority over server equipment lookups.
 */
package com.solnotor.mywellness.v2.features.scan.bluetooth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.barcode.ScanBarcodeFragment
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.api.model.EquipmentInfo
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.library.modules.qrscanner.QrScanFragment
import com.solnotor.mywellness.contextutil.showDialog
import com.solnotor.mywellness.contextutil.vibrate
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.scan.ScanPresenter.ScanMode
import java.util.regex.Pattern

class ScanResultFragment : BaseScanFragment() {

    companion object {
        /**
         * Passed to QrScanFragment.newInstance as its interval argument, alongside the other fixed
         * arguments.
         */
        private const val SCAN_INTERVAL = 1000L
    }

    /**
     * Set to the scanner child created in onCreateView; toggleTorch needs it and returns false
     * while it is null.
     */
    private var zxing: QrScanFragment? = null
    /**
     * Starts false, so scans are ignored until resumeDispatch is called; pauseDispatch and
     * resumeDispatch are the only other writers.
     */
    private var dispatch = false
    /**
     * Stays null until the tag fetch succeeds; scans before then skip the fallback lookup in
     * handleEquipmentCode and go straight to the equipment request.
     */
    private var equipmentTags: EquipmentTags? = null // with fallback qr codes

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The container is built in code and given a fixed id, so the scanner and, later,
        // ScanBarcodeFragment can be placed into it by that id.
        val view = FrameLayout(requireContext())
        view.id = R.id.scan_id

        val qrScanner = QrScanFragment.newInstance(0, SCAN_INTERVAL, true, false)
        zxing = qrScanner

        childFragmentManager.beginTransaction().replace(R.id.scan_id, qrScanner).commit()

        // The filter accepts every code, so the scanner never rejects one; this only decides
        // whether the fragment acts on it. A null code is passed on as an empty string, which then
        // fails the validity check in handleScanResult.
        qrScanner.setResultFilter(object : QrScanFragment.QrResultFilter {
            override fun accept(code: String?): Boolean {
                if (dispatch) {
                    handleScanResult(code ?: "")
                }
                return true
            }
        })

        // Caches the tags when they arrive; a failed fetch leaves equipmentTags null.
        viewModel?.fetchEquipmentTags(requireContext())?.observe(viewLifecycleOwner,
            object : ResourceObserver<EquipmentTags>() {
                override fun onSuccess(data: EquipmentTags) {
                    equipmentTags = data
                }
            })

        return view
    }

    /**
     * Runs when valid equipment belongs to a facility other than FacilityState.facilityId, and
     * offers to join it. Nothing happens when the domain check in onSuccess fails.
     */
    private fun resolveFacility(equipmentFacility: String) {
        viewModel?.fetchFacility(requireContext(), equipmentFacility)?.observe(this,
            object : ResourceObserver<FacilityProfile>() {

                override fun onSuccess(data: FacilityProfile) {
                    // The app's configured login domain is compared with the facility's domain;
                    // one fixed domain value passes without comparing, so that build can join any
                    // facility.
                    val requestedSalutation = getString(R.string.third_party_login_domain)
                    val currentSalutation: String? = data.domain

                    if (requestedSalutation == "com.mywellness" || requestedSalutation == currentSalutation) {
                        startActivity(
                            JoinFacilityActivity.createIntent(
                                context = requireContext(),
                                facilityId = equipmentFacility,
                                closeIconId = R.drawable.ic_round_close,
                                trainingProgramId = "",
                                autoJoin = false
                            )
                        )
                    }
                }

                // On error with data still present, the data is used as a success; only an error
                // without data shows the toast.
                override fun onError(data: FacilityProfile?, message: String) {
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        Toast.makeText(
                            requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Resolves a scanned equipment code. A matching fallback tag wins and sets the result code
     * directly; otherwise the code goes to the server.
     */
    private fun handleEquipmentCode(equipmentCode: String) {
        // Priority to fallback codes
        val tags = equipmentTags
        if (tags != null) {
            // Keys are compared with exact string equality; the first match ends the method before
            // the connected-equipment event is logged.
            tags.tags.forEach {
                if (it.key == equipmentCode) {
                    AnalyticsHelper.getInstance().logEventWithValues(
                        "scannedQrCode", mapOf("responseType" to "notConnectedEquipment")
                    )
                    // The last element of the tag's value list becomes the result code, so for a
                    // tag with values [3, 7] the result is 7.
                    viewModel?.setResultCode(it.value[it.value.size - 1])
                    return
                }
            }
        }

        // Proceed with regular Solnotor Equip QR only if no fallback qr code matched
        AnalyticsHelper.getInstance().logEventWithValues(
            "scannedQrCode", mapOf("responseType" to "connectedEquipment")
        )

        viewModel?.fetchEquipment(requireContext(), equipmentCode)?.observe(viewLifecycleOwner,
            object : ResourceObserver<EquipmentInfo>() {
                override fun onSuccess(data: EquipmentInfo) {
                    val sDataFaciltyUuid = data.facilityId
                    // A null equipment code skips every branch below and ends in the QR error
                    // dialog.
                    val nEquipmentCode = data.equipmentCode?.toInt()

                    if (nEquipmentCode != null) {
                        val bIsValideCode = data.validData == true

                        // result is false only when the view model is null, and that case falls
                        // through to the QR error dialog. Valid equipment from another facility
                        // goes to resolveFacility; valid equipment from the current facility, or
                        // with no facility id, finishes with the equipment; invalid data sets the
                        // numeric code as the result.
                        val result = if (bIsValideCode) {
                            if (FacilityState.facilityId != sDataFaciltyUuid && sDataFaciltyUuid != null) {
                                resolveFacility(sDataFaciltyUuid)
                                true
                            } else {
                                // Onboarding finish or join facility
                                viewModel?.let {
                                    it.finishWithEquipment(
                                        equipmentInfo = data, isOurFacility = true
                                    )
                                    true
                                } ?: false
                            }
                        } else {
                            viewModel?.let {
                                it.setResultCode(nEquipmentCode)
                                true
                            } ?: false
                        }

                        if (result) {
                            return
                        }
                    }

                    showQrCodeError()
                }

                // Unlike the other observers, an error here always shows the toast, even when data
                // is present.
                override fun onError(data: EquipmentInfo?, message: String) {
                    Toast.makeText(
                        requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Tapping retry clears the scanned text in the view model.
     */
    private fun showQrCodeError() {
        requireContext().showDialog(
            titleRes = R.string.common_warning,
            message = R.string.wizard_qrcode_error_message,
            positiveButton = R.string.wizard_qrcode_error_retry,
            positiveCallback = {
                viewModel?.setScannedText("")
            })
    }

    /**
     * Logs the scanned UUID as a physical activity in the current facility. The hosting activity
     * finishes on both success and error, so the screen closes either way.
     */
    private fun handlePhysicalActivity(physicalActivityId: String) {
        viewModel?.startPhysicalActivity(
            requireContext(), FacilityState.facilityId, physicalActivityId
        )?.observe(viewLifecycleOwner, object : ResourceObserver<String>() {

            override fun onSuccess(message: String) {
                // The success toast joins the server message and the saved-exercise string, for
                // example "Rowing: saved".
                val text = String.format("%s: %s", message, getString(R.string.msg_exe_saved))
                Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
                activity?.finish()
            }

            override fun onError(data: String?, message: String) {
                Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_LONG).show()
                activity?.finish()
            }
        })
    }

    /**
     * Returns true only when the URL carries the workout-wall path and matches the pattern; the
     * profile and facility lookups then finish in the observers. A URL with the path that fails
     * the pattern still logs the analytics event but returns false, so handleScanResult keeps
     * routing it.
     */
    private fun handleWorkoutWallUrl(url: String): Boolean {
        if (url.contains(
                "fitvendor.example/t/ltp/"
            )
        ) {
            AnalyticsHelper.getInstance().logEventWithValues(
                "scannedQrCode", mapOf("responseType" to "workoutWall")
            )

            // matches() needs the whole URL to fit. For a URL ending in /ltp/abc123?f=XYZ, group 1
            // is abc123 and group 2 is XYZ. Any character after the word characters of group 2
            // makes the match fail.
            val pattern = Pattern.compile(".*\\/ltp\\/(.*)\\?.=(\\w*)")
            val matcher = pattern.matcher(url)
            if (matcher.matches() && matcher.groupCount() == 2) {
                val trainingProgramId: String = matcher.group(1) ?: ""
                // The second captured group is used below both as the value compared with profile
                // emails and as the facility id for fetchFacilityDetails.
                val facilityId: String = matcher.group(2) ?: ""

                val chainId = getString(R.string.chain_id)
                viewModel?.fetchUserProfiles(requireContext(), chainId)
                    ?.observe(viewLifecycleOwner, object : ResourceObserver<List<UserProfile>>() {
                        override fun onSuccess(data: List<UserProfile>) {
                            // Takes the first profile whose email equals the captured value and
                            // whose newsletter flag is set; that profile's salutation is used as
                            // the facility id.
                            val profile =
                                data.firstOrNull { it.email == facilityId && it.newsletter }

                            if (profile != null) {
                                // An unsubscribed profile is sent to join the facility with the
                                // training program attached; a subscribed one returns the program
                                // and facility as the activity result at once.
                                if (!profile.subscribed) {
                                    startActivity(
                                        JoinFacilityActivity.createIntent(
                                            context = requireContext(),
                                            facilityId = profile.salutation, // It's the facility Id
                                            closeIconId = R.drawable.ic_round_close,
                                            trainingProgramId = trainingProgramId,
                                            autoJoin = false
                                        )
                                    )
                                } else {
                                    viewModel?.setActivityResult(
                                        resultCode = 16, intent = Intent().putExtra(
                                            "result_workout_wall_training_program_id", trainingProgramId
                                        ).putExtra(
                                            "result_workout_wall_facility_id", profile.salutation
                                        )
                                    )
                                }
                            } else {
                                // With no matching profile, the facility details decide the
                                // outcome. Only the success case is handled here, so a failed
                                // request shows nothing.
                                viewModel?.fetchFacilityDetails(requireContext(), facilityId)?.observe(viewLifecycleOwner,
                                    object : ResourceObserver<FacilityDetails>() {
                                        override fun onSuccess(data: FacilityDetails) {
                                            if (!data.hasTrainingWizard) {
                                                requireContext().showDialog(
                                                    titleRes = R.string.common_warning,
                                                    message = R.string.wizard_qrcode_facility_uuid_error,
                                                    positiveButton = R.string.common_ok
                                                )
                                            } else if (resources.getBoolean(R.bool.is_custom_app)) {
                                                val currentChainId = getString(R.string.chain_id)
                                                if (currentChainId == data.facilityId || currentChainId == data.chainFacilityId) {
                                                    // A missing doNotJoinUsers flag counts as false, so
                                                    // the join check in handleTrainingProgramScan still
                                                    // applies.
                                                    val doNotJoinUsers = data.doNotJoinUsers ?: false
                                                    handleTrainingProgramScan(
                                                        facilityId = data.facilityId, doNotJoinUser = doNotJoinUsers, trainingProgramId = trainingProgramId
                                                    )
                                                } else {
                                                    requireContext().showDialog(
                                                        titleRes = R.string.common_warning,
                                                        message = R.string.wizard_qrcode_not_belong_facility,
                                                        positiveButton = R.string.common_ok
                                                    )
                                                }
                                            } else {
                                                val doNotJoinUsers = data.doNotJoinUsers ?: false
                                                handleTrainingProgramScan(
                                                    facilityId = data.facilityId, doNotJoinUser = doNotJoinUsers, trainingProgramId = trainingProgramId
                                                )
                                            }
                                        }
                                    })
                            }
                        }

                        override fun onError(data: List<UserProfile>?, message: String) {
                            if (data != null) {
                                onSuccess(data)
                            } else {
                                Toast.makeText(
                                    requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })

                return true
            }
        }
        return false
    }

    /**
     * Entry point for every dispatched scan. It vibrates for 100 ms and stores the raw text, then
     * routes the code. A code counts as valid only if it is a UUID or contains one of the fixed
     * URL fragments; anything else shows the error dialog.
     */
    private fun handleScanResult(result: String) {
        context?.vibrate(100L)
        viewModel?.setScannedText(result)

        val isQrValid = GraphicUtils.isUuid(result) || result.contains(
            "fitvendor.example"
        ) || result.contains("http://tinyurl.com/c4qgasy") || result.contains(
            "http://tinyurl.com/cnhcd7d"
        ) || result.contains("http://tinyurl.com/bwd37n8") || result.contains(
            "http://tinyurl.com/bvaqasd"
        )
        if (!isQrValid) {
            showQrCodeError()
        } else {
            val currentMode = viewModel?.getScanMode()
            // In WORKOUT_WALL or ALL mode, a workout-wall URL is tried first, then a bare UUID is
            // logged as a physical activity. So in ALL mode a UUID never reaches the equipment
            // lookup.
            if (currentMode == ScanMode.WORKOUT_WALL || currentMode == ScanMode.ALL) {
                if (handleWorkoutWallUrl(result)) {
                    return
                } else if (GraphicUtils.isUuid(result)) {
                    handlePhysicalActivity(result)
                    return
                }
            }

            // Codes not handled above become equipment codes in TRAINING, CLASSES or ALL mode. In
            // any other mode, including WORKOUT_WALL with an unhandled code, the barcode scanner
            // replaces the QR scanner and is added to the back stack, so Back returns to the QR
            // scanner.
            if (currentMode == ScanMode.TRAINING || currentMode == ScanMode.CLASSES || currentMode == ScanMode.ALL) {
                handleEquipmentCode(result)
            } else {
                val scanFragment = ScanBarcodeFragment.newInstance()
                childFragmentManager.beginTransaction().setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                ).replace(R.id.scan_id, scanFragment).addToBackStack(
                    ScanBarcodeFragment.TAG
                ).commit()
            }
        }
    }

    /**
     * Ends a workout-wall scan: it returns the program as the activity result, or sends the user
     * to join the facility first.
     */
    private fun handleTrainingProgramScan(
        facilityId: String, doNotJoinUser: Boolean, trainingProgramId: String
    ) {
        // Check if user already has joined the facility
        viewModel?.fetchUserProfiles(requireContext(), "")
            ?.observe(this, object : ResourceObserver<List<UserProfile>>() {
                override fun onSuccess(data: List<UserProfile>) {
                    // The user counts as joined when any profile's salutation equals the facility
                    // id; an empty profile list means not joined.
                    val userJoined = data.any {
                        it.salutation == facilityId
                    }
                    // The activity result is also returned without joining when the facility's
                    // doNotJoinUsers flag is set.
                    if (userJoined || doNotJoinUser) {
                        viewModel?.setActivityResult(
                            resultCode = 16, intent = Intent().putExtra(
                                "result_workout_wall_training_program_id", trainingProgramId
                            ).putExtra(
                                "result_workout_wall_facility_id", facilityId
                            )
                        )
                    } else {
                        startActivity(
                            JoinFacilityActivity.createIntent(
                                context = requireContext(),
                                facilityId = facilityId, // It's the facility Id
                                closeIconId = R.drawable.ic_round_close,
                                trainingProgramId = trainingProgramId,
                                autoJoin = false
                            )
                        )
                    }
                }

                override fun onError(data: List<UserProfile>?, message: String) {
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        Toast.makeText(
                            requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Flips the scanner's flash and returns the new state read back from the scanner, or false
     * when no scanner exists yet.
     */
    fun toggleTorch(): Boolean {
        zxing?.let {
            it.isFlashEnabled = !it.isFlashEnabled
            return it.isFlashEnabled
        }
        return false
    }

    /**
     * Stops scans reaching handleScanResult; the scanner itself keeps decoding and the filter
     * keeps accepting codes.
     */
    override fun pauseDispatch() {
        dispatch = false
    }

    override fun resumeDispatch() {
        dispatch = true
    }
}
