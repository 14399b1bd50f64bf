package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.v1;

/**
 * Persisted template row. Each store method writes through its accessor, so the field mapping
 * lives in the overrides.
 */
public class TemplateEntry extends RealmObject implements v1 {

  public TemplateEntry() {
    // Must precede any accessor use on a managed proxy.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public void storeRemark(String remark) {
      d(remark);
  }

  public void storeNotes(String notes) {
      j3(notes);
  }

  public void storeDescription(String description) {
      q5(description);
  }

  public void storeTagName(String tagName) {
      f(tagName);
  }

  /**
   * Any int is accepted, and unset positions read back as 0.
   */
  public void storePosition(int position) {
      G0(position);
  }

  public void storeUuid(String uuid) {
      J4(uuid);
  }

    private String name;
  @PrimaryKey
  private String target;
  private String iconUrl;
  private String rawData;
  private int order;
  private String imageUrl;

  @Override
  public void G0(int position) {
    this.order = position;
  }

  @Override
  public void J4(String uuid) {
    this.target = uuid;
  }

  @Override
  public int N2() {
    return order;
  }

  @Override
  public String c() {
    return rawData;
  }

  @Override
  public void d(String remark) {
    this.rawData = remark;
  }

  @Override
  public void f(String tagName) {
    this.name = tagName;
  }

  @Override
  public String g() {
    return name;
  }

  @Override
  public void j3(String notes) {
    this.iconUrl = notes;
  }

  @Override
  public String k3() {
    return imageUrl;
  }

  @Override
  public void q5(String description) {
    this.imageUrl = description;
  }

  @Override
  public String s6() {
    return target;
  }

  @Override
  public String w1() {
    return iconUrl;
  }
}
