/*
 * Builds a row of five workout properties (exercises number, calories, duration, level, moves),
 * each an icon and a text inside its own box. The init block inflates the layout, reads the styled
 * attributes, records each icon/text pair in icons, applies each visibility flag, tints every
 * pair, and only then attaches the inflated view. Every later setter finds its child in view by
 * id, so all of them work only on that one inflated layout.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.mywellness.AttributeIds
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * [WorkoutPropertyView] is a widget that shows five workout properties, each with an icon and a text.
 */
class WorkoutPropertyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false, so it is not a child of this view until addView at the end
     * of init.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.view_workout_property, this, false)
    /**
     * Filled in init in the order exercises number, calories, duration, level, moves; only setTint
     * reads it, so tinting before these pairs are added would colour nothing.
     */
    private val icons = mutableListOf<Pair<ImageView, MyWellnessTextView>>()

    init {

        // The same defStyleAttr value is passed as both the default style attribute and the
        // default style resource.
        val styledAttributes = context.obtainStyledAttributes(attrs, AttributeIds.WorkoutPropertyView, defStyleAttr, defStyleAttr)


        // Index 5 is read as the tint colour; when the attribute is unset, accent_colour from
        // resources is used.
        val colour = styledAttributes.getColor(5, ViewUtils.getColor(this, R.color.accent_colour))
        // The flags read from indices 0 to 4 all default to true, so every box is shown unless the
        // layout sets it to false.
        val showExercisesNumber = styledAttributes.getBoolean(2, true)
        val showCalories = styledAttributes.getBoolean(0, true)
        val showDuration = styledAttributes.getBoolean(1, true)
        val showLevel = styledAttributes.getBoolean(3, true)
        val showMoves = styledAttributes.getBoolean(4, true)

        icons.add(
            Pair(
                view.findViewById(ViewIds.iconExercisesNumber),
                view.findViewById(ViewIds.txtExercisesNumber)
            )
        )
        showExercisesNumber(showExercisesNumber)

        icons.add(
            Pair(
                view.findViewById(ViewIds.iconCalories),
                view.findViewById(ViewIds.txtCalories)
            )
        )
        showCalories(showCalories)

        icons.add(
            Pair(
                view.findViewById(ViewIds.iconDuration),
                view.findViewById(ViewIds.txtDuration)
            )
        )
        showDuration(showDuration)

        icons.add(
            Pair(
                view.findViewById(ViewIds.iconLevel),
                view.findViewById(ViewIds.txtLevel)
            )
        )
        showLevel(showLevel)

        icons.add(
            Pair(
                view.findViewById(ViewIds.iconMoves),
                view.findViewById(ViewIds.txtMoves)
            )
        )
        showMoves(showMoves)

        // Runs after all five pairs are in icons, so every icon and text gets the attribute
        // colour.
        setTint(colour)
        addView(view)

        // Recycled only after the last attribute read; reading styledAttributes after this point
        // is not allowed.
        styledAttributes.recycle()
    }

    fun showCalories(value: Boolean) {
        view.findViewById<LinearLayout>(ViewIds.boxCalories).visibility = if (value) View.VISIBLE else View.GONE
    }

    fun showDuration(value: Boolean) {
        view.findViewById<LinearLayout>(ViewIds.boxDuration).visibility = if (value) View.VISIBLE else View.GONE
    }

    fun showExercisesNumber(value: Boolean) {
        view.findViewById<LinearLayout>(ViewIds.boxExNumber).visibility = if (value) View.VISIBLE else View.GONE
    }

    fun showLevel(value: Boolean) {
        view.findViewById<LinearLayout>(ViewIds.boxLevel).visibility = if (value) View.VISIBLE else View.GONE
    }

    fun showMoves(value: Boolean) {
        view.findViewById<LinearLayout>(ViewIds.boxMoves).visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setIconResource(iconResource: Int) {
        // Only the level icon changes; the other four icons keep the images set in the layout.
        view.findViewById<ImageView>(ViewIds.iconLevel).setImageResource(iconResource)
    }

    fun setTextCalories(value: String) {
        view.findViewById<MyWellnessTextView>(ViewIds.txtCalories).apply {
            this.text = value
            // An empty value hides the box, but a non-empty value does not show it again:
            // setTextCalories("") followed by setTextCalories("300") leaves the box gone until
            // showCalories(true) is called.
            if (value.isEmpty()) view.findViewById<LinearLayout>(ViewIds.boxCalories).visibility = View.GONE
        }
    }

    fun setTextDuration(value: String) {
        view.findViewById<MyWellnessTextView>(ViewIds.txtDuration).apply {
            this.text = value
            if (value.isEmpty()) view.findViewById<LinearLayout>(ViewIds.boxDuration).visibility = View.GONE
        }
    }

    fun setTextExercisesNumber(value: String) {
        view.findViewById<MyWellnessTextView>(ViewIds.txtExercisesNumber).apply {
            this.text = value
            if (value.isEmpty()) view.findViewById<LinearLayout>(ViewIds.boxExNumber).visibility = View.GONE
        }
    }

    fun setTextLevel(value: String) {
        view.findViewById<MyWellnessTextView>(ViewIds.txtLevel).apply {
            this.text = value
            if (value.isEmpty()) view.findViewById<LinearLayout>(ViewIds.boxLevel).visibility = View.GONE
        }
    }

    fun setTextMoves(value: String) {
        view.findViewById<MyWellnessTextView>(ViewIds.txtMoves).apply {
            this.text = value
            if (value.isEmpty()) view.findViewById<LinearLayout>(ViewIds.boxMoves).visibility = View.GONE
        }
    }

    fun setTint(color: Int) {
        icons.forEach {
            // SRC_IN keeps the icon's alpha shape and replaces its colours with the given colour,
            // so the icon and its text end up the same colour.
            it.first.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            it.second.setTextColor(color)
        }
    }
}
