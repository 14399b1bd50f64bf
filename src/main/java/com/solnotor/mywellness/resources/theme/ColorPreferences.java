/*
 * Reads the chosen color as an int from the private "data_store" preferences under
 * "key_color_pref", falling back to the default color resource when none is stored; the API check
 * only picks which resource lookup the running platform supports.
 */
package com.solnotor.mywellness.resources.theme;

import android.content.Context;
import android.os.Build;

import com.solnotor.mywellness.resources.ids.ColorIds;

public class ColorPreferences {

    public static int getStoredColor(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getSharedPreferences(
                    "data_store", Context.MODE_PRIVATE).getInt(
                    "key_color_pref",
                    context.getColor(ColorIds.defaultColor));
        } else {
            return context.getSharedPreferences(
                    "data_store", Context.MODE_PRIVATE).getInt(
                    "key_color_pref",
                    context.getResources().getColor(ColorIds.defaultColor));
        }
    }
}
