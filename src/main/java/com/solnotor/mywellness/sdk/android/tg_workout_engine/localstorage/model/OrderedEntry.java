/*
 * Realm row holding a label, a sequence number and a createdAt long, keyed by the int idcr primary
 * key. storeLabel, storeSequence and fetchLabel go through the realmGet$/realmSet$ accessors, so a
 * managed proxy can route them to stored data.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.OrderedEntryRealmProxyInterface;

public class OrderedEntry extends RealmObject implements OrderedEntryRealmProxyInterface {

  public OrderedEntry() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public void storeLabel(String label) {
    realmSet$label(label);
  }

  public void storeSequence(int sequence) {
    realmSet$sequence(sequence);
  }

  public String fetchLabel() {
    return realmGet$label();
  }

  private String label;
  private int sequence;
  /**
   * createdAt has only the realmGet$/realmSet$ accessors and no fetch or store wrapper.
   */
  private long createdAt;

  @Override
  public long realmGet$createdAt() {
    return this.createdAt;
  }

  @Override
  public void realmSet$sequence(int sequence) {
    this.sequence = sequence;
  }

  @Override
  public void realmSet$createdAt(long value) {
    this.createdAt = value;
  }

  @Override
  public String realmGet$label() {
    return label;
  }

  @Override
  public void realmSet$label(String label) {
    this.label = label;
  }

  @Override
  public int realmGet$sequence() {
    return sequence;
  }

  /**
   * idcr is a primitive int primary key, so an entry whose key is never set has key 0, and a
   * second such entry shares that same key.
   */
  @PrimaryKey
  private int idcr;
  private String json;

  public int getIdcr() {
    return idcr;
  }

  public void setIdcr(int idcr) {
    this.idcr = idcr;
  }

  public String getJson() {
    return realmGet$label();
  }

  public void setJson(String json) {
    realmSet$label(json);
  }
}
