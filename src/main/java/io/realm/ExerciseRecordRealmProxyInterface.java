/*
 * Declares get and set accessors for twelve ExerciseRecord fields, plus default methods that
 * forward a second set of names to them one to one. The default methods keep no state and only
 * call the matching realmGet$ or realmSet$ accessor, so both names share one stored value and an
 * implementer only has to supply the realm accessors. Six fields are Strings (uuid, label, device,
 * source, title, notes, comment), three are ints (heartRate, duration, calories) and two are
 * booleans (pending, synced).
 */
package io.realm;

/**
 * Field accessors of ExerciseRecord that the Realm store reads and writes (generated model interface).
 */
public interface ExerciseRecordRealmProxyInterface {
    void realmSet$duration(int value);
    String realmGet$uuid();
    void realmSet$uuid(String value);
    void realmSet$notes(String value);
    String realmGet$device();
    int realmGet$duration();
    void realmSet$calories(int value);
    void realmSet$synced(boolean value);
    String realmGet$title();
    int realmGet$calories();
    boolean realmGet$synced();
    void realmSet$title(String value);
    String realmGet$comment();
    void realmSet$comment(String value);
    void realmSet$device(String value);
    void realmSet$source(String value);
    String realmGet$source();
    boolean realmGet$pending();
    String realmGet$notes();
    int realmGet$heartRate();
    void realmSet$heartRate(int value);
    String realmGet$label();
    void realmSet$pending(boolean value);
    void realmSet$label(String value);

    // The same accessors under the column names of its proxy, CalendarItemEventRealmProxy.
    default String getKey() { return realmGet$uuid(); }
    default void setKey(String value) { realmSet$uuid(value); }
    /**
     * getId is backed by label, not uuid, and getKey is backed by uuid, so setting an id never
     * changes the key.
     */
    default String getId() { return realmGet$label(); }
    default void setId(String value) { realmSet$label(value); }
    default String getRoom() { return realmGet$device(); }
    default void setRoom(String value) { realmSet$device(value); }
    default String getStaffId() { return realmGet$source(); }
    default void setStaffId(String value) { realmSet$source(value); }
    default String getName() { return realmGet$title(); }
    default void setName(String value) { realmSet$title(value); }
    /**
     * startHour and startMinutes are stored in the int columns heartRate and duration. For
     * example, setStartHour(9) makes realmGet$heartRate() return 9.
     */
    default int getStartHour() { return realmGet$heartRate(); }
    default void setStartHour(int value) { realmSet$heartRate(value); }
    default int getStartMinutes() { return realmGet$duration(); }
    default void setStartMinutes(int value) { realmSet$duration(value); }
    /**
     * isParticipant is backed by pending, and isForDeleteAllRealmData below is backed by synced.
     * Both are plain booleans with no null state.
     */
    default boolean isParticipant() { return realmGet$pending(); }
    default void setIsParticipant(boolean value) { realmSet$pending(value); }
    default String getEventTypeId() { return realmGet$notes(); }
    default void setEventTypeId(String value) { realmSet$notes(value); }
    /**
     * partitionDate shares the calories int, so writing either name replaces the single stored
     * value.
     */
    default int getPartitionDate() { return realmGet$calories(); }
    default void setPartitionDate(int value) { realmSet$calories(value); }
    /**
     * rawData is backed by the comment column, and eventTypeId above is backed by notes.
     */
    default String getRawData() { return realmGet$comment(); }
    default void setRawData(String value) { realmSet$comment(value); }
    default boolean isForDeleteAllRealmData() { return realmGet$synced(); }
    default void setForDeleteAllRealmData(boolean value) { realmSet$synced(value); }
}
