/*
 * Opens the hosting form's image picker when the picture view is tapped.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.view.View
import com.solnotor.mywellness.login.form.BaseFormFragment

/** A tap on the profile picture opens the choice of picture source. */
class PictureCheckClickListener(private val fragment: BaseFormFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showImagePicker()
    }
}
