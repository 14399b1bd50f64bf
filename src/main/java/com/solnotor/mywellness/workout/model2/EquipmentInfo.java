package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.DeviceSource;
import java.util.Date;

/**
 * Gson-bound state of one piece of equipment. The JSON key "last" is mapped to lastDate.
 */
public class EquipmentInfo {

    /**
     * Serial numer of the equipment
     (Optional)
     */
    @SerializedName("serial")
    protected String serial;

    /**
     *
     (Optional)
     */
    @SerializedName("equipmentCode")
    protected Integer equipmentCode;

    /**
     * Version of firmware
     (Optional)
     */
    @SerializedName("version")
    protected String version;

    /**
     *
     (Optional)
     */
    @SerializedName("last")
    protected Date lastDate;

    /**
     * Customer identifier of an equipment (COULD BE AN UNFRIENDLY ID, like a number on a wall)
     (Optional)
     */
    @SerializedName("label")
    protected String label;

    /**
     *
     (Optional)
     */
    @SerializedName("ship")
    protected String ship;

    /**
     * Latest operation on the equipment
     (Optional)
     */
    @SerializedName("lastOp")
    protected String lastOp;

    /**
     * True, indicating that a workout is open on the eqipment.
     (Optional)
     */
    @SerializedName("inWorkout")
    protected Boolean inWorkout;

    /**
     * When the workout was started, pausing or staring after a pause.
     (Optional)
     */
    @SerializedName("workoutStaredInSeconds")
    protected Integer workoutStaredInSeconds;

    /**
     * User currently exercisint.
     (Optional)
     */
    @SerializedName("userInWorkout")
    protected String userInWorkout;

    /**
     * Device type, could be eQuipmen, ethernet or other compatible devices.
     (Optional)
     */
    @SerializedName("deviceType")
    protected DeviceSource deviceType;

    /**
     *
     * @return
     * The deviceType
     */
    public DeviceSource getDeviceType() {
        // Null when absent. Switching on it directly would throw NullPointerException.
        return deviceType;
    }

    /**
     *
     * @return
     * The equipmentCode
     */
    public Integer getEquipmentCode() {
        return equipmentCode;
    }

    /**
     *
     * @return
     * The inWorkout
     */
    public Boolean getInWorkout() {
        // Null, true and false are distinct. Use Boolean.TRUE.equals when testing it.
        return inWorkout;
    }

    /**
     *
     * @return
     * The last
     */
    public Date getLastDate() {
        // Holds the value read from the "last" key. Null when it was absent.
        return lastDate;
    }

    /**
     *
     * @return
     * The serial
     */
    public String getSerial() {
        return serial;
    }

    /**
     *
     * @return
     * The userInWorkout
     */
    public String getUserInWorkout() {
        return userInWorkout;
    }

    /**
     *
     * @return
     * The workoutStaredInSeconds
     */
    public Integer getWorkoutStaredInSeconds() {
        // Null when absent, so check it before unboxing.
        return workoutStaredInSeconds;
    }
}
