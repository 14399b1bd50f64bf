/*
 * A data object for one equipment entry, with chaining setters and Parcel support. It holds a
 * name, type code, order, serial number, image URL, description, category and two flags. In this
 * class only name, typeCode, imageUrl and category have getters. Each field is written with
 * writeValue and read back with readValue in the same order. A new field must therefore go into
 * the same position in both writeToParcel and the private constructor.
 */
package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class TGGenericEquipmentItem implements Parcelable {

    protected String name;
    protected Integer typeCode;

    protected Integer order;
    protected String serialNumber;
    protected String imageUrl;
    protected String description;
    protected String category;
    /**
     * These are boxed, so an unset value stays null and keeps being null after a parcel round
     * trip.
     */
    protected Boolean enabled, visible;

    public String getName() {
        return name;
    }

    public Integer getTypeCode() {
        return typeCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Each setter returns this so that calls chain, as in new
     * TGGenericEquipmentItem().setName(n).setTypeCode(c).
     */
    public TGGenericEquipmentItem setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public TGGenericEquipmentItem setOrder(Integer order) {
        this.order = order;
        return this;
    }

    public TGGenericEquipmentItem setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public TGGenericEquipmentItem setName(String name) {
        this.name = name;
        return this;
    }

    public TGGenericEquipmentItem setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TGGenericEquipmentItem setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public TGGenericEquipmentItem setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public TGGenericEquipmentItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public TGGenericEquipmentItem setCategory(String category) {
        this.category = category;
        return this;
    }


    // Parcelling part
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field is written as a null marker
        // and read back as null.
        dest.writeValue(name);
        dest.writeValue(typeCode);
        dest.writeValue(order);
        dest.writeValue(serialNumber);
        dest.writeValue(imageUrl);
        dest.writeValue(description);
        dest.writeValue(category);
        dest.writeValue(enabled);
        dest.writeValue(visible);
    }

    @SuppressWarnings("unused")
    public TGGenericEquipmentItem() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. Swapping two lines would put
     * a value into the wrong field. That either fails the cast or silently exchanges two String
     * fields.
     */
    private TGGenericEquipmentItem(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        typeCode = (Integer) in.readValue(Integer.class.getClassLoader());

        order = (Integer) in.readValue(Integer.class.getClassLoader());
        serialNumber = (String) in.readValue(String.class.getClassLoader());
        imageUrl = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        category = (String) in.readValue(String.class.getClassLoader());
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<TGGenericEquipmentItem> CREATOR = new Creator<TGGenericEquipmentItem>() {
        @Override
        public TGGenericEquipmentItem createFromParcel(Parcel in) {
            return new TGGenericEquipmentItem(in);
        }

        @Override
        public TGGenericEquipmentItem[] newArray(int size) {
            return new TGGenericEquipmentItem[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
