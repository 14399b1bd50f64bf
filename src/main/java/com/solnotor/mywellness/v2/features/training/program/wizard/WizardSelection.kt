/*
 * Holds the user's training wizard answers: weekly frequency, session duration, experience level
 * and training target. Each answer is chosen by position from the matching option list of a
 * TrainingOptions. selectItem stores the option at a position, matchesStep compares the stored
 * answer with the option at a position, and trackSelection logs the pick to analytics. Callers
 * should pass the same TrainingOptions to each of these so that positions refer to the same lists.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import com.google.gson.Gson
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.data.workout.ExperienceLevel
import com.solnotor.mywellness.workout.model2.GoalCategory
import com.solnotor.mywellness.workout.model2.ProgramCategory
import com.solnotor.mywellness.workout.model2.SessionDuration
import com.solnotor.mywellness.workout.model2.TrainingOptions
import com.solnotor.mywellness.workout.model2.WeeklyFrequency

/**
 * Constructor arguments let a selection start pre-filled; reason and aspirations can be written
 * directly, while the four step answers change only through selectItem.
 */
open class WizardSelection(
    private var frequency: WeeklyFrequency? = null,
    private var workoutTime: SessionDuration? = null,
    private var expertiseLevel: ExperienceLevel? = null,
    private var trainingTarget: ProgramCategory? = null,
    var reason: GoalCategory? = null,
    var aspirations: AspirationSummary? = null,
) {
    /**
     * Starts empty and is replaced only when a GOAL item is selected.
     */
    private var specificGoals: List<GoalCategory> = emptyList()

    fun getSpecificGoals(): List<GoalCategory> {
        return specificGoals
    }

    fun getFrequency() = frequency

    fun getWorkoutTime() = workoutTime

    fun getExpertiseLevel() = expertiseLevel

    fun getTrainingTarget() = trainingTarget

    /**
     * Gson reads fields by reflection, so the private answers and specificGoals are serialized as
     * well.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Positions are zero-based, but the logged type is one-based: position 2 is sent as type 3.
     */
    fun trackSelection(data: TrainingOptions, step: WizardPage, position: Int) {
        when (step) {
            WizardPage.FREQUENCY -> {
                AnalyticsHelper.getInstance().logEventWithCounts(
                    "tpWizardFrequency", mapOf("type" to position + 1)
                )
            }

            WizardPage.TIME -> {
                AnalyticsHelper.getInstance().logEventWithCounts(
                    "tpWizardTime", mapOf("type" to position + 1)
                )
            }

            WizardPage.EXPERTISE -> {
                AnalyticsHelper.getInstance().logEventWithCounts(
                    "tpWizardTraining", mapOf("type" to position + 1)
                )
            }

            WizardPage.GOAL -> {
                AnalyticsHelper.getInstance().logEventWithCounts(
                    "tpWizardReasonWhy", mapOf("type" to position + 1)
                )
            }
            else -> {}
        }
    }

    /**
     * position must be a valid index into the page's list, or the lookup throws.
     */
    fun matchesStep(data: TrainingOptions, step: WizardPage, position: Int): Boolean {
        when (step) {
            WizardPage.FREQUENCY -> {
                val timesForWeekOption = data.timesForWeek[position]
                if (frequency != timesForWeekOption.timesForWeekType) return false
            }

            WizardPage.TIME -> {
                val timeForWorkoutOption = data.timeForWorkout[position]
                if (workoutTime != timeForWorkoutOption.timeForWorkoutType) return false
            }

            WizardPage.EXPERTISE -> {
                val expertiseLevelInfo = data.expertiseLevels[position]
                if (expertiseLevel != expertiseLevelInfo.expertiseLevelType) return false
            }

            WizardPage.GOAL -> {
                val userTrainingTargetGroup = data.userTrainingTarget[position]
                if (trainingTarget != userTrainingTargetGroup.userTrainingTargetType) return false
            }
        }
        // Returns true when the stored answer equals the option at position; answers for other
        // pages are not checked.
        return true
    }

    /**
     * Overwrites only the answer for the given page; the others keep their earlier values.
     */
    fun selectItem(data: TrainingOptions, step: WizardPage, position: Int) {
        when (step) {
            WizardPage.FREQUENCY -> {
                val timesForWeekOption = data.timesForWeek[position]
                frequency = timesForWeekOption.timesForWeekType
            }

            WizardPage.TIME -> {
                val timeForWorkoutOption = data.timeForWorkout[position]
                workoutTime = timeForWorkoutOption.timeForWorkoutType
            }

            WizardPage.EXPERTISE -> {
                val expertiseLevelInfo = data.expertiseLevels[position]
                expertiseLevel = expertiseLevelInfo.expertiseLevelType
            }

            WizardPage.GOAL -> {
                val userTrainingTargetGroup = data.userTrainingTarget[position]
                trainingTarget = userTrainingTargetGroup.userTrainingTargetType
            }
        }

        // Choosing a target also replaces specificGoals with that target group's goals, dropping
        // any list from an earlier pick.
        if (step == WizardPage.GOAL){
            val userTrainingTargetGroup = data.userTrainingTarget[position]
            specificGoals = userTrainingTargetGroup.specificGoals
        }
    }
}
