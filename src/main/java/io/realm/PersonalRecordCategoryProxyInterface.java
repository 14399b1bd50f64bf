/*
 * Declares the get/set pairs for a string category and a byte-array rawData, which
 * PersonalRecordCategoryRealmProxy implements against its row.
 */
package io.realm;

/**
 * The column accessors of SettingsRecord that its generated proxy, PersonalRecordCategoryRealmProxy, reads and overrides.
 */
public interface PersonalRecordCategoryProxyInterface {
    String getCategory();
    void setCategory(String value);
    byte[] getRawData();
    void setRawData(byte[] value);
}
