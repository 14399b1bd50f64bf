// Part of the Realm stand-in (no native core here): a generated proxy's column keys, looked up by field name in a table's schema.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {

    private final Map<String, Long> columnKeys;

    protected ColumnInfo(int mapSize) {
        this.columnKeys = new HashMap<>(mapSize);
    }

    /**
     * The mutable flag is ignored here, so copyFrom always copies; Realm's ColumnInfo throws from
     * copyFrom when built immutable.
     */
    protected ColumnInfo(int mapSize, boolean mutable) {
        this(mapSize);
    }

    /** Registers a field under its column name and hands back its column key. */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        Property property = objectSchemaInfo.getProperty(internalName);
        columnKeys.put(javaName, property.getColumnKey());
        return property.getColumnKey();
    }

    protected final long a(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return addColumnDetails(javaName, internalName, objectSchemaInfo);
    }

    /** The column key of a field, or -1. */
    public long getColumnKey(String javaName) {
        Long key = columnKeys.get(javaName);
        return key == null ? -1 : key;
    }

    public void copyFrom(ColumnInfo src) {
        columnKeys.clear();
        columnKeys.putAll(src.columnKeys);
        copy(src, this);
        b(src, this);
    }

    protected void copy(ColumnInfo src, ColumnInfo dst) {
    }

    protected void b(ColumnInfo src, ColumnInfo dst) {
    }
}
