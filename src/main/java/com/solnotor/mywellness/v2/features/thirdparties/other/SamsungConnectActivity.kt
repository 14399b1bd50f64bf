/*
 * Shows a connect screen with a collapsing toolbar and one button that logs an analytics event and
 * then hands a fixed external deep link to the system through an ACTION_VIEW intent. The toolbar
 * title is blanked and a ToolbarColorController follows the app bar's scroll offset. The button is
 * drawn as an outline that fills when pressed. Callers build the launch intent through
 * createIntent.
 */
package com.solnotor.mywellness.v2.features.thirdparties.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.ToolbarColorController
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColorForBackground
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColorForBackground

class SamsungConnectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_samsung_connect)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar, true, true, true)
        // CollapsingToolbarLayout draws its own title separately from the action bar, so both have
        // to be cleared to leave the header empty.
        supportActionBar?.setTitle("")
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)
        collapsingToolbarLayout.title = ""
        // The controller is told the bar starts expanded before any offset callback reaches it.
        findViewById<AppBarLayout>(ViewIds.appbar).addOnOffsetChangedListener(
            ToolbarColorController(this, getPrimaryColor(), toolbar = toolbar).apply { expanded = true }
        )
        val primaryColor = getPrimaryColorForBackground()
        val secondaryColor = getSecondaryColorForBackground()
        // At rest the button shows a transparent fill with primary border, text and icon. When
        // pressed it fills with the primary colour and its text switches to the secondary colour
        // so it stays readable.
        findViewById<RoundButton>(ViewIds.connect_button).setCustomizations(
            RoundButton.newBuilder().apply {
                withBorderColor(primaryColor)
                withBackgroundColor(Color.TRANSPARENT)
                withTextColor(primaryColor)
                withBorderColorPressed(primaryColor)
                withBackgroundColorPressed(primaryColor)
                withIconColor(primaryColor)
                withTextColorPressed(secondaryColor)
            }
        )
        // This looks up the same button a second time to attach the tap handler.
        findViewById<RoundButton>(ViewIds.connect_button).setOnClickListener {
            // The event is logged before the external screen is launched.
            AnalyticsHelper.getInstanceOrNull().logEvent("samsungConnectLink")
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(
                        Uri.parse(
                            "https://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=settings.connectedservice&sp=YOUR_PARTNER_ID"
                        )
                    )
            )
        }
    }
    companion object {
        /**
         * Carries no extras, because the screen needs no input.
         */
        fun createIntent(context: Context) =
            Intent(context, SamsungConnectActivity::class.java)
    }
}
