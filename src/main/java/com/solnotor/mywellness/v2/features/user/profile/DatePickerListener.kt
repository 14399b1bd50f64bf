/*
 * Connects the bottom date picker to a profile EditText by reporting each date change to the
 * optional DateSelectionListener and writing it into the field.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.text.format.DateFormat
import android.widget.EditText
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.DatePickerListener as BottomPickerListener
import java.util.Calendar

class DatePickerListener internal constructor(private val editText: EditText, private val dateSelectionListener: NewProfileActivity.DateSelectionListener?
) : BottomPickerListener {

    override fun onDateChanged(calendar: Calendar) {
        dateSelectionListener?.onDateSelected(calendar.time, editText)

        // The listener runs before the text is set, so it sees the field's previous text.
        editText.setText(DateFormat.getLongDateFormat(editText.context).format(calendar.time))
    }

    /**
     * This is left empty because every change has already updated the field.
     */
    override fun onDateSelected(calendar: Calendar) {
    }

}
