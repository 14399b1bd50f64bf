package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.FitnessRating;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A workout session of a training program.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class WorkoutSession
{

    /**
     * Reports a short textual description of the workout's move done by the user.
     * <p>Reports a short textual description of the workout's move done by the user.
     */
    @SerializedName("displayMoveDoneShort")
    protected String displayMoveDoneShort;

    /**
     * This is the facility ID for started training session
     * <p>This is the facility ID for started training session
     */
    @SerializedName("startedInFacilityId")
    protected String startedInFacilityId;

    /**
     * User workout session identifier.
     * <p>Please note that the idCr property is an incremental identifier, it is preserved during the workout session synchronization.
     */
    @SerializedName("idCr")
    protected Integer idCr;

    /**
     * This is the date in which the training program was started.
     * <p>This is the date in which the training program was started.
     */
    @SerializedName("startedOn")
    protected Date startedOn;

    /**
     * This is the date in which the training program was closed.
     * <p>This is the date in which the training program was closed.
     */
    @SerializedName("closedOn")
    protected Date closedOn;

    /**
     * The associated training session id.
     * <p>The associated training session id.
     */
    @SerializedName("userWorkoutSessionId")
    protected String userWorkoutSessionId;

    /**
     * The user workout rating
     * <p>The user workout rating
     */
    @SerializedName("userWorkoutRating")
    protected Integer userWorkoutRating;

    /**
     * The physical activities in the session
     * <p>The physical activities in the session
     */
    @SerializedName("physicalActivities")
    protected List<WorkoutStep> physicalActivities;

    /**
     * True if workloads has to be increased, false otherwise.
     */
    @SerializedName("workloadsIncreased")
    protected Boolean workloadsIncreased;

    /**
     * The physicalActivitiesToUpdateForManualProgression property instruct the progression engine to still use the prescribed values for the target physical activities, but updating the resulting set with the current values for the specified target physical actvities.
     * <p>The physicalActivitiesToUpdateForManualProgression property instruct the progression engine to still use the prescribed values for the target physical activities, but updating the resulting set with the current values for the specified target physical actvities.
     */
    @SerializedName("physicalActivitiesToUpdateForManualProgression")
    protected List<WorkoutStep> physicalActivitiesToUpdateForManualProgression;

    /**
     * The muscle scores of the session
     * <p>The muscle scores of the session
     */
    @SerializedName("muscleScores")
    protected List<Object> muscleScores;

    /**
     * A list of summary values for the whole session that describe the executed workout. Each setting name may decline the result depending to the Workout Mode or the Workout Type. The value convert and select language tags (getlanguage) to grant the correct language is used
     * <p>A list of summary values for the whole session that describe the executed workout. Each setting name may decline the result depending to the Workout Mode or the Workout Type. The value convert and select language tags (getlanguage) to grant the correct language is used
     */
    @SerializedName("doneSummary")
    protected List<PropertyValue> doneSummary;

    /**
     * The id of the workout session
     * <p>The id of the workout session
     */
    @SerializedName("id")
    protected String id;

    /**
     * Uniquely identifies the position that this workout has in the current Training Program Session List and it is used to correctly sort them. The way this is computed is provider specific, and may change over time. Different scenarios may arise: the best practice is to align this number to the Session List String, then make the counter to stop only when there are no further sessions (the ones on the list have been consumed by the client). This number must be greater or equal to zero.
     * <p>Uniquely identifies the position that this workout has in the current Training Program Session List and it is used to correctly sort them. The way this is computed is provider specific, and may change over time. Different scenarios may arise: the best practice is to align this number to the Session List String, then make the counter to stop only when there are no further sessions (the ones on the list have been consumed by the client). This number must be greater or equal to zero.
     */
    @SerializedName("position")
    protected Integer position;

    /**
     * The session type
     * <p>The session type
     */
    @SerializedName("sessionType")
    protected WorkoutType sessionType;

    /**
     * The field indicates if the session can be used, based on the trainingSessionStatus
     * <p>The field indicates if the session can be used, based on the trainingSessionStatus
     */
    @SerializedName("isAvailable")
    protected Boolean isAvailable;

    /**
     * The workout name for the user
     * <p>The workout name for the user
     */
    @SerializedName("displayName")
    protected String displayName;

    /**
     * This is the session name. It is present only if the program is made of cr.
     * <p>This is the session name. It is present only if the program is made of cr.
     */
    @SerializedName("name")
    protected String name;

    /**
     * A ordered list of workout PA group. Every group contains one or PAs, the group type defines the execution way for it. A PA may be done as a simple ones in the group or in a rounds fashion.
     * <p>A ordered list of workout PA group. Every group contains one or PAs, the group type defines the execution way for it. A PA may be done as a simple ones in the group or in a rounds fashion.
     */
    @SerializedName("physicalActivitiesGroups")
    protected List<PhysicalActivityGroup> physicalActivitiesGroups;

    /**
     * A set of key-value pairs extending this entity, new entries can be specified; they will be preserved by the remote service but will not be acted upon.
     * <p>A set of key-value pairs extending this entity, new entries can be specified; they will be preserved by the remote service but will not be acted upon.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * Extra values that providers' applications could be store in the same db table. It does not have to be used by library clients <i>per se</i>.
     * <p>Extra values that providers' applications could be store in the same db table. It does not have to be used by library clients <i>per se</i>.
     */
    @SerializedName("extras")
    protected Map<String, Object> extras;

    /**
     * The user training program id.
     * <p>The user training program id.
     */
    @SerializedName("userTrainingProgramId")
    protected String userTrainingProgramId;

    /**
     * The training program name.
     * <p>The training program name.
     */
    @SerializedName("tpName")
    protected String tpName;

    /**
     * Reference to a library wellness program id. Take a look to mobile wellness program api documentation to understand how to retrieve them
     * <p>Reference to a library wellness program id. Take a look to mobile wellness program api documentation to understand how to retrieve them
     */
    @SerializedName("libraryTrainingProgramId")
    protected String libraryTrainingProgramId;

    /**
     * This is workout session efficacy. It represents score related to efficacy. A value between 0 and 100 where 100 represents the maximum efficacy and 0 the minimum efficacy.
     * <p>This is workout session efficacy. It represents score related to efficacy. A value between 0 and 100 where 100 represents the maximum efficacy and 0 the minimum efficacy.
     */
    @SerializedName("workoutEfficacy")
    protected Integer workoutEfficacy;

    /**
     * This is workout session efficacy quality. It represents a quality code to assign a color to the reported efficacy.
     * <p>This is workout session efficacy quality. It represents a quality code to assign a color to the reported efficacy.
     */
    @SerializedName("workoutEfficacyQuality")
    protected FitnessRating workoutEfficacyQuality;

    /**
     * This is workout session efficacy description. It represents an i18n string describing the efficacy.
     * <p>This is workout session efficacy description. It represents an i18n string describing the efficacy.
     */
    @SerializedName("workoutEfficacyDescription")
    protected String workoutEfficacyDescription;

    /**
     * Total physical activities counter
     * <p>Total physical activities counter
     */
    @SerializedName("physicalActivitiesCounter")
    protected Integer physicalActivitiesCounter;

    /**
     * Total physical activities grouped counter
     * <p>Total physical activities grouped counter
     */
    @SerializedName("physicalActivitiesGroupedCounter")
    protected Integer physicalActivitiesGroupedCounter;

    /**
     * This is the state of suggestion. It could be Planned, InProgress, Done, Aborted
     * <p>This is the state of suggestion. It could be Planned, InProgress, Done, Aborted
     */
    @SerializedName("workoutSessionStatus")
    protected SuggestionState workoutSessionStatus;

    /**
     * The session notes
     * <p>The session notes
     */
    @SerializedName("sessionNotes")
    protected String sessionNotes;

    /**
     * Reports a textual description of the workout's duration (workout time) from 0 up to 59 seconds, expressed in hours, minutes and seconds. For durations greater than 59 seconds rounds to the nearer minute.
     * <p>Reports a textual description of the workout's duration (workout time) from 0 up to 59 seconds, expressed in hours, minutes and seconds. For durations greater than 59 seconds rounds to the nearer minute.
     */
    @SerializedName("displayDuration")
    protected String displayDuration;

    /**
     * Reports a textual description of the workout's duration done by the user, expressed in hours, minutes and seconds. It is automatically computed from the duration model parameter and measured in workoutTime property.
     * <p>Reports a textual description of the workout's duration done by the user, expressed in hours, minutes and seconds. It is automatically computed from the duration model parameter and measured in workoutTime property.
     */
    @SerializedName("displayDurationDone")
    protected String displayDurationDone;

    /**
     * Reports a textual description of the workout's duration (workout cyclingTime + workout runningTime) expressed in hours and minutes. It is automatically computed from the duration and measured in cyclingTime and runningTime properties.
     * <p>Reports a textual description of the workout's duration (workout cyclingTime + workout runningTime) expressed in hours and minutes. It is automatically computed from the duration and measured in cyclingTime and runningTime properties.
     */
    @SerializedName("displayDurationShort")
    protected String displayDurationShort;

    // This field has a serialized key but no getter. It is read only by Gson from the response.
    @SerializedName("displayDurationDoneShort")
    protected String displayDurationDoneShort;

    /**
     * Reports a short textual description of the workout's kilocalories usage.
     * <p>Reports a short textual description of the workout's kilocalories usage.
     */
    @SerializedName("displayCaloriesShort")
    protected String displayCaloriesShort;

    /**
     * Reports a textual description of the workout's kilocalories usage done by the user. It is automatically computed from the kcal model parameter.
     * <p>Reports a textual description of the workout's kilocalories usage done by the user. It is automatically computed from the kcal model parameter.
     */
    @SerializedName("displayCaloriesDoneShort")
    protected String displayCaloriesDoneShort;

    /**
     * Reports a short textual description of the workout's move.
     * <p>Reports a short textual description of the workout's move.
     */
    @SerializedName("displayMoveShort")
    protected String displayMoveShort;

    /**
     * Gets the short textual description of the workout's kilocalories usage.
     * @return The displayCaloriesShort
     */
    public String getDisplayCaloriesShort() { return displayCaloriesShort; }

    /**
     * Gets reports a textual description of the workout's duration (workout time), expressed in hours, minutes and seconds.
     * @return The displayDuration
     */
    public String getDisplayDuration() { return displayDuration; }

    /**
     * Gets reports a textual description of the workout's duration expressed in hours and minutes.
     * @return The displayDurationShort
     */
    public String getDisplayDurationShort() { return displayDurationShort; }

    /**
     * Gets the short textual description of the workout's move.
     * @return The displayMoveShort
     */
    public String getDisplayMoveShort() { return displayMoveShort; }

    /**
     * Gets The workout name for the user
     * @return The displayName
     */
    public String getDisplayName() {
        // The user-facing workout name, as opposed to name, which is present only for cr-based
        // programs. It may be null.
        return displayName;
    }

    /**
     * Gets a set of key-value pairs extending this entity, new entries can be specified; they will be preserved by the remote service but will not be acted upon.
     * @return The extData
     */
    public Map<String, String> getExtData() {
        // Returns the map itself, not a copy. Entries added here are meant to be kept by the
        // remote service without being acted upon.
        return extData;
    }

    /**
     * Gets the id of the workout session
     * @return The id
     */
    public String getId() { return id; }

    /**
     * Gets the muscle scores of the session
     * @return The muscleScores
     */
    public List<Object> getMuscleScores() { return muscleScores; }

    /**
     * Gets this is the session name. It is present only if the program is made of cr.
     * @return The name
     */
    public String getName() { return name; }

    /**
     * Gets the physical activities in the session
     * @return The physicalActivities
     */
    public List<WorkoutStep> getPhysicalActivities() {
        // Returns the stored list, which is null when the response omits it. Callers must not
        // assume it is empty instead.
        return physicalActivities;
    }

    /**
     * Gets total physical activities counter
     * @return The physicalActivitiesCounter
     */
    public Integer getPhysicalActivitiesCounter() { return physicalActivitiesCounter; }

    /**
     * Gets a ordered list of workout PA group. Every group contains one or PAs, the group type defines the execution way for it. A PA may be done as a simple ones in the group or in a rounds fashion.
     * @return The physicalActivitiesGroups
     */
    public List<PhysicalActivityGroup> getPhysicalActivitiesGroups() {
        // The ordered groups, where each group's position gives its order within the workout. The
        // list is returned as received, with no sorting.
        return physicalActivitiesGroups;
    }

    /**
     * Gets the session type
     * @return The sessionType
     */
    public WorkoutType getSessionType() { return sessionType; }

    /**
     * Gets the associated training session id.
     * @return The userWorkoutSessionId
     */
    public String getUserWorkoutSessionId() {
        // Distinct from getId. This is the linked training session identifier and may be null.
        return userWorkoutSessionId;
    }


    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    @SerializedName("thumbnailUrl")
    protected String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @SerializedName("category")
    protected String category;

    public String getCategory() {
        return category;
    }

    @SerializedName("calories")
    protected String calories;

    public String getCalories() {
        return calories;
    }

    @SerializedName("duration")
    protected String duration;

    public String getDuration() {
        return duration;
    }

    @SerializedName("intensity")
    protected String intensity;

    public String getIntensity() {
        return intensity;
    }

    @SerializedName("description")
    protected String description;

    public String getDescription() {
        return description;
    }

    @SerializedName("goal")
    protected String goal;

    public String getGoal() {
        return goal;
    }

    @SerializedName("version")
    protected Integer version;

    public Integer getVersion() {
        return version;
    }
}
