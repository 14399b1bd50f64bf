package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.Map;

/**
 * Gson-bound record of one physical activity. It has no accessors, so its fields are read only
 * through reflection or by subclasses in this package.
 */
public class ActivityRecord {

    /**
     *
     (Optional)
     */
    @SerializedName("progress")
    protected Integer progress;

    /**
     * Optional id mapping this thing to a partner
     (Optional)
     */
    @SerializedName("analiticsId")
    protected String analiticsId;

    /**
     *
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     *
     (Optional)
     */
    @SerializedName("idCr")
    protected Integer idCr;

    /**
     *
     (Optional)
     */
    @SerializedName("facilityId")
    protected String facilityId;

    /**
     *
     (Optional)
     */
    @SerializedName("physicalActivity")
    protected String physicalActivity;

    /**
     *
     (Optional)
     */
    @SerializedName("nEser")
    protected Integer eserCount;

    /**
     * User notes
     (Optional)
     */
    @SerializedName("notes")
    protected String notes;

    /**
     *
     */
    @SerializedName("nAttr")
    protected Integer attributeCount;

    /**
     * First time or multiple times done.
     (Optional)
     */
    @SerializedName("doneAs")
    protected ActionStatus doneAs;

    /**
     * Name for physical activity
     (Optional)
     */
    @SerializedName("name")
    protected String name;

    /**
     * Data of the activities (target weight, duration, and so on).
     (Optional)
     */
    @SerializedName("data")
    protected ProgramData data;

    /**
     * Id for physical activity
     (Optional)
     */
    @SerializedName("id")
    protected String id;

    /**
     * Tracks the execution style of the physical activity.
     (Optional)
     */
    @SerializedName("physicalActivityType")
    protected ExerciseMode physicalActivityType;

    /**
     * Date of execution in past of in future
     (Optional)
     */
    @SerializedName("doneOn")
    protected Date doneOn;

    /**
     * Whether the activity was marked as done manually
     */
    @SerializedName("manuallyDone")
    protected Boolean manuallyDone;

    /**
     * Rectangular activity picture
     (Optional)
     */
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Activity position
     (Optional)
     */
    @SerializedName("position")
    protected Integer position;

    /**
     * Short name for physical activity
     (Optional)
     */
    @SerializedName("shortName")
    protected String shortName;
}
