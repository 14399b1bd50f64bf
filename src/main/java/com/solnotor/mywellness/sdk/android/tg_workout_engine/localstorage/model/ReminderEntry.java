package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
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
    b(tag);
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
    Y0(identifier);
  }

  public void storeSummary(String summary) {
    d4(summary);
  }

  private String tag;
  private String owner;
  private String identifier;
  private String detail;
  private String summary;
  private int count;
  private String payload;
  private String source;
  private boolean active;

  @Override
  public String a() {
    return tag;
  }

  @Override
  public void b(String tag) {
    this.tag = tag;
  }

  @Override
  public String c() {
    return payload;
  }

  @Override
  public void d(String payload) {
    this.payload = payload;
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
    return identifier;
  }

  @Override
  public String y3() {
    return owner;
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
    this.owner = owner;
  }

  @Override
  public void Y0(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public String C() {
    return source;
  }

  @Override
  public String Q3() {
    return summary;
  }
}
