/*
 * Two unit systems, which the session packets encode as byte 0 for US_STANDARD and 1 for METRIC.
 */
package com.solnotor.mywellness.sync.state;

public enum UnitSystem {
    METRIC,
    US_STANDARD;

    /**
     * @return "UsStandard" for {@link #US_STANDARD}, "Metric" otherwise
     */
    public static String toString(UnitSystem unitSystem) {
        // A null argument throws NullPointerException here; no current constant reaches the
        // default branch.
        switch (unitSystem) {
            case METRIC: return "Metric";
            case US_STANDARD: return "UsStandard";
            default: return "Metric";
        }
    }

    public boolean isMetric() {
        return this.equals(METRIC);
    }

    public boolean isUsStandard() {
        return this.equals(US_STANDARD);
    }
}
