/*
 * Checks two static helpers in ModelUtils on objects built in memory: joining a facility profile's
 * address parts into one line, and finding the entry for a metric type in a list of property
 * values. No server or storage is involved, so each assertion depends only on the inputs built
 * just above it.
 */
package com.solnotor.mywellness.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelUtilsLookupTest {

    @Test
    public void formatAddressJoinsNonEmptyPartsEndingWithCountry() {
        FacilityProfile facility = new FacilityProfile();
        facility.setAddress("Main St 1");
        facility.setCity("Rome");
        // The zip code is empty, and the expected text shows that empty parts are dropped rather
        // than left as an extra comma between city and country.
        facility.setZipCode("");
        facility.setIsoCountryName("Italy");

        assertEquals("Main St 1, Rome, Italy", ModelUtils.FacilityUtils.formatAddress(facility));
        // A null facility is expected to give an empty string, not an exception.
        assertEquals("", ModelUtils.FacilityUtils.formatAddress(null));
    }

    @Test
    public void findEntryByKeyMatchesThePhysicalPropertyAndSkipsUnkeyedEntries() {
        // An entry with no physical property comes first, so the search has to pass over a missing
        // key before it reaches the match.
        PropertyValue unkeyed = new PropertyValue();
        PropertyValue duration = new PropertyValue().setPhysicalProperty(WorkoutMetricType.Duration);
        PropertyValue calories = new PropertyValue().setPhysicalProperty(WorkoutMetricType.Calories);

        // assertSame requires the very instance from the list, not an equal copy; the second call
        // has no Calories entry and must give null.
        assertSame(calories, ModelUtils.findEntryByKey(Arrays.asList(unkeyed, duration, calories), WorkoutMetricType.Calories));
        assertNull(ModelUtils.findEntryByKey(Arrays.asList(unkeyed, duration), WorkoutMetricType.Calories));
    }
}
