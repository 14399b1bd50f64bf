package com.solnotor.mywellness.v2.features.classes.shared.view;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.ParticipationStatus;

// Maps each participation status to its case index for switch statements.
public final class ParticipationSwitchMap {
    public static final int[] participationMap;

    static {
        // One slot per constant. Any status not listed, now or added later, reads 0 and hits
        // default.
        int[] map = new int[ParticipationStatus.values().length];
        participationMap = map;
        // Numbering from 1 keeps 0 free for unmapped statuses.
        map[ParticipationStatus.NotParticipant.ordinal()] = 1;
        map[ParticipationStatus.WaitingList.ordinal()] = 2;
        map[ParticipationStatus.Participant.ordinal()] = 3;
        map[ParticipationStatus.Completed.ordinal()] = 4;
    }
}
