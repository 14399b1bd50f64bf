/*
 * Filled once at class load, the table turns a ButtonStyle ordinal into a case number, and sizing
 * it by values().length keeps every ordinal in range.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view;

import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView.ButtonStyle;

// Maps each button style to its case index for switch statements.
public final class ActionStyleSwitchMap {
    public static final int[] buttonStyleMap;

    static {
        int[] map = new int[ButtonStyle.values().length];
        buttonStyleMap = map;
        // Case numbers begin at 1, leaving 0 for any style not listed.
        map[ButtonStyle.FilledAccent.ordinal()] = 1;
        map[ButtonStyle.Filled.ordinal()] = 2;
        map[ButtonStyle.Border.ordinal()] = 3;
        map[ButtonStyle.Hidden.ordinal()] = 4;
        map[ButtonStyle.Locked.ordinal()] = 5;
    }
}
