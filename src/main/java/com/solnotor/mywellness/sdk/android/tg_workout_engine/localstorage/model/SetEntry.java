package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.SetEntryRealmProxyInterface;

/**
 * Persisted single set; reps defaults to 0.
 */
public class SetEntry extends RealmObject implements SetEntryRealmProxyInterface {

  public SetEntry() {
    // Inject the context so that realmGet$reps() and realmSet$reps() work on a managed instance.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  private int reps;

  @Override
  public int realmGet$reps() {
    return reps;
  }

  @Override
  public void realmSet$reps(int reps) {
    this.reps = reps;
  }

}
