package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

/**
 * Object with all the information of a physical activities group.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class PhysicalActivityGroup
{

    /**
     * The group name
     * <p>The group name
     */
    @SerializedName("name")
    protected String name;

    /**
     * The group type
     * <p>The group type
     */
    @SerializedName("groupType")
    protected WorkoutBlockType groupType;

    /**
     * Flag indicating if this group is the bio circuit.
     * <p>Flag indicating if this group is the bio circuit.
     */
    @SerializedName("isBioCircuit")
    protected Boolean isBioCircuit;

    /**
     * The PA group sub type
     * <p>The PA group sub type
     */
    @SerializedName("subType")
    protected WorkoutSubType subType;

    /**
     * The physical activity position within the workout.
     * <p>The physical activity position within the workout.
     */
    @SerializedName("position")
    protected Integer position;

    /**
     * The physical activity range of time between rounds (time spent to reach the starting point of a new round).
     * <p>The physical activity range of time between rounds (time spent to reach the starting point of a new round).
     */
    @SerializedName("roundRestTime")
    protected Integer roundRestTime;

    /**
     * The physical activity range of rounds.
     * <p>The physical activity range of rounds.
     */
    @SerializedName("roundTimes")
    protected Integer roundTimes;

    /**
     * The physical activity work time range (time spent to complete the round) in seconds.
     * <p>The physical activity work time range (time spent to complete the round) in seconds.
     */
    @SerializedName("workTime")
    protected Integer workTime;

    /**
     * The physical activity range of time between activities (time spent to reach the starting point of a new activity).
     * <p>The physical activity range of time between activities (time spent to reach the starting point of a new activity).
     */
    @SerializedName("restTime")
    protected Integer restTime;

    /**
     * The physical activity transition time (relax time).
     * <p>The physical activity transition time (relax time).
     */
    @SerializedName("transitionTime")
    protected Integer transitionTime;

    /**
     * The physical activity target time (for the session block).
     * <p>The physical activity target time (for the session block).
     */
    @SerializedName("targetTime")
    protected Integer targetTime;

    /**
     * The user workout id
     * <p>The user workout id
     */
    @SerializedName("userWorkoutId")
    protected String userWorkoutId;

    /**
     * The group roomId
     * <p>The group roomId
     */
    @SerializedName("roomId")
    protected String roomId;

    /**
     * Provider's specific data in the form of a key value pair. This does not have to be used by library clients <i>per se</i>.
     * <p>Provider's specific data in the form of a key value pair. This does not have to be used by library clients <i>per se</i>.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * List of round which are available for this group and workout.
     * <p>List of round which are available for this group and workout.
     */
    @SerializedName("rounds")
    protected List<WorkoutRound> rounds;

    /**
     * Gets the group name
     * @return The name
     */
    public String getName() {
        // Null if the response has no name, so callers should check before displaying it.
        return name;
    }

    /**
     * Gets the physical activity position within the workout.
     * @return The position
     */
    public Integer getPosition() { return position; }

    /**
     * Gets the physical activity range of time between rounds (time spent to reach the starting point of a new round).
     * @return The roundRestTime
     */
    public Integer getRoundRestTime() { return roundRestTime; }

    /**
     * Gets the physical activity range of rounds.
     * @return The roundTimes
     */
    public Integer getRoundTimes() { return roundTimes; }

    /**
     * Gets the list of round which are available for this group and workout
     * @return The rounds
     */
    public List<WorkoutRound> getRounds() { return rounds; }

}
