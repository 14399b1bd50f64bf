// Stand-in for MPAndroidChart (v3.0 API, not served): the description text drawn in a chart's bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * MPAndroidChart's default text is "Description Label".
     */
    private String text = "";

    public Description() {
        mTextSize = 8f;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
