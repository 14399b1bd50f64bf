/*
 * Exercises FacilityState, a set of static fields with helpers that read them, plus two
 * FacilityUtils distance helpers. Because the state is static it outlives each test. The @After
 * step therefore clears it and also resets the selection flag that clearState leaves alone. The
 * dialog test builds a real AppCompat activity to show the upgrade dialog, and the distance test
 * pins the default locale so the decimal separator is predictable.
 */
package com.solnotor.mywellness.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.api.model.GeoFacility;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FacilityStateTest {

    @After
    public void reset() {
        FacilityState.clearState();
        // clearState keeps the selection, as the second test shows, so it is reset separately to
        // keep tests independent.
        FacilityState.selected = false;
    }

    @Test
    public void chainCountsOnlyWhenAFacilityIsSelectedAndTheChainIdIsSet() {
        FacilityState.selected = true;
        // An empty chain id is not enough, even with a facility selected.
        FacilityState.chainId = "";
        assertFalse(FacilityState.isSelectedWithChain());
        FacilityState.chainId = "chain-1";
        assertTrue(FacilityState.isSelectedWithChain());
        FacilityState.selected = false;
        assertFalse(FacilityState.isSelectedWithChain());
    }

    @Test
    public void clearStateResetsIdsNamesAndLoadedFlagButKeepsSelection() {
        FacilityState.selected = true;
        FacilityState.facilityId = "f1";
        FacilityState.chainId = "c1";
        FacilityState.hasFacilityData = true;
        FacilityState.clearState();
        // After clearing, the facility id is the empty string but the chain id is null, so code
        // reading them must allow for both.
        assertEquals("", FacilityState.facilityId);
        assertNull(FacilityState.chainId);
        assertFalse(FacilityState.hasFacilityData);
        assertTrue(FacilityState.isSelected());
        // A null id is not taken as the current facility, even though the stored id is now empty.
        assertFalse(FacilityState.isCurrentFacility(null));
    }

    @Test
    public void defaultFacilityIsRecognisedById() {
        // The test treats this fixed id as the default facility, and isCurrentFacility matches it
        // by plain id comparison.
        FacilityState.facilityId = "bd879bcd-ae46-46d1-8f8f-25f53505e46b";
        assertTrue(FacilityState.isDefaultFacilitySelected());
        assertTrue(FacilityState.isCurrentFacility("bd879bcd-ae46-46d1-8f8f-25f53505e46b"));
        assertFalse(FacilityState.isDefaultFacility(null));
    }

    @Test
    public void upgradeDialogIsShownUnderTheRequestedFacilityTag() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme when it
        // is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        FacilityState.showUpgradeDialog(activity, "facility-42");
        // DialogFragment.show commits a transaction that runs on the main looper, so the looper is
        // idled before the tag lookup.
        ShadowLooper.idleMainLooper();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("facility-42");
        assertNotNull(dialog);
        assertTrue(dialog instanceof MwAlertDialog);
    }

    @Test
    public void distanceIsShownInKilometresWithOneDecimal() {
        Locale before = Locale.getDefault();
        // Pinning Locale.US makes the decimal separator a dot. 2340 metres is 2.34 km, shown with
        // one decimal as 2.3 followed by the km string.
        Locale.setDefault(Locale.US);
        try {
            String km = RuntimeEnvironment.getApplication().getString(R.string.common_km);
            assertEquals("2.3 " + km, FacilityUtils.formatDistanceKm(RuntimeEnvironment.getApplication(), 2340));
        } finally {
            // The default locale is JVM-wide, so it is restored even if the assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void distanceIsUnknownWithoutCoordinates() {
        Location here = new Location("test");
        // -1 marks an unknown distance. That covers both a missing current location and a facility
        // without coordinates.
        assertEquals(-1f, FacilityUtils.distanceFrom(null, new GeoFacility()), 0f);
        assertEquals(-1f, FacilityUtils.distanceFrom(here, new GeoFacility()), 0f);
    }
}
