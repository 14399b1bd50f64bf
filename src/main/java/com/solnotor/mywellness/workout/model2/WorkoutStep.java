/*
 * Holds one step of a workout as Gson reads it: the activity and equipment it uses, its position,
 * estimates and progress, preformatted display strings, prescribed, increased and performed data,
 * permissions, media and metric targets. Most fields are read through getters or not exposed at
 * all; the one mutator, setStatus, replaces the status and returns the same instance so calls can
 * chain.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;
import java.util.Map;

public class WorkoutStep {
    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    @SerializedName("physicalActivityType")
    protected ExerciseMode physicalActivityType;

    @SerializedName("physicalActivityShortName")
    protected String physicalActivityShortName;

    @SerializedName("physicalActivityName")
    protected String physicalActivityName;

    /**
     * equipmentCode and physicalActivityCode are numeric codes kept apart from the string ids and
     * names; the class does not check that they agree.
     */
    @SerializedName("equipmentCode")
    protected Integer equipmentCode;

    @SerializedName("equipmentName")
    protected String equipmentName;

    @SerializedName("position")
    protected Integer position;

    @SerializedName("physicalActivityCode")
    protected Integer physicalActivityCode;

    @SerializedName("workloadsIncreased")
    protected Boolean workloadsIncreased;

    @SerializedName("estimatedDuration")
    protected Integer estimatedDuration;

    @SerializedName("estimatedCalories")
    protected Integer estimatedCalories;

    @SerializedName("estimatedMove")
    protected Integer estimatedMove;

    /**
     * progress, minStep and maxStep are stored exactly as received; this class applies no range
     * check among them.
     */
    @SerializedName("progress")
    protected Integer progress;

    @SerializedName("status")
    protected ActionStatus status;

    @SerializedName("minStep")
    protected Integer minStep;

    @SerializedName("maxStep")
    protected Integer maxStep;

    /**
     * The display strings come ready-formatted from the JSON in full and short forms, for planned
     * and done amounts; the class does not compute them from the numeric estimates.
     */
    @SerializedName("displayDuration")
    protected String displayDuration;

    @SerializedName("displayDurationDone")
    protected String displayDurationDone;

    @SerializedName("displayDurationShort")
    protected String displayDurationShort;

    @SerializedName("displayDurationDoneShort")
    protected String displayDurationDoneShort;

    @SerializedName("displayCaloriesShort")
    protected String displayCaloriesShort;

    @SerializedName("displayCaloriesDoneShort")
    protected String displayCaloriesDoneShort;

    @SerializedName("displayMoveShort")
    protected String displayMoveShort;

    @SerializedName("displayMoveDoneShort")
    protected String displayMoveDoneShort;

    @SerializedName("hasStructure")
    protected Boolean hasStructure;

    /**
     * The JSON key is spelled displayPrescibed while the field is displayPrescribedActivity; Gson
     * matches the annotation string, so that key must stay exactly as written.
     */
    @SerializedName("displayPrescibedPhysicalActivity")
    protected ExecutionConfig displayPrescribedActivity;

    @SerializedName("displayIncreasedPhysicalActivity")
    protected ExecutionConfig displayIncreasedPhysicalActivity;

    @SerializedName("performedPhysicalActivity")
    protected ActivityRecord performedPhysicalActivity;

    @SerializedName("linkedEquipmentCodeOnWSKey")
    protected List<Integer> linkedEquipmentCodeOnWSKey;

    @SerializedName("isCardio")
    protected Boolean isCardio;

    @SerializedName("hasBeenDonePartially")
    protected Boolean hasBeenDonePartially;

    @SerializedName("guideMeText")
    protected String guideMeText;

    @SerializedName("videoUrl")
    protected String videoUrl;

    @SerializedName("canEditWorkloads")
    protected Boolean canEditWorkloads;

    @SerializedName("canDeletePrescribed")
    protected Boolean canDeletePrescribed;

    @SerializedName("canDeletePerformed")
    protected Boolean canDeletePerformed;

    @SerializedName("notes")
    protected String notes;

    @SerializedName("pictureThumbUrl")
    protected String pictureThumbUrl;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * executionMode is a Double, unlike the enum-typed executionModeProperty beside it; the two
     * are independent keys.
     */
    @SerializedName("executionMode")
    protected Double executionMode;

    @SerializedName("executionModeProperty")
    protected WorkoutMetricType executionModeProperty;

    @SerializedName("targetType")
    protected WorkoutMetricType targetType;

    /**
     * targets lists WorkoutMetricType values while targetType holds a single one; getTargets
     * returns the list itself, not a copy.
     */
    @SerializedName("targets")
    protected List<WorkoutMetricType> targets;

    @SerializedName("hasAdjustments")
    protected Boolean hasAdjustments;

    @SerializedName("equipmentType")
    protected ExerciseType equipmentType;

    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("manualProgressionStatus")
    protected NotificationState manualProgressionStatus;

    @SerializedName("onlyTrackManually")
    protected Boolean onlyTrackManually;

    @SerializedName("contextType")
    protected WorkoutMode contextType;

    @SerializedName("isAvailable")
    protected Boolean isAvailable;

    @SerializedName("tgsData")
    protected FileConversion tgsData;

    /**
     * The key analitics maps to a SensorData object, separate from the plain analyticsId string
     * below.
     */
    @SerializedName("analitics")
    protected SensorData analitics;

    @SerializedName("analyticsId")
    protected String analyticsId;

    /**
     * muscles is List<Object>, so Gson yields generic maps, lists, numbers and strings that
     * callers would need to cast.
     */
    @SerializedName("muscles")
    protected List<Object> muscles;

    public ExecutionConfig getDisplayPrescribedActivity() {
        return displayPrescribedActivity;
    }

    public Integer getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public Integer getEstimatedCalories() {
        return estimatedCalories;
    }

    public Integer getEstimatedMove() {
        return this.estimatedMove;
    }

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public String getPhysicalActivityName() {
        return physicalActivityName;
    }

    public String getPhysicalActivityShortName() {
        return physicalActivityShortName;
    }

    public ExerciseMode getPhysicalActivityType() {
        return physicalActivityType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public ActionStatus getStatus() {
        return status;
    }

    public WorkoutMetricType getTargetType() {
        return targetType;
    }

    public List<WorkoutMetricType> getTargets() {
        return targets;
    }

    public String getVideoUrl() { return videoUrl; }

    /**
     * Sets status and returns this, so a caller can write step.setStatus(s).getStatus(); it
     * changes this instance rather than producing a copy.
     */
    public WorkoutStep setStatus(ActionStatus status) {
        this.status = status;
        return this;
    }


    public String getPictureThumbUrl() {
        return pictureThumbUrl;
    }

    /**
     * Placed after the methods, this field is still filled by Gson, which binds declared fields
     * regardless of where they appear in the class.
     */
    @SerializedName("animationUrl")
    protected String animationUrl;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getNotes() {
        return notes;
    }
}
