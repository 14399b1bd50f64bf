package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.R

open class PickerSection : Parcelable {

    companion object FACTORY {

        @JvmField
        val CREATOR = ParcelCreator()

        /**
         * Create an arrayList of string from the give arguments
         *
         * @param from initial value
         * @param to final value. Must be greater than from
         * @return the arrayList computed
         */
        private fun fillRange(from: Int, to: Int): ArrayList<String> {
            val array = arrayListOf<String>()
            // Inclusive on both ends: fillRange(1, 12) gives "1" through "12", twelve entries. If
            // from is greater than to the list is empty.
            for (i in from..to)
                array.add(i.toString())
            return array
        }

        /**
         * Create the horizontal layout embedding all given sections
         *
         * @param context the context
         * @param values the list of [PickerSection]
         * @param listener the listener that will emit the callback
         * @return the horizontal layout
         */
        fun createLayout(context: Context, values: ArrayList<PickerSection>, listener: PickerListener?): LinearLayout {
            return LinearLayout(context).apply {
                val margin = resources.getDimension(R.dimen.tg_picker_margin).toInt()
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                setPadding(margin, margin, margin, margin)
                values.forEachIndexed { index, section ->
                    addView(section.createView(this, listener, index))
                }
            }
        }

        /**
         * Create the horizontal scrollable view embedding all given sections
         *
         * @param context the context
         * @param values the list of [PickerSection]
         * @param listener the listener that will emit the callback
         * @return the horizontal scrollable view
         */
        fun createScrollView(context: Context, values: ArrayList<PickerSection>, listener: PickerListener?): HorizontalScrollView {
            return HorizontalScrollView(context).apply {
                val margin = resources.getDimension(R.dimen.tg_picker_margin).toInt() / 2
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                isScrollbarFadingEnabled = false
                isFillViewport = true
                setPadding(margin, margin, margin, margin)
                addView(createLayout(context, values, listener))
            }
        }
    }

    private val title: String
    private var selectedIndex: Int
    // Values is bound to incoming list
    // Do not use new instance only manipulate given array
    private val values: ArrayList<String>
    // true to wrap selector display
    private val wrapSelector: Boolean

    private var rootView: View? = null
    // The numberPicker displayed if any
    var picker: NumberPicker? = null
        private set

    /**
     * Get [values] selected  index.
     */
    fun getSelectedIndex() = selectedIndex

    /**
     * Get [values] this picker embedded.
     */
    fun getValues() = values

    /**
     * Set [values] selected index
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Create a new [PickerSection]
     *
     * @param values the values to be displayed
     * @param title optional title
     * @param selectedIndex the index in [values] of the value initially selected
     * @param wrapSelector true to display wrap selector, false otherwise
     */
    constructor(
            values: ArrayList<String>,
            title: String = "",
            selectedIndex: Int = 0,
            wrapSelector: Boolean = true) {
        // The list is kept by reference, not copied, so applyValues changes the caller's list too.
        this.values = values
        this.wrapSelector = wrapSelector
        this.title = title
        this.selectedIndex = selectedIndex
    }

    constructor(
            unit: String,
            title: String = "")
            : this(arrayListOf(unit), title)

    /**
     * Create a new [PickerSection] containing values from given arguments. Returned [PickerSection] values will contains
     * String representation of int between given [values] arguments.
     *
     * **Note** the selected index is find in all values given and is not an absolute value related to given from/to
     *
     * @param from initial value
     * @param to final value. Must be greater than from
     * @param title value title displayed
     * @param selectedValue the value that it's index will be [selectedIndex]
     * @param wrapSelector true to wrap selector, false otherwise
     */
    constructor(
            from: Int,
            to: Int,
            title: String = "",
            selectedValue: Int = from,
            wrapSelector: Boolean = true)
            : this(fillRange(from, to),
            title,
            selectedIndex = fillRange(from, to).indexOf(selectedValue.toString()),
            wrapSelector = wrapSelector)

    /**
     * Setup the given [picker]
     *
     * @return the same picker as parameter
     */
    private fun setupPicker(picker: NumberPicker): NumberPicker {
        // The flag map change of values can make array index incorrect
        // Therefore displayValues is reset
        picker.apply {
            // displayedValues is cleared before the bounds change, because NumberPicker rejects a
            // displayed array shorter than the new range. For example, shrinking from 31 days to
            // 28 would fail if the old array were still set.
            displayedValues = null
            minValue = 0
            // An empty values list makes maxValue -1. createView only calls this when there are
            // more than one value, but applyValues can still reach it with any list.
            maxValue = values.size - 1
            displayedValues = values.toTypedArray()
            // selectedIndex can be -1 when the selected value was not in the range. NumberPicker
            // then clamps it to minValue.
            value = selectedIndex
            wrapSelectorWheel = wrapSelector
        }
        return picker
    }

    /**
     * Create the view this [PickerSection] is embedding.
     * Save the rootView internally
     *
     * @param parent the View parent
     * @param listener the listener to call for section specific callback
     * @param section the index of this section, passed to the listener
     * @return the View to be placed
     */
    fun createView(parent: ViewGroup, listener: PickerListener?, section: Int) :View {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.tg_picker_layout_simple, parent, false)
        if (title.isNotEmpty()) {
            with(rootView.findViewById<MyWellnessTextView>(R.id.textTitle)) {
                text = title
                visibility = View.VISIBLE
            }
        } else {
            rootView.findViewById<MyWellnessTextView>(R.id.textTitle).visibility = View.GONE
        }

        // With two or more values a wheel is shown. A single value is shown as fixed text, as for
        // a unit or separator. An empty list leaves both views as the layout defines them.
        if (values.size > 1) {
            rootView.findViewById<MyWellnessTextView>(R.id.textUnit).visibility = View.GONE
            rootView.findViewById<NumberPicker>(R.id.numberPicker).visibility = View.VISIBLE
            setupPicker(rootView.findViewById(R.id.numberPicker))
            rootView.findViewById<NumberPicker>(R.id.numberPicker).setOnValueChangedListener { _, _, newVal ->
                setSelectedIndex(newVal)
                // The text comes from the picker's current displayed array, so it stays correct
                // after setupPicker swaps the values.
                listener?.onValueChanged(section, rootView.findViewById<NumberPicker>(R.id.numberPicker).displayedValues[newVal])
            }
            // picker is only set on the multi-value path, so it stays null for single-value
            // sections.
            picker = rootView.findViewById(R.id.numberPicker)
        } else if (values.isNotEmpty()) {
            rootView.findViewById<NumberPicker>(R.id.numberPicker).visibility = View.GONE
            with(rootView.findViewById<MyWellnessTextView>(R.id.textUnit)) {
                visibility = View.VISIBLE
                text = values[0]
            }
        }

        // This is kept so applyValues can refresh the title and picker after the view exists.
        // Before createView runs, only the data changes.
        this.rootView = rootView

        return rootView
    }

    /**
     * Update the {@link NumberPicker} values. This will dismiss all values and recreate all.
     * @see constructor
     *
     * @param from initial value
     * @param to final value (included)
     * @param title title to be displayed on the picker
     * @param selectedValue value to selected
     */
    fun updateValues(from: Int, to: Int, title: String = "", selectedValue: Int? = null) {
        applyValues(fillRange(from, to),
                title = title,
                selectedValue = selectedValue)
    }

    fun applyValues(newValues: ArrayList<String>, title: String, selectedValue: Int?) {
        this.values.clear()
        this.values.addAll(newValues)
        // When selectedValue is null, the old selectedIndex is kept even if it now points past the
        // new list.
        selectedValue?.let {
            selectedIndex = this.values.indexOf(it.toString())
        }
        // The title text is replaced even with an empty string, but the title's visibility is not
        // switched back on.
        rootView?.findViewById<MyWellnessTextView>(R.id.textTitle)?.text = title
        rootView?.findViewById<NumberPicker>(R.id.numberPicker)?.let {
            setupPicker(it)
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, because Parcel has no field names.
     * wrapSelector is stored as an Int, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // V -> Write values size to call `writeString` for each values
        // V -> Write values
        // V -> Write title
        // V -> Write selectedIndex
        // V -> Write wrapSelector

        parcel.apply {
            writeInt(values.size)
            values.forEach {
                writeString(it)
            }
            writeString(title)
            writeInt(selectedIndex)
            writeInt(if (wrapSelector) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<PickerSection> {

        override fun createFromParcel(parcel: Parcel): PickerSection {
            // V -> Read values size to call `readString` for each values
            // V -> Read values
            // V -> Read title
            // V -> Read selectedIndex
            // V -> Read wrapSelector

            val size = parcel.readInt()
            val list = arrayListOf<String>()
            for (i in 0 until size) {
                list.add(parcel.readString())
            }
            val title = parcel.readString()
            val selectedIndex = parcel.readInt()
            val wrapSelector = parcel.readInt() != 0
            // This calls the primary constructor, so the restored list is a new ArrayList and not
            // the one the original section was sharing.
            return PickerSection(list, title, selectedIndex, wrapSelector)
        }

        override fun newArray(size: Int) = arrayOfNulls<PickerSection>(size)
    }
}
