package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.l1;

/**
 * Persisted reminder. Every value, including count and active, is reached only through accessors
 * so that managed proxies see the writes.
 */
public class ReminderEntry extends RealmObject implements l1 {

  public ReminderEntry() {
    // Must run before any accessor is used on a managed proxy.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * payload is stored through d(), and detail through f(); keep these pairs matched with c() and
   * g().
   */
  public void storePayload(String payload) {
    d(payload);
  }

  public String fetchDetail() {
    return g();
  }

  public void storeSource(String source) {
    e2(source);
  }

  public void storeTag(String tag) {
    Y0(tag);
  }

  public void storeCount(int count) {
    y6(count);
  }

  public void storeActive(boolean active) {
    o1(active);
  }

  public void storeDetail(String detail) {
    f(detail);
  }

  public void storeOwner(String owner) {
    U5(owner);
  }

  public void storeIdentifier(String identifier) {
    b(identifier);
  }

  public void storeSummary(String summary) {
    d4(summary);
  }

  private String tag;
  private String workoutSessionId;
  @PrimaryKey
  private String id;
  private String detail;
  private String summary;
  private int count;
  private String json;
  private String source;
  private boolean active;

  @Override
  public String a() {
    return id;
  }

  @Override
  public void b(String tag) {
    this.id = tag;
  }

  @Override
  public String c() {
    return json;
  }

  @Override
  public void d(String payload) {
    this.json = payload;
  }

  @Override
  public void d4(String summary) {
    this.summary = summary;
  }

  @Override
  public void e2(String source) {
    this.source = source;
  }

  @Override
  public void f(String detail) {
    this.detail = detail;
  }

  @Override
  public String g() {
    return detail;
  }

  @Override
  public int k2() {
    // Defaults to 0 when storeCount was never called.
    return count;
  }

  @Override
  public boolean m4() {
    return active;
  }

  @Override
  public void o1(boolean active) {
    this.active = active;
  }

  @Override
  public String v1() {
    return tag;
  }

  @Override
  public String y3() {
    return workoutSessionId;
  }

  @Override
  public void y6(int count) {
    this.count = count;
  }

  public String fetchPayload() {
    return c();
  }

  @Override
  public void U5(String owner) {
    this.workoutSessionId = owner;
  }

  @Override
  public void Y0(String identifier) {
    this.tag = identifier;
  }

  @Override
  public String C() {
    return source;
  }

  @Override
  public String Q3() {
    return summary;
  }

  private String type;
  private String description;
  private String name;
  private Integer level;
  private String imageUrl;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getLevel() {
    return level;
  }

  public void setLevel(Integer level) {
    this.level = level;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
