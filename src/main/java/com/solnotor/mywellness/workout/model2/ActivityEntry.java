package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Gson-bound programmed entry of one activity. Setters return this so a request can be built in a
 * chain.
 */
public class ActivityEntry {

    /**
     * Fixed parameters for doing the execution. (Like number of repetitions, puse)
     (Optional)
     */
    @SerializedName("physicalActivityData")
    protected ActivityExecution physicalActivityData;

    /**
     *
     (Optional)
     */
    @SerializedName("physicalActivityId")
    protected String physicalActivityId;

    /**
     * User notes
     (Optional)
     */
    @SerializedName("notes")
    protected String notes;

    /**
     * Programmed order
     (Optional)
     */
    @SerializedName("position")
    protected Integer position;

    /**
     * Preloaded extensions
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     *
     * @return
     * The physicalActivityData
     */
    public ActivityExecution getPhysicalActivityData() {
        // Returns the nested object itself, so changes made through it change this entry.
        return physicalActivityData;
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
     *
     * @return
     * The position
     */
    public Integer getPosition() {
        // Boxed, so null means the order is unset.
        return position;
    }

    /**
     *
     * @param notes
     * The notes
     */
    public ActivityEntry setNotes(String notes) {
        // Accepts null, which clears the notes.
        this.notes = notes;
        return this;
    }

    /**
     *
     * @param physicalActivityData
     * The physicalActivityData
     */
    public ActivityEntry setPhysicalActivityData(ActivityExecution physicalActivityData) {
        // Stores the reference itself, so the caller and this entry share one ActivityExecution.
        this.physicalActivityData = physicalActivityData;
        return this;
    }

    /**
     *
     * @param physicalActivityId
     * The physicalActivityId
     */
    public ActivityEntry setPhysicalActivityId(String physicalActivityId) {
        this.physicalActivityId = physicalActivityId;
        return this;
    }

    /**
     *
     * @param position
     * The position
     */
    public ActivityEntry setPosition(Integer position) {
        // Accepts null, which clears the position.
        this.position = position;
        return this;
    }

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("instanceId")
    protected String instanceId;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
