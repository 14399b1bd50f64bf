/*
 * Button colours as the API names them, each constant paired with the text toString returns;
 * _Undefined is the one value that is not a colour.
 */
package com.solnotor.mywellness.data.workout;

/**
 * Constant names double as the strings returned by toString(), so keep them unchanged.
 */
public enum ButtonColor {
    Blue("Blue"),
    Green("Green"),
    Grey("Grey"),
    Orange("Orange"),
    Purple("Purple"),
    Red("Red"),
    Violet("Violet"),
    Yellow("Yellow"),
    _Undefined("_Undefined");

    private final String mValue;
    private ButtonColor(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
