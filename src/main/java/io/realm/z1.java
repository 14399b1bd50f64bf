package io.realm;

/**
 * Field accessors of OrderedEntry that the Realm store reads and writes (generated model interface).
 */
public interface z1 {
    long G();
    void J(int sequence);
    void W(long value);
    String c();
    void d(String label);
    int t();

    // The same accessors under the column names of its proxy, y1.
    default int getIdcr() { return t(); }
    default void setIdcr(int value) { J(value); }
    default long getTimeStamp() { return G(); }
    default void setTimeStamp(long value) { W(value); }
    default String getRawData() { return c(); }
    default void setRawData(String value) { d(value); }
}
