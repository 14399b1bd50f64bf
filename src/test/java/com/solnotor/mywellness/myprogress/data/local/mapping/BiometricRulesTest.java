/*
 * Pins down the rules of the biometric mapping classes: reading a feet-and-inches height text,
 * comparing measures across units, the target and ideal-range fallbacks, the picture URL rewrite,
 * and the converters' round trips. The descriptor helper builds a BiometricDescriptor with an
 * allowed range of 100 to 200 and the given ideal bounds. Each case therefore varies only the id,
 * unit and ideal range.
 */
package com.solnotor.mywellness.myprogress.data.local.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.biometrics.DescriptorCategory;
import com.solnotor.mywellness.biometrics.MeasurementValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.myprogress.data.local.database.Converters;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;

public class BiometricRulesTest {

    private static final String HEIGHT_ID = "4360af9c-70a4-4084-9d95-3e311be87ece";

    /**
     * The positional arguments include an allowed min of 100.0 and max of 200.0, which give the
     * fallback target checked below.
     */
    private static BiometricDescriptor descriptor(String id, UnitOfMeasure unit, Double idealMin, Double idealMax) {
        return new BiometricDescriptor(id, "Height", unit, null, 1.0, "http://127.0.0.1/small/h.png",
                100.0, 200.0, idealMin, idealMax, Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void aHeightInFeetIsReadFromItsFeetAndInchesText() {
        BiometricDescriptor height = descriptor(HEIGHT_ID, UnitOfMeasure.Feet, null, null);
        // MeasurementValue is parsed with the date deserializer so that measuredOn becomes a Date.
        MeasurementValue value = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create().fromJson(
                "{\"measuredOn\":\"2026-12-01T08:00:00Z\",\"value\":1.0,\"displayValue\":\"5 ft 6 in\"}", MeasurementValue.class);

        BiometricMeasure measure = new BiometricMeasure(value, height);

        // For the height id, the text 5 ft 6 in gives 5 + 6 / 12 = 5.5 feet, which replaces the
        // sent value of 1.0.
        assertEquals(5.5, measure.getValue(), 1e-9);
        assertEquals(new BiometricMeasure.AmericanHeight(5.0, 6.0), measure.getAmericanHeight());
        // the same text on another biometric keeps the sent value
        BiometricMeasure other = new BiometricMeasure(value, descriptor("x", UnitOfMeasure.Feet, null, null));
        assertEquals(1.0, other.getValue(), 0.0);
        assertNull(other.getAmericanHeight());
    }

    @Test
    public void measuresCompareInTheOtherMeasuresUnit() {
        BiometricDescriptor height = descriptor("h", UnitOfMeasure.Inches, null, null);
        BiometricMeasure inches = new BiometricMeasure(height, new Date(), 12.0, UnitOfMeasure.Inches, "");
        BiometricMeasure foot = new BiometricMeasure(height, new Date(), 1.0, UnitOfMeasure.Feet, "");
        // 12 inches compared with 1 foot gives 0, so the two are compared in a common unit.
        assertEquals(0, inches.compareTo(foot));
    }

    @Test
    public void theTargetFallsBackToTheIdealThenToTheAllowedRange() {
        // An ideal range of 60 to 80 gives its middle, 70.
        assertEquals(70.0, descriptor("w", UnitOfMeasure.Kg, 60.0, 80.0).getTargetValue(), 0.0);
        // With no ideal max, the target is the middle of the allowed 100 to 200, which is 150.
        assertEquals(150.0, descriptor("w", UnitOfMeasure.Kg, 60.0, null).getTargetValue(), 0.0);
        // Equal ideal bounds, 70 and 70, give no ideal range at all.
        assertNull(descriptor("w", UnitOfMeasure.Kg, 70.0, 70.0).getIdealRange());
        // a value inside the ideal bounds is ideal
        assertTrue(descriptor("w", UnitOfMeasure.Kg, 60.0, 80.0).getIdealRange().contains(72.5));
        // the picture is the app-sized one
        assertEquals("http://127.0.0.1/mwapp/h.png", descriptor("w", UnitOfMeasure.Kg, null, null).getSmallPictureUrl());
    }

    @Test
    public void storedTextsComeBackAsTheirValues() {
        Converters converters = new Converters();
        // A blank text is read as _Undefined.
        assertEquals(DescriptorCategory._Undefined, converters.toBiometricType(" "));
        assertEquals(DescriptorCategory.Clinical, converters.toBiometricType(converters.fromBiometricType(DescriptorCategory.Clinical)));
        // A null stored unit is read as _Undefined.
        assertEquals(UnitOfMeasure._Undefined, converters.toMeasurementStatus(null));
        // a missing category is written as the text "null" and read back as no category
        assertEquals("null", converters.fromBiometricCategory(null));
        assertNull(converters.toBiometricCategory("null"));
        BiometricCategory body = new BiometricCategory("Body", DescriptorCategory.BodyComposition, "u");
        // A category written out and read back equals the original.
        assertEquals(body, converters.toBiometricCategory(converters.fromBiometricCategory(body)));
    }
}
