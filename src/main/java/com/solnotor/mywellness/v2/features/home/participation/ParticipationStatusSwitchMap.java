package com.solnotor.mywellness.v2.features.home.participation;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.ParticipationStatus;

/**
 * Same ordinal-to-case table as ParticipationSwitchMap, kept separate so each switch site owns its
 * own lookup.
 */
public final class ParticipationStatusSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus;

    static {
        // Constants not assigned below stay 0 and fall through to the default branch of the
        // switch.
        int[] iArr = new int[ParticipationStatus.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus = iArr;
        iArr[ParticipationStatus.NotParticipant.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[ParticipationStatus.WaitingList.ordinal()] = 2;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[ParticipationStatus.Participant.ordinal()] = 3;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[ParticipationStatus.Completed.ordinal()] = 4;
    }
}
