/*
 * Builds, in code, a radio group with three sync targets and checks the one that is stored. A
 * change asks the matching helper for access, and each helper answers through LiveData. On the
 * answer the fragment stores or clears the target, then calls showTarget so the checked button
 * matches what was saved. The GoogleFitHelper is kept so the sign-in result that the activity
 * forwards to onActivityResult can reach it.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.settings.FitnessSyncSettings
import com.solnotor.mywellness.settings.preferences.HealthSyncPreferences
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.health.GoogleFitHelper
import com.solnotor.mywellness.v2.features.shared.health.SamsungHealthHelper

/**
 * The health app the activities are synced with (none, Google Fit or Samsung Health): a choice is
 * kept once the app grants access, otherwise the sync goes back to none.
 */
class ThirdPartiesLifestyleFragment : Fragment() {

    /**
     * Created in onCreateView, so nothing may use it before the view exists.
     */
    private lateinit var settings: FitnessSyncSettings
    private lateinit var options: RadioGroup
    private var googleFitHelper: GoogleFitHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        settings = FitnessSyncSettings(HealthSyncPreferences(context))
        val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(MyWellnessTextView(context).apply { setText(R.string.third_parties_lifestyle) })
        options = RadioGroup(context).apply { id = R.id.lifestyle_options }
        options.addView(option(R.id.lifestyle_none, R.string.common_none))
        options.addView(option(R.id.lifestyle_google_fit, R.string.google_fit))
        options.addView(option(R.id.lifestyle_samsung_health, R.string.samsung_health))
        root.addView(options)
        // Checked before the listener is attached, so the initial check does not start a
        // connection.
        showTarget()
        // showTarget inside the callbacks calls this listener again whenever the saved target
        // differs from the checked button. For the none option, that call only clears the target
        // once more.
        options.setOnCheckedChangeListener { _, checkedId -> onChosen(checkedId) }
        return root
    }

    private fun option(id: Int, text: Int) = RadioButton(requireContext()).apply {
        this.id = id
        setText(text)
    }

    private fun showTarget() {
        // Only these exact strings pick a helper option; any other stored value, or none at all,
        // checks the none option.
        options.check(
            when (settings.getSyncTarget()) {
                "Google Fit" -> R.id.lifestyle_google_fit
                "S Healtht" -> R.id.lifestyle_samsung_health
                else -> R.id.lifestyle_none
            }
        )
    }

    private fun onChosen(checkedId: Int) {
        when (checkedId) {
            R.id.lifestyle_google_fit -> {
                val helper = GoogleFitHelper(requireActivity())
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed. Each new choice creates another helper and another observer.
                helper.resultLiveData().observe(viewLifecycleOwner, Observer<Boolean?> { authorized ->
                    if (authorized == true) settings.enableGoogleFit() else settings.clearSyncTarget()
                    showTarget()
                })
                // Kept so onActivityResult can pass the sign-in answer on; replaced each time this
                // option is chosen.
                googleFitHelper = helper
                helper.connect()
            }
            R.id.lifestyle_samsung_health -> SamsungHealthHelper(requireActivity()).connect().observe(viewLifecycleOwner, Observer { state ->
                if (state is SamsungHealthHelper.HealthState.Authorized) {
                    settings.enableSHealth()
                } else {
                    settings.clearSyncTarget()
                    // Only an Error state shows a message; any other state that is not authorized
                    // clears the target without a message.
                    if (state is SamsungHealthHelper.HealthState.Error) state.showError(requireActivity())
                }
                showTarget()
            })
            else -> settings.clearSyncTarget()
        }
    }

    /** The Google sign-in answer, forwarded by the screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing until the GoogleFitHelper option has been chosen once, because the helper
        // is null before that.
        googleFitHelper?.handleActivityResult(requestCode)
    }
}
