package com.solnotor.mywellness.equipment.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;
import io.realm.r0;

/**
 * Realm model class for one equipment entry. The public read and write methods never touch the
 * fields directly.
 */
public class EquipmentItem extends RealmObject implements r0 {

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
     * Each read and write method delegates to the overridden accessor instead of the field, so
     * that a managed proxy subclass can redirect it.
     */
    public boolean readVisible() {
        return O0();
    }

    public int readCount() {
        return E2();
    }

    public String readTitle() {
        return M5();
    }

    public String readLabel() {
        return a();
    }

    public boolean readEnabled() {
        return C5();
    }

    public String readDescription() {
        return g();
    }

    public String readImageUrl() {
        return A1();
    }

    public String readThumbnailUrl() {
        return j();
    }

    public int readPosition() {
        return e6();
    }

    /**
     * Stores into the field that O0 and readVisible return, so the value written here reads back
     * through readVisible.
     */
    public void writeVisible(boolean visibleFlag) {
        F0(visibleFlag);
    }

    public void writeCount(int quantity) {
        B4(quantity);
    }

    public void writeTitle(String sign) {
        Y1(sign);
    }

    public void writeLabel(String label) {
        b(label);
    }

    public void writeEnabled(boolean enabledFlag) {
        b4(enabledFlag);
    }

    /**
     * Stores into the field returned by J5; no public read method exposes it.
     */
    public void writeSelected(boolean selectedFlag) {
        r2(selectedFlag);
    }

    public void writeDescription(String desc) {
        f(desc);
    }

    /**
     * Stores into the field returned by n4; like subtitle, it has no public read method.
     */
    public void writeLevel(int intLevel) {
        R0(intLevel);
    }

    public void writeImageUrl(String s) {
        A5(s);
    }

    public void writeThumbnailUrl(String name) {
        i(name);
    }

    public void writeSubtitle(String s) {
        g3(s);
    }

    public void writePosition(int i) {
        B1(i);
    }

    /**
     * The overridden accessors below map one to one onto the fields, whatever their parameter
     * names suggest.
     */
    @Override
    public String A1() { return imageUrl; }

    @Override
    public void A5(String label) { this.imageUrl = label; }

    @Override
    public void B1(int position) { this.position = position; }

    @Override
    public void B4(int count) { this.count = count; }

    @Override
    public boolean C5() { return enabled; }

    @Override
    public int E2() { return count; }

    @Override
    public void F0(boolean enabled) { this.visible = enabled; }

    @Override
    public boolean J5() { return selected; }

    @Override
    public String M5() { return title; }

    @Override
    public boolean O0() { return visible; }

    @Override
    public void R0(int priority) { this.level = priority; }

    @Override
    public void Y1(String note) { this.title = note; }

    @Override
    public String a() { return label; }

    @Override
    public void b(String id) { this.label = id; }

    @Override
    public void b4(boolean active) { this.enabled = active; }

    @Override
    public int e6() { return position; }

    @Override
    public void f(String title) { this.description = title; }

    @Override
    public String g() { return description; }

    @Override
    public void g3(String miniNote) { this.subtitle = miniNote; }

    @Override
    public void i(String url) { this.thumbnailUrl = url; }

    @Override
    public String i2() { return subtitle; }

    @Override
    public String j() { return thumbnailUrl; }

    @Override
    public int n4() { return level; }

    @Override
    public void r2(boolean visible) { this.selected = visible; }
}
