/*
 * Derives display data from an AspirationSummary: the main and secondary aspiration items matched
 * by type, their colors for a gradient, and a multi-line title.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.graphics.Color
import com.solnotor.mywellness.aspiration.model.AspirationItem
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.data.workout.TrainingGoal

/**
 * Both matched items must be non-null, because each is unwrapped with !!; the first color starts
 * the gradient and the second ends it.
 */
fun AspirationSummary.gradientColors() : IntArray {
    val aspirations : List<String> =
            masterAspirations().map {
                it!!.htmlColor
            }
    return if (aspirations.size != 1) {
        intArrayOf(
                Color.parseColor(aspirations[0]),
                Color.parseColor(aspirations[1])
        )
    } else {
        intArrayOf(Color.parseColor(aspirations[0]), Color.parseColor(aspirations[0]))
    }
}

fun AspirationSummary.masterAspirations(): List<AspirationItem?> {
    // firstOrNull takes the first item of a matching type and gives null when the list is null or
    // nothing matches, so the result always has two entries with the main one first.
    val masterAspiration = aspirations?.firstOrNull { it.aspirationType == mainAspiration }
    val secondaryAspiration = aspirations?.firstOrNull { it.aspirationType == this.secondaryAspiration }
    return listOf(masterAspiration, secondaryAspiration)
}

fun AspirationSummary.masterAspirationsTypes() : List<TrainingGoal> {
    return listOf(mainAspiration, this.secondaryAspiration)
}

fun AspirationItem.percentageText() : String {
    return "$value%"
}

fun AspirationSummary.title() : String {
    val masterAspirations : List<TrainingGoal?> = masterAspirationsTypes()
    // For goals A and B this gives "A\n&B", using each goal's string form.
    return masterAspirations.joinToString(separator = "\n&")
}
