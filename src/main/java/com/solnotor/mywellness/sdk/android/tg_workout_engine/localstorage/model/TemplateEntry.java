/*
 * Realm row keyed by the target string, holding name, iconUrl, imageUrl, rawData and an int order.
 * It offers only store wrappers, and every one writes a column whose name differs from its
 * parameter; values are read back through the realmGet$ accessors.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.TemplateEntryRealmProxyInterface;

public class TemplateEntry extends RealmObject implements TemplateEntryRealmProxyInterface {

  public TemplateEntry() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Store wrapper mapping: remark goes to rawData, notes to iconUrl, description to imageUrl,
   * tagName to name, position to order, and uuid to target.
   */
  public void storeRemark(String remark) {
      realmSet$rawData(remark);
  }

  public void storeNotes(String notes) {
      realmSet$iconUrl(notes);
  }

  public void storeDescription(String description) {
      realmSet$imageUrl(description);
  }

  public void storeTagName(String tagName) {
      realmSet$name(tagName);
  }

  public void storePosition(int position) {
      realmSet$order(position);
  }

  /**
   * uuid fills target, the primary key, so two templates stored with the same uuid share one key
   * in Realm.
   */
  public void storeUuid(String uuid) {
      realmSet$target(uuid);
  }

    private String name;
  @PrimaryKey
  private String target;
  private String iconUrl;
  private String rawData;
  /**
   * order is a primitive int that reads 0 until storePosition sets it.
   */
  private int order;
  private String imageUrl;

  @Override
  public void realmSet$order(int order) {
    this.order = order;
  }

  @Override
  public void realmSet$target(String target) {
    this.target = target;
  }

  @Override
  public int realmGet$order() {
    return order;
  }

  @Override
  public String realmGet$rawData() {
    return rawData;
  }

  @Override
  public void realmSet$rawData(String rawData) {
    this.rawData = rawData;
  }

  @Override
  public void realmSet$name(String name) {
    this.name = name;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public void realmSet$iconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  @Override
  public String realmGet$imageUrl() {
    return imageUrl;
  }

  @Override
  public void realmSet$imageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @Override
  public String realmGet$target() {
    return target;
  }

  @Override
  public String realmGet$iconUrl() {
    return iconUrl;
  }
}
