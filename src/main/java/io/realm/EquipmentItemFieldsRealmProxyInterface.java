/*
 * Extends EquipmentItemRealmProxyInterface with raw realmGet$/realmSet$ column accessors and gives
 * every getter and setter of that interface a default that forwards to one of them. The pairing is
 * fixed by these defaults, not by matching names: getId uses label, getNAttr uses position,
 * getEquipmentLabel uses count, getName uses description, and isMine uses selected. An implementor
 * only has to supply the twenty-four realm accessors. Changing a mapping here changes which stored
 * value every caller of the outer accessors sees.
 */
package io.realm;

/**
 * Field accessors of EquipmentItem that the Realm store reads and writes (generated model interface),
 * and the same accessors under the column names its proxy uses.
 */
public interface EquipmentItemFieldsRealmProxyInterface extends EquipmentItemRealmProxyInterface {
    String realmGet$imageUrl();
    void realmSet$imageUrl(String value);
    void realmSet$position(int value);
    void realmSet$count(int value);
    boolean realmGet$enabled();
    int realmGet$count();
    void realmSet$visible(boolean value);
    boolean realmGet$selected();
    String realmGet$title();
    boolean realmGet$visible();
    void realmSet$level(int value);
    void realmSet$title(String value);
    String realmGet$label();
    void realmSet$label(String value);
    void realmSet$enabled(boolean value);
    int realmGet$position();
    void realmSet$description(String value);
    String realmGet$description();
    void realmSet$subtitle(String value);
    void realmSet$thumbnailUrl(String value);
    String realmGet$subtitle();
    String realmGet$thumbnailUrl();
    int realmGet$level();
    void realmSet$selected(boolean value);

    /**
     * getId and setId share the label accessor, so a value set through setId reads back from both
     * getId and realmGet$label.
     */
    default String getId() { return realmGet$label(); }
    default void setId(String value) { realmSet$label(value); }
    default int getNAttr() { return realmGet$position(); }
    default void setNAttr(int value) { realmSet$position(value); }
    default int getEquipmentLabel() { return realmGet$count(); }
    default void setEquipmentLabel(int value) { realmSet$count(value); }
    default String getEquipmentTypeName() { return realmGet$title(); }
    default void setEquipmentTypeName(String value) { realmSet$title(value); }
    default String getName() { return realmGet$description(); }
    default void setName(String value) { realmSet$description(value); }
    /**
     * The two picture URLs cross over: getPictureThumbUrl reads imageUrl, while getPictureUrl
     * reads thumbnailUrl.
     */
    default String getPictureThumbUrl() { return realmGet$imageUrl(); }
    default void setPictureThumbUrl(String value) { realmSet$imageUrl(value); }
    default String getPictureUrl() { return realmGet$thumbnailUrl(); }
    default void setPictureUrl(String value) { realmSet$thumbnailUrl(value); }
    default boolean isInFacility() { return realmGet$enabled(); }
    default void setInFacility(boolean value) { realmSet$enabled(value); }
    default String getUsageType() { return realmGet$subtitle(); }
    default void setUsageType(String value) { realmSet$subtitle(value); }
    default boolean isAddUsingQrcode() { return realmGet$visible(); }
    default void setAddUsingQrcode(boolean value) { realmSet$visible(value); }
    default boolean isMine() { return realmGet$selected(); }
    default void setMine(boolean value) { realmSet$selected(value); }
    default int getOperation() { return realmGet$level(); }
    default void setOperation(int value) { realmSet$level(value); }
}
