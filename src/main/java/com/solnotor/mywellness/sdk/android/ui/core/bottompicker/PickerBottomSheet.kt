/*
 * Shows a bottom-sheet dialog that lays out picker sections with an optional title, a cancel
 * button and a confirm button. Constructor settings are read in onCreate, where the sections and
 * listener are handed to PickerSection.FACTORY to build the picker views. On confirm, each
 * section's displayed text is collected in section order and passed to the listener's onSelected.
 * The sheet then dismisses itself unless dismissOnSelect is false.
 */
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.res.ids.LayoutIds

open class PickerBottomSheet(
        context: Context,
        val sections: ArrayList<PickerSection> = arrayListOf(),
        var listener: PickerListener? = null,
        private val title: String = "",
        private val cancelable: Boolean = true,
        val dismissOnSelect: Boolean = true,
        private val alternateLayout: Boolean = false
): BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.pickerBottomSheetLayout)

        // An empty title hides the message view entirely rather than leaving a blank line.
        if (title.isNotEmpty()) {
            this.findViewById<MyWellnessTextView>(CellResourceIds.textMessage)!!.text = title
        } else {
            this.findViewById<MyWellnessTextView>(CellResourceIds.textMessage)!!.visibility = View.GONE
        }

        val layout = findViewById<LinearLayout>(CellResourceIds.pickerLayout)
        // alternateLayout picks the scrolling container. The listener value is handed over here
        // once, so a listener set later through withListener is not the one the factory received.
        layout!!.addView(if (alternateLayout) {
            PickerSection.FACTORY.createScrollView(context, sections, listener)
        } else {
            PickerSection.FACTORY.createLayout(context, sections, listener)
        })

        this.setCancelable(cancelable)
        findViewById<MyWellnessTextView>(CellResourceIds.buttonCancel)!!.let {
            it.findViewById<MyWellnessTextView>(CellResourceIds.buttonCancel)!!.visibility = if (cancelable) View.VISIBLE else View.GONE
            if (cancelable) {
                it.setOnClickListener {
                    dismiss()
                }
            }
        }

        findViewById<MyWellnessTextView>(CellResourceIds.buttonConfirm)!!.setOnClickListener {
            val selectedIndex = ArrayList<String>()

            var idx = 0
            for (section in sections) {
                val picker = section.picker

                if (picker != null) {
                    // The picker's current value is used as an index into its displayed values, so
                    // value 2 with ["Jan","Feb","Mar"] gives "Mar".
                    val selected = picker.displayedValues[picker.value]
                    selectedIndex.add(idx, selected)
                } else {
                    // A section without a picker still takes a slot, holding the literal text
                    // "null", so list positions match section positions.
                    selectedIndex.add(idx, "null")
                }

                ++idx
            }

            // The listener is read when the button is clicked, so one set through withListener
            // after onCreate is the one that gets the result.
            listener?.onSelected(selectedIndex)
            if (dismissOnSelect) {
                dismiss()
            }
        }
    }

    /** The listener that gets the sections' changes and the confirmed choice. */
    fun withListener(listener: PickerListener): PickerBottomSheet {
        this.listener = listener
        return this
    }

    /**
     * This only reaches a title view that findViewById already returns. If the constructor title
     * was empty, onCreate hid that view, and setting text here does not show it again.
     */
    fun withTitle(title: String) : PickerBottomSheet {
        this.findViewById<MyWellnessTextView>(CellResourceIds.textMessage)?.let {
            it.text = title
        }
        return this
    }

}
