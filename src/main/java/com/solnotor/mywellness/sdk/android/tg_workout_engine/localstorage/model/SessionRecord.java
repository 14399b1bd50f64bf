/*
 * Realm row keyed by a long timestamp that records a note, an enabled flag, a start index, an end
 * index and a repeat count. The constructor seeds startIndex and repeatCount with -1, while
 * endIndex keeps Java's default 0. Every fetch and store wrapper goes through the
 * realmGet$/realmSet$ accessors. A second set of fields (id, idcr, steps, calories, toSync) has
 * plain bean accessors that read and write the fields directly.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.SessionRecordRealmProxyInterface;

public class SessionRecord extends RealmObject implements SessionRecordRealmProxyInterface {

  public SessionRecord() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // The -1 defaults are written after context injection and through the setters, so a proxy
    // receives them via its own accessors; for example, new SessionRecord() gives
    // fetchStartIndex() == -1, fetchEndIndex() == 0 and fetchRepeatCount() == -1.
    realmSet$startIndex(-1);
    realmSet$repeatCount(-1);
  }

  public String fetchNote() {
    return realmGet$note();
  }

  public int fetchStartIndex() {
    return realmGet$startIndex();
  }

  public int fetchEndIndex() {
    return realmGet$endIndex();
  }

  public int fetchRepeatCount() {
    return realmGet$repeatCount();
  }

  public long fetchTimestamp() {
    return realmGet$timestamp();
  }

  public boolean fetchEnabled() {
    return realmGet$enabled();
  }

  public void storeNote(String note) {
    realmSet$note(note);
  }

  public void storeStartIndex(int newStartIndex) {
    realmSet$startIndex(newStartIndex);
  }

  public void storeEndIndex(int newEndIndex) {
    realmSet$endIndex(newEndIndex);
  }

  public void storeRepeatCount(int newRepeatCount) {
    realmSet$repeatCount(newRepeatCount);
  }

  /**
   * The timestamp is the primary key, so two records built with the same timestamp value map to
   * the same key when copied into Realm.
   */
  public void storeTimestamp(long newTimestamp) {
    realmSet$timestamp(newTimestamp);
  }

  public void storeEnabled(boolean newEnabled) {
    realmSet$enabled(newEnabled);
  }

  private String note;
  private int endIndex;
  @PrimaryKey
  private long timestamp;
  private boolean enabled;
  private int startIndex;
  private int repeatCount;

  @Override
  public void realmSet$startIndex(int newStartIndex) {
    this.startIndex = newStartIndex;
  }

  @Override
  public int realmGet$endIndex() {
    return endIndex;
  }

  @Override
  public void realmSet$endIndex(int newEndIndex) {
    this.endIndex = newEndIndex;
  }

  @Override
  public boolean realmGet$enabled() {
    return enabled;
  }

  @Override
  public String realmGet$note() {
    return note;
  }

  @Override
  public void realmSet$note(String note) {
    this.note = note;
  }

  @Override
  public int realmGet$repeatCount() {
    return repeatCount;
  }

  @Override
  public void realmSet$repeatCount(int newRepeatCount) {
    this.repeatCount = newRepeatCount;
  }

  @Override
  public void realmSet$timestamp(long newTimestamp) {
    this.timestamp = newTimestamp;
  }

  @Override
  public void realmSet$enabled(boolean newEnabled) {
    this.enabled = newEnabled;
  }

  @Override
  public int realmGet$startIndex() {
    return startIndex;
  }

  @Override
  public long realmGet$timestamp() {
    return timestamp;
  }

  private String id;
  /**
   * This idcr is a plain int field, not the key; it starts at 0, as do steps and calories, and
   * toSync starts false.
   */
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
