/*
 * Lets the user type a free-text message and submit it through the view model, along with the
 * current facility id and a fixed category label. The send button stays disabled and dimmed until
 * the field holds non-blank text. Tapping it logs an analytics event, then observes the submission
 * result and shows loading on the button meanwhile. A true result shows a success message and
 * closes the screen; false or an error shows a generic error and leaves the text in place for
 * another try.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorEditText

class ClaimsActivity : BaseActivity() {

    /**
     * Created lazily on first use, so the provider lookup happens only when sendFeedback first
     * runs, after onCreate has completed.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PaymentsRepository::class.java)
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ClaimsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_claims)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true)

        // Initial button state
        setSendEnabled(false)

        findViewById<SolnotorEditText>(ViewIds.editFeedback)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Re-evaluated on every edit: text of only spaces counts as blank and keeps
                    // the button disabled, while "a" enables it.
                    setSendEnabled(!s.isNullOrBlank())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

        findViewById<SolnotorButton>(ViewIds.buttonSend).setOnClickListener {
            // The field is looked up again by the same id, and its text is sent unchanged,
            // including any surrounding whitespace.
            sendFeedback(findViewById<AppCompatEditText>(ViewIds.editFeedback).text.toString())
        }
    }

    private fun setSendEnabled(enabled: Boolean) {
        findViewById<SolnotorButton>(ViewIds.buttonSend).apply {
            isEnabled = enabled
            // Enabled state and opacity change together, so a disabled button is drawn at 0.5
            // alpha.
            alpha = if (enabled) 1.0f else 0.5f
        }
    }

    private fun sendFeedback(text: String) {
        // Logged before the submission starts, so failed sends are counted too.
        AnalyticsHelper.getInstance().logEvent("sendComplains")
        viewModel.submitFeedback(
            this,
            FacilityState.facilityId,
            "Pagamenti",
            text
        ).observe(this, object : ResourceObserver<Boolean>() {
            override fun onLoading() {
                findViewById<SolnotorButton>(ViewIds.buttonSend).showLoading()
            }

            override fun onResult(result: Boolean) {
                // Loading is cleared on both branches; finish() runs only on success.
                findViewById<SolnotorButton>(ViewIds.buttonSend).hideLoading()
                if (result) {
                    showMessage(R.string.feedback_success_message)
                    finish()
                } else {
                    showMessage(R.string.common_error)
                }
            }

            override fun onError(data: Boolean?, message: String) {
                // The error message and data are ignored; only the generic error string is shown.
                findViewById<SolnotorButton>(ViewIds.buttonSend).hideLoading()
                showMessage(R.string.common_error)
            }
        })
    }
}
