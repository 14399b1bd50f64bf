/*
 * Realm row keyed by a String id. It holds a JSON payload, a detail text, a summary, a tag, a
 * source, a count, an active flag and a workout session id string. Every store wrapper writes
 * through a realmSet$ accessor, but fetch wrappers exist only for detail and payload, so the other
 * columns are read with their realmGet$ methods. The lower fields type, description, name, level
 * and imageUrl have plain get/set methods that work on the fields directly.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ReminderEntryRealmProxyInterface;

public class ReminderEntry extends RealmObject implements ReminderEntryRealmProxyInterface {

  public ReminderEntry() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * payload is stored through realmSet$json(), and detail through realmSet$detail(); keep these pairs
   * matched with realmGet$json() and realmGet$detail().
   */
  public void storePayload(String payload) {
    realmSet$json(payload);
  }

  public String fetchDetail() {
    return realmGet$detail();
  }

  public void storeSource(String source) {
    realmSet$source(source);
  }

  public void storeTag(String tag) {
    realmSet$tag(tag);
  }

  public void storeCount(int count) {
    realmSet$count(count);
  }

  public void storeActive(boolean active) {
    realmSet$active(active);
  }

  public void storeDetail(String detail) {
    realmSet$detail(detail);
  }

  /**
   * The owner value goes into the workoutSessionId column; with no fetch wrapper for it, read it
   * back with realmGet$workoutSessionId.
   */
  public void storeOwner(String owner) {
    realmSet$workoutSessionId(owner);
  }

  /**
   * identifier becomes the primary key id, so two ReminderEntry objects given the same identifier
   * map to one row when copied into Realm.
   */
  public void storeIdentifier(String identifier) {
    realmSet$id(identifier);
  }

  public void storeSummary(String summary) {
    realmSet$summary(summary);
  }

  private String tag;
  private String workoutSessionId;
  @PrimaryKey
  private String id;
  private String detail;
  private String summary;
  /**
   * count and active are primitives, so a fresh entry reads 0 and false until storeCount and
   * storeActive run.
   */
  private int count;
  private String json;
  private String source;
  private boolean active;

  @Override
  public String realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override
  public String realmGet$json() {
    return json;
  }

  @Override
  public void realmSet$json(String json) {
    this.json = json;
  }

  @Override
  public void realmSet$summary(String summary) {
    this.summary = summary;
  }

  @Override
  public void realmSet$source(String source) {
    this.source = source;
  }

  @Override
  public void realmSet$detail(String detail) {
    this.detail = detail;
  }

  @Override
  public String realmGet$detail() {
    return detail;
  }

  @Override
  public int realmGet$count() {
    return count;
  }

  @Override
  public boolean realmGet$active() {
    return active;
  }

  @Override
  public void realmSet$active(boolean active) {
    this.active = active;
  }

  @Override
  public String realmGet$tag() {
    return tag;
  }

  @Override
  public String realmGet$workoutSessionId() {
    return workoutSessionId;
  }

  @Override
  public void realmSet$count(int count) {
    this.count = count;
  }

  public String fetchPayload() {
    return realmGet$json();
  }

  @Override
  public void realmSet$workoutSessionId(String workoutSessionId) {
    this.workoutSessionId = workoutSessionId;
  }

  @Override
  public void realmSet$tag(String tag) {
    this.tag = tag;
  }

  @Override
  public String realmGet$source() {
    return source;
  }

  @Override
  public String realmGet$summary() {
    return summary;
  }

  private String type;
  private String description;
  private String name;
  /**
   * level is a boxed Integer, so unlike count it can be null, and unboxing getLevel() into an int
   * throws NullPointerException when it is.
   */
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
