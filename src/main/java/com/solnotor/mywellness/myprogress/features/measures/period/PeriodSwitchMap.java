package com.solnotor.mywellness.myprogress.features.measures.period;

/**
 * Ordinal lookup tables for switches over {@link ChartPeriod}.
 */
public final class PeriodSwitchMap {

    /**
     * Each table maps an enum ordinal to a case label; ordinals left unset stay 0, which matches
     * no case, so any ChartPeriod other than MONTH and YEAR falls to the default branch.
     */
    public static final int[] FIRST_SWITCH_MAP = new int[ChartPeriod.values().length];

    public static final int[] SECOND_SWITCH_MAP;

    public static final int[] THIRD_SWITCH_MAP;

    public static final int[] FOURTH_SWITCH_MAP;

    static {
        ChartPeriod month = ChartPeriod.MONTH;
        FIRST_SWITCH_MAP[month.ordinal()] = 1;
        ChartPeriod year = ChartPeriod.YEAR;
        FIRST_SWITCH_MAP[year.ordinal()] = 2;
        // Four identical tables exist so each switch site indexes its own array; changing one
        // leaves the others as they are.
        SECOND_SWITCH_MAP = new int[ChartPeriod.values().length];
        SECOND_SWITCH_MAP[month.ordinal()] = 1;
        SECOND_SWITCH_MAP[year.ordinal()] = 2;
        THIRD_SWITCH_MAP = new int[ChartPeriod.values().length];
        THIRD_SWITCH_MAP[month.ordinal()] = 1;
        THIRD_SWITCH_MAP[year.ordinal()] = 2;
        FOURTH_SWITCH_MAP = new int[ChartPeriod.values().length];
        FOURTH_SWITCH_MAP[month.ordinal()] = 1;
        FOURTH_SWITCH_MAP[year.ordinal()] = 2;
    }
}
