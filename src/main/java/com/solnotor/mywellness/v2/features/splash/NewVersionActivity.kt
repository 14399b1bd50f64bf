/*
 * Shows a themed new-version notice whose button either closes the screen or opens the store page
 * for a package. The notice is launched through newIntent, which packs the package name and update
 * type as extras. onCreate reads those extras back, colors the container, title, image and button
 * from the primary color, and wires the button. The back key is disabled.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.contextutil.openPlayStore
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColorForBackground
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColorForBackground

class NewVersionActivity : BaseActivity() {

    companion object {

        private const val INTENT_EXTRA_PACKAGE_NAME = "packageName"
        private const val INTENT_EXTRA_UPDATE_TYPE = "updateType"

        /**
         * Both extras use the private keys that onCreate reads back, so this is the intended way
         * to build the launch intent.
         */
        fun newIntent(context: Context, packageName: String, updateType: Int): Intent =
            Intent(
                context,
                NewVersionActivity::class.java
            ).putExtra(NewVersionActivity.INTENT_EXTRA_PACKAGE_NAME, packageName)
                .putExtra(NewVersionActivity.INTENT_EXTRA_UPDATE_TYPE, updateType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(R.layout.activity_new_version)
        val primaryColor = getPrimaryColor()
        findViewById<LinearLayout>(ViewIds.new_version_container).setBackgroundColor(primaryColor)
        applyThemeColor(primaryColor)
        // A missing extra reads as 0, which the click handler treats as the case that just closes
        // the screen.
        val updateType = intent.getIntExtra(INTENT_EXTRA_UPDATE_TYPE, 0)
        // Falls back to this app's own package name when no extra was given, so the store link
        // still has a target.
        val packageName = intent.getStringExtra(INTENT_EXTRA_PACKAGE_NAME) ?: packageName
        val textColor = getPrimaryColorForBackground()
        val buttonColor = getSecondaryColorForBackground()
        findViewById<MyWellnessTextView>(ViewIds.new_version_title).setTextColor(textColor)
        findViewById<ImageView>(ViewIds.new_version_image).setColorFilter(textColor)
        // The pressed state inverts the colors: background and border switch from textColor to
        // buttonColor, and the label switches from buttonColor to textColor.
        findViewById<RoundButton>(ViewIds.new_version_button).setCustomizations(
            RoundButton.builder().apply {
                backgroundColor(textColor)
                borderColor(textColor)
                labelColor(buttonColor)
                pressedBackgroundColor(buttonColor)
                pressedBorderColor(buttonColor)
                pressedLabelColor(textColor)
                label(
                    getString(R.string.common_ok)
                )
            }
        )
        findViewById<RoundButton>(ViewIds.new_version_button).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Update type 0 lets the user go on; any other type sends them to the store
                if (updateType == 0) {
                    finish()
                } else {
                    this@NewVersionActivity.openPlayStore(
                        packageName
                    )
                }
            }
        })
    }

    /**
     * Left empty without calling super, so the back key cannot dismiss this notice.
     */
    override fun onBackPressed() {
    }
}
