/*
 * Wraps the JSON targets array as a list of TargetItem, exposed by getTargets.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class TargetList {
@com.google.gson.annotations.SerializedName("targets") protected List<TargetItem> targets;

    public List<TargetItem> getTargets() {
        return targets;
    }
}
