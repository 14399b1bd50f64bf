// Stand-in for Realm's io.realm.internal.objectstore.OsObjectBuilder (no native core here): gathers a row's values by column key, then adds or updates the row.
package io.realm.internal.objectstore;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder implements Closeable {

    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * Both constructors ignore the flags (and the max column index) in this stub, unlike Realm,
     * where ImportFlag.CHECK_SAME_VALUES_BEFORE_SET makes an update skip fields whose value has
     * not changed.
     */
    public OsObjectBuilder(Table table, Set<?> flags) {
        this.table = table;
    }

    public OsObjectBuilder(Table table, long maxColumnIndex, Set<?> flags) {
        this(table, flags);
    }

    /** A managed object stands in the row as its row key; a list as its items (row keys for objects). */
    private static Object cell(Object value) {
        if (value instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex();
        }
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(cell(item));
            }
            return items;
        }
        return value;
    }

    private void put(long columnKey, Object value) {
        values.put(columnKey, cell(value));
    }

    public void addInteger(long columnKey, Byte val) {
        put(columnKey, val);
    }

    public void addInteger(long columnKey, Short val) {
        put(columnKey, val);
    }

    public void addInteger(long columnKey, Integer val) {
        put(columnKey, val);
    }

    public void addInteger(long columnKey, Long val) {
        put(columnKey, val);
    }

    public void addString(long columnKey, String val) {
        put(columnKey, val);
    }

    public void addFloat(long columnKey, Float val) {
        put(columnKey, val);
    }

    public void addDouble(long columnKey, Double val) {
        put(columnKey, val);
    }

    public void addBoolean(long columnKey, Boolean val) {
        put(columnKey, val);
    }

    public void addDate(long columnKey, Date val) {
        put(columnKey, val);
    }

    public void addByteArray(long columnKey, byte[] val) {
        put(columnKey, val);
    }

    public void addNull(long columnKey) {
        put(columnKey, null);
    }

    public void addObject(long columnKey, RealmModel val) {
        put(columnKey, val);
    }

    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) {
        put(columnKey, list == null ? new ArrayList<>() : list);
    }

    public void addStringList(long columnKey, RealmList<String> list) {
        put(columnKey, list == null ? new ArrayList<>() : list);
    }

    public void addIntegerList(long columnKey, RealmList<? extends Number> list) {
        put(columnKey, list == null ? new ArrayList<>() : list);
    }

    // The same under the names other generated proxies call them by.
    public void q(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void g(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void k(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void c(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void d(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void a(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void b(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void e(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void f(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void h(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void i(long columnKey, Object val) {
        put(columnKey, val);
    }

    public void l(long columnKey) {
        addNull(columnKey);
    }

    public void m(long columnKey, RealmModel val) {
        addObject(columnKey, val);
    }

    public void n(long columnKey, RealmList<?> list) {
        put(columnKey, list == null ? new ArrayList<>() : list);
    }

    public UncheckedRow t() {
        return createNewObject();
    }

    public void u() {
        updateExistingObject();
    }

    private void write(long rowKey) {
        for (Map.Entry<Long, Object> e : values.entrySet()) {
            if (e.getKey() == table.getPrimaryKeyColumnKey()) {
                continue;
            }
            table.setValue(e.getKey(), rowKey, e.getValue());
        }
    }

    /** Adds the row; with a primary key column, a key already stored is a RealmPrimaryKeyConstraintException. */
    public UncheckedRow createNewObject() {
        long pk = table.getPrimaryKeyColumnKey();
        long rowKey = pk == Table.NO_MATCH
                ? OsObject.createRow(table)
                : OsObject.createRowWithPrimaryKey(table, pk, values.get(pk));
        write(rowKey);
        return table.getUncheckedRow(rowKey);
    }

    /** Writes the values into the row with the same primary key (added if there is none). */
    public UncheckedRow updateExistingObject() {
        long pk = table.getPrimaryKeyColumnKey();
        if (pk == Table.NO_MATCH) {
            return createNewObject();
        }
        long rowKey = table.findFirst(pk, values.get(pk));
        if (rowKey == Table.NO_MATCH) {
            return createNewObject();
        }
        write(rowKey);
        return table.getUncheckedRow(rowKey);
    }

    /**
     * Empty in this stub, unlike Realm, where closing frees the native builder, so the gathered
     * values stay in the map after a row is created or updated.
     */
    @Override
    public void close() {
    }
}
