/*
 * Maps LoadState to an int label where only LOADING gets 1 and every other state reads as the
 * default 0.
 */
package com.solnotor.mywellness.user.repository;

import com.solnotor.mywellness.sdk.android.arch.core.LoadState;

public final class LoadingStateSwitchMap {
    public static final int[] loadStateOrdinals;

    static {
        int[] ordinals = new int[LoadState.values().length];
        loadStateOrdinals = ordinals;
        ordinals[LoadState.LOADING.ordinal()] = 1;
    }
}
