/*
 * Constant names are what Enum.valueOf matches, and the match is case-sensitive.
 */
package com.solnotor.mywellness.api.model;

/**
 * Time scope of an events search.
 */
public enum PeriodType {
    Day,
    Dates,
    Custom
}
