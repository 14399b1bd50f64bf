// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the in-memory store needs no generated proxy subclasses.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
