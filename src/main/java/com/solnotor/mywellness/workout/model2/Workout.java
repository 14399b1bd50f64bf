/*
 * Represents one workout as exchanged in JSON: counts, duration, calories, identifiers,
 * descriptive texts, media links, tags, exercises and groups, assignment and modification details,
 * extension data and properties. Gson fills the annotated fields from matching keys. Code that
 * builds a Workout starts from the no-arg constructor and chains setters, each of which stores its
 * argument and returns this. Getters and setters cover different subsets of fields, so values such
 * as calories or goal can be written here but are read back only through Gson serialization or
 * same-package code.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Workout {

    /**
     * Leaves every field null, so a Workout built this way has no id or name until the matching
     * setters are called.
     */
    public Workout(){}

    @com.google.gson.annotations.SerializedName("countExe")
    protected Integer countExe;
    @com.google.gson.annotations.SerializedName("moves")
    protected Integer moves;
    @com.google.gson.annotations.SerializedName("duration")
    protected Integer duration;
    @com.google.gson.annotations.SerializedName("calories")
    protected Integer calories;
    @com.google.gson.annotations.SerializedName("id")
    protected String id;
    @com.google.gson.annotations.SerializedName("workoutSessionId")
    protected String workoutSessionId;
    /**
     * scheduleDate is an Integer, not a Date like assignedOn and modifiedOn below, so Gson reads
     * it as a JSON number.
     */
    @com.google.gson.annotations.SerializedName("scheduleDate")
    protected Integer scheduleDate;
    /**
     * Gson reads workoutType by exact enum constant name; a string matching no WorkoutType
     * constant leaves the field null.
     */
    @com.google.gson.annotations.SerializedName("workoutType")
    protected WorkoutType workoutType;
    @com.google.gson.annotations.SerializedName("author")
    protected String author;
    @com.google.gson.annotations.SerializedName("name")
    protected String name;
    @com.google.gson.annotations.SerializedName("displayName")
    protected String displayName;
    @com.google.gson.annotations.SerializedName("description")
    protected String description;
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;
    @com.google.gson.annotations.SerializedName("squarePictureUrl")
    protected String squarePictureUrl;
    @com.google.gson.annotations.SerializedName("stripePictureUrl")
    protected String stripePictureUrl;
    @com.google.gson.annotations.SerializedName("videoUrl")
    protected String videoUrl;
    @com.google.gson.annotations.SerializedName("voiceIntroUrl")
    protected String voiceIntroUrl;
    @com.google.gson.annotations.SerializedName("voiceOutUrl")
    protected String voiceOutUrl;
    @com.google.gson.annotations.SerializedName("tags")
    protected List<String> tags;
    @com.google.gson.annotations.SerializedName("hasWorkloads")
    protected Boolean hasWorkloads;
    @com.google.gson.annotations.SerializedName("exercises")
    protected List<ExerciseDefinition> exercises;
    @com.google.gson.annotations.SerializedName("intensityLevel")
    protected Integer intensityLevel;
    /**
     * muscleScores and bodyParts are List<Object>, so their elements arrive as generic maps,
     * lists, strings, numbers or booleans.
     */
    @com.google.gson.annotations.SerializedName("muscleScores")
    protected List<Object> muscleScores;
    @com.google.gson.annotations.SerializedName("bodyParts")
    protected List<Object> bodyParts;

    /**
     * The JSON key is isSearchable while the field and its getter use searchable; Gson binds by
     * the annotation string.
     */
    @com.google.gson.annotations.SerializedName("isSearchable")
    protected Boolean searchable;
    @com.google.gson.annotations.SerializedName("assignedBy")
    protected String assignedBy;
    /**
     * Gson turns assignedOn and modifiedOn into Dates with its configured date handling, and text
     * it cannot parse fails the whole deserialization.
     */
    @com.google.gson.annotations.SerializedName("assignedOn")
    protected Date assignedOn;
    @com.google.gson.annotations.SerializedName("modifiedBy")
    protected String modifiedBy;
    @com.google.gson.annotations.SerializedName("modifiedOn")
    protected Date modifiedOn;
    /**
     * A map of strings to strings, which setExtData replaces as a whole rather than merging into.
     */
    @com.google.gson.annotations.SerializedName("extData")
    protected Map<String, String> extData;
    @com.google.gson.annotations.SerializedName("exerciseGroups")
    protected List<PhysicalActivityGroup> exerciseGroups;
    @com.google.gson.annotations.SerializedName("classType")
    protected AthleticsSkillInfo classType;
    @com.google.gson.annotations.SerializedName("templateId")
    protected String templateId;
    @com.google.gson.annotations.SerializedName("trainingTarget")
    protected String trainingTarget;
    @com.google.gson.annotations.SerializedName("workoutProperties")
    protected WorkoutProperties workoutProperties;

    // - getter
    public String getAuthor() {
        return author;
    }

    public Integer getCountExe() {
        return countExe;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Returns the stored list itself, so changes made through it change this workout; it is null
     * when the key was absent and no setter was called.
     */
    public List<PhysicalActivityGroup> getExerciseGroups() {
        return exerciseGroups;
    }

    public List<ExerciseDefinition> getExercises() {
        return exercises;
    }

    public String getId() {
        return id;
    }

    public Integer getIntensityLevel() {
        return intensityLevel;
    }

    public Boolean getSearchable() {
        return searchable;
    }

    public Integer getMoves() {
        return moves;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTrainingTarget() {
        return trainingTarget;
    }

    public String getWorkoutSessionId() {
        return workoutSessionId;
    }

    public WorkoutType getWorkoutType() {
        return workoutType;
    }

    // - setter builder

    public Workout setCalories(Integer calories) {
        // Each setter in this section assigns its field and returns this, so a workout can be
        // built in one chained expression such as new Workout().setId(id).setName(name).
        this.calories = calories;
        return this;
    }

    public Workout setCountExe(Integer countExe)
    {
        this.countExe = countExe;
        return this;
    }
    public Workout setDuration(Integer dur)
    {
        this.duration = dur;
        return this;
    }
    /**
     * Stores the caller's list without copying it, so later edits to that list are visible in this
     * workout and in its serialized output.
     */
    public Workout setExerciseGroups(List<PhysicalActivityGroup> exeGroups)
    {
        this.exerciseGroups = exeGroups;
        return this;
    }
    public Workout setExercises(List<ExerciseDefinition> exercises)
    {
        this.exercises = exercises;
        return this;
    }
    public Workout setExtData(Map<String, String> ext)
    {
        this.extData = ext;
        return this;
    }
    public Workout setId(String id)
    {
        this.id = id;
        return this;
    }
    public Workout setMoves(Integer moves)
    {
        this.moves = moves;
        return this;
    }
    public Workout setMuscleScores(List<Object> ms)
    {
        this.muscleScores = ms;
        return this;
    }
    public Workout setName(String name)
    {
        this.name = name;
        return this;
    }
    public Workout setWorkoutSessionId(String id)
    {
        this.workoutSessionId = id;
        return this;
    }
    public Workout setWorkoutType(WorkoutType type)
    {
        this.workoutType = type;
        return this;
    }

    public Workout setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    /**
     * thumbnailUrl, category, goal and version are declared beside their setters and have no
     * getters; Gson still maps them like the fields above.
     */
    @com.google.gson.annotations.SerializedName("thumbnailUrl")
    protected String thumbnailUrl;

    public Workout setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    @com.google.gson.annotations.SerializedName("category")
    protected String category;

    public Workout setCategory(String category) {
        this.category = category;
        return this;
    }

    public Workout setIntensityLevel(Integer intensityLevel) {
        this.intensityLevel = intensityLevel;
        return this;
    }

    public Workout setDescription(String description) {
        this.description = description;
        return this;
    }

    @com.google.gson.annotations.SerializedName("goal")
    protected String goal;

    public Workout setGoal(String goal) {
        this.goal = goal;
        return this;
    }

    /**
     * version is a boxed Integer and stays null unless the JSON or setVersion supplies it.
     */
    @com.google.gson.annotations.SerializedName("version")
    protected Integer version;

    public Workout setVersion(Integer version) {
        this.version = version;
        return this;
    }
}
