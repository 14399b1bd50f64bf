package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.t1;

/**
 * Persisted single set; reps defaults to 0.
 */
public class SetEntry extends RealmObject implements t1 {

  public SetEntry() {
    // Inject the context so that h() and p() work on a managed instance.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  private int reps;

  @Override
  public int h() {
    return reps;
  }

  @Override
  public void p(int reps) {
    this.reps = reps;
  }

}
