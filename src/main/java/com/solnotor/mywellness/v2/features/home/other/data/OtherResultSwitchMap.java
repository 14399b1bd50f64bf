/*
 * Maps a LoadState ordinal to a branch number, with ERROR as 1 and SUCCESS as 2; any state not set
 * here reads as 0.
 */
package com.solnotor.mywellness.v2.features.home.other.data;

import com.solnotor.mywellness.sdk.android.arch.core.LoadState;

public final class OtherResultSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$utils$data$load$state$LoadState;

    static {
        int[] iArr = new int[LoadState.values().length];
        $SwitchMap$com$solnotor$mywellness$utils$data$load$state$LoadState = iArr;
        iArr[LoadState.ERROR.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$utils$data$load$state$LoadState[LoadState.SUCCESS.ordinal()] = 2;
    }
}
