/*
 * Reads and clears values in the private "hr_data" SharedPreferences file.
 */
package com.solnotor.mywellness.hr.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class HrPreferences {

    private static final String PREF_NAME = "hr_data";

    private SharedPreferences prefs;

    public HrPreferences(Context context) {
        this.prefs = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public float getMaxHeartRate() {
        // Returns -1 when "fc_max" has never been stored.
        return prefs.getFloat("fc_max", -1);
    }

    public void clear() {

        // commit writes synchronously and removes every key in the file, not only fc_max.
        prefs.edit().clear().commit();
    }
}
