/*
 * Gives each UserStatus constant a branch number through a table indexed by ordinal:
 * NotParticipant 1, WaitingList 2, Participant 3 and Completed 4. The field name says
 * ParticipationStatus, but the table is filled from UserStatus.
 */
package com.solnotor.mywellness.v2.features.home.participation;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.UserStatus;

public final class ParticipationStatusSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus;

    static {
        // The array has one slot per UserStatus constant, so a status missing below maps to 0.
        int[] iArr = new int[UserStatus.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus = iArr;
        iArr[UserStatus.NotParticipant.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[UserStatus.WaitingList.ordinal()] = 2;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[UserStatus.Participant.ordinal()] = 3;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[UserStatus.Completed.ordinal()] = 4;
    }
}
