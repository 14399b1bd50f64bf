// Stand-in for Realm's io.realm.RealmFieldType (no native core here): the column types of the in-memory tables.
package io.realm;

/**
 * The constants only: Realm's enum also gives each type its native value and has more types than
 * these.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    DECIMAL128,
    OBJECT_ID,
    UUID,
    OBJECT,
    LIST,
    LINKING_OBJECTS,
    INTEGER_LIST,
    BOOLEAN_LIST,
    STRING_LIST,
    BINARY_LIST,
    DATE_LIST,
    FLOAT_LIST,
    DOUBLE_LIST
}
