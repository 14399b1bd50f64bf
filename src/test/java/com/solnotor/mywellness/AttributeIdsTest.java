/*
 * Checks that the attribute id arrays in AttributeIds match the app's resource table and read
 * correctly. attr looks ids up by name at runtime. The first test builds an AttributeSet the way a
 * layout would and reads it through themeAttrsF; the second compares single array entries, plus
 * the resource name of the NFC logging flag.
 */
package com.solnotor.mywellness;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.test.core.app.ApplicationProvider;

import com.solnotor.mywellness.nfc.tag.NfcResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttributeIdsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void circleProgressBarArrayReadsTheAttributesOfItsLayout() {
        // the attributes a layout gives a workout CircleProgressBar, read as the view reads them
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(attr("progress"), "40")
                .addAttribute(attr("progressBarThickness"), "6px")
                .addAttribute(attr("progressbarColor"), "#ff0000")
                .addAttribute(attr("max"), "200")
                .build();
        // TypedArray indexes follow positions in themeAttrsF, not resource ids, so index 3 is
        // progress, as the next test confirms.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.themeAttrsF, 0, 0);
        try {
            // "6px" reads back as 6 pixels and "#ff0000" as Color.RED; index 2 is set by no
            // attribute here, so it falls back to the default 0.
            assertEquals(6f, a.getDimension(4, 0), 0f);
            assertEquals(40f, a.getFloat(3, 0), 0f);
            assertEquals(Color.RED, a.getInt(5, 0));
            assertEquals(200, a.getInt(1, 0));
            assertEquals(0, a.getInt(2, 0));
        } finally {
            a.recycle();
        }
    }

    @Test
    public void numericIdsAreTheResourceTableIds() {
        assertEquals(AttributeIds.themeAttrsF[3], attr("progress"));
        assertEquals(AttributeIds.themeAttrsR[4], attr("mt_title"));
        assertEquals(AttributeIds.themeAttrsU[5], attr("switchOnColor"));
        assertEquals(AttributeIds.themeAttrsQ[0], attr("tintColor"));
        assertEquals(AttributeIds.hrConnectionViewAttrs[2], attr("hr_showIndicator"));
        // the flag NfcTagHandler reads before it logs what a tag says
        assertEquals("nfc_logging_enabled", context.getResources().getResourceEntryName(NfcResources.loggingEnabledResId));
    }

    private int attr(String name) {
        // getIdentifier returns 0 for an unknown name, so a missing attribute makes the matching
        // assert fail against 0.
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }
}
