package io.realm;

/**
 * Field accessors of ExerciseRecord that the Realm store reads and writes (generated model interface).
 */
public interface b2 {
    void C2(int duration);
    String E();
    void K(String uuid);
    void Q(String notes);
    String R();
    int X2();
    void Z(int calories);
    void Z1(boolean synced);
    String a();
    int a0();
    boolean a2();
    void b(String title);
    String c();
    void d(String comment);
    void d0(String device);
    void f(String source);
    String g();
    boolean g6();
    String j0();
    int k();
    void l(int heartRate);
    String r();
    void u1(boolean pending);
    void z(String label);

    // The same accessors under the column names of its proxy, a2 ("CalendarItemEventRealm").
    default String getKey() { return E(); }
    default void setKey(String value) { K(value); }
    default String getId() { return r(); }
    default void setId(String value) { z(value); }
    default String getRoom() { return R(); }
    default void setRoom(String value) { d0(value); }
    default String getStaffId() { return g(); }
    default void setStaffId(String value) { f(value); }
    default String getName() { return a(); }
    default void setName(String value) { b(value); }
    default int getStartHour() { return k(); }
    default void setStartHour(int value) { l(value); }
    default int getStartMinutes() { return X2(); }
    default void setStartMinutes(int value) { C2(value); }
    default boolean isParticipant() { return g6(); }
    default void setIsParticipant(boolean value) { u1(value); }
    default String getEventTypeId() { return j0(); }
    default void setEventTypeId(String value) { Q(value); }
    default int getPartitionDate() { return a0(); }
    default void setPartitionDate(int value) { Z(value); }
    default String getRawData() { return c(); }
    default void setRawData(String value) { d(value); }
    default boolean isForDeleteAllRealmData() { return a2(); }
    default void setForDeleteAllRealmData(boolean value) { Z1(value); }
}
