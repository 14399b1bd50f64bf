package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Wrapper whose single key "suggestedPrograms" carries the list of TrainingProgram3 entries.
 */
public class TrainingProgramSuggestions {
    @SerializedName("suggestedPrograms")
    protected List<TrainingProgram3> suggestedPrograms;

    public List<TrainingProgram3> getSuggestedPrograms() {
        return suggestedPrograms;
    }
}
