/*
 * Declares twelve getter and setter pairs, which EquipmentItemFieldsRealmProxyInterface implements
 * by default through its realm accessors. It has no defaults of its own, so each method must come
 * from an implementor or from that extending interface.
 */
package io.realm;

/**
 * The column accessors of EquipmentItem that its generated proxy, EquipmentItemRealmProxy, reads
 * and overrides (one per column of "EquipmentItemRealm").
 */
public interface EquipmentItemRealmProxyInterface {
    String getId();
    void setId(String value);
    int getNAttr();
    void setNAttr(int value);
    int getEquipmentLabel();
    void setEquipmentLabel(int value);
    String getEquipmentTypeName();
    void setEquipmentTypeName(String value);
    String getName();
    void setName(String value);
    String getPictureThumbUrl();
    void setPictureThumbUrl(String value);
    String getPictureUrl();
    void setPictureUrl(String value);
    boolean isInFacility();
    void setInFacility(boolean value);
    String getUsageType();
    void setUsageType(String value);
    boolean isAddUsingQrcode();
    void setAddUsingQrcode(boolean value);
    boolean isMine();
    void setMine(boolean value);
    int getOperation();
    void setOperation(int value);
}
