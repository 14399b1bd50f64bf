package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.n1;

/**
 * Persisted session range. Indices and the repeat count are plain ints, with no range check on
 * store.
 */
public class SessionRecord extends RealmObject implements n1 {

  public SessionRecord() {
    // The context is injected before the defaults below, because on a proxy those setters write to
    // storage.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // New records start with startIndex -1 and repeatCount -1; endIndex stays 0 and timestamp 0.
    J(-1);
    l(-1);
  }

  public String fetchNote() {
    return a();
  }

  public int fetchStartIndex() {
    return t();
  }

  public int fetchEndIndex() {
    return U();
  }

  public int fetchRepeatCount() {
    return k();
  }

  public long fetchTimestamp() {
    return x1();
  }

  public boolean fetchEnabled() {
    return Y();
  }

  public void storeNote(String note) {
    b(note);
  }

  /**
   * Stores any value, including negatives, without validation.
   */
  public void storeStartIndex(int newStartIndex) {
    J(newStartIndex);
  }

  public void storeEndIndex(int newEndIndex) {
    X(newEndIndex);
  }

  public void storeRepeatCount(int newRepeatCount) {
    l(newRepeatCount);
  }

  public void storeTimestamp(long newTimestamp) {
    p4(newTimestamp);
  }

  public void storeEnabled(boolean newEnabled) {
    q0(newEnabled);
  }

  private String note;
  private int endIndex;
  @PrimaryKey
  private long timestamp;
  private boolean enabled;
  private int startIndex;
  private int repeatCount;

  @Override
  public void J(int newStartIndex) {
    this.startIndex = newStartIndex;
  }

  @Override
  public int U() {
    return endIndex;
  }

  @Override
  public void X(int newEndIndex) {
    this.endIndex = newEndIndex;
  }

  @Override
  public boolean Y() {
    return enabled;
  }

  @Override
  public String a() {
    return note;
  }

  @Override
  public void b(String note) {
    this.note = note;
  }

  @Override
  public int k() {
    return repeatCount;
  }

  @Override
  public void l(int newRepeatCount) {
    this.repeatCount = newRepeatCount;
  }

  @Override
  public void p4(long newTimestamp) {
    this.timestamp = newTimestamp;
  }

  @Override
  public void q0(boolean newEnabled) {
    this.enabled = newEnabled;
  }

  @Override
  public int t() {
    return startIndex;
  }

  @Override
  public long x1() {
    return timestamp;
  }

  private String id;
  private int idcr;
  private int steps;
  private int calories;
  private boolean toSync;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getIdcr() {
    return idcr;
  }

  public void setIdcr(int idcr) {
    this.idcr = idcr;
  }

  public int getSteps() {
    return steps;
  }

  public void setSteps(int steps) {
    this.steps = steps;
  }

  public int getCalories() {
    return calories;
  }

  public void setCalories(int calories) {
    this.calories = calories;
  }

  public boolean isToSync() {
    return toSync;
  }

  public void setToSync(boolean toSync) {
    this.toSync = toSync;
  }
}
