/*
 * Three event kinds, matched to JSON by exact constant name.
 */
package com.solnotor.mywellness.api.model;

/**
 * Kind of calendar event asked for or returned by the events calls.
 */
public enum EventType {
    Class,
    WorkoutOfTheDay,
    Service
}
