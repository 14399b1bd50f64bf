/*
 * Holds one exercise execution as Gson maps it from JSON: a position, two lists of PropertyValue
 * and a string-to-string map, each left null when its key is absent. The setters return this so
 * that calls can be chained.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ExerciseExecution {


    /**
     * Boxed Integer, so a missing position stays null, and unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("position")
    protected Integer position;

    @SerializedName("properties")
    protected List<PropertyValue> properties;

    @SerializedName("executionProperties")
    protected List<PropertyValue> executionProperties;

    @SerializedName("extData")
    protected Map<String, String> extData;

    public Integer getPosition() {
        return position;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it show up in this
     * object.
     */
    public List<PropertyValue> getProperties() {
        return properties;
    }

    public ExerciseExecution setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public ExerciseExecution setProperties(List<PropertyValue> properties) {
        this.properties = properties;
        return this;
    }
}
