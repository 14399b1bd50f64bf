package com.solnotor.mywellness.v2.data.calendar.local.event;

import com.solnotor.mywellness.data.workout.ExperienceLevel;

import java.util.Date;
import java.util.Objects;

/**
 * Info sull&#39;occorrenza di una classe
 *
 * <ul>
 * <i>Attributi Principali della classe</i>
 * <li>{@link #classId}: id corso</li>
 * <li>{@link #title}: titolo corso</li>
 * <li>{@link #dateStart}: data di inizio corso</li>
 * <li>{@link #dateEnd}: data di fine corso</li>
 * <li>{@link #duration}: durata tra data di inizio e fine corso</li>
 * <li>{@link #trainer}: info sull&#39;istruttore</li>
 * <li>{@link #level}: livello richiesto </li>
 * <li>{@link #bookDateAvailable}: data in cui si pu&#242; prenotare</li>
 * <li>{@link #room}: nome stanza</li>
 * <li>{@link #cancellationMinutesInAdvance}: minuti di anticipo per cancellazione corso</li>
 * </ul>
 */
public class ScheduleClass {
    public String classId;
    public String title;
    public Date dateStart;
    public Date dateEnd;
    public long duration;
    public Trainer trainer;
    public ExperienceLevel level;
    public Date bookDateAvailable;
    public String room;
    public int cancellationMinutesInAdvance;
    public CalendarEvent category;


    /**
     * Compares every field, including the derived duration, so two occurrences differing in any
     * field are distinct.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        // Exact class match rather than instanceof, so a subclass instance never equals a
        // ScheduleClass, which keeps equals symmetric.
        if (ScheduleClass.class != o.getClass()) {
            return false;
        }
        ScheduleClass that = (ScheduleClass) o;
        return duration == that.duration &&
                cancellationMinutesInAdvance == that.cancellationMinutesInAdvance &&
                Objects.equals(classId, that.classId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(dateStart, that.dateStart) &&
                Objects.equals(dateEnd, that.dateEnd) &&
                Objects.equals(trainer, that.trainer) &&
                Objects.equals(level, that.level) &&
                Objects.equals(bookDateAvailable, that.bookDateAvailable) &&
                Objects.equals(room, that.room) &&
                Objects.equals(category, that.category);
    }

    /**
     * Hashes the same fields equals compares, so equal objects share a hash in sets and map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(classId, title, dateStart, dateEnd, duration, trainer, level, bookDateAvailable, room, cancellationMinutesInAdvance, category);
    }

    @Override
    public String toString() {
        // category is left out of the text even though equals and hashCode use it.
        return "ScheduleClass{" +
                "id='" + classId + '\'' +
                ", title='" + title + '\'' +
                ", dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                ", duration=" + duration +
                ", trainer=" + trainer +
                ", level=" + level +
                ", bookDateAvailable=" + bookDateAvailable +
                ", room='" + room + '\'' +
                ", cancellationMinutesInAdvance=" + cancellationMinutesInAdvance +
                '}';
    }
}
