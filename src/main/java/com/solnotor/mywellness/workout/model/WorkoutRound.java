/*
 * Holds the rows of one round of a multi-set group; WorkoutItemList sets round to the round's
 * zero-based place in its group.
 */
package com.solnotor.mywellness.workout.model;

import java.util.List;

public class WorkoutRound {
    private int round;
    private List<WorkoutItem> items;

    public int getRound() {
        return round;
    }

    public List<WorkoutItem> getItems() {
        return items;
    }

    public WorkoutRound setRound(int round) {
        this.round = round;
        return this;
    }

    public WorkoutRound setItems(List<WorkoutItem> items) {
        this.items = items;
        return this;
    }
}
