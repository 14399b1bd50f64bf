package app.root;

import android.content.Context;
import android.content.pm.PackageManager;

import app.root.log.RootLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reports root when any package from a fixed list, or from caller-supplied extras, is installed.
 */
public class RootDetector {

    private final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    /**
     * Check if any of the packages from the root management apps list exists on the device
     */
    private boolean isAnyRootAppInstalled(List<String> rootManagementPackages) {
        boolean rootAppDetected = false;
        // Every package is checked without stopping at the first hit, so each match is logged.
        PackageManager packageManager = context.getPackageManager();

        for (String rootApp : rootManagementPackages) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so only a
                // successful return counts as installed.
                packageManager.getPackageInfo(rootApp, 0);
                RootLogger.log(rootApp + " ROOT management app detected!");
                rootAppDetected = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Exception thrown, package is not installed into the system
            }
        }

        return rootAppDetected;
    }

    /**
     * Check if the device is rooted
     */
    public boolean isRootDetected() {
        return isRootDetectedWith(null);
    }

    /**
     * Check if the device is rooted, also checking the given extra packages
     */
    public boolean isRootDetectedWith(String[] additionalRootBlacklistPackages) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and cannot take addAll.
        List<String> blacklist = new ArrayList<String>(Arrays.asList(RootAppList.ROOT_APPS));

        // Null or empty extras leave only the built-in list.
        if (additionalRootBlacklistPackages != null && additionalRootBlacklistPackages.length > 0) {
            blacklist.addAll(Arrays.asList(additionalRootBlacklistPackages));
        }

        return isAnyRootAppInstalled(blacklist);
    }

}
