package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Object with all the information of an athletic skill.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class AthleticsSkillInfo
{

    /**
     * This is the skill athletics class type.
     * <p>This is the skill athletics class type.
     */
    @SerializedName("skillAthleticsClassType")
    protected ProgramLevel skillAthleticsClassType;

    /**
     * This is the skill name (example: snatch).
     * <p>This is the skill name (example: snatch).
     */
    @SerializedName("name")
    protected String name;

}
