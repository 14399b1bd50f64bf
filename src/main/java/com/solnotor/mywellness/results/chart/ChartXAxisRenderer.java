/*
 * Extends the charting library's XAxisRenderer with the same viewport, axis and transformer, so
 * that a chart can install it in place of the default renderer. All of the drawing is done by the
 * superclass.
 */
package com.solnotor.mywellness.results.chart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The bottom axis of the results chart: one label per slot, from the chart's axis formatter.
 */
public class ChartXAxisRenderer extends XAxisRenderer {

    public ChartXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
