// Stand-in for Realm's io.realm.internal.OsList (no native core here): a list cell of a row, holding linked row keys or primitive values.
package io.realm.internal;

import java.util.List;

public class OsList {

    private final Table table;
    private final long rowKey;
    private final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.table = row.getTable();
        this.rowKey = row.getIndex();
        this.columnKey = columnKey;
    }

    OsList(Row row, long columnKey) {
        this.table = row.getTable();
        this.rowKey = row.getIndex();
        this.columnKey = columnKey;
    }

    /** The cell's items; links to rows deleted since are dropped, as Realm does. */
    private List<Object> items() {
        List<Object> items = table.getList(columnKey, rowKey);
        Table target = getTargetTable();
        if (target != null) {
            items.removeIf(key -> key instanceof Long && !target.isValidRow((Long) key));
        }
        return items;
    }

    private List<Object> changing() {
        Table.touch();
        return items();
    }

    public boolean isValid() {
        return table.isValidRow(rowKey);
    }

    /** The table the linked rows are in, for a list of links. */
    public Table getTargetTable() {
        return table.getLinkTarget(columnKey);
    }

    public long size() {
        return items().size();
    }

    public boolean isEmpty() {
        return items().isEmpty();
    }

    public long getRowKey(long index) {
        return (Long) items().get((int) index);
    }

    public UncheckedRow getUncheckedRow(long index) {
        return getTargetTable().getUncheckedRow(getRowKey(index));
    }

    public Object getValue(long index) {
        return items().get((int) index);
    }

    public void addRow(long targetRowKey) {
        // No write transaction is checked here, unlike Realm; a write only bumps Table's change
        // count before editing the list.
        changing().add(targetRowKey);
    }

    public void insertRow(long index, long targetRowKey) {
        changing().add((int) index, targetRowKey);
    }

    public void setRow(long index, long targetRowKey) {
        changing().set((int) index, targetRowKey);
    }

    public void addValue(Object value) {
        changing().add(value);
    }

    public void insertValue(long index, Object value) {
        changing().add((int) index, value);
    }

    public void setValue(long index, Object value) {
        changing().set((int) index, value);
    }

    public void addNull() {
        changing().add(null);
    }

    public void addString(String value) {
        changing().add(value);
    }

    public void addLong(long value) {
        changing().add(value);
    }

    public void addBoolean(boolean value) {
        changing().add(value);
    }

    public void addDouble(double value) {
        changing().add(value);
    }

    public void move(long sourceIndex, long targetIndex) {
        List<Object> items = changing();
        items.add((int) targetIndex, items.remove((int) sourceIndex));
    }

    public void remove(long index) {
        changing().remove((int) index);
    }

    public void removeAll() {
        changing().clear();
    }

    // The names other generated proxies call these by.
    public long I() {
        return size();
    }

    public void h(long targetRowKey) {
        addRow(targetRowKey);
    }

    public void G(long index, long targetRowKey) {
        setRow(index, targetRowKey);
    }

    public void y() {
        removeAll();
    }
}
