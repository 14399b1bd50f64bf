/*
 * Declares a getter and setter pair for each of eight columns, three of them String and five int,
 * which an implementing class provides so that each column can be read and written through it.
 */
package io.realm;

/**
 * The column accessors of Attachment2 that its generated proxy, AttachmentRealmProxy, reads and
 * overrides (one getter and setter per column of "Attachment").
 */
public interface AttachmentRealmProxyInterface {
    String getType();
    void setType(String value);
    String getUrl();
    void setUrl(String value);
    String getPreviewUrl();
    void setPreviewUrl(String value);
    int getSize();
    void setSize(int value);
    int getWidth();
    void setWidth(int value);
    int getHeight();
    void setHeight(int value);
    int getDuration();
    void setDuration(int value);
    int getUploading();
    void setUploading(int value);
}
