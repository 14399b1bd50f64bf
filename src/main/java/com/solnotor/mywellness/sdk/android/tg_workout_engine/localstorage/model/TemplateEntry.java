package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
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

    private String tagName;
  private String uuid;
  private String notes;
  private String remark;
  private int position;
  private String description;

  @Override
  public void G0(int position) {
    this.position = position;
  }

  @Override
  public void J4(String uuid) {
    this.uuid = uuid;
  }

  @Override
  public int N2() {
    return position;
  }

  @Override
  public String c() {
    return remark;
  }

  @Override
  public void d(String remark) {
    this.remark = remark;
  }

  @Override
  public void f(String tagName) {
    this.tagName = tagName;
  }

  @Override
  public String g() {
    return tagName;
  }

  @Override
  public void j3(String notes) {
    this.notes = notes;
  }

  @Override
  public String k3() {
    return description;
  }

  @Override
  public void q5(String description) {
    this.description = description;
  }

  @Override
  public String s6() {
    return uuid;
  }

  @Override
  public String w1() {
    return notes;
  }
}
