package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The user training program object It holds the prescribed workouts for the next days. This information is grouped by week and validity of the training program. The training program may contain one or more workouts per weeks to be done in the given validity period.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class UserTrainingProgram
{

    /**
     * The workout rotation mode
     * <p>The workout rotation mode
     */
    @SerializedName("workoutRotationMode")
    protected RotationMode workoutRotationMode;

    /**
     * This is the workout duration prescribed. For how it is generated take a look to WorkoutSessionAvgTime
     * <p>This is the workout duration prescribed. For how it is generated take a look to WorkoutSessionAvgTime
     */
    @SerializedName("workoutDuration")
    protected String workoutDuration;

    /**
     * This is the training program expiry date, it is present only if the program is linked to a membership.
     * <p>This is the training program expiry date, it is present only if the program is linked to a membership.
     */
    @SerializedName("expiresOn")
    protected Date expiresOn;

    /**
     * The training program validity period
     * <p>The training program validity period
     */
    @SerializedName("validityPeriod")
    protected Validity validityPeriod;

    /**
     * This is the goal Url associated to the upcoming session.
     * <p>This is the goal Url associated to the upcoming session.
     */
    @SerializedName("goalPictureUrl")
    protected String goalPictureUrl;

    /**
     * The user training program id
     * <p>The user training program id
     */
    @SerializedName("id")
    protected String id;

    /**
     * Reference to a library wellness program id. Take a look to mobile wellness program api documentation to understand how to retrieve them
     * <p>Reference to a library wellness program id. Take a look to mobile wellness program api documentation to understand how to retrieve them
     */
    @SerializedName("libraryTrainingProgramId")
    protected String libraryTrainingProgramId;

    /**
     * This is the program name
     * <p>This is the program name
     */
    @SerializedName("name")
    protected String name;

    /**
     * This is the assignment date of the training program represented as UTC Date.
     * <p>This is the assignment date of the training program represented as UTC Date.
     */
    @SerializedName("assignedOn")
    protected Date assignedOn;

    /**
     * This is a Date representing the last update of the training program.
     * <p>This is a Date representing the last update of the training program.
     */
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    /**
     * This is a string encoding of a structure containing the last updater information. It is compatible with getauthor fields.
     * <p>This is a string encoding of a structure containing the last updater information. It is compatible with getauthor fields.
     */
    @SerializedName("lastUpdateBy")
    protected String lastUpdateBy;

    /**
     * This is the facility ID for assigned training session
     * <p>This is the facility ID for assigned training session
     */
    @SerializedName("assignedByFacilityId")
    protected String assignedByFacilityId;

    /**
     * This is the facility ID for last modification of the training session
     * <p>This is the facility ID for last modification of the training session
     */
    @SerializedName("modifiedByFacilityId")
    protected String modifiedByFacilityId;

    /**
     * This is the description of the training program.
     * <p>This is the description of the training program.
     */
    @SerializedName("description")
    protected String description;

    /**
     * This is a text containing nutritional tips associated with the training program.
     * <p>This is a text containing nutritional tips associated with the training program.
     */
    @SerializedName("nutritionalTips")
    protected String nutritionalTips;

    /**
     * This is a text containing lifestyle tips associated with the training program.
     * <p>This is a text containing lifestyle tips associated with the training program.
     */
    @SerializedName("lifestyleTips")
    protected String lifestyleTips;

    /**
     * This is the training program picture url.
     * <p>This is the training program picture url.
     */
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Authors display name as reported by the front end.
     * <p>This name could be not unique.
     */
    @SerializedName("planAuthor")
    protected String planAuthor;

    /**
     * This is the edit mode of the workout. All workouts belonging to the training program shall have the same edit mode.
     * <p>This is the edit mode of the workout. All workouts belonging to the training program shall have the same edit mode.
     */
    @SerializedName("editMode")
    protected ExerciseEditMode editMode;

    /**
     * The assignedFrom property is used by client applications in order to filter content coming from different source.
     * <p>The assignedFrom property is used by client applications in order to filter content coming from different source.
     */
    @SerializedName("assignedFrom")
    protected ContentSource assignedFrom;

    /**
     * This is a system managed token that allows to detect changes in the resource. This token must be passed upon every update or delete request to avoid possible lose update conflicts.
     * <p>This is a system managed token that allows to detect changes in the resource. This token must be passed upon every update or delete request to avoid possible lose update conflicts.
     */
    @SerializedName("modifiedOnUtc")
    protected Date modifiedOnUtc;

    /**
     * The session list that will be performed by the user. The session list is ordered by date and contains only the planned sessions
     * <p>The session list that will be performed by the user. The session list is ordered by date and contains only the planned sessions
     */
    @SerializedName("workoutSessions")
    protected List<WorkoutSession> workoutSessions;

    /**
     * Enable the next level progression.
     */
    @SerializedName("progressionsEnabled")
    protected Boolean progressionsEnabled;

    /**
     * A set of key-value pairs extending this entity, new entries can be specified; they will be preserved by the remote service but will not be acted upon.
     * <p>A set of key-value pairs extending this entity, new entries can be specified; they will be preserved by the remote service but will not be acted upon.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * This is the property to check if a workout is from the tgcertified or tgTouch era.
     * <p>This is the property to check if a workout is from the tgcertified or tgTouch era.
     */
    @SerializedName("tgCertified")
    protected Boolean tgCertified;

    /**
     * This is the workout duration section picture.
     * <p>This is the workout duration section picture.
     */
    @SerializedName("workoutDurationPicturetUrl")
    protected String workoutDurationPictureUrl;

    /**
     * The main goal clustered in (Activity, Moves, Calories, Walk Steps, Active Minutes, Cycling Time, Running Time, Weight). This value is optional and provided only if a goal is set on the training program, i.e.: target weekly walking steps.
     * <p>The main goal clustered in (Activity, Moves, Calories, Walk Steps, Active Minutes, Cycling Time, Running Time, Weight). This value is optional and provided only if a goal is set on the training program, i.e.: target weekly walking steps.
     */
    @SerializedName("mainGoal")
    protected Goal mainGoal;

    /**
     * The goal that the user want to reach
     * <p>The goal that the user want to reach
     */
    @SerializedName("specificGoal")
    protected GoalInfo specificGoal;

    /**
     * This is the workout expertise. It could be High, Middle, Beginner
     * <p>This is the workout expertise. It could be High, Middle, Beginner
     */
    @SerializedName("expertiseLevel")
    protected ExpertiseLevel expertiseLevel;

    /**
     * This is the total number of workout in the program
     * <p>This is the total number of workout in the program
     */
    @SerializedName("targetWorkouts")
    protected Integer targetWorkouts;

    /**
     * The number of workouts the user will perform in a week
     * <p>The number of workouts the user will perform in a week
     */
    @SerializedName("targetWorkoutPerWeek")
    protected WeeklyTarget targetWorkoutPerWeek;

    /**
     * Gets this is the description of the training program.
     * @return The description
     */
    public String getDescription() { return description; }

    /**
     * Gets this is the workout expertise. It could be High, Middle, Beginner
     * @return The expertiseLevel
     */
    public ExpertiseLevel getExpertiseLevel() { return expertiseLevel; }

    /**
     * Gets this is a text containing lifestyle tips associated with the training program.
     * @return The lifestyleTips
     */
    public String getLifestyleTips() { return lifestyleTips; }

    /**
     * Gets this is the program name
     * @return The name
     */
    public String getName() { return name; }

    /**
     * Gets this is a text containing nutritional tips associated with the training program.
     * @return The nutritionalTips
     */
    public String getNutritionalTips() { return nutritionalTips; }

    /**
     * Gets this is the training program picture url.
     * @return The pictureUrl
     */
    public String getPictureUrl() {
        // The picture URL exactly as received. It is not validated, and it is null when absent.
        return pictureUrl;
    }

    /**
     * Gets authors display name as reported by the front end.
     * @return The planAuthor
     */
    public String getPlanAuthor() { return planAuthor; }

    /**
     * Gets the goal that the user want to reach
     * @return The specificGoal
     */
    public GoalInfo getSpecificGoal() { return specificGoal; }

    /**
     * Gets the number of workouts the user will perform in a week
     * @return The targetWorkoutPerWeek
     */
    public WeeklyTarget getTargetWorkoutPerWeek() { return targetWorkoutPerWeek; }

    /**
     * Gets the training program validity period
     * @return The validityPeriod
     */
    public Validity getValidityPeriod() { return validityPeriod; }

    /**
     * Gets this is the workout duration prescribed. For how it is generated take a look to WorkoutSessionAvgTime
     * @return The workoutDuration
     */
    public String getWorkoutDuration() { return workoutDuration; }

    /**
     * Gets the session list that will be performed by the user. The session list is ordered by date and contains only the planned sessions
     * @return The workoutSessions
     */
    public List<WorkoutSession> getWorkoutSessions() { return workoutSessions; }

}
