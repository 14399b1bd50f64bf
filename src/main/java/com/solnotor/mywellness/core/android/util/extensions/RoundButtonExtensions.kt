/*
 * Resets a RoundButton and re-enables it, returning the same button so calls can chain.
 */
package com.solnotor.mywellness.core.android.util.extensions

import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

/** Brings the button back to its ready state: label shown, enabled and clickable. */
fun RoundButton.applyDefaults(): RoundButton {
    reset()
    isEnabled = true
    return this
}
