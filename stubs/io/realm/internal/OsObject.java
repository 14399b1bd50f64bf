// Stand-in for Realm's io.realm.internal.OsObject (no native core here): adds rows to an in-memory table.
package io.realm.internal;

public final class OsObject {

    private OsObject() {
    }

    public static long createRow(Table table) {
        return table.createRow();
    }

    /** A new row holding the key; a key already stored is a RealmPrimaryKeyConstraintException. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        // primaryKeyColumnKey is ignored in this stub; the table's own primary key column is used.
        return table.createRowWithPrimaryKey(primaryKeyValue);
    }

    public static UncheckedRow create(Table table) {
        return table.getUncheckedRow(table.createRow());
    }

    public static UncheckedRow createWithPrimaryKey(Table table, Object primaryKeyValue) {
        return table.getUncheckedRow(table.createRowWithPrimaryKey(primaryKeyValue));
    }
}
