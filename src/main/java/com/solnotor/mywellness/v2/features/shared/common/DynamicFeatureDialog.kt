/*
 * Shows a bottom sheet that installs an on-demand feature module and then starts an activity
 * inside it. If the module is already installed, show() starts the activity at once; otherwise it
 * shows the sheet and asks SplitInstallManager to install the module. While the sheet is attached
 * to a window, stateUpdateListener receives each install state, updates the progress bar and
 * title, and logs analytics. On INSTALLED it calls launchModuleAndDismiss, which starts the
 * activity with the extras and cancels the sheet. If the request fails to start, the same method
 * runs, but it only cancels because the module is still absent.
 */
package com.solnotor.mywellness.v2.features.shared.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import kotlinx.android.synthetic.main.dialog_dynamic.*
import kotlin.math.max

class DynamicFeatureDialog(
    private val activity: Activity,
    private val moduleName: String,
    private val splitActivityFullName: String,
    private val extras: Bundle = Bundle.EMPTY,
    private val requestCode: Int = -1
) : BottomSheetDialog(activity) {

    private val splitInstallManager: SplitInstallManager =
        SplitInstallManagerFactory.create(context)

    init {
        setContentView(R.layout.dialog_dynamic)
        // Taps outside the sheet do not cancel it while install progress is shown.
        setCanceledOnTouchOutside(false)
    }

    private fun updateProgress(event: SplitInstallSessionState) {
        progressIndicator.setMax(event.totalBytesToDownload().toInt())
        progressIndicator.setProgress(event.bytesDownloaded().toInt())

        // The percentage is derived from bytes: with 5,000,000 total and 2,500,000 downloaded,
        // 2,500,000 / (5,000,000 / 100) = 50. The max with 1 keeps the divisor at least 1 when the
        // total is 0 or under 100 bytes.
        val progressPercentage = progressIndicator.progress /
                max(progressIndicator.max / 100, 1)

        textProgressValue.text = "$progressPercentage%"

        // The title follows the session status; statuses without a dedicated string, such as
        // PENDING, show the generic wait text.
        textProgressTitle.text =
            when (event.status()) {
                SplitInstallSessionStatus.DOWNLOADING -> "${context.getString(R.string.install_downloading)} ..."
                SplitInstallSessionStatus.DOWNLOADED -> context.getString(R.string.install_downloaded)
                SplitInstallSessionStatus.FAILED -> context.getString(R.string.install_failed)
                SplitInstallSessionStatus.CANCELED -> context.getString(R.string.install_canceled)
                SplitInstallSessionStatus.INSTALLING -> "${context.getString(R.string.install_installing)} ..."
                SplitInstallSessionStatus.INSTALLED -> context.getString(R.string.install_installed)
                else -> "${context.getString(R.string.class_wait)} ..."
            }
    }

    /**
     * Every state goes through updateProgress first. Only DOWNLOADED, INSTALLED, CANCELED and
     * FAILED log analytics, and only INSTALLED launches the target.
     */
    private val stateUpdateListener =
        SplitInstallStateUpdatedListener { state ->
            when (state.status()) {
                SplitInstallSessionStatus.DOWNLOADING -> {
                    updateProgress(state)
                }
                SplitInstallSessionStatus.DOWNLOADED -> {
                    updateProgress(state)
                    AnalyticsHelper.getInstanceOrNull()
                        .logEventWithValues("downloadedDynamicFeature", mapOf("name" to moduleName))
                }
                SplitInstallSessionStatus.INSTALLED -> {
                    updateProgress(state)
                    AnalyticsHelper.getInstanceOrNull()
                        .logEventWithValues("installedDynamicFeature", mapOf("name" to moduleName))
                    launchModuleAndDismiss()
                }
                SplitInstallSessionStatus.INSTALLING -> {
                    updateProgress(state)
                }
                SplitInstallSessionStatus.PENDING -> {
                    updateProgress(state)
                }
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    updateProgress(state)
                    // When Play asks for the user's consent, the confirmation dialog is started
                    // from the host activity, which receives its result.
                    splitInstallManager.startConfirmationDialogForResult(state, activity, 69)
                }
                // After CANCELED or FAILED, nothing here dismisses the sheet, so it stays open
                // showing the status text.
                SplitInstallSessionStatus.CANCELED -> {
                    updateProgress(state)
                    AnalyticsHelper.getInstanceOrNull()
                        .logEventWithValues("canceledDynamicFeature", mapOf("name" to moduleName))
                }
                SplitInstallSessionStatus.FAILED -> {
                    updateProgress(state)
                    AnalyticsHelper.getInstanceOrNull()
                        .logEventWithValues("failedDynamicFeature", mapOf("name" to moduleName))
                }
                else -> {
                    updateProgress(state)
                }
            }
        }

    private fun isModuleInstalled(): Boolean {
        return splitInstallManager.installedModules.contains(moduleName)
    }

    private fun launchModuleAndDismiss() {
        // The module is checked again, so a failed install only closes the sheet instead of
        // starting a class from a module that is not there.
        if (isModuleInstalled()) {
            AnalyticsHelper.getInstanceOrNull()
                .logEventWithValues("startDynamicFeature", mapOf("name" to moduleName))

            val intent = Intent()
                .setClassName(context, splitActivityFullName)
                .putExtras(extras)

            if (requestCode == -1) { // No result is needed
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        // cancel() runs in both branches, so the sheet never stays open after a launch attempt; on
        // the direct path from show() it was never shown at all.
        cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistration in onDetachedFromWindow, so the manager holds
        // this dialog's listener only while the sheet is on screen.
        splitInstallManager.registerListener(stateUpdateListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both progress colors come from FacilityState.sortIndex; the unselected track uses it
        // with alpha 85 of 255, about one third opaque.
        progressIndicator.setSelectedColor(FacilityState.sortIndex)
        progressIndicator.setUnselectedColor(ColorUtils.setAlphaComponent(FacilityState.sortIndex, 85))

        // This English placeholder stays until the first state update replaces it with a localized
        // title.
        textProgressTitle.text = String.format("Downloading %s feature...", moduleName)
        textProgressValue.text = "0%"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        splitInstallManager.unregisterListener(stateUpdateListener)
    }

    override fun show() {
        // Fast path: an installed module is launched without ever showing the sheet.
        if (isModuleInstalled()) {
            launchModuleAndDismiss()
        } else {
            super.show()
            splitInstallManager.startInstall(
                SplitInstallRequest.newBuilder()
                    .addModule(moduleName)
                    .build()
            ).addOnFailureListener {
                // A failure to start the request, as opposed to a FAILED session state, logs the
                // same event as FAILED.
                AnalyticsHelper.getInstanceOrNull()
                    .logEventWithValues("failedDynamicFeature", mapOf("name" to moduleName))
                launchModuleAndDismiss()
            }
        }
    }
}
