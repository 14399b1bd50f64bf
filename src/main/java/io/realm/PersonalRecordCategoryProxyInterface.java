package io.realm;

/**
 * The column accessors of SettingsRecord that its generated proxy, g2, reads and overrides.
 */
public interface PersonalRecordCategoryProxyInterface {
    String getCategory();
    void setCategory(String value);
    byte[] getRawData();
    void setRawData(byte[] value);
}
