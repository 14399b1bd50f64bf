package com.solnotor.mywellness.hr.model;

public class HrRange {
    public int min;
    public int max;
}
