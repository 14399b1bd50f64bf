package com.solnotor.mywellness.v2.features.user.activity.add

import androidx.annotation.StringRes
import com.solnotor.mywellness.southpacifichealthclub.R

/** Where an added activity was done; only at the gym is the result tied to the facility. */
enum class ActivityLocation(@StringRes val text: Int) {
    Gym(R.string.add_activity_location_gym),
    Elsewhere(R.string.add_activity_location_elsewhere)
}
