/*
 * Builds a lookup from UserStatus ordinal to branch number, with NotParticipant 1, WaitingList 2,
 * Participant 3 and Completed 4. A switch over a participant's status reads its case from here,
 * although the field is named after ParticipationStatus.
 */
package com.solnotor.mywellness.v2.features.home.participation;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.UserStatus;

public final class ParticipationSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus;

    static {
        // One slot per UserStatus, so every ordinal is a valid index and unlisted statuses read as
        // 0.
        int[] iArr = new int[UserStatus.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus = iArr;
        iArr[UserStatus.NotParticipant.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[UserStatus.WaitingList.ordinal()] = 2;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[UserStatus.Participant.ordinal()] = 3;
        $SwitchMap$com$solnotor$mywellness$v2$data$calendar$local$event$CalendarEvent$ParticipationStatus[UserStatus.Completed.ordinal()] = 4;
    }
}
