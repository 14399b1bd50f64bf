package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Wrapper whose single key "suggestedPrograms" carries the list of SuggestedTrainingProgram entries.
 */
public class TrainingProgramSuggestions {
    @SerializedName("suggestedPrograms")
    protected List<SuggestedTrainingProgram> suggestedPrograms;

    public List<SuggestedTrainingProgram> getSuggestedPrograms() {
        return suggestedPrograms;
    }
}
