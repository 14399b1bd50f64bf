// Stand-in for Realm's io.realm.Realm (no native core here): an instance over an in-memory store, with write transactions.
package io.realm;

import android.content.Context;

import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm extends BaseRealm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean inTransaction;
    private boolean closed;
    private final RealmSchema schema = new RealmSchema(this);

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call builds a fresh instance here, whereas Realm returns a cached,
        // reference-counted instance for the same thread and configuration, so closing one here
        // never affects another.
        return new Realm(configuration);
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        // This stub does not look for open instances, whereas Realm throws IllegalStateException
        // when asked to delete the file of a Realm that still has an open instance.
        return RealmStore.delete(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    private void checkOpen() {
        // Only the closed flag is checked in this stub, whereas Realm also throws
        // IllegalStateException when an instance is used from a thread other than the one that
        // opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.beginTransaction();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.commitTransaction();
        inTransaction = false;
    }

    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.cancelTransaction();
        inTransaction = false;
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        configuration.checkInSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    // ---- classes that a module's generated mediator handles: rows in tables, read and written by its proxies

    /** The mediator of a model class (or of a proxy's model class); null when the store keeps its objects themselves. */
    RealmProxyMediator mediatorFor(Class<?> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        return configuration.mediatorFor(clazz);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmModel> modelClass(Class<?> clazz) {
        return (Class<? extends RealmModel>) (RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz);
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = mediatorFor(clazz);
        if (mediator == null) {
            throw new io.realm.exceptions.RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return store.rowTable(mediator, modelClass(clazz));
    }

    public Table k0(Class<? extends RealmModel> clazz) {
        return getTable(clazz);
    }

    ColumnInfo columnInfo(Class<? extends RealmModel> clazz) {
        RealmProxyMediator mediator = mediatorFor(clazz);
        if (mediator == null) {
            throw new io.realm.exceptions.RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        store.rowTable(mediator, modelClass(clazz));
        return store.columnInfo(mediator, modelClass(clazz));
    }

    @Override
    public <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        UncheckedRow row = getTable(clazz).getUncheckedRow(rowKey);
        return mediatorFor(clazz).newInstance(clazz, this, row, columnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    /** The stored objects of a class: proxies over its rows, or the objects the store keeps. */
    @SuppressWarnings("unchecked")
    List<Object> objects(Class<?> clazz) {
        if (mediatorFor(clazz) == null) {
            return store.snapshot(clazz);
        }
        List<Object> result = new ArrayList<>();
        Class<? extends RealmModel> type = (Class<? extends RealmModel>) clazz;
        for (long key : getTable(type).getRowKeys()) {
            result.add(get(type, key, false, Collections.<String>emptyList()));
        }
        return result;
    }

    private <E extends RealmModel> E createRow(Class<E> clazz, Object primaryKeyValue, boolean withKey) {
        Table table = getTable(clazz);
        boolean hasKey = table.getPrimaryKeyColumnKey() != Table.NO_MATCH;
        if (withKey != hasKey) {
            throw new io.realm.exceptions.RealmException(withKey
                    ? clazz.getSimpleName() + " has no primary key"
                    : clazz.getSimpleName() + " has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        UncheckedRow row = withKey ? OsObject.createWithPrimaryKey(table, primaryKeyValue) : OsObject.create(table);
        store.version++;
        return mediatorFor(clazz).newInstance(clazz, this, row, columnInfo(clazz), true, Collections.<String>emptyList());
    }

    private <E extends RealmModel> E copyThroughMediator(E object, boolean update, HashMap<RealmModel, RealmObjectProxy> cache) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        configuration.checkInSchema(modelClass(object.getClass()));
        E copy = mediatorFor(object.getClass()).copyOrUpdate(this, object, update, cache, EnumSet.noneOf(ImportFlag.class));
        store.version++;
        return copy;
    }

    /** copyToRealm, as generated proxies call it for the unmanaged items of a list. */
    public <E extends RealmModel> E Q(E object, ImportFlag... flags) {
        // The import flags are ignored in this stub, whereas Realm honours them, for example
        // skipping writes of unchanged values under CHECK_SAME_VALUES_BEFORE_SET.
        return copyToRealm(object);
    }

    // ----

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        configuration.checkInSchema(clazz);
        if (mediatorFor(clazz) != null) {
            return createRow(clazz, null, false);
        }
        return store.createObject(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        configuration.checkInSchema(clazz);
        if (mediatorFor(clazz) != null) {
            return createRow(clazz, primaryKeyValue, true);
        }
        return store.createObject(clazz, primaryKeyValue, true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        if (object != null && mediatorFor(object.getClass()) != null) {
            return copyThroughMediator(object, false, new HashMap<>());
        }
        return store.copyIn(object, false, new IdentityHashMap<>(), configuration);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> result = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        HashMap<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        for (E object : objects) {
            if (object != null && mediatorFor(object.getClass()) != null) {
                result.add(copyThroughMediator(object, false, cache));
            } else {
                result.add(store.copyIn(object, false, done, configuration));
            }
        }
        return result;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        // A null object fails here with a NullPointerException from getClass, whereas Realm
        // rejects null with IllegalArgumentException before any other check.
        checkHasPrimaryKey(object.getClass());
        if (mediatorFor(object.getClass()) != null) {
            return copyThroughMediator(object, true, new HashMap<>());
        }
        return store.copyIn(object, true, new IdentityHashMap<>(), configuration);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> result = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        HashMap<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        for (E object : objects) {
            checkHasPrimaryKey(object.getClass());
            if (mediatorFor(object.getClass()) != null) {
                result.add(copyThroughMediator(object, true, cache));
            } else {
                result.add(store.copyIn(object, true, done, configuration));
            }
        }
        return result;
    }

    private void checkHasPrimaryKey(Class<?> clazz) {
        if (mediatorFor(clazz) != null) {
            if (getTable(modelClass(clazz)).getPrimaryKeyColumnKey() == Table.NO_MATCH) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            return;
        }
        if (ModelSchema.of(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        if (object != null && mediatorFor(object.getClass()) != null) {
            configuration.checkInSchema(modelClass(object.getClass()));
            mediatorFor(object.getClass()).insert(this, object, new HashMap<>());
            store.version++;
            return;
        }
        store.copyIn(object, false, new IdentityHashMap<>(), configuration);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object != null && mediatorFor(object.getClass()) != null) {
                insert(object);
            } else {
                store.copyIn(object, false, done, configuration);
            }
        }
    }

    /** Like insert, but an object whose primary key is already stored replaces the stored values. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object != null && mediatorFor(object.getClass()) != null) {
            copyThroughMediator(object, getTable(modelClass(object.getClass())).getPrimaryKeyColumnKey() != Table.NO_MATCH, new HashMap<>());
            return;
        }
        store.copyIn(object, true, new IdentityHashMap<>(), configuration);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object != null && mediatorFor(object.getClass()) != null) {
                insertOrUpdate(object);
            } else {
                store.copyIn(object, true, done, configuration);
            }
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        // A negative maxDepth is not rejected in this stub, whereas Realm throws
        // IllegalArgumentException for it.
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        if (realmObject instanceof RealmObjectProxy) {
            return mediatorFor(realmObject.getClass()).createDetachedCopy(realmObject, maxDepth, new HashMap<>());
        }
        return RealmStore.copyOut(realmObject, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> result = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        for (E object : realmObjects) {
            if (object instanceof RealmObjectProxy) {
                result.add(mediatorFor(object.getClass()).createDetachedCopy(object, Integer.MAX_VALUE, cache));
            } else {
                result.add(RealmStore.copyOut(object, 0, Integer.MAX_VALUE, done));
            }
        }
        return result;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        configuration.checkInSchema(clazz);
        if (mediatorFor(clazz) != null) {
            getTable(clazz).clear();
            store.version++;
            return;
        }
        store.removeAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.clear();
    }

    public boolean isEmpty() {
        checkOpen();
        return store.isEmpty();
    }

    public void refresh() {
        // Beyond the closed check this does nothing in this stub, whereas Realm moves the instance
        // to the latest version and runs the change listeners that are due.
        checkOpen();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /** Closing with a transaction still open cancels it, as Realm does. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            store.cancelTransaction();
            inTransaction = false;
        }
        closed = true;
    }
}
