/*
 * Holds a level type and items; items stay Object, so Gson fills them with generic maps, lists and
 * numbers.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DescriptorLevels {
    @SerializedName("levelType")
    protected LevelType levelType;

    @SerializedName("items")
    protected List<Object> items;
}
