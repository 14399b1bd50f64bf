package com.solnotor.mywellness.v2.data.calendar.local.event;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CalendarFilterCriteria {
    /**
     * Holds the last applied time as a long, matching the integer lastAppliedDate column.
     */
    public long lastAppliedDate;
    public String name;
    /**
     * A LinkedHashSet keeps the chosen types unique while preserving their insertion order.
     */
    public Set<CalendarEventFilter.ClassType> virtualTypes = new LinkedHashSet<>();
    public List<ScheduleClass> classes = new ArrayList<>();
    public int minDuration;
    public int maxDuration;
}
