package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.z1;

/**
 * Persisted label with an int sequence and a long creation time.
 */
public class OrderedEntry extends RealmObject implements z1 {

  public OrderedEntry() {
    // Inject the context before accessor use on a managed proxy.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public void storeLabel(String label) {
    d(label);
  }

  public void storeSequence(int sequence) {
    J(sequence);
  }

  public String fetchLabel() {
    return c();
  }

  private String label;
  private int sequence;
  private long createdAt;

  @Override
  public long G() {
    return this.createdAt;
  }

  @Override
  public void J(int sequence) {
    this.sequence = sequence;
  }

  /**
   * createdAt is set only through W; no store method wraps it, so it stays 0 unless W is called.
   */
  @Override
  public void W(long value) {
    this.createdAt = value;
  }

  @Override
  public String c() {
    return label;
  }

  @Override
  public void d(String label) {
    this.label = label;
  }

  @Override
  public int t() {
    return sequence;
  }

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
    return c();
  }

  public void setJson(String json) {
    d(json);
  }
}
