package io.realm;

/**
 * Field accessors of WorkoutGroup that the Realm store reads and writes (generated model interface).
 */
public interface p1 {
    RealmList m6();
    void c1(RealmList sets);
    void y(String name);
    String q();
}
