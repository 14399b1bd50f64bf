package io.realm;

/**
 * Field accessors of TemplateEntry that the Realm store reads and writes (generated model interface).
 */
public interface v1 extends SimpleTargetRealmInterface {
    void G0(int position);
    void J4(String uuid);
    int N2();
    String c();
    void d(String remark);
    void f(String tagName);
    String g();
    void j3(String notes);
    String k3();
    void q5(String description);
    String s6();
    String w1();

    // The same accessors under the names of its proxy, SimpleTargetRealmProxy.
    default String getUuid() { return s6(); }
    default void setUuid(String uuid) { J4(uuid); }
    default String getDescription() { return k3(); }
    default void setDescription(String description) { q5(description); }
    default String getNotes() { return w1(); }
    default void setNotes(String notes) { j3(notes); }
    default String getTagName() { return g(); }
    default void setTagName(String tagName) { f(tagName); }
    default int getPosition() { return N2(); }
    default void setPosition(int position) { G0(position); }
    default String getRemark() { return c(); }
    default void setRemark(String remark) { d(remark); }
}
