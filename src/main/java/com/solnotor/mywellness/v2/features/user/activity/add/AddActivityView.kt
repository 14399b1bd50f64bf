/*
 * A compound LinearLayout row with a title, an editable value field and a unit label, all first
 * read from styled attributes. Each property setter pushes its new value into the matching child
 * view. The init block copies the starting values in after inflation. bindResult and bindSections
 * look up the first result and the first constraint that match the given metric types. They then
 * show the row and point onClick at either keyboard editing or a picker. updateValue swaps the
 * field text while keeping the cursor inside the new text.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.content.res.TypedArray
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.solnotor.mywellness.AttributeIds
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.workout.model2.TrackingActivity
import com.solnotor.mywellness.data.workout.PropertyConstraints
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.southpacifichealthclub.R
import kotlin.math.min

class AddActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var listener: TextWatcher? = null

    /**
     * Kotlin runs property initializers in declaration order, so the properties below read this
     * array by styleable index before init recycles it.
     */
    private val typedArray: TypedArray =
        context.obtainStyledAttributes(attrs, AttributeIds.AddActivityView)

    /**
     * The setter does not run for this initial value, so init copies it into the view itself; the
     * same holds for the properties below.
     */
    var title: String = typedArray.getString(2) ?: ""
        set(value) {
            field = value
            findViewById<MyWellnessTextView>(ViewIds.textTitle)?.text = value
        }
    var `value`: String = typedArray.getString(4) ?: ""
        set(value) {
            field = value
            findViewById<MyWellnessEditText>(ViewIds.textValue)?.setText(value)
        }
    var placeholder: String = typedArray.getString(0) ?: ""
        set(value) {
            field = value
            findViewById<MyWellnessEditText>(ViewIds.textValue)?.hint = value
        }
    var unitOfMeasure: String = typedArray.getString(3) ?: ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                findViewById<MyWellnessTextView>(ViewIds.textUnit).apply {
                    text = value
                    visibility = VISIBLE
                }
            } else {
                // The else branch hides the label for an empty unit, so it takes up no space.
                findViewById<MyWellnessTextView>(ViewIds.textUnit).visibility = GONE
            }
        }
    /**
     * The flag sets both focusability and clickability of the value field, which decides whether
     * it can take typing focus.
     */
    var simple: Boolean = typedArray.getBoolean(1, false)
        set(value) {
            field = value
            findViewById<MyWellnessEditText>(ViewIds.textValue)?.isClickable = value
            findViewById<MyWellnessEditText>(ViewIds.textValue)?.isFocusable = value
        }
    /**
     * It starts as a no-op, and bindResult or bindSections replace it.
     */
    var onClick: () -> Unit = {}

    init {
        // Recycling before inflation is possible only because every attribute was already read by
        // the property initializers.
        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.item_add_activity, this, true)

        findViewById<MyWellnessTextView>(ViewIds.textTitle).apply {
            text = title
        }
        findViewById<MyWellnessEditText>(ViewIds.textValue).apply {
            setText(value)
            hint = placeholder
            isFocusable = simple
            isClickable = simple
        }
        findViewById<MyWellnessTextView>(ViewIds.textUnit).apply {
            text = unitOfMeasure
        }
        // The lambda reads onClick at click time, so a later reassignment takes effect without
        // registering the listener again.
        val clickListener = View.OnClickListener {
            onClick()
        }
        setOnClickListener(clickListener)

        // The row and the value field share one listener, so a tap on either runs the current
        // onClick.
        findViewById<MyWellnessEditText>(ViewIds.textValue).setOnClickListener(clickListener)
    }

    /**
     * Nothing happens unless both a result and a constraint match one of properties; the row's
     * visibility and handlers then stay as they were. The first match of each wins.
     */
    fun bindResult(
        activity: TrackingActivity,
        properties: List<WorkoutMetricType>,
        nextFocus: Int,
        select: (PropertyValue) -> Unit,
    ) {
        activity.results.firstOrNull { result ->
            properties.any { property -> result.physicalProperty == property }

        }?.let { result ->
            activity.constraints.firstOrNull { constraint ->
                properties.any { property -> constraint.physicalProperty == property }
            }?.let { constraint ->
                select(result)

                visibility = VISIBLE
                // Typing needs the field focusable, which simple controls.
                simple = true

                unitOfMeasure = result.unitOfMeasureShortString

                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // The soft keyboard is forced open only when requestFocus succeeds.
                onClick = {
                    if (findViewById<EditText>(ViewIds.textValue).requestFocus()) {
                        inputMethodManager.toggleSoftInput(
                            InputMethodManager.SHOW_FORCED,
                            InputMethodManager.HIDE_IMPLICIT_ONLY
                        )
                    }
                }

                // Both listeners get this view, the matched result and the select callback, so
                // edits can be reported back.
                findViewById<EditText>(ViewIds.textValue).setOnFocusChangeListener(
                    FocusChangeListener(
                        constraint,
                        result,
                        this,
                        activity,
                        properties,
                        select
                    )
                )
                findViewById<EditText>(ViewIds.textValue).setOnEditorActionListener(
                    EditorActionListener(
                        inputMethodManager,
                        result,
                        this,
                        activity,
                        properties,
                        select
                    )
                )
            }
        }
    }

    /**
     * This works like bindResult but never makes the field editable. Tapping runs a PickerAction
     * that builds sections from the matched result and constraint.
     */
    fun bindSections(
        activity: TrackingActivity,
        properties: List<WorkoutMetricType>,
        setupSections: (PropertyValue, PropertyConstraints) -> List<PickerSection>,
        selectInitial: (PropertyValue) -> Unit,
        select: (PropertyValue, PropertyConstraints) -> Unit,
    ) {
        activity.results.firstOrNull { result ->
            properties.any { property -> result.physicalProperty == property }
        }?.let { result ->
            activity.constraints.firstOrNull { constraint ->
                properties.any { property -> constraint.physicalProperty == property }
            }?.let { constraint ->
                selectInitial(result)

                visibility = VISIBLE

                // PickerAction is assigned to a () -> Unit property, so it is invoked as a
                // function.
                onClick = PickerAction(
                    constraint,
                    result,
                    this,
                    activity,
                    properties,
                    selectInitial,
                    setupSections,
                    select
                )
            }
        }
    }

    /**
     * The selection is captured before setText, which would reset it. If the cursor was at 5..5
     * and the new text is "12", it becomes 2..2.
     */
    fun updateValue(text: String) {
        val selectionStart = findViewById<EditText>(ViewIds.textValue).selectionStart
        val selectionEnd = findViewById<EditText>(ViewIds.textValue).selectionEnd

        // Detach the watcher so the programmatic update does not notify it
        listener?.let {
            findViewById<EditText>(ViewIds.textValue).removeTextChangedListener(
                it
            )
        }

        // This goes through the value setter, which calls setText on the field.
        this.`value` = text

        listener?.let { findViewById<EditText>(ViewIds.textValue).addTextChangedListener(it) }

        // Clamping to text.length keeps setSelection within the new text.
        findViewById<EditText>(ViewIds.textValue).setSelection(
            min(selectionStart, text.length),
            min(selectionEnd, text.length)
        )
    }
}
