// Stand-in for Realm's io.realm.RealmObject (no native core here): base class of the models the in-memory store holds.
package io.realm;

public abstract class RealmObject implements RealmModel {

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
        return object != null && RealmStore.ownerOf(object) != null;
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.isDeleted(object);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.remove(object);
    }
}
