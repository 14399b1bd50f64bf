package com.solnotor.mywellness.v2.data.calendar.local.event;

/**
 * Info sull&#39;istruttore di una {@link ScheduleClass classe}
 */
public class Trainer {}
