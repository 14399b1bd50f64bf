/*
 * Shows the saved-workout screen from the fragment_vod_saved layout and opens the home activity's
 * "Results" page when results_button is tapped. newInstance returns a plain fragment with no
 * arguments set.
 */
package com.solnotor.mywellness.vod.features.player

import android.os.Bundle
import android.view.View
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.ids.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment
import com.solnotor.sdk.theme.widget.SolnotorButton

class VodSavedFragment : BaseFragment(R.layout.fragment_vod_saved) {

    companion object {
        fun newInstance(data: SaveWorkoutResponse): VodSavedFragment {
            return VodSavedFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // requireContext throws if the fragment is no longer attached. The intent names the home
        // page "Results" and starts a new activity rather than replacing this fragment.
        view.findViewById<SolnotorButton>(ResourceIds.results_button).setOnClickListener {
            startActivity(HomeActivity.createPageIntent(requireContext(), "Results"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
