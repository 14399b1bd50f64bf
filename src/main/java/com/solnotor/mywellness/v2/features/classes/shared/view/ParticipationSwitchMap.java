/*
 * Filled once at class load, the table turns a UserStatus ordinal into a switch case number, for
 * example Completed to 4.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.UserStatus;

// Maps each participation status to its case index for switch statements.
public final class ParticipationSwitchMap {
    public static final int[] participationMap;

    static {
        int[] map = new int[UserStatus.values().length];
        participationMap = map;
        // Starting at 1 leaves the default 0 for any status not listed here.
        map[UserStatus.NotParticipant.ordinal()] = 1;
        map[UserStatus.WaitingList.ordinal()] = 2;
        map[UserStatus.Participant.ordinal()] = 3;
        map[UserStatus.Completed.ordinal()] = 4;
    }
}
