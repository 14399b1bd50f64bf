/*
 * Builds two tables when the class loads that turn a LoadState ordinal into a switch case number:
 * LOADING 1, SUCCESS 2, ERROR 3.
 */
package com.solnotor.mywellness.ids.state;

import com.solnotor.mywellness.sdk.android.arch.core.LoadState;

/**
 * Ordinal lookup tables for switches over {@link LoadState}.
 */
public final class LoadStateSwitchMap {

    /**
     * Sized by values().length so any ordinal indexes in range; a constant not listed keeps 0 and
     * reaches no case.
     */
    public static final int[] FIRST_SWITCH_MAP = new int[LoadState.values().length];

    public static final int[] SECOND_SWITCH_MAP;

    static {
        LoadState loading = LoadState.LOADING;
        FIRST_SWITCH_MAP[loading.ordinal()] = 1;
        LoadState success = LoadState.SUCCESS;
        FIRST_SWITCH_MAP[success.ordinal()] = 2;
        LoadState error = LoadState.ERROR;
        FIRST_SWITCH_MAP[error.ordinal()] = 3;
        // Gets the same numbers as the first table, so both tables use the same case labels.
        SECOND_SWITCH_MAP = new int[LoadState.values().length];
        SECOND_SWITCH_MAP[loading.ordinal()] = 1;
        SECOND_SWITCH_MAP[success.ordinal()] = 2;
        SECOND_SWITCH_MAP[error.ordinal()] = 3;
    }
}
