/*
 * Turns a BookingAction ordinal into a branch number, Cancellation as 1 and Scheduling as 2, so
 * code can switch on the action with one array read.
 */
package com.solnotor.mywellness.v2.features.services.book;

import com.solnotor.mywellness.v2.features.services.book.data.BookingAction;

public final class BookingActionSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$features$services$book$data$BookingAction;

    static {
        // Any BookingAction not set below stays 0.
        int[] iArr = new int[BookingAction.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$features$services$book$data$BookingAction = iArr;
        iArr[BookingAction.Cancellation.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$v2$features$services$book$data$BookingAction[BookingAction.Scheduling.ordinal()] = 2;
    }
}
