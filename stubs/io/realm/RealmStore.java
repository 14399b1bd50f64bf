// Part of the Realm stand-in (no native core here): the in-memory tables of one Realm file, shared by its instances.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Managed object -> the store that holds it. */
    private static final Map<Object, RealmStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    /** Objects deleted from a store: no longer valid. */
    private static final Map<Object, Boolean> DELETED = Collections.synchronizedMap(new IdentityHashMap<>());

    final String path;
    long schemaVersion;
    long version;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private Map<Class<?>, List<Object>> transactionStart;
    /** The row tables of the classes that a module's mediator handles, by class name. */
    private final Map<String, Table> rowTables = new HashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    private Map<String, Object> rowTablesStart;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /**
     * Only the schema version is compared with the stored one, whereas Realm also rejects a second
     * configuration for the same path that differs in any other setting.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getPath(), configuration.getSchemaVersion());
            STORES.put(configuration.getPath(), store);
            return store;
        }
        long required = configuration.getSchemaVersion();
        if (required < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + required
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        if (required > store.schemaVersion) {
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.clear();
            } else if (configuration.getMigration() != null) {
                DynamicRealm dynamicRealm = new DynamicRealm(store);
                configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, required);
            }
            store.schemaVersion = required;
        }
        return store;
    }

    /**
     * Clears and forgets the store even while instances on it are still open, and always reports
     * success, whereas Realm's deleteRealm throws IllegalStateException for a file that is still
     * open.
     */
    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.remove(configuration.getPath());
        if (store != null) {
            store.clear();
        }
        return true;
    }

    static synchronized RealmStore ownerOf(Object object) {
        return OWNERS.get(object);
    }

    synchronized List<Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, k -> new ArrayList<>());
    }

    synchronized List<Object> snapshot(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    synchronized boolean isEmpty() {
        for (List<Object> rows : tables.values()) {
            if (!rows.isEmpty()) {
                return false;
            }
        }
        for (Table table : rowTables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized void clear() {
        for (List<Object> rows : tables.values()) {
            for (Object row : rows) {
                OWNERS.remove(row);
            }
        }
        tables.clear();
        for (Table table : rowTables.values()) {
            table.clear();
        }
        version++;
    }

    synchronized void beginTransaction() {
        transactionStart = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            transactionStart.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        rowTablesStart = new HashMap<>();
        for (Map.Entry<String, Table> e : rowTables.entrySet()) {
            rowTablesStart.put(e.getKey(), e.getValue().snapshot());
        }
    }

    synchronized void commitTransaction() {
        transactionStart = null;
        rowTablesStart = null;
        version++;
    }

    /** The row table of a class that a mediator handles; the tables of all its classes are made together, so links resolve. */
    synchronized Table rowTable(RealmProxyMediator mediator, Class<? extends RealmModel> type) {
        String name = mediator.getSimpleClassName(type);
        if (!rowTables.containsKey(name)) {
            for (OsObjectSchemaInfo info : mediator.getExpectedObjectSchemaInfoMap().values()) {
                if (!rowTables.containsKey(info.getClassName())) {
                    rowTables.put(info.getClassName(), new Table(info, rowTables));
                }
            }
        }
        return rowTables.get(name);
    }

    synchronized Table rowTable(String className) {
        return rowTables.get(className);
    }

    synchronized ColumnInfo columnInfo(RealmProxyMediator mediator, Class<? extends RealmModel> type) {
        ColumnInfo info = columnInfos.get(type);
        if (info == null) {
            info = mediator.createColumnInfo(type, new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values()));
            columnInfos.put(type, info);
        }
        return info;
    }

    /** Puts back the objects that were in the tables when the transaction began. */
    synchronized void cancelTransaction() {
        if (transactionStart == null) {
            return;
        }
        clear();
        for (Map.Entry<String, Table> e : rowTables.entrySet()) {
            Object start = rowTablesStart == null ? null : rowTablesStart.get(e.getKey());
            if (start != null) {
                e.getValue().restore(start);
            }
        }
        rowTablesStart = null;
        for (Map.Entry<Class<?>, List<Object>> e : transactionStart.entrySet()) {
            tables.put(e.getKey(), e.getValue());
            for (Object row : e.getValue()) {
                OWNERS.put(row, this);
            }
        }
        transactionStart = null;
        version++;
    }

    synchronized Object findByPrimaryKey(Class<?> type, Object key) {
        ModelSchema schema = ModelSchema.of(type);
        for (Object row : table(type)) {
            if (Objects.equals(schema.primaryKeyOf(row), key)) {
                return row;
            }
        }
        return null;
    }

    synchronized <E> E createObject(Class<E> type, Object primaryKey, boolean withKey) {
        ModelSchema schema = ModelSchema.of(type);
        if (withKey != (schema.primaryKey != null)) {
            throw new io.realm.exceptions.RealmException(withKey
                    ? type.getSimpleName() + " has no primary key"
                    : type.getSimpleName() + " has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        if (withKey && findByPrimaryKey(type, primaryKey) != null) {
            throw new io.realm.exceptions.RealmException("Primary key value already exists: " + primaryKey);
        }
        E object = schema.newInstance();
        if (withKey) {
            schema.set(object, schema.primaryKey, primaryKey);
        }
        table(type).add(object);
        OWNERS.put(object, this);
        version++;
        return object;
    }

    /**
     * Copies an object (and the objects it links to) into the tables. With update, a stored object
     * with the same primary key takes the new values; without it, a duplicate key is an error.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E object, boolean update, Map<Object, Object> done, RealmConfiguration configuration) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (OWNERS.get(object) == this) {
            return object;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        Class<?> type = object.getClass();
        configuration.checkInSchema(type);
        ModelSchema schema = ModelSchema.of(type);
        Object target = null;
        if (schema.primaryKey != null) {
            target = findByPrimaryKey(type, schema.primaryKeyOf(object));
            if (target != null && !update) {
                throw new io.realm.exceptions.RealmException("Primary key value already exists: "
                        + schema.primaryKeyOf(object));
            }
        }
        if (target == null) {
            target = schema.newInstance();
            table(type).add(target);
            OWNERS.put(target, this);
        }
        done.put(object, target);
        for (String name : schema.fields.keySet()) {
            schema.set(target, name, copyValue(schema.get(object, name), update, done, configuration));
        }
        version++;
        return (E) target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValue(Object value, boolean update, Map<Object, Object> done, RealmConfiguration configuration) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done, configuration);
        }
        if (value instanceof RealmList) {
            RealmList copy = new RealmList();
            for (Object item : (RealmList) value) {
                copy.add(item instanceof RealmModel ? copyIn(item, update, done, configuration) : item);
            }
            copy.manage(this, configuration);
            return copy;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    synchronized void remove(Object object) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm();
            row.checkIfAttached();
            row.getTable().removeRow(row.getIndex());
            version++;
            return;
        }
        List<Object> rows = tables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        OWNERS.remove(object);
        DELETED.put(object, Boolean.TRUE);
        version++;
    }

    static synchronized boolean isDeleted(Object object) {
        return DELETED.containsKey(object);
    }

    synchronized void removeAll(Class<?> type) {
        for (Object row : snapshot(type)) {
            remove(row);
        }
    }

    /** An unmanaged deep copy of a stored object, down to maxDepth links. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        ModelSchema schema = ModelSchema.of(object.getClass());
        Object copy = schema.newInstance();
        done.put(object, copy);
        for (Map.Entry<String, Field> e : schema.fields.entrySet()) {
            Object value = schema.get(object, e.getKey());
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? copyOut(value, depth + 1, maxDepth, done) : null;
            } else if (value instanceof RealmList) {
                RealmList list = new RealmList();
                if (depth < maxDepth) {
                    for (Object item : (RealmList) value) {
                        list.add(item instanceof RealmModel ? copyOut(item, depth + 1, maxDepth, done) : item);
                    }
                }
                value = list;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            schema.set(copy, e.getKey(), value);
        }
        return (E) copy;
    }
}
