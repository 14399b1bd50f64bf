package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Gson-bound exercise description with many optional fields. Setters return this for chaining, and
 * getters return stored references directly, not copies.
 */
public class ExerciseDefinition {

    /**
     * Image of the exercise
     (Optional)
     */
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Image used as in wide thumbnails
     (Optional)
     */
    @SerializedName("stripePictureUrl")
    protected String stripePictureUrl;

    /**
     * Data of the exercise (weight, duration, and so on). Values are in the metric system
     (Optional)
     */
    @SerializedName("properties")
    protected List< PropertyValue> properties;

    /**
     * Extensions of an exercise (workload, resistence, custom position for handlers, starting height for step class, and so on...)
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     * Physical action till to complete to match the exercise goal
     (Optional)
     */
    @SerializedName("steps")
    protected List< ExerciseExecution> steps;

    /**
     * User plays with the same execution flow OR will change executiontarget ONLY.
     (Optional)
     */
    @SerializedName("executionProperties")
    protected List< PropertyValue> executionProperties;

    /**
     * Tutorial video.
     (Optional)
     */
    @SerializedName("tutorialVideoUrl")
    protected String tutorialVideoUrl;

    /**
     *
     (Optional)
     */
    @SerializedName("move")
    protected Integer move;

    /**
     *
     (Optional)
     */
    @SerializedName("imageFrames")
    protected List< String> imageFrames;

    /**
     *
     (Optional)
     */
    @SerializedName("minStep")
    protected Integer minStep;

    /**
     *
     (Optional)
     */
    @SerializedName("squarePictureUrl")
    protected String squarePictureUrl;

    /**
     * If undefined means that the exercise works to keep the parameters stables. Could be Z0=0,
     1=1 and so on. It could be an index or the letter for a bipolar zone.
     (Optional)
     */
    @SerializedName("executionMode")
    protected Double executionMode;

    /**
     * Steps that should be done as groups,
     (Optional)
     */
    @SerializedName("stepGroups")
    protected List< Object> stepGroups;

    /**
     *
     (Optional)
     */
    @SerializedName("isFree")
    protected Boolean isFree;

    /**
     * Video URL
     (Optional)
     */
    @SerializedName("videoUrl")
    protected String videoUrl;

    /**
     *
     (Optional)
     */
    @SerializedName("voiceIntroUrl")
    protected String voiceIntroUrl;

    /**
     * Tracks the execution style of the physical activity.
     (Optional)
     */
    @SerializedName("physicalActivityType")
    protected ExerciseMode physicalActivityType;

    /**
     *
     (Optional)
     */
    @SerializedName("results")
    protected List< PropertyValue> results;

    /**
     *
     (Optional)
     */
    @SerializedName("polyline")
    protected String polyline;

    /**
     * Consuption of energy
     (Optional)
     */
    @SerializedName("calories")
    protected Integer calories;

    /**
     *
     (Optional)
     */
    @SerializedName("modifiedOn")
    protected Date modifiedOn;

    /**
     *
     (Optional)
     */
    @SerializedName("canEditWorkloads")
    protected Boolean canEditWorkloads;

    /**
     * Name for physical activity
     (Optional)
     */
    @SerializedName("name")
    protected String name;

    /**
     * User notes
     (Optional)
     */
    @SerializedName("notes")
    protected String notes;

    /**
     * Maximum value of usable property. Mostly the weight
     (Optional)
     */
    @SerializedName("targetProperty")
    protected WorkoutMetricType targetProperty;

    /**
     * Equipments on which the exercise can be done
     (Optional)
     */
    @SerializedName("canBeDoneOnEquipments")
    protected List< Integer> canBeDoneOnEquipments;

    /**
     * Equipment 3 letter marker
     (Optional)
     */
    @SerializedName("equipmentName")
    protected String equipmentName;

    /**
     * An exercise can be a repetition based exercise, a walk exercise, a run exercise, or many
     or the specified categories
     (Optional)
     */
    @SerializedName("equipmentType")
    protected ExerciseType equipmentType;

    /**
     *
     (Optional)
     */
    @SerializedName("executionModeProperty")
    protected WorkoutMetricType executionModeProperty;

    /**
     * Defines when this exercise can be edited or deleted on an Acvtivity Action Plan
     (Optional)
     */
    @SerializedName("canDeletePrescribed")
    protected Boolean canDeletePrescribed;

    /**
     *
     (Optional)
     */
    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    /**
     * Muscles considered in the execution
     (Optional)
     */
    @SerializedName("muscles")
    protected List< Object> muscles;

    /**
     *
     (Optional)
     */
    @SerializedName("bodyParts")
    protected List< Object> bodyParts;

    /**
     * Analitic data collected for the activity
     (Optional)
     */
    @SerializedName("analiticsData")
    protected SensorData analiticsData;

    /**
     * REAL TIME preloaded user constraints
     (Optional)
     */
    @SerializedName("constraints")
    protected List< ExercisePropertySetting> constraints;

    /**
     *
     (Optional)
     */
    @SerializedName("target")
    protected ProgramTargetType target;

    /**
     *
     (Optional)
     */
    @SerializedName("isCardio")
    protected Boolean isCardio;

    /**
     *
     (Optional)
     */
    @SerializedName("isRace")
    protected Boolean isRace;

    /**
     *
     (Optional)
     */
    @SerializedName("isRoute")
    protected Boolean isRoute;

    /**
     *
     (Optional)
     */
    @SerializedName("isTest")
    protected Boolean isTest;

    /**
     *
     (Optional)
     */
    @SerializedName("hasWorkloads")
    protected Boolean hasWorkloads;

    /**
     * Order in which the exercise is programmed
     (Optional)
     */
    @SerializedName("position")
    protected Integer position;

    /**
     *
     (Optional)
     */
    @SerializedName("stepCanBeMultitarget")
    protected Boolean stepCanBeMultitarget;

    /**
     *
     (Optional)
     */
    @SerializedName("targets")
    protected List< WorkoutMetricType> targets;

    /**
     *
     (Optional)
     */
    @SerializedName("maxStep")
    protected Integer maxStep;

    /**
     *
     * @param steps
     * The steps
     */
    public ExerciseDefinition setSteps(List<ExerciseExecution> steps) {
        // Keeps the caller's list reference rather than a copy.
        this.steps = steps;
        return this;
    }

    /**
     *
     * @param targets
     * The targets
     */
    public ExerciseDefinition setTargets(List<WorkoutMetricType> targets) {
        this.targets = targets;
        return this;
    }

    /**
     *
     * @param videoUrl
     * The videoUrl
     */
    public ExerciseDefinition setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /**
     *
     * @return
     * The canDeletePrescribed
     */
    public Boolean getCanDeletePrescribed() {
        // May be null. Use Boolean.TRUE.equals instead of unboxing.
        return canDeletePrescribed;
    }

    /**
     *
     * @return
     * The canEditWorkloads
     */
    public Boolean getCanEditWorkloads() {
        // May be null. Use Boolean.TRUE.equals instead of unboxing.
        return canEditWorkloads;
    }

    /**
     * REAL TIME preloaded user constraints
     *
     * @return
     * The constraints
     */
    public List<ExercisePropertySetting> getConstraints() {
        // Returns the stored list, or null when absent.
        return constraints;
    }

    /**
     * Equipment 3 letter marker
     *
     * @return
     * The equipmentName
     */
    public String getEquipmentName() {
        return equipmentName;
    }

    /**
     *
     * @return
     * The move
     */
    public Integer getMove() {
        // Null when absent, so unboxing it without a check throws.
        return move;
    }

    /**
     * Name for physical activity
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     * User notes
     *
     * @return
     * The notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     *
     * @return
     * The physicalActivityId
     */
    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    /**
     * Image of the exercise
     *
     * @return
     * The pictureUrl
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Order in which the exercise is programmed
     *
     * @return
     * The position
     */
    public Integer getPosition() {
        // Null when the position is unset.
        return position;
    }

    /**
     * Data of the exercise (weight, duration, and so on). Values are in the metric system
     *
     * @return
     * The properties
     */
    public List<PropertyValue> getProperties() {
        return properties;
    }

    /**
     * Steps that should be done as groups,
     *
     * @return
     * The stepGroups
     */
    public List<Object> getStepGroups() {
        // Elements are Gson's generic JSON types, so callers must convert them.
        return stepGroups;
    }

    /**
     * Physical action till to complete to match the exercise goal
     *
     * @return
     * The steps
     */
    public List<ExerciseExecution> getSteps() {
        // Returns the stored list, not a copy.
        return steps;
    }

    /**
     *
     * @return
     * The target
     */
    public ProgramTargetType getTarget() {
        return target;
    }

    /**
     * Tutorial video.
     *
     * @return
     * The tutorialVideoUrl
     */
    public String getTutorialVideoUrl() {
        return tutorialVideoUrl;
    }

    /**
     * Video URL
     *
     * @return
     * The videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     *
     * @param calories
     * The calories
     */
    public ExerciseDefinition setCalories(Integer calories) {
        // Accepts null, which clears the value.
        this.calories = calories;
        return this;
    }

    /**
     * Equipments on which the exercise can be done
     *
     * @param canBeDoneOnEquipments
     * The canBeDoneOnEquipments
     */
    public ExerciseDefinition setCanBeDoneOnEquipments(List<Integer> canBeDoneOnEquipments) {
        // Keeps the caller's list reference rather than a copy.
        this.canBeDoneOnEquipments = canBeDoneOnEquipments;
        return this;
    }

    /**
     * REAL TIME preloaded user constraints
     *
     * @param constraints
     * The constraints
     */
    public ExerciseDefinition setConstraints(List<ExercisePropertySetting> constraints) {
        // Keeps the caller's list reference rather than a copy.
        this.constraints = constraints;
        return this;
    }

    /**
     * Equipment 3 letter marker
     *
     * @param equipmentName
     * The equipmentName
     */
    public ExerciseDefinition setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
        return this;
    }

    /**
     *
     * @param move
     * The move
     */
    public ExerciseDefinition setMove(Integer move) {
        this.move = move;
        return this;
    }

    /**
     * Name for physical activity
     *
     * @param name
     * The name
     */
    public ExerciseDefinition setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Tracks the execution style of the physical activity.
     *
     * @param physicalActivityType
     * The physicalActivityType
     */
    public ExerciseDefinition setPhysicalActivityType(ExerciseMode physicalActivityType) {
        this.physicalActivityType = physicalActivityType;
        return this;
    }

    /**
     * Image of the exercise
     *
     * @param pictureUrl
     * The pictureUrl
     */
    public ExerciseDefinition setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    /**
     * Order in which the exercise is programmed
     *
     * @param position
     * The position
     */
    public ExerciseDefinition setPosition(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Data of the exercise (weight, duration, and so on). Values are in the metric system
     *
     * @param properties
     * The properties
     */
    public ExerciseDefinition setProperties(List<PropertyValue> properties) {
        // Keeps the caller's list reference rather than a copy.
        this.properties = properties;
        return this;
    }

    public ExerciseDefinition setPhysicalActivityId(String physicalActivityId) {
        this.physicalActivityId = physicalActivityId;
        return this;
    }

    @SerializedName("thumbnailUrl")
    protected String thumbnailUrl;

    public ExerciseDefinition setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    @SerializedName("animationUrl")
    protected String animationUrl;

    public ExerciseDefinition setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
        return this;
    }

    public ExerciseDefinition setNotes(String notes) {
        this.notes = notes;
        return this;
    }
}
