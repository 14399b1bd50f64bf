/*
 * Shows a blocking screen themed from the primary color, with a title that names the application
 * and a close button that finishes the activity. newIntent clears the existing task, so this
 * screen starts as the only activity in its task. The back key is ignored. The base class's
 * shouldCheckRoot hook is answered with false here.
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
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColorForBackground
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColorForBackground

class RootActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(R.layout.activity_root)
        val primaryColor = getPrimaryColor()
        findViewById<LinearLayout>(ViewIds.root_container).setBackgroundColor(primaryColor)
        applyThemeColor(primaryColor)
        val textColor = getPrimaryColorForBackground()
        val buttonColor = getSecondaryColorForBackground()
        // The title resource is formatted with the application name as its argument.
        findViewById<MyWellnessTextView>(ViewIds.root_title).text =
            getString(R.string.root_message_title, getString(R.string.application_name))
        findViewById<MyWellnessTextView>(ViewIds.root_title).setTextColor(textColor)
        findViewById<MyWellnessTextView>(ViewIds.root_description).setTextColor(textColor)
        findViewById<ImageView>(ViewIds.root_image).setColorFilter(textColor)
        findViewById<RoundButton>(ViewIds.root_button).setCustomizations(
            RoundButton.builder().apply {
                backgroundColor(textColor)
                borderColor(textColor)
                labelColor(buttonColor)
                pressedBackgroundColor(buttonColor)
                pressedBorderColor(buttonColor)
                pressedLabelColor(textColor)
                label(getString(
                    R.string.close
                ))
            }
        )
        findViewById<RoundButton>(ViewIds.root_button).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Because newIntent cleared the task, finishing here leaves no earlier activity of
                // that task to return to.
                finish()
            }
        })
    }

    /**
     * Empty without calling super, so the back key does nothing and only the button closes the
     * screen.
     */
    override fun onBackPressed() {
    }

    override fun shouldCheckRoot(): Boolean {
        return false
    }

    companion object {

        /**
         * CLEAR_TASK only takes effect together with NEW_TASK. Combined, they remove every
         * activity already in the task before this one starts.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, RootActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
