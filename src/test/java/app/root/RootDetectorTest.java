/*
 * Checks RootDetector against packages installed in Robolectric's package manager. It covers three
 * cases: no packages by default, a package on the detector's own list, and an unknown package that
 * counts only when it is passed in as an extra name.
 */
package app.root;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a PackageInfo that carries only the package name with the shadow package manager.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void robolectricDeviceIsNotRooted() {
        assertFalse(new RootDetector(context).isRootDetected());
    }

    @Test
    public void aRootManagementAppMarksTheDeviceRooted() {
        install("com.topjohnwu.magisk");

        assertTrue(new RootDetector(context).isRootDetected());
    }

    @Test
    public void extraPackagesAreCheckedToo() {
        install("org.example.hider");

        // The same install is ignored by isRootDetected but found by isRootDetectedWith, so the
        // package counts only when it is in the extra list.
        assertFalse(new RootDetector(context).isRootDetected());
        assertTrue(new RootDetector(context).isRootDetectedWith(new String[]{"org.example.hider"}));
    }
}
