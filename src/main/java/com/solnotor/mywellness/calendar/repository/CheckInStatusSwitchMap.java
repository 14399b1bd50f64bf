/*
 * Maps each CheckInResult ordinal to a small integer label, from 1 for CheckedIn to 3 for
 * CheckInClosed, filled once when the class loads.
 */
package com.solnotor.mywellness.calendar.repository;

import com.solnotor.mywellness.api.model.CheckInResult;

public final class CheckInStatusSwitchMap {
    public static final int[] checkInResultOrdinals;

    static {
        // Any other CheckInResult constant keeps the default 0.
        int[] ordinals = new int[CheckInResult.values().length];
        checkInResultOrdinals = ordinals;
        ordinals[CheckInResult.CheckedIn.ordinal()] = 1;
        ordinals[CheckInResult.CheckInNotAvailable.ordinal()] = 2;
        ordinals[CheckInResult.CheckInClosed.ordinal()] = 3;
    }
}
