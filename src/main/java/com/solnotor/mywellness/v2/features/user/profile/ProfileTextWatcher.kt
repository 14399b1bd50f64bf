/*
 * Flags the profile activity as having unsaved edits when a watched field's text changes. Nothing
 * here clears the flag again.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.text.Editable
import android.text.TextWatcher

class ProfileTextWatcher internal constructor(private val editable: Editable, private val activity: NewProfileActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Text that is blank, or that equals the editable given when the watcher was built, leaves
        // the flag as it is.
        if (s != editable && !s.isNullOrBlank()) {
            activity.isChanged = true
        }
    }

}
