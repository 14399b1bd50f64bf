// Stand-in for Realm's io.realm.RealmSchema (no native core here): the column infos of a Realm's classes, made by its mediators.
package io.realm;

import io.realm.internal.Table;

public class RealmSchema {

    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return realm.columnInfo(clazz);
    }

    public ColumnInfo f(Class<? extends RealmModel> clazz) {
        return getColumnInfo(clazz);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return realm.getTable(clazz);
    }

    /**
     * True only once a mediator's row tables have been made in this store, whereas Realm answers
     * from the schema itself.
     */
    public boolean contains(String className) {
        return realm.store.rowTable(className) != null;
    }
}
