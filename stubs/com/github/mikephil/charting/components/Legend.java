// Stand-in for MPAndroidChart (v3.0 API, not served): the legend, one colour square and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** square size, in dp */
    private float formSize = 8f;

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
