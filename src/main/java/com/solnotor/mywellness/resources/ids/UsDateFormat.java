/*
 * SimpleDateFormat fixed to Locale.US, so formatted text ignores the device locale.
 */
package com.solnotor.mywellness.resources.ids;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UsDateFormat extends SimpleDateFormat {
    public UsDateFormat(String format) {
        super(format, Locale.US);
    }
}
