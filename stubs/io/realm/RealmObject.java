// Stand-in for Realm's io.realm.RealmObject (no native core here): base class of the models the in-memory store holds.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /** As Realm's bytecode transformer does in every model's constructor: a generated proxy binds to the row of the thread's object context. */
    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        if (object instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
        }
        return object != null && RealmStore.ownerOf(object) != null;
    }

    /** An unmanaged object is always valid; a managed one until it is deleted or its Realm closed. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state.getRealm$realm() == null
                    || (!state.getRealm$realm().isClosed() && state.getRow$realm().isValid());
        }
        return object != null && !RealmStore.isDeleted(object);
    }

    // The same under the names generated proxies call them by.
    public static <E extends RealmModel> boolean F6(E object) {
        return isManaged(object);
    }

    public static <E extends RealmModel> boolean H6(E object) {
        return isValid(object);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (object instanceof RealmObjectProxy && isManaged(object)) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            ((Realm) state.getRealm$realm()).checkInTransaction();
            ((Realm) state.getRealm$realm()).store.remove(object);
            return;
        }
        // Plain stored objects are removed here without any check for a write transaction, whereas
        // Realm throws IllegalStateException outside one; only the proxy branch above checks.
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(object);
    }
}
