/*
 * Describes how one measured property of an exercise may be set. It pairs a WorkoutMetricType with
 * optional value sources (a weight stack, a finite set or a discrete range) and a load-type
 * constraint. Fluent setters return this, so an instance can be built in one chained expression as
 * well as read by Gson. Nothing checks that the value sources agree with each other or with
 * constraintType, so several can be set at once.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.ExerciseLoadType;
import com.solnotor.mywellness.data.workout.FiniteSetInfo;
import com.solnotor.mywellness.data.workout.ValueRange;
import com.solnotor.mywellness.data.workout.WeightStack;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;

public class ExercisePropertySetting {
	@com.google.gson.annotations.SerializedName("physicalProperty")
	protected WorkoutMetricType physicalProperty;
	/**
	 * additionalWeight, isOptional and isForTargets have neither getter nor setter and change only
	 * through Gson.
	 */
	@com.google.gson.annotations.SerializedName("additionalWeight")
	protected java.lang.Boolean additionalWeight;
	@com.google.gson.annotations.SerializedName("weightStack")
	protected WeightStack weightStack;
	@com.google.gson.annotations.SerializedName("finiteSet")
	protected FiniteSetInfo finiteSet;
	@com.google.gson.annotations.SerializedName("discreteRange")
	protected ValueRange discreteRange;
	@com.google.gson.annotations.SerializedName("constraintType")
	protected ExerciseLoadType constraintType;
	@com.google.gson.annotations.SerializedName("isOptional")
	protected java.lang.Boolean isOptional;
	@com.google.gson.annotations.SerializedName("isForTargets")
	protected List<WorkoutMetricType> isForTargets;
	public ExerciseLoadType getConstraintType() {
	return this.constraintType;
	}
	public ValueRange getDiscreteRange() {
	return this.discreteRange;
	}
	public FiniteSetInfo getFiniteSet() {
	return this.finiteSet;
	}
	public WorkoutMetricType getPhysicalProperty() {
	return this.physicalProperty;
	}
	public WeightStack getWeightStack() {
	return this.weightStack;
	}
	/**
	 * Returns this so calls chain, for example new
	 * ExercisePropertySetting().setPhysicalProperty(p).setConstraintType(t).
	 */
	public ExercisePropertySetting setConstraintType(ExerciseLoadType value) {
		this.constraintType = value;
		return this;
	}
	public ExercisePropertySetting setDiscreteRange(ValueRange value) {
		this.discreteRange = value;
		return this;
	}
	public ExercisePropertySetting setFiniteSet(FiniteSetInfo value) {
		this.finiteSet = value;
		return this;
	}
	public ExercisePropertySetting setPhysicalProperty(WorkoutMetricType value) {
		this.physicalProperty = value;
		return this;
	}
	public ExercisePropertySetting setWeightStack(WeightStack value) {
		this.weightStack = value;
		return this;
	}
}
