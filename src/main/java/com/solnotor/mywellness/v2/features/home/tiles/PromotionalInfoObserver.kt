/*
 * Takes a loaded facility profile and writes its address, zip code and city, joined by spaces or
 * line breaks, into the info text view inside the given view; nothing is written when that view or
 * text view is absent.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.view.View
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.sdk.theme.widget.SolnotorTextView

class PromotionalInfoObserver(private val view: View?) : ResourceObserver<FacilityProfile>() {

    // Builds the facility address block: address, zip code and city
    override fun onSuccess(data: FacilityProfile) {
        val text = StringBuilder()
        text.append(data.address.takeIf { it.isNotEmpty() } ?: "")
        if (data.zipCode.isNotEmpty()) {
            // Zip code always starts a new line, with a space after a present address, so address
            // "1 Main St", zip "4000", city "Perth" becomes "1 Main St \n4000 Perth".
            text.append((if (data.address.isNotEmpty()) " " else "\n"))
                .append("\n")
                .append(data.zipCode)
        }
        if (data.city.isNotEmpty()) {
            text.append((if (data.zipCode.isNotEmpty()) " " else "\n"))
                .append(data.city)
        }
        view?.findViewById<SolnotorTextView>(ViewIds.info_text)?.text = text.toString()
    }
}
