package io.realm;

/**
 * Field accessors of ExerciseLabel that the Realm store reads and writes (generated model interface).
 */
public interface f1 {
    void B(int position);
    int a();
    String c();
    void d(String label);
}
