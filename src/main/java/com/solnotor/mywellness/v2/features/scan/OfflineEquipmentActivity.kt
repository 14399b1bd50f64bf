/*
 * Shows a notice screen and reports the user's choice to the caller. The close image finishes with
 * RESULT_CANCELED, and the confirm button finishes with RESULT_OK. Callers open it through
 * createIntent.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R

class OfflineEquipmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_equipment)

        findViewById<ImageView>(ViewIds.closeButton)
            .setOnClickListener {
                // The result is set before finish so the caller receives it; leaving by back press
                // keeps the default result, RESULT_CANCELED.
                setResult(RESULT_CANCELED)
                finish()
            }

        findViewById<RoundButton>(ViewIds.confirmButton)
            .setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, OfflineEquipmentActivity::class.java)
        }
    }
}
