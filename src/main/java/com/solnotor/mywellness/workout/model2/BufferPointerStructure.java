/*
 * Gson model whose JSON names differ from its field names: keyContent fills values and
 * bufferPointerStructure fills bufferPointer.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BufferPointerStructure {

    @SerializedName("keyContent")
    protected List<Object> values;

    @SerializedName("bufferPointerStructure")
    protected String bufferPointer;
}
