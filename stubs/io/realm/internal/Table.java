// Stand-in for Realm's io.realm.internal.Table (no native core here): an in-memory table of rows with typed columns, read and written by column key and row key.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Table {

    public static final long NO_MATCH = -1;
    public static final String CLASS_NAME_PREFIX = "class_";

    /**
     * Pointers here are counters from 1, not native addresses; a table stays in this map for good,
     * so the static native* writers reach it through of().
     */
    private static final Map<Long, Table> BY_POINTER = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);
    private static final AtomicLong MODIFICATIONS = new AtomicLong();

    private final long nativePtr;
    private final OsObjectSchemaInfo schema;
    /** The tables of the same Realm, by class name: where link columns point. */
    private final Map<String, Table> group;
    private LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextRowKey;
    private final long primaryKeyColumn;

    public Table(OsObjectSchemaInfo schema, Map<String, Table> group) {
        this.schema = schema;
        this.group = group;
        Property pk = schema.getPrimaryKeyProperty();
        this.primaryKeyColumn = pk == null ? NO_MATCH : pk.getColumnKey();
        this.nativePtr = NEXT_POINTER.getAndIncrement();
        BY_POINTER.put(nativePtr, this);
    }

    static Table of(long nativePtr) {
        Table table = BY_POINTER.get(nativePtr);
        if (table == null) {
            throw new IllegalStateException("No table at " + nativePtr);
        }
        return table;
    }

    /** Counts every change to any table, so results over rows know when to look again. */
    public static long modifications() {
        return MODIFICATIONS.get();
    }

    static void touch() {
        MODIFICATIONS.incrementAndGet();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getClassName() {
        return schema.getClassName();
    }

    public String getName() {
        return CLASS_NAME_PREFIX + schema.getClassName();
    }

    public String p() {
        return getName();
    }

    public OsObjectSchemaInfo getSchemaInfo() {
        return schema;
    }

    public long getColumnCount() {
        return schema.getProperties().size();
    }

    public String getColumnName(long columnKey) {
        return property(columnKey).getName();
    }

    public long getColumnKey(String columnName) {
        for (Property p : schema.getProperties()) {
            if (p.getName().equals(columnName)) {
                return p.getColumnKey();
            }
        }
        return NO_MATCH;
    }

    public RealmFieldType getColumnType(long columnKey) {
        return property(columnKey).getType();
    }

    public long getPrimaryKeyColumnKey() {
        return primaryKeyColumn;
    }

    private Property property(long columnKey) {
        if (columnKey < 0 || columnKey >= schema.getProperties().size()) {
            throw new IllegalArgumentException("No column " + columnKey + " in " + getClassName());
        }
        return schema.getProperties().get((int) columnKey);
    }

    /** The table a link or link-list column points to. */
    public Table getLinkTarget(long columnKey) {
        String target = property(columnKey).getLinkedObjectName();
        return target == null ? null : group.get(target);
    }

    public synchronized long size() {
        return rows.size();
    }

    public synchronized boolean isEmpty() {
        return rows.isEmpty();
    }

    /** The row keys, in insertion order. */
    public synchronized List<Long> getRowKeys() {
        return new ArrayList<>(rows.keySet());
    }

    public synchronized boolean isValidRow(long rowKey) {
        return rows.containsKey(rowKey);
    }

    public UncheckedRow getUncheckedRow(long rowKey) {
        return new UncheckedRow(this, rowKey);
    }

    public UncheckedRow getCheckedRow(long rowKey) {
        if (!isValidRow(rowKey)) {
            throw new IllegalArgumentException("No row " + rowKey + " in " + getClassName());
        }
        return new UncheckedRow(this, rowKey);
    }

    public UncheckedRow s(long rowKey) {
        return getUncheckedRow(rowKey);
    }

    synchronized long createRow() {
        // Row keys count up from 0 per table and are never reused, unlike Realm's core-assigned
        // keys: after rows 0, 1 and 2, removing 1 still leaves 3 as the next key.
        long key = nextRowKey++;
        Object[] values = new Object[schema.getProperties().size()];
        for (Property p : schema.getProperties()) {
            values[(int) p.getColumnKey()] = defaultValue(p);
        }
        rows.put(key, values);
        touch();
        return key;
    }

    synchronized long createRowWithPrimaryKey(Object primaryKeyValue) {
        if (primaryKeyColumn == NO_MATCH) {
            throw new IllegalStateException(getClassName() + " has no primary key defined");
        }
        // Checked before createRow, so a taken key adds no row; the new key cell starts null from
        // defaultValue and is filled below.
        if (findFirst(primaryKeyColumn, primaryKeyValue) != NO_MATCH) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        long key = createRow();
        rows.get(key)[(int) primaryKeyColumn] = normalize(primaryKeyColumn, primaryKeyValue);
        return key;
    }

    /** A new row's cell: empty for a list, the type's zero for a required value, else null. */
    private static Object defaultValue(Property p) {
        if (p.getType().name().endsWith("LIST")) {
            return new ArrayList<>();
        }
        if (!p.isRequired() || p.isPrimaryKey()) {
            return null;
        }
        switch (p.getType()) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            case FLOAT:
                return 0f;
            case DOUBLE:
                return 0d;
            case STRING:
                return "";
            case BINARY:
                return new byte[0];
            case DATE:
                return new Date(0);
            default:
                return null;
        }
    }

    public synchronized void removeRow(long rowKey) {
        // Only this table changes: link cells elsewhere keep the key, unlike Realm, which clears
        // links to a deleted object; OsList drops it from link lists when read.
        rows.remove(rowKey);
        touch();
    }

    public synchronized void clear() {
        rows.clear();
        touch();
    }

    /** A copy of every row, to put back with {@link #restore}. */
    public synchronized Object snapshot() {
        LinkedHashMap<Long, Object[]> copy = new LinkedHashMap<>();
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            Object[] values = e.getValue().clone();
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof List) {
                    values[i] = new ArrayList<>((List<?>) values[i]);
                }
            }
            copy.put(e.getKey(), values);
        }
        return new Object[]{copy, nextRowKey};
    }

    @SuppressWarnings("unchecked")
    public synchronized void restore(Object snapshot) {
        Object[] s = (Object[]) snapshot;
        // The snapshot's own map becomes the table's, so writes after a restore also change that
        // snapshot.
        rows = (LinkedHashMap<Long, Object[]>) s[0];
        nextRowKey = (Long) s[1];
        touch();
    }

    private Object[] row(long rowKey) {
        Object[] values = rows.get(rowKey);
        if (values == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return values;
    }

    /** The stored value of a cell: Long, Double, Float, Boolean, String, Date, byte[], a linked row key (Long) or a list. */
    public synchronized Object getValue(long columnKey, long rowKey) {
        return row(rowKey)[(int) columnKey];
    }

    public synchronized void setValue(long columnKey, long rowKey, Object value) {
        Object[] values = row(rowKey);
        // No write transaction is required, unlike Realm; a required cell refuses null except an
        // OBJECT link.
        if (value == null && property(columnKey).isRequired() && property(columnKey).getType() != RealmFieldType.OBJECT) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + getColumnName(columnKey) + "' to null.");
        }
        // Rewriting a row's own key skips the scan; a key another row holds throws.
        if (columnKey == primaryKeyColumn && !Objects.equals(values[(int) columnKey], normalize(columnKey, value))) {
            long other = findFirst(columnKey, value);
            if (other != NO_MATCH && other != rowKey) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
            }
        }
        values[(int) columnKey] = normalize(columnKey, value);
        touch();
    }

    /** The list stored in a list cell, created empty on first use. */
    @SuppressWarnings("unchecked")
    synchronized List<Object> getList(long columnKey, long rowKey) {
        Object[] values = row(rowKey);
        if (!(values[(int) columnKey] instanceof List)) {
            values[(int) columnKey] = new ArrayList<>();
        }
        return (List<Object>) values[(int) columnKey];
    }

    private Object normalize(long columnKey, Object value) {
        if (value == null) {
            return null;
        }
        // A value not of the column's kind is stored unchanged, so a String in an INTEGER column
        // stays a String, where Realm would refuse it.
        switch (property(columnKey).getType()) {
            case INTEGER:
                return value instanceof Number ? ((Number) value).longValue() : value;
            case FLOAT:
                return value instanceof Number ? ((Number) value).floatValue() : value;
            case DOUBLE:
                return value instanceof Number ? ((Number) value).doubleValue() : value;
            case DATE:
                // A Number is read as milliseconds, so 1000 becomes one second after the epoch;
                // Date and byte[] values are copied, so later edits by the caller miss the cell.
                return value instanceof Date ? new Date(((Date) value).getTime())
                        : value instanceof Number ? new Date(((Number) value).longValue()) : value;
            case BINARY:
                return value instanceof byte[] ? ((byte[]) value).clone() : value;
            default:
                return value;
        }
    }

    public synchronized long findFirst(long columnKey, Object value) {
        Object wanted = normalize(columnKey, value);
        // A scan in row insertion order, so the oldest match wins; byte[] cells match by content.
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            Object v = e.getValue()[(int) columnKey];
            if (v instanceof byte[] && wanted instanceof byte[] ? Arrays.equals((byte[]) v, (byte[]) wanted) : Objects.equals(v, wanted)) {
                return e.getKey();
            }
        }
        return NO_MATCH;
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    public long findFirstLong(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    public long findFirstNull(long columnKey) {
        return findFirst(columnKey, null);
    }

    public long e(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    public long e(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    public long f(long columnKey) {
        return findFirstNull(columnKey);
    }

    public long g(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    public long g(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    // Writes by row key; isDefault marks a value from a model's field initialiser (no difference here).
    public void setString(long columnKey, long rowKey, String value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setBoolean(long columnKey, long rowKey, boolean value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setFloat(long columnKey, long rowKey, float value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setDouble(long columnKey, long rowKey, double value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setDate(long columnKey, long rowKey, Date value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setBinaryByteArray(long columnKey, long rowKey, byte[] value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void setLink(long columnKey, long rowKey, long targetRowKey, boolean isDefault) {
        setValue(columnKey, rowKey, targetRowKey);
    }

    public void setNull(long columnKey, long rowKey, boolean isDefault) {
        setValue(columnKey, rowKey, null);
    }

    public void nullifyLink(long columnKey, long rowKey) {
        setValue(columnKey, rowKey, null);
    }

    // The same writes under the names other generated proxies call them by.
    public void C(long columnKey, long rowKey, Object value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void D(long columnKey, long rowKey, Object value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void E(long columnKey, long rowKey, Object value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void F(long columnKey, long rowKey, Object value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void G(long columnKey, long rowKey, long targetRowKey, boolean isDefault) {
        setLink(columnKey, rowKey, targetRowKey, isDefault);
    }

    public void H(long columnKey, long rowKey, long value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    public void I(long columnKey, long rowKey, boolean isDefault) {
        setNull(columnKey, rowKey, isDefault);
    }

    public void J(long columnKey, long rowKey, String value, boolean isDefault) {
        setValue(columnKey, rowKey, value);
    }

    // Writes by table pointer, as the generated insert methods make them.
    public static void nativeSetString(long nativePtr, long columnKey, long rowKey, String value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetLong(long nativePtr, long columnKey, long rowKey, long value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetBoolean(long nativePtr, long columnKey, long rowKey, boolean value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetFloat(long nativePtr, long columnKey, long rowKey, float value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetDouble(long nativePtr, long columnKey, long rowKey, double value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetTimestamp(long nativePtr, long columnKey, long rowKey, long value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, new Date(value));
    }

    public static void nativeSetByteArray(long nativePtr, long columnKey, long rowKey, byte[] value, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, value);
    }

    public static void nativeSetLink(long nativePtr, long columnKey, long rowKey, long targetRowKey, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, targetRowKey);
    }

    public static void nativeNullifyLink(long nativePtr, long columnKey, long rowKey) {
        of(nativePtr).setValue(columnKey, rowKey, null);
    }

    public static void nativeSetNull(long nativePtr, long columnKey, long rowKey, boolean isDefault) {
        of(nativePtr).setValue(columnKey, rowKey, null);
    }

    public static long nativeFindFirstInt(long nativePtr, long columnKey, long value) {
        return of(nativePtr).findFirst(columnKey, value);
    }

    public static long nativeFindFirstString(long nativePtr, long columnKey, String value) {
        return of(nativePtr).findFirst(columnKey, value);
    }

    public static long nativeFindFirstNull(long nativePtr, long columnKey) {
        return of(nativePtr).findFirst(columnKey, null);
    }
}
