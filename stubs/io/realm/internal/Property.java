// Stand-in for Realm's io.realm.internal.Property (no native core here): one column of a class's schema.
package io.realm.internal;

import io.realm.RealmFieldType;

public class Property {

    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    private final String name;
    private final RealmFieldType type;
    private final boolean primaryKey;
    private final boolean indexed;
    private final boolean required;
    private final String linkedObjectName;
    /**
     * Stays 0 until OsObjectSchemaInfo sets it to the property's position.
     */
    long columnKey;

    Property(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required, String linkedObjectName) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.indexed = indexed;
        this.required = required;
        this.linkedObjectName = linkedObjectName;
    }

    public String getName() {
        return name;
    }

    public RealmFieldType getType() {
        return type;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isIndexed() {
        return indexed;
    }

    public boolean isRequired() {
        return required;
    }

    public String getLinkedObjectName() {
        return linkedObjectName;
    }

    public long getColumnKey() {
        return columnKey;
    }
}
