package com.solnotor.mywellness.v2.data.calendar.local.event;

import java.util.ArrayList;
import java.util.Date;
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
    /**
     * The featured class summed up over its occurrences: the longest duration, the most calories
     * and moves, every expertise level, the last end date and the trainers; {@link #classes} holds
     * one item per upcoming occurrence.
     */
    public long duration;
    public int calories;
    public int moves;
    public Set<CalendarEvent.ExpertiseLevel> level = new LinkedHashSet<>();
    public Date dateEnd;
    public List<String> trainers = new ArrayList<>();
}
