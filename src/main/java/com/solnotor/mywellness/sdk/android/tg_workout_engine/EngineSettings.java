package com.solnotor.mywellness.sdk.android.tg_workout_engine;

/**
 * Global tunable, shared across the whole process.
 */
public class EngineSettings {
    /**
     * Mutable static, so a change affects every later reader.
     */
    public static int maxRetries = 3;
    /**
     * Session results are fetched with each exercise's executions.
     */
    public static boolean detailsOptions = true;
}
