package io.realm;

/**
 * Field accessors of EquipmentItem that the Realm store reads and writes (generated model interface),
 * and the same accessors under the column names its proxy uses.
 */
public interface r0 extends EquipmentItemRealmProxyInterface {
    String A1();
    void A5(String label);
    void B1(int position);
    void B4(int count);
    boolean C5();
    int E2();
    void F0(boolean enabled);
    boolean J5();
    String M5();
    boolean O0();
    void R0(int priority);
    void Y1(String note);
    String a();
    void b(String id);
    void b4(boolean active);
    int e6();
    void f(String title);
    String g();
    void g3(String miniNote);
    void i(String url);
    String i2();
    String j();
    int n4();
    void r2(boolean visible);

    default String getId() { return a(); }
    default void setId(String value) { b(value); }
    default int getNAttr() { return e6(); }
    default void setNAttr(int value) { B1(value); }
    default int getEquipmentLabel() { return E2(); }
    default void setEquipmentLabel(int value) { B4(value); }
    default String getEquipmentTypeName() { return M5(); }
    default void setEquipmentTypeName(String value) { Y1(value); }
    default String getName() { return g(); }
    default void setName(String value) { f(value); }
    default String getPictureThumbUrl() { return A1(); }
    default void setPictureThumbUrl(String value) { A5(value); }
    default String getPictureUrl() { return j(); }
    default void setPictureUrl(String value) { i(value); }
    default boolean isInFacility() { return C5(); }
    default void setInFacility(boolean value) { b4(value); }
    default String getUsageType() { return i2(); }
    default void setUsageType(String value) { g3(value); }
    default boolean isAddUsingQrcode() { return O0(); }
    default void setAddUsingQrcode(boolean value) { F0(value); }
    default boolean isMine() { return J5(); }
    default void setMine(boolean value) { r2(value); }
    default int getOperation() { return n4(); }
    default void setOperation(int value) { R0(value); }
}
