/*
 * Converts an ActivityCategory into the ExerciseFilter used for exercise searches.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import com.solnotor.mywellness.workout.model2.ActivityCategory
import com.solnotor.mywellness.workout.model2.ExerciseFilter

/** Maps an activity category to the search filter of the same name; null where none matches. */
object ActivityCategoryMapper {
    /**
     * Categories other than these three, including any added later, reach else and give null.
     */
    fun toExerciseFilter(category: ActivityCategory): ExerciseFilter? = when (category) {
        ActivityCategory.Class -> ExerciseFilter.Class
        ActivityCategory.Sport -> ExerciseFilter.Sport
        ActivityCategory.LifeStyle -> ExerciseFilter.LifeStyle
        else -> null
    }
}
