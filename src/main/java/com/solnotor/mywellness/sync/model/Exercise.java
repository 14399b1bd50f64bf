/*
 * Read-only record of one exercise. Every field is private and has only a getter, and nothing here
 * assigns them, so each keeps its default (null, 0 or false) unless set by reflection.
 */
package com.solnotor.mywellness.sync.model;

public class Exercise {
    private String name;
    private String[] tags;
    private int duration;
    private int distance;
    private int calories;
    private String notes;
    private String imageUrl;
    private boolean completed;

    public String getName() {

        return name;
    }

    /**
     * Returns the internal array itself, so changing an element changes this exercise.
     */
    public String[] getTags() {
        return tags;
    }

    public int getDuration() {
        return duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public String getNotes() {
        return notes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isCompleted() {
        return completed;
    }
}
