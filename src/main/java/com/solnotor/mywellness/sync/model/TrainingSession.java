/*
 * Mutable object describing one training session, which the packet classes read when they
 * serialize. Each setter stores its value and returns this, so calls can be chained, e.g. new
 * TrainingSession().setSessionId(id).setLevel(3). Nothing checks ranges or nulls.
 */
package com.solnotor.mywellness.sync.model;

import android.text.TextUtils;
import com.solnotor.mywellness.sync.state.UnitSystem;

/**
 * Describes a training session with all its properties
 */
public class TrainingSession {
    private String sessionId;
    private UnitSystem unitSystem;
    private float weight;
    private int level;
    /**
     * No setter assigns mode, so it stays 0 unless set by reflection.
     */
    private int mode;
    private boolean unitSpecified;
    private String label;
    private String comment;
    private String signature;


    public int getLevel() {
       return level;
    }

    public String getLabel() {
        return label;
    }

    public int getMode() {
        return mode;
    }

    public UnitSystem getUnitSystem() {
        return unitSystem;
    }

    public String getComment() {
        return comment;
    }

    public String getSignature() {
        return signature;
    }

    public String getSessionId() {
        return sessionId;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * True only when the comment is neither null nor empty, since TextUtils.isEmpty treats both
     * alike; a comment made only of spaces counts as present.
     */
    public boolean hasComment() {
        return !TextUtils.isEmpty(comment);
    }

    public boolean isUnitSpecified() {
        return unitSpecified;
    }


    public TrainingSession setLevel(int level) {
        this.level = level;
        return this;
    }

    public TrainingSession setLabel(String label) {
        this.label = label;
        return this;
    }

    public TrainingSession setUnitSpecified(boolean unitSpecified) {
        this.unitSpecified = unitSpecified;
        return this;
    }

    public TrainingSession setUnitSystem(UnitSystem unitSystem) {
        this.unitSystem = unitSystem;
        return this;
    }

    public TrainingSession setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public TrainingSession setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public TrainingSession setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * The packets drop the fraction when they write this value, e.g. 72.9 becomes byte 72 (0x48).
     */
    public TrainingSession setWeight(float weight) {
        this.weight = weight;
        return this;
    }
}
