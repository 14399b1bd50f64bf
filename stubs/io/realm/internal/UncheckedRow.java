// Stand-in for Realm's io.realm.internal.UncheckedRow (no native core here): a row key of an in-memory table.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

public class UncheckedRow implements Row {

    private final Table table;
    private final long rowKey;

    /**
     * The row holds only its Java table and a row key, whereas Realm's UncheckedRow is built from
     * a native context, its parent table and a pointer to a native row.
     */
    UncheckedRow(Table table, long rowKey) {
        this.table = table;
        this.rowKey = rowKey;
    }

    @Override
    public long getColumnCount() {
        return table.getColumnCount();
    }

    @Override
    public String getColumnName(long columnKey) {
        return table.getColumnName(columnKey);
    }

    @Override
    public long getColumnKey(String columnName) {
        return table.getColumnKey(columnName);
    }

    @Override
    public RealmFieldType getColumnType(long columnKey) {
        return table.getColumnType(columnKey);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return rowKey;
    }

    @Override
    public long getObjectKey() {
        return rowKey;
    }

    @Override
    public Object getValue(long columnKey) {
        return table.getValue(columnKey, rowKey);
    }

    private Object nonNull(long columnKey) {
        Object value = getValue(columnKey);
        if (value == null) {
            throw new IllegalStateException("Field '" + getColumnName(columnKey) + "' is null.");
        }
        return value;
    }

    @Override
    public long getLong(long columnKey) {
        return ((Number) nonNull(columnKey)).longValue();
    }

    @Override
    public boolean getBoolean(long columnKey) {
        return (Boolean) nonNull(columnKey);
    }

    @Override
    public float getFloat(long columnKey) {
        return ((Number) nonNull(columnKey)).floatValue();
    }

    @Override
    public double getDouble(long columnKey) {
        return ((Number) nonNull(columnKey)).doubleValue();
    }

    @Override
    public Date getDate(long columnKey) {
        Object value = getValue(columnKey);
        return value == null ? null : new Date(((Date) value).getTime());
    }

    @Override
    public String getString(long columnKey) {
        return (String) getValue(columnKey);
    }

    @Override
    public byte[] getBinaryByteArray(long columnKey) {
        Object value = getValue(columnKey);
        return value == null ? null : ((byte[]) value).clone();
    }

    @Override
    public long getLink(long columnKey) {
        Object value = getValue(columnKey);
        return value == null ? Table.NO_MATCH : (Long) value;
    }

    /** A link to a row that was deleted counts as null, as in Realm. */
    @Override
    public boolean isNullLink(long columnKey) {
        Object value = getValue(columnKey);
        if (value == null) {
            return true;
        }
        Table target = table.getLinkTarget(columnKey);
        return target != null && !target.isValidRow((Long) value);
    }

    @Override
    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }

    @Override
    public OsList getValueList(long columnKey, RealmFieldType fieldType) {
        return new OsList(this, columnKey);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void setFloat(long columnKey, float value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void setDouble(long columnKey, double value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void setDate(long columnKey, Date date) {
        if (date == null) {
            throw new IllegalArgumentException("Null Date is not allowed.");
        }
        table.setValue(columnKey, rowKey, date);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void setBinaryByteArray(long columnKey, byte[] data) {
        table.setValue(columnKey, rowKey, data);
    }

    @Override
    public void setLink(long columnKey, long value) {
        table.setValue(columnKey, rowKey, value);
    }

    @Override
    public void nullifyLink(long columnKey) {
        table.setValue(columnKey, rowKey, null);
    }

    @Override
    public boolean isNull(long columnKey) {
        return getValue(columnKey) == null;
    }

    @Override
    public void setNull(long columnKey) {
        table.setValue(columnKey, rowKey, null);
    }

    @Override
    public boolean isValid() {
        return table.isValidRow(rowKey);
    }

    @Override
    public void checkIfAttached() {
        if (!isValid()) {
            throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
        }
    }
}
