/*
 * Converts a workout session into the display Workout model. It copies the header fields, parses
 * the leading number out of the short calories, duration and move texts, and turns each physical
 * activity into an ExerciseDefinition. Each activity's prescribed constraints, properties and
 * steps go into fresh lists, and a null source list gives an empty list rather than null. Steps
 * become ExerciseExecution entries whose properties hold only a name, a unit and a value. The
 * parsing assumes each short text starts with an integer.
 */
package com.solnotor.mywellness.training.mapper

import com.solnotor.mywellness.data.workout.ExerciseExecution
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.workout.model2.ExerciseDefinition
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting
import com.solnotor.mywellness.workout.model2.Workout
import com.solnotor.mywellness.workout.model2.WorkoutSession

/**
 * Maps a WorkoutSession to a Workout for display.
 */
fun WorkoutSession.toDisplayWorkout(): Workout {
    val workout = Workout()
    workout.setName(this.displayName)
    workout.setId(this.id)
    workout.setWorkoutSessionId(this.userWorkoutSessionId)
    workout.setWorkoutType(this.sessionType)
    workout.setCountExe(this.physicalActivitiesCounter)

    // Calories: the number before the first space of the short text
    val displayCaloriesShort = this.displayCaloriesShort
    // indexOf returns -1 when there is no space, and then the whole text is taken as the number.
    val caloriesIndex = displayCaloriesShort.indexOf(" ")
    val caloriesValue = if (caloriesIndex >= 0) displayCaloriesShort.substring(0, caloriesIndex) else displayCaloriesShort
    // toInt() throws NumberFormatException when that part is empty or not a whole number, for
    // example "" or "12.5 kcal", and the whole mapping then fails.
    workout.setCalories(caloriesValue.toInt())

    // Duration: minutes before the first space, stored in seconds
    val displayDurationShort = this.displayDurationShort
    val durationIndex = displayDurationShort.indexOf(" ")
    val durationValue = if (durationIndex >= 0) displayDurationShort.substring(0, durationIndex) else displayDurationShort
    // For example, "45 min" becomes 45 * 60 = 2700 seconds. The same space handling and
    // number-format failures apply here as for calories.
    workout.setDuration(durationValue.toInt() * 60)

    // Moves: the number before the first space of the short text
    val displayMoveShort = this.displayMoveShort
    val moveIndex = displayMoveShort.indexOf(" ")
    val moveValue = if (moveIndex >= 0) displayMoveShort.substring(0, moveIndex) else displayMoveShort
    // The same parse rules apply: the part before the first space, or the whole text when there is
    // none, must be an integer.
    workout.setMoves(moveValue.toInt())

    // Muscle scores and extra data are handed over without any parsing or conversion.
    workout.setMuscleScores(this.muscleScores)
    workout.setExtData(this.extData)

    // Map exercises
    val exercises = this.physicalActivities
    // map keeps the session's activity order, and each activity yields exactly one
    // ExerciseDefinition, so an empty activity list gives an empty exercise list.
    val mappedExercises = exercises.map { physicalActivity ->
        val exerciseDefinition = ExerciseDefinition()

        // Map equipment codes
        val equipmentCodes = ArrayList<Int>()
        // The definition always gets a one-element equipment list holding this activity's code.
        equipmentCodes.add(physicalActivity.equipmentCode)
        exerciseDefinition.setCanBeDoneOnEquipments(equipmentCodes)

        // Map constraints with null safety
        val constraintList = ArrayList<ExercisePropertySetting>()
        val displayActivity2 = physicalActivity.displayPrescribedActivity
        // When constraints is null, the loop is skipped and an empty list is still set on the
        // definition below.
        if (displayActivity2.constraints != null) {
            for (constraint in displayActivity2.constraints) {
                // There is one setting per constraint, in source order, so duplicates in the
                // source stay duplicated.
                val exercisePropertySetting = ExercisePropertySetting()
                exercisePropertySetting.setConstraintType(constraint.constraintType)
                exercisePropertySetting.setDiscreteRange(constraint.discreteRange)
                exercisePropertySetting.setFiniteSet(constraint.finiteSetConstraints)
                exercisePropertySetting.setPhysicalProperty(constraint.physicalProperty)
                exercisePropertySetting.setWeightStack(constraint.weightStackConstraint)
                constraintList.add(exercisePropertySetting)
            }
        }

        // Map properties with null safety
        val propertyValueList = ArrayList<PropertyValue>()
        val displayActivity3 = physicalActivity.displayPrescribedActivity
        if (displayActivity3.properties != null) {
            for (property in displayActivity3.properties) {
                // This copies every display and formatting field of the prescribed property;
                // unlike the step values below, no raw value is set here.
                val propertyValue = PropertyValue()
                propertyValue.setAdditionalWeight(property.additionalWeight)
                propertyValue.setPhysicalProperty(property.physicalProperty)
                propertyValue.setDisplayName(property.displayName)
                propertyValue.setDisplayValue(property.displayValue)
                propertyValue.setFormattedDisplayValue(property.formattedDisplayValue)
                propertyValue.setFormattedValue(property.formattedValue)
                propertyValue.setCalculated(property.isCalculated)
                propertyValue.setMandatory(property.mandatory)
                propertyValue.setMeasurementUnitFormat(property.measurementUnitFormat)
                propertyValue.setName(property.name)
                propertyValue.setNumberOfDecimals(property.numberOfDecimals)
                propertyValue.setUnitOfMeasure(property.unitOfMeasure)
                propertyValue.setUnitOfMeasureShortString(property.unitOfMeasureShortString)
                propertyValueList.add(propertyValue)
            }
        }

        // Map steps with null safety
        val exerciseExecutionList = ArrayList<ExerciseExecution>()
        val displayActivity4 = physicalActivity.displayPrescribedActivity
        if (displayActivity4.steps != null) {
            val steps = displayActivity4.steps
            // Positions come from the index, starting at zero: the third step gets position 2,
            // whatever numbering the source carries.
            for (i in steps.indices) {
                val step = steps[i]

                val stepPropertyValueList = ArrayList<PropertyValue>()
                // A step with null stepData is still added, with an empty property list.
                if (step.stepData != null) {
                    for (measurement in step.stepData) {
                        val propertyValue = PropertyValue()
                        // The measurement's name goes into the physical-property field, not the
                        // display name, and only the name, unit and value are carried over.
                        propertyValue.setPhysicalProperty(measurement.name)
                        propertyValue.setUnitOfMeasure(measurement.unitOfMeasure)
                        propertyValue.setValue(measurement.value)
                        stepPropertyValueList.add(propertyValue)
                    }
                }

                val exerciseExecution = ExerciseExecution()
                exerciseExecution.setPosition(i)
                exerciseExecution.setProperties(stepPropertyValueList)
                exerciseExecutionList.add(exerciseExecution)
            }
        }

        exerciseDefinition.setName(physicalActivity.physicalActivityName)
        exerciseDefinition.setEquipmentName(physicalActivity.equipmentName)
        exerciseDefinition.setPictureUrl(physicalActivity.pictureUrl)
        // Unlike step positions, the exercise position is taken from the activity as given, not
        // from its index in the list.
        exerciseDefinition.setPosition(physicalActivity.position)
        exerciseDefinition.setTargets(physicalActivity.targets)
        exerciseDefinition.setVideoUrl(physicalActivity.videoUrl)
        exerciseDefinition.setPhysicalActivityType(physicalActivity.physicalActivityType)
        exerciseDefinition.setCalories(physicalActivity.estimatedCalories)
        exerciseDefinition.setConstraints(constraintList)
        exerciseDefinition.setProperties(propertyValueList)
        exerciseDefinition.setSteps(exerciseExecutionList)
        exerciseDefinition.setMove(physicalActivity.estimatedMove)

        // This is the last expression of the lambda, so this definition is the element that map
        // collects.
        exerciseDefinition
    }

    workout.setExercises(mappedExercises)
    // Groups are set as they come from the session; nothing here checks them against the mapped
    // exercises.
    workout.setExerciseGroups(this.physicalActivitiesGroups)

    return workout
}
