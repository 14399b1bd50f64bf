/*
 * Drives a Flashbar's visibility from an observed nullable Boolean: only false hides it, while
 * true and null both show it.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import androidx.lifecycle.Observer
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar

internal class BooleanObserver(private val flashbar: Flashbar) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == false)
            flashbar.hide()
        else
            flashbar.show()
    }
}
