/*
 * Read-only wrapper for a list of exercises plus a completion flag; the getter hands out the live
 * list, not a copy.
 */
package com.solnotor.mywellness.sync.model;

import java.util.ArrayList;

public class ExerciseList {
    private ArrayList<Exercise> exercises;
    private boolean complete;

    public ArrayList<Exercise> getExercises() {
        return exercises;
    }

    public boolean isComplete() {
        return complete;
    }
}
