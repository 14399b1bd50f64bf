/*
 * Gson wrapper for the list of MovergyPoint values under the key movergyTrend; the getter hands
 * back that list itself, or null when absent.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

@SuppressWarnings("unused")
public class MovergyTrend {

    @SerializedName("movergyTrend")
    protected List<MovergyPoint> movergyTrend;

    public List<MovergyPoint> getMovergyTrend() {
        return movergyTrend;
    }
}
