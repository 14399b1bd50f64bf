// Stand-in for Realm's io.realm.DynamicRealm (no native core here): the store as a migration sees it.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public String getPath() {
        return store.path;
    }

    /**
     * Unchecked here; Realm throws if the instance is closed or not in a write transaction.
     */
    public void deleteAll() {
        store.clear();
    }
}
