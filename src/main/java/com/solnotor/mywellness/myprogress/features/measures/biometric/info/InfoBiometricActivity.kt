/*
 * Shows a screen with the name and text description of one biometric, both taken from the
 * launching intent. Callers build that intent with createIntent and can first call
 * isDescriptionAvailable to check that a description string exists for the id. onCreate replaces
 * dashes in the id with underscores and wraps it as bio_<id>_desc to look up the description
 * string by name.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.ids.state.getString
import com.solnotor.mywellness.ids.state.isStringAvailable
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor

class InfoBiometricActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_biometric)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        findViewById<Toolbar>(ViewIds.toolbar).setBackgroundColor(getPrimaryColor())

        supportActionBar?.title =
            getString(com.solnotor.mywellness.southpacifichealthclub.R.string.measures_discover_more)
        findViewById<MyWellnessTextView>(ViewIds.textTitle).text = extraBiometricName
        // This key must match the one built in isDescriptionAvailable; an id such as body-fat
        // resolves to bio_body_fat_desc.
        findViewById<MyWellnessTextView>(ViewIds.textDescription).text = getString("bio_${extraBiometricId.replace("-", "_")}_desc")
    }

    /**
     * A missing extra becomes an empty string rather than null, so the title and the key built in
     * onCreate never see null.
     */
    private val extraBiometricId: String
        get() = intent.getStringExtra(EXTRA_BIOMETRIC_ID) ?: ""

    private val extraBiometricName: String
        get() = intent.getStringExtra(EXTRA_BIOMETRIC_NAME) ?: ""

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar's up button behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {

        private const val EXTRA_BIOMETRIC_ID = "extra_biometric_id"
        private const val EXTRA_BIOMETRIC_NAME = "extra_biometric_name"

        /**
         * Builds the same key as onCreate, so a true result means the description lookup there
         * will find a string.
         */
        fun isDescriptionAvailable(context: Context, biometricId: String): Boolean {
            return context.isStringAvailable(
                "bio_${biometricId.replace("-", "_")}_desc"
            )
        }

        fun createIntent(context: Context, biometricId: String, biometricName: String): Intent =
            Intent(context, InfoBiometricActivity::class.java)
                .putExtra(EXTRA_BIOMETRIC_ID, biometricId)
                .putExtra(EXTRA_BIOMETRIC_NAME, biometricName)
    }
}
