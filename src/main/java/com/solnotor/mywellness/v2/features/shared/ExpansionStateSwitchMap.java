/*
 * Maps an AppBarStateListener.State ordinal to a branch number, EXPANDED as 1 and COLLAPSED as 2,
 * so a switch can react to the app bar state; any other state reads as 0.
 */
package com.solnotor.mywellness.v2.features.shared;

import com.solnotor.mywellness.analytics.AppBarStateListener.State;

public final class ExpansionStateSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$analytics$AppBarStateListener$State;

    static {
        int[] iArr = new int[State.values().length];
        $SwitchMap$com$solnotor$mywellness$analytics$AppBarStateListener$State = iArr;
        iArr[State.EXPANDED.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$analytics$AppBarStateListener$State[State.COLLAPSED.ordinal()] = 2;
    }
}
