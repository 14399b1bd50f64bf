/*
 * Holds the values of a rower's exercise state as plain mutable fields, each with one getter and
 * one setter. Whoever decodes the notification fills it through the setters, and readers use the
 * getters. Nothing is validated or converted here, so every value keeps whatever scale and units
 * its caller applied.
 */
package com.solnotor.sdk.fitnessmachineservice.model.Rower;

/**
 * Snapshot of a rower's exercise state: the values of one Rower State Data notification.
 */
public class FitnessRowerState {

    /**
     * Primitive fields start at 0 (0.0 for doubles), so a value never set reads the same as a real
     * zero.
     */
    private int exeType;
    private int exePhase;
    private int goal;
    /**
     * avgStroke, maxStroke and metabolicEquivalent are the only double fields; the rest are int,
     * so a fractional value must be rounded or scaled before it is stored in them.
     */
    private double avgStroke;
    private double maxStroke;
    private int totalDistance;
    private int avgPace;
    private int maxPace;
    private int avgPower;
    private int maxPower;
    private int avgHr;
    private int maxHr;
    private int expendedEnergy;
    private double metabolicEquivalent;
    private int repetitions;
    private int elapsedTime;
    private int unitySelfStatus;
    /**
     * remainingGoal is stored independently of goal; nothing here keeps the two consistent.
     */
    private int remainingGoal;

    public int getExeType() { return exeType; }
    public int getExePhase() { return exePhase; }
    public int getGoal() { return goal; }
    public double getAvgStroke() { return avgStroke; }
    public double getMaxStroke() { return maxStroke; }
    public int getTotalDistance() { return totalDistance; }
    public int getAvgPace() { return avgPace; }
    public int getMaxPace() { return maxPace; }
    public int getAvgPower() { return avgPower; }
    public int getMaxPower() { return maxPower; }
    public int getAvgHr() { return avgHr; }
    public int getMaxHr() { return maxHr; }
    public int getExpendedEnergy() { return expendedEnergy; }
    public double getMetabolicEquivalent() { return metabolicEquivalent; }
    public int getRepetitions() { return repetitions; }
    public int getElapsedTime() { return elapsedTime; }
    public int getUnitySelfStatus() { return unitySelfStatus; }
    public int getRemainingGoal() { return remainingGoal; }

    /**
     * Setters return void, unlike the chaining setters of the model classes, so each call is a
     * separate statement.
     */
    public void setExeType(int exeType) { this.exeType = exeType; }
    public void setExePhase(int exePhase) { this.exePhase = exePhase; }
    public void setGoal(int goal) { this.goal = goal; }
    public void setAvgStroke(double avgStroke) { this.avgStroke = avgStroke; }
    public void setMaxStroke(double maxStroke) { this.maxStroke = maxStroke; }
    public void setTotalDistance(int totalDistance) { this.totalDistance = totalDistance; }
    public void setAvgPace(int avgPace) { this.avgPace = avgPace; }
    public void setMaxPace(int maxPace) { this.maxPace = maxPace; }
    public void setAvgPower(int avgPower) { this.avgPower = avgPower; }
    public void setMaxPower(int maxPower) { this.maxPower = maxPower; }
    public void setAvgHr(int avgHr) { this.avgHr = avgHr; }
    public void setMaxHr(int maxHr) { this.maxHr = maxHr; }
    public void setExpendedEnergy(int expendedEnergy) { this.expendedEnergy = expendedEnergy; }
    public void setMetabolicEquivalent(double metabolicEquivalent) { this.metabolicEquivalent = metabolicEquivalent; }
    public void setRepetitions(int repetitions) { this.repetitions = repetitions; }
    public void setElapsedTime(int elapsedTime) { this.elapsedTime = elapsedTime; }
    public void setUnitySelfStatus(int unitySelfStatus) { this.unitySelfStatus = unitySelfStatus; }
    public void setRemainingGoal(int remainingGoal) { this.remainingGoal = remainingGoal; }
}
