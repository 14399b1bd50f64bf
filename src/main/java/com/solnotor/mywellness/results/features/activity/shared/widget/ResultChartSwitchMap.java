/*
 * Holds lookup tables from WorkoutMetricType and ResultChartView.ChartStyle ordinals to case
 * numbers, each filled once in a static initializer when the class loads. The three chart style
 * tables cover different subsets and orders of the constants, so each one serves its own switch
 * and a number from one table means nothing in another.
 */
package com.solnotor.mywellness.results.features.activity.shared.widget;

import com.solnotor.mywellness.data.workout.WorkoutMetricType;

/**
 * Maps enum ordinals to switch case indices for the chart style and workout metric switches
 */
public final class ResultChartSwitchMap {

    public static final int[] workoutMetricTypeMap;

    static {
        // Only Altitude and Grade are mapped; any other metric reads 0 and falls to the default
        // branch.
        workoutMetricTypeMap = new int[WorkoutMetricType.values().length];

        workoutMetricTypeMap[WorkoutMetricType.Altitude.ordinal()] = 1;
        workoutMetricTypeMap[WorkoutMetricType.Grade.ordinal()] = 2;
    }

    public static final int[] chartStyleMap;

    public static final int[] chartStyleMapB;

    public static final int[] chartStyleMapC;

    static {
        // Six styles are numbered 1 to 6 here; any other constant stays 0.
        chartStyleMap = new int[ResultChartView.ChartStyle.values().length];

        chartStyleMap[ResultChartView.ChartStyle.DEFAULT.ordinal()] = 1;
        chartStyleMap[ResultChartView.ChartStyle.PROGRAM.ordinal()] = 2;
        chartStyleMap[ResultChartView.ChartStyle.RESULT_WATT.ordinal()] = 3;
        chartStyleMap[ResultChartView.ChartStyle.RESULT_RPM.ordinal()] = 4;
        chartStyleMap[ResultChartView.ChartStyle.RESULT_HR.ordinal()] = 5;
        chartStyleMap[ResultChartView.ChartStyle.OUTDOOR.ordinal()] = 6;

        // Stops after RESULT_RPM, so RESULT_HR and OUTDOOR read 0 in this table.
        chartStyleMapB = new int[ResultChartView.ChartStyle.values().length];

        chartStyleMapB[ResultChartView.ChartStyle.DEFAULT.ordinal()] = 1;
        chartStyleMapB[ResultChartView.ChartStyle.PROGRAM.ordinal()] = 2;
        chartStyleMapB[ResultChartView.ChartStyle.RESULT_WATT.ordinal()] = 3;
        chartStyleMapB[ResultChartView.ChartStyle.RESULT_RPM.ordinal()] = 4;

        // RESULT_RPM and RESULT_WATT are in the opposite order from the first table: RESULT_RPM is
        // 3 and RESULT_WATT is 4 here, while RESULT_WATT is 3 in chartStyleMap.
        chartStyleMapC = new int[ResultChartView.ChartStyle.values().length];

        chartStyleMapC[ResultChartView.ChartStyle.DEFAULT.ordinal()] = 1;
        chartStyleMapC[ResultChartView.ChartStyle.PROGRAM.ordinal()] = 2;
        chartStyleMapC[ResultChartView.ChartStyle.RESULT_RPM.ordinal()] = 3;
        chartStyleMapC[ResultChartView.ChartStyle.RESULT_WATT.ordinal()] = 4;
        chartStyleMapC[ResultChartView.ChartStyle.OUTDOOR.ordinal()] = 5;
    }
}
