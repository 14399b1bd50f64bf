/*
 * Inflates layouts under Robolectric and checks that each binding class finds its views and
 * applies its variables to them. A set-up Activity gives the inflater a themed context. Each test
 * then builds or inflates a binding over a fresh root and runs executePendingBindings before
 * reading the views, since values set on a binding reach the views only then.
 */
package com.solnotor.mywellness.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The written layouts carry the tags and ids that their binding classes map. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void headerLabelBindsItsLabel() {
        View root = inflater.inflate(R.layout.listitem_header_label, null, false);
        // The root of this layout is itself the TextView, so the binding is built straight over
        // it, with no binding component passed.
        HeaderLabelItemBindingImpl binding = new HeaderLabelItemBindingImpl(null, root);
        binding.setLabel("This week");
        binding.executePendingBindings();
        assertEquals("This week", ((TextView) root).getText().toString());
        // A true return means the binding took this variable id; the new text then shows after the
        // next executePendingBindings, just as a setLabel value does.
        assertEquals(true, binding.setVariable(75, "Last week"));
        binding.executePendingBindings();
        assertEquals("Last week", ((TextView) root).getText().toString());
    }

    @Test
    public void chartSelectorFindsItsViews() {
        View root = inflater.inflate(R.layout.view_chart_selector, null, false);
        ChartSelectorBindingImpl binding = new ChartSelectorBindingImpl(null, root);
        assertNotNull(binding.chartContainer);
        assertNotNull(binding.chartLoader);
        assertNotNull(binding.spinnerContainer);
        assertNotNull(binding.spinnerSelection);
        assertEquals(R.id.chart_container, binding.chartContainer.getId());
    }

    @Test
    public void heartRateChartShownAtMaxTakesTheTallerHeight() {
        LogbookHeartRateItemBinding binding = LogbookHeartRateItemBinding.inflate(inflater, null, false);
        binding.setShowMax(true);
        binding.executePendingBindings();
        // getDimension gives pixels as a float, while the layout height is whole pixels, so the
        // expected value is rounded before the two are compared.
        assertEquals(Math.round(inflater.getContext().getResources().getDimension(R.dimen.hr_chart_height)),
                binding.chartBackground.getLayoutParams().height);
    }
}
