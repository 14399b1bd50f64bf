/*
 * Holds one equipment entry as a Realm-persisted object, with each Java field bound by @RealmField
 * to a stored column of a different name. Callers use the read and write methods, which route
 * every access through the realmGet$ and realmSet$ pairs rather than touching fields directly. The
 * constructor runs the context injection so that a managed proxy can serve those accessors from
 * the database. On an unmanaged instance the pairs simply read and write the plain fields below.
 */
package com.solnotor.mywellness.equipment.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;
import io.realm.EquipmentItemFieldsRealmProxyInterface;

/**
 * Implementing the proxy interface gives Realm's generated subclass one getter and setter per
 * persisted field to override; the bodies in this class only take effect while the object is not
 * stored in a Realm.
 */
public class EquipmentItem extends RealmObject implements EquipmentItemFieldsRealmProxyInterface {

    /**
     * Primary key stored under the column id, so each stored item has a distinct label.
     */
    @PrimaryKey
    @RealmField("id")
    private String label;
    @RealmField("nAttr")
    private int position;
    @RealmField("equipmentLabel")
    private int count;
    @RealmField("equipmentTypeName")
    private String title;
    @RealmField("name")
    private String description;
    @RealmField("pictureThumbUrl")
    private String imageUrl;
    @RealmField("pictureUrl")
    private String thumbnailUrl;

    /**
     * Booleans and ints start as false and 0 until written, while the String fields stay null.
     */
    @RealmField("isInFacility")
    private boolean enabled;
    @RealmField("usageType")
    private String subtitle;
    @RealmField("addUsingQrcode")
    private boolean visible;
    @RealmField("isMine")
    private boolean selected;
    @RealmField("operation")
    private int level;

    public EquipmentItem() {
        // A managed proxy subclass attaches its Realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each read method returns through its realmGet$ call instead of the field, since on a managed
     * object the field itself is not filled and only the proxy's override reads the stored value.
     */
    public boolean readVisible() {
        return realmGet$visible();
    }

    public int readCount() {
        return realmGet$count();
    }

    public String readTitle() {
        return realmGet$title();
    }

    public String readLabel() {
        return realmGet$label();
    }

    public boolean readEnabled() {
        return realmGet$enabled();
    }

    public String readDescription() {
        return realmGet$description();
    }

    public String readImageUrl() {
        return realmGet$imageUrl();
    }

    public String readThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public int readPosition() {
        return realmGet$position();
    }

    /**
     * Stores into the field that realmGet$visible and readVisible return, so the value written here reads back
     * through readVisible.
     */
    public void writeVisible(boolean visibleFlag) {
        realmSet$visible(visibleFlag);
    }

    /**
     * Like every write method, this goes through realmSet$ so that a managed object updates its
     * database row; Realm requires such writes on a managed instance to happen inside a write
     * transaction.
     */
    public void writeCount(int quantity) {
        realmSet$count(quantity);
    }

    public void writeTitle(String sign) {
        realmSet$title(sign);
    }

    /**
     * label is the primary key, so on a managed object this write targets the key column.
     */
    public void writeLabel(String label) {
        realmSet$label(label);
    }

    public void writeEnabled(boolean enabledFlag) {
        realmSet$enabled(enabledFlag);
    }

    /**
     * Stores into the field returned by realmGet$selected; no public read method exposes it.
     */
    public void writeSelected(boolean selectedFlag) {
        realmSet$selected(selectedFlag);
    }

    public void writeDescription(String desc) {
        realmSet$description(desc);
    }

    /**
     * Stores into the field returned by realmGet$level; like subtitle, it has no public read method.
     */
    public void writeLevel(int intLevel) {
        realmSet$level(intLevel);
    }

    public void writeImageUrl(String s) {
        realmSet$imageUrl(s);
    }

    public void writeThumbnailUrl(String name) {
        realmSet$thumbnailUrl(name);
    }

    public void writeSubtitle(String s) {
        realmSet$subtitle(s);
    }

    public void writePosition(int i) {
        realmSet$position(i);
    }

    @Override
    public String realmGet$imageUrl() { return imageUrl; }

    @Override
    public void realmSet$imageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    @Override
    public void realmSet$position(int position) { this.position = position; }

    @Override
    public void realmSet$count(int count) { this.count = count; }

    @Override
    public boolean realmGet$enabled() { return enabled; }

    @Override
    public int realmGet$count() { return count; }

    @Override
    public void realmSet$visible(boolean visible) { this.visible = visible; }

    @Override
    public boolean realmGet$selected() { return selected; }

    @Override
    public String realmGet$title() { return title; }

    @Override
    public boolean realmGet$visible() { return visible; }

    @Override
    public void realmSet$level(int level) { this.level = level; }

    @Override
    public void realmSet$title(String title) { this.title = title; }

    @Override
    public String realmGet$label() { return label; }

    @Override
    public void realmSet$label(String label) { this.label = label; }

    @Override
    public void realmSet$enabled(boolean enabled) { this.enabled = enabled; }

    @Override
    public int realmGet$position() { return position; }

    @Override
    public void realmSet$description(String description) { this.description = description; }

    @Override
    public String realmGet$description() { return description; }

    @Override
    public void realmSet$subtitle(String subtitle) { this.subtitle = subtitle; }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    @Override
    public String realmGet$subtitle() { return subtitle; }

    @Override
    public String realmGet$thumbnailUrl() { return thumbnailUrl; }

    @Override
    public int realmGet$level() { return level; }

    @Override
    public void realmSet$selected(boolean selected) { this.selected = selected; }
}
