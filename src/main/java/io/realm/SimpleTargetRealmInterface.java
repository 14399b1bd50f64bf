/*
 * Declares six get and set pairs: five String values and an int position.
 * TemplateEntryRealmProxyInterface supplies all of them through default methods that forward to
 * its own accessors.
 */
package io.realm;

/**
 * The column accessors of TemplateEntry that its generated proxy, SimpleTargetRealmProxy, reads and
 * overrides (the columns of "SimpleTargetRealm").
 */
public interface SimpleTargetRealmInterface {
    String getUuid();
    void setUuid(String uuid);
    String getDescription();
    void setDescription(String description);
    String getNotes();
    void setNotes(String notes);
    String getTagName();
    void setTagName(String tagName);
    int getPosition();
    void setPosition(int position);
    String getRemark();
    void setRemark(String remark);
}
