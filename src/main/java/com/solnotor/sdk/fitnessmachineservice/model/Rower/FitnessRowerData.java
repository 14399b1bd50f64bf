/*
 * Carries one snapshot of rower metrics (stroke rate and count, distance, pace, power, resistance,
 * energy, heart rate, METs and three timers) and moves it between Android components as a
 * Parcelable. Every field starts at -1, or MIN_VALUE for average power, until a caller fills in
 * the metrics it has through the setters. toString and log print all fields, unset ones included,
 * and log adds the unit of each. writeToParcel and the protected Parcel constructor walk the same
 * fifteen fields in the same order, with matching double and int types.
 */
package com.solnotor.sdk.fitnessmachineservice.model.Rower;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class FitnessRowerData implements Parcelable {

    private double stroke;
    private int strokeCount;
    private double avgStroke;
    private int totalDistance;
    private int pace;
    private int avgPace;
    private int power;
    private int avgPower;
    private int resistanceLevel;
    private int expendedEnergy;
    private int heartRate;
    private double metabolicEquivalent;
    private int elapsedTime;
    private int remainingTime;
    private int raceTime;

    //---- constructors ----//

    public FitnessRowerData(){
        // Fields keep -1 until their setter is called, so log or toString output shows -1 for any
        // metric the caller never supplied.
        this.stroke = -1;
        this.strokeCount = -1;
        this.avgStroke = -1;
        this.totalDistance = -1;
        this.pace = -1;
        this.avgPace = -1;
        this.power = -1;
        this.avgPower = Integer.MIN_VALUE; // MIN_VALUE marks avg power as not set yet
        this.resistanceLevel = -1;
        this.expendedEnergy = -1;
        this.heartRate = -1;
        this.metabolicEquivalent = -1;
        this.elapsedTime = -1;
        this.remainingTime = -1;
        this.raceTime = -1;
    }

    /**
     * Writes one debug line under the given tag, with each bracketed unit saying how to read the
     * value before it. For example, a pace of 120 logs as "pace: 120[sec/500m]", which is two
     * minutes per 500 m.
     */
    public void log(String tag){
        Log.d(tag, "Stroke: " + stroke + "[1/min]- Stroke count: " + strokeCount + "[#]- avgStroke: " + avgStroke + "[1/min]- totalDist: " + totalDistance
                + "[meters]- pace: " + pace + "[sec/500m]- avgPace: " + avgPace + "[sec/500m]- power: " + power + "[w]- avgPower: "
                + avgPower + "[w]- level: " + resistanceLevel + "[#]- energy: " + expendedEnergy + "[kcal]- HR: " + heartRate + "[bpm]- mets: " + metabolicEquivalent
                + "[mets]- elapsedTime: " + elapsedTime + "[s]- remainingTime: " + remainingTime + "[s]- raceTime: " + raceTime + "[millisec]");
    }

    //---- setters ----//

    public void setAvgPace(int avgPace) { this.avgPace = avgPace;  }

    /**
     * Passing Integer.MIN_VALUE puts average power back to the not-set marker the constructor
     * uses.
     */
    public void setAvgPower(int avgPower) { this.avgPower = avgPower; }

    public void setAvgStroke(double avgStroke) { this.avgStroke = avgStroke; }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setExpendedEnergy(int expendedEnergy) {
        this.expendedEnergy = expendedEnergy;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setMetabolicEquivalent(double metabolicEquivalent) {
        this.metabolicEquivalent = metabolicEquivalent;
    }

    public void setPace(int pace) { this.pace = pace; }

    public void setPower(int power) { this.power = power; }

    public void setRaceTime(int raceTime) { this.raceTime = raceTime; }

    public void setRemainingTime(int remainingTime) { this.remainingTime = remainingTime; }

    public void setResistanceLevel(int resistanceLevel) { this.resistanceLevel = resistanceLevel; }

    public void setStroke(double stroke) { this.stroke = stroke; }

    public void setStrokeCount(int strokeCount) { this.strokeCount = strokeCount; }

    public void setTotalDistance(int totalDistance) { this.totalDistance = totalDistance; }


    @Override
    public String toString() {
        return "FitnessRowerData{" + "stroke=" + stroke + ", strokeCount=" + strokeCount + ", avgStroke=" + avgStroke + ", totalDistance=" + totalDistance + ", pace=" + pace + ", avgPace=" + avgPace + ", power=" + power + ", avgPower=" + avgPower + ", resistanceLevel=" + resistanceLevel + ", expendedEnergy=" + expendedEnergy + ", heartRate=" + heartRate + ", metabolicEquivalent=" + metabolicEquivalent + ", elapsedTime=" + elapsedTime + ", remainingTime=" + remainingTime + ", raceTime=" + raceTime + '}';
    }

    /**
     * Three fields go out as doubles (stroke, avgStroke, metabolicEquivalent) and the rest as
     * ints. The Parcel constructor must read the same types in exactly this order: a Parcel has no
     * field names, so one swapped read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.stroke);
        dest.writeInt(this.strokeCount);
        dest.writeDouble(this.avgStroke);
        dest.writeInt(this.totalDistance);
        dest.writeInt(this.pace);
        dest.writeInt(this.avgPace);
        dest.writeInt(this.power);
        dest.writeInt(this.avgPower);
        dest.writeInt(this.resistanceLevel);
        dest.writeInt(this.expendedEnergy);
        dest.writeInt(this.heartRate);
        dest.writeDouble(this.metabolicEquivalent);
        dest.writeInt(this.elapsedTime);
        dest.writeInt(this.remainingTime);
        dest.writeInt(this.raceTime);
    }

    /**
     * Mirrors writeToParcel step by step. A freshly constructed instance comes back with its -1
     * and MIN_VALUE markers unchanged.
     */
    protected FitnessRowerData(Parcel in) {
        this.stroke = in.readDouble();
        this.strokeCount = in.readInt();
        this.avgStroke = in.readDouble();
        this.totalDistance = in.readInt();
        this.pace = in.readInt();
        this.avgPace = in.readInt();
        this.power = in.readInt();
        this.avgPower = in.readInt();
        this.resistanceLevel = in.readInt();
        this.expendedEnergy = in.readInt();
        this.heartRate = in.readInt();
        this.metabolicEquivalent = in.readDouble();
        this.elapsedTime = in.readInt();
        this.remainingTime = in.readInt();
        this.raceTime = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance received through an Intent or Bundle,
     * and newArray when unparcelling an array of them.
     */
    public static final Parcelable.Creator<FitnessRowerData> CREATOR = new Parcelable.Creator<FitnessRowerData>() {
        @Override
        public FitnessRowerData createFromParcel(Parcel source) {
            return new FitnessRowerData(source);
        }

        @Override
        public FitnessRowerData[] newArray(int size) {
            return new FitnessRowerData[size];
        }
    };
}
