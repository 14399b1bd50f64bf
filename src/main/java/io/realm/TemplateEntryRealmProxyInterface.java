/*
 * Declares get and set pairs for six fields, int order and five Strings, and implements every
 * SimpleTargetRealmInterface method by forwarding to them. An implementer therefore writes only
 * the realmGet and realmSet accessors.
 */
package io.realm;

/**
 * Field accessors of TemplateEntry that the Realm store reads and writes (generated model interface).
 */
public interface TemplateEntryRealmProxyInterface extends SimpleTargetRealmInterface {
    void realmSet$order(int value);
    void realmSet$target(String value);
    int realmGet$order();
    String realmGet$rawData();
    void realmSet$rawData(String value);
    void realmSet$name(String value);
    String realmGet$name();
    void realmSet$iconUrl(String value);
    String realmGet$imageUrl();
    void realmSet$imageUrl(String value);
    String realmGet$target();
    String realmGet$iconUrl();

    // The same accessors under the names of its proxy, SimpleTargetRealmProxy.
    default String getUuid() { return realmGet$target(); }
    /**
     * Both uuid methods go through target, so setUuid and realmSet$target write the same value.
     * Likewise, description is backed by imageUrl and notes by iconUrl.
     */
    default void setUuid(String uuid) { realmSet$target(uuid); }
    default String getDescription() { return realmGet$imageUrl(); }
    default void setDescription(String description) { realmSet$imageUrl(description); }
    default String getNotes() { return realmGet$iconUrl(); }
    default void setNotes(String notes) { realmSet$iconUrl(notes); }
    /**
     * tagName is backed by name, position by order and remark by rawData; a write through either
     * name is visible through the other.
     */
    default String getTagName() { return realmGet$name(); }
    default void setTagName(String tagName) { realmSet$name(tagName); }
    default int getPosition() { return realmGet$order(); }
    default void setPosition(int position) { realmSet$order(position); }
    default String getRemark() { return realmGet$rawData(); }
    default void setRemark(String remark) { realmSet$rawData(remark); }
}
