/*
 * Gson model of one exercise in a workout session: its identity and media, the equipment it runs
 * on, planned values with their performed done* counterparts, targets and execution mode. Getters
 * hand back the stored fields, lists included, without copies. Three chaining setters replace the
 * execution status and the planned properties and steps. Many fields, such as executionProperties,
 * targets, muscles and bodyParts, have no accessor and are set only through Gson.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Gson-mapped exercise with planned values and their done* counterparts; every boxed field may be
 * null when the payload omits it.
 */
public class SessionExercise {

    /**
     * Boxed Integer, so a missing id reads as null, and unboxing it into an int throws.
     */
    @SerializedName("idCr")
    protected Integer idCr;

    /**
     * Constraints on the exercise's properties; null when the key is absent, and returned as the
     * stored list.
     */
    @SerializedName("constraints")
    protected List<ExercisePropertySetting> constraints;

    /**
     * Gson maps an unknown status string to null; in this class only setExecutionStatus changes it
     * afterwards.
     */
    @SerializedName("executionStatus")
    protected ActionStatus executionStatus;

    /**
     * Boxed Boolean: null when absent, so testing it directly in an if throws
     * NullPointerException.
     */
    @SerializedName("hasBeenAdded")
    protected Boolean hasBeenAdded;

    @SerializedName("properties")
    protected List<PropertyValue> properties;
    @SerializedName("executionProperties")
    protected List<PropertyValue> executionProperties;

    @SerializedName("steps")
    protected List<ExerciseExecution> steps;

    /**
     * The JSON key spelling "analitics" must match the payload exactly; correcting it here would
     * leave the field always null.
     */
    @SerializedName("analitics")
    protected SensorData analitics;

    /**
     * done* fields record what was actually performed and sit beside the planned properties,
     * steps, move and calories.
     */
    @SerializedName("doneProperties")
    protected List<PropertyValue> doneProperties;
    @SerializedName("doneSteps")
    protected List<ExerciseExecution> doneSteps;
    /**
     * Planned move and calories sit beside doneMove and doneCalories. Nothing here derives one
     * from the other, so a done value stays null until the payload brings it.
     */
    @SerializedName("move")
    protected Integer move;
    @SerializedName("calories")
    protected Integer calories;
    @SerializedName("doneMove")
    protected Integer doneMove;
    @SerializedName("doneCalories")
    protected Integer doneCalories;
    @SerializedName("extData")
    protected Map<String, String> extData;
    /**
     * Parsed with the date format of the Gson instance that reads it; null when absent.
     */
    @SerializedName("doneOn")
    protected Date doneOn;

    /**
     * A single Integer code, while canBeDoneOnEquipments is a separate list of Integer codes; no
     * check ties the two together.
     */
    @SerializedName("equipmentCode")
    protected Integer equipmentCode;
    @SerializedName("equipmentPictureUrl")
    protected String equipmentPictureUrl;
    @SerializedName("equipmentFamily")
    protected com.solnotor.mywellness.data.workout.EquipmentCategory equipmentFamily;
    @SerializedName("equipmentConnectedDevice")
    protected ConnectionStatus equipmentConnectedDevice;

    @SerializedName("targets")
    protected List<WorkoutMetricType> targets;

    /**
     * Raw Object lists leave Gson to build generic maps and lists, so callers must cast carefully.
     */
    @SerializedName("stepGroups")
    protected List<Object> stepGroups;
    @SerializedName("target")
    protected ProgramTargetType target;
    @SerializedName("executionModeProperty")
    protected WorkoutMetricType executionModeProperty;
    /**
     * Double rather than an enum; its meaning depends on executionModeProperty.
     */
    @SerializedName("executionMode")
    protected Double executionMode;
    @SerializedName("qrCodeEnabledOnTraining")
    protected Boolean qrCodeEnabledOnTraining;
    /**
     * The key spelling doneAnaliticsId must match the payload just as analitics does.
     */
    @SerializedName("doneAnaliticsId")
    protected String doneAnaliticsId;
    @SerializedName("name")
    protected String name;
    @SerializedName("equipmentName")
    protected String equipmentName;
    /**
     * Boxed position, so sorting exercises by the unboxed value throws when one of them lacks it.
     */
    @SerializedName("position")
    protected Integer position;
    @SerializedName("physicalActivityId")
    protected String physicalActivityId;
    @SerializedName("canBeDoneOnEquipments")
    protected List<Integer> canBeDoneOnEquipments;
    @SerializedName("physicalActivityType")
    protected ExerciseMode physicalActivityType;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("tutorialVideoUrl")
    protected String tutorialVideoUrl;
    @SerializedName("videoUrl")
    protected String videoUrl;
    @SerializedName("notes")
    protected String notes;
    @SerializedName("voiceIntroUrl")
    protected String voiceIntroUrl;
    @SerializedName("imageFrames")
    protected List<String> imageFrames;
    /**
     * Untyped like stepGroups, and without getters.
     */
    @SerializedName("muscles")
    protected List<Object> muscles;
    @SerializedName("bodyParts")
    protected List<Object> bodyParts;

    /**
     * videoUrl and tutorialVideoUrl come from different keys, and neither falls back to the other.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Setters return this so calls can be chained; the list is stored as passed, so later changes
     * to the caller's list show through.
     */
    public SessionExercise setExecutionStatus(ActionStatus executionStatus) {
        this.executionStatus = executionStatus;
        return this;
    }

    /**
     * Replaces only the planned properties; doneProperties and executionProperties keep their
     * values.
     */
    public SessionExercise setProperties(List<PropertyValue> properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Replaces only the planned steps; doneSteps and stepGroups are left as they were, so they can
     * disagree with the new steps.
     */
    public SessionExercise setSteps(List<ExerciseExecution> steps) {
        this.steps = steps;
        return this;
    }

    public Integer getCalories() {
        return calories;
    }

    public List<Integer> getCanBeDoneOnEquipments() {
        return canBeDoneOnEquipments;
    }

    public List<ExercisePropertySetting> getConstraints() {
        return constraints;
    }

    public String getDoneAnaliticsId() {
        return doneAnaliticsId;
    }

    public Integer getDoneCalories() {
        return doneCalories;
    }

    public Integer getDoneMove() {
        return doneMove;
    }

    public List<PropertyValue> getDoneProperties() {
        return doneProperties;
    }

    public List<ExerciseExecution> getDoneSteps() {
        return doneSteps;
    }

    public ConnectionStatus getEquipmentConnectedDevice() {
        return equipmentConnectedDevice;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public ActionStatus getExecutionStatus() {
        return executionStatus;
    }

    public Map<String, String> getExtData() {
        return extData;
    }

    public Integer getIdCr() {
        return idCr;
    }

    public Integer getMove() {
        return move;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhysicalActivityId() {
        return physicalActivityId;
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

    /**
     * Returns the stored list, so edits made by a caller change this exercise.
     */
    public List<PropertyValue> getProperties() {
        return properties;
    }

    public Boolean getQrCodeEnabledOnTraining() {
        return qrCodeEnabledOnTraining;
    }

    /**
     * Elements are whatever Gson built for plain Object: maps, lists, strings, booleans, and
     * numbers as Double. For example, a JSON 3 reads as 3.0, and casting it to Integer throws.
     */
    public List<Object> getStepGroups() {
        return stepGroups;
    }

    public List<ExerciseExecution> getSteps() {
        return steps;
    }

    public ProgramTargetType getTarget() {
        return target;
    }

    public String getTutorialVideoUrl() {
        return tutorialVideoUrl;
    }
}
