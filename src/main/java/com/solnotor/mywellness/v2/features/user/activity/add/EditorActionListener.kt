/*
 * Handles the Done action of the soft keyboard by hiding the keyboard and clearing focus from the
 * text value field, so that editing of that field ends.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.workout.model2.TrackingActivity

internal class EditorActionListener(private val manager: InputMethodManager,
                                    value: PropertyValue,
                                    private val addActivityView: AddActivityView,
                                    trackingActivity: TrackingActivity,
                                    private val list: List<*>,
                                    private val callback: (PropertyValue) -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) =
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The toggle hides the keyboard when it is showing, because focus has just left
                // the only field being typed into.
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY) //hide soft keyboard
                (addActivityView.findViewById<android.view.View>(ViewIds.textValue) as MyWellnessEditText).clearFocus()
                // Returning false marks the action as not consumed, so the editor's default Done
                // handling still runs.
                false
            } else
                false
}
