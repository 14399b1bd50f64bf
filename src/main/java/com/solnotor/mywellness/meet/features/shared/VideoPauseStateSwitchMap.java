/*
 * Maps each `VideoPauseState` ordinal to a case number for a switch, filled once when the class
 * loads.
 */
package com.solnotor.mywellness.meet.features.shared;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState;

/* Ordinal lookup table used by switches over VideoPauseState. */
public final class VideoPauseStateSwitchMap {
    public static final int[] $SwitchMap$com$amazonaws$services$chime$sdk$meetings$audiovideo$video$VideoPauseState = new int[VideoPauseState.values().length];

    static {
        // Unpaused takes case 1, PausedByUserRequest case 2 and PausedForPoorConnection case 3;
        // any other constant reads 0.
        $SwitchMap$com$amazonaws$services$chime$sdk$meetings$audiovideo$video$VideoPauseState[VideoPauseState.Unpaused.ordinal()] = 1;
        $SwitchMap$com$amazonaws$services$chime$sdk$meetings$audiovideo$video$VideoPauseState[VideoPauseState.PausedByUserRequest.ordinal()] = 2;
        $SwitchMap$com$amazonaws$services$chime$sdk$meetings$audiovideo$video$VideoPauseState[VideoPauseState.PausedForPoorConnection.ordinal()] = 3;
    }
}
