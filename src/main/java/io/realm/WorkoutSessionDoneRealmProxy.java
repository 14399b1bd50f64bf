/*
 * Maps OrderedEntry objects onto rows of the "WorkoutSessionDoneRealm" table, keyed by the int
 * column idcr, with timeStamp and rawData beside it. copyOrUpdate either binds a proxy to the row
 * already holding the same idcr and rewrites it through update, or hands off to copy, which builds
 * a new row. insert and insertList write rows directly without making proxies. Every proxy is
 * built while a thread-local object context holds the realm, row and column info, which
 * realm$injectObjectContext reads. The cached column indices then let accessors read and write the
 * bound row once the realm is confirmed valid.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.OrderedEntry;
import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for an OrderedEntry stored in the "WorkoutSessionDoneRealm" table. Field reads and
 * writes go straight to the backing row, so every accessor needs an injected proxy state and a
 * realm that is still valid.
 */
public class WorkoutSessionDoneRealmProxy extends OrderedEntry
    implements RealmObjectProxy, OrderedEntryRealmProxyInterface {

    /**
     * Caches the column indices of the three persisted fields, resolved by name from the live
     * schema, so accessors do not look columns up on each call.
     */
    static final class WorkoutSessionDoneRealmColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; accessors read it, and copyOrUpdate, insert and
         * insertList use it as the lookup column.
         */
        long idcrIndex;
        long timeStampIndex;
        long rawDataIndex;
        long maxColumnIndexValue;

        WorkoutSessionDoneRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed here matches the three columns added below; adding a persisted
            // field means raising it and adding another addColumnDetails call.
            super(3);
            // The schema is looked up by table name, which must equal the name used in
            // createExpectedObjectSchemaInfo or no column can be resolved.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutSessionDoneRealm");
            // Each call maps a Java field name to its column name, here identical, and returns the
            // index that the live schema assigned to that column.
            this.idcrIndex = this.addColumnDetails("idcr", "idcr", objectSchemaInfo);
            this.timeStampIndex = this.addColumnDetails("timeStamp", "timeStamp", objectSchemaInfo);
            this.rawDataIndex = this.addColumnDetails("rawData", "rawData", objectSchemaInfo);
            // Kept so an OsObjectBuilder can size its value buffer to cover every column of the
            // table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Must copy every index field; one that is left out would keep a stale column index after
         * the column info is refreshed.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast to this subclass, so passing any other ColumnInfo type
            // throws ClassCastException before any field is copied.
            final WorkoutSessionDoneRealmColumnInfo srcInfo = (WorkoutSessionDoneRealmColumnInfo) src;
            final WorkoutSessionDoneRealmColumnInfo dstInfo = (WorkoutSessionDoneRealmColumnInfo) dst;
            dstInfo.idcrIndex = srcInfo.idcrIndex;
            dstInfo.timeStampIndex = srcInfo.timeStampIndex;
            dstInfo.rawDataIndex = srcInfo.rawDataIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it, so a proxy used
     * before injection throws NullPointerException.
     */
    private WorkoutSessionDoneRealmColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags; the setters branch on its under-construction
     * state.
     */
    private ProxyState<OrderedEntry> proxyState;

    /**
     * By the time this constructor body runs, realm$injectObjectContext has already filled
     * proxyState from the thread's object context; building a WorkoutSessionDoneRealmProxy outside that context leaves
     * proxyState null and this line throws.
     */
    WorkoutSessionDoneRealmProxy() {
        // After this call the setters write straight to the row; before it, they write only when
        // default values are accepted, and setIdcr stops being a no-op and starts throwing.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Writes an unmanaged entry as a new row. The cache is checked first, so an object met twice
     * in one call maps to a single managed copy and not to two rows.
     */
    public static OrderedEntry copy(Realm realm, WorkoutSessionDoneRealmColumnInfo columnInfo, OrderedEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is keyed by the unmanaged source object, so the same instance reached twice
        // yields one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null)
            return (OrderedEntry) cachedRealmObject;
        Table table = realm.getTable(OrderedEntry.class);
        // The caller's import flags go through to the builder, which writes all three columns in
        // one native call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The int idcr is widened to long for the integer column and becomes the new row's primary
        // key.
        builder.addInteger(columnInfo.idcrIndex, newObject.getIdcr());
        builder.addInteger(columnInfo.timeStampIndex, newObject.getTimeStamp());
        builder.addString(columnInfo.rawDataIndex, newObject.getRawData());
        // createNewObject inserts the row in one step, and newProxyInstance binds a fresh proxy to
        // that row.
        WorkoutSessionDoneRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded only after the row exists, so a source object whose build fails never lands in
        // the cache.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Returns the object as is when this Realm already manages it, throws when it belongs to a
     * Realm on another thread, and otherwise either updates the row with the same idcr or inserts
     * a new one.
     */
    public static OrderedEntry copyOrUpdate(Realm realm, WorkoutSessionDoneRealmColumnInfo columnInfo, OrderedEntry realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (realmObject instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            // A proxy with no realm is treated like a plain object and falls through to the copy
            // or update path.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A Realm instance is tied to one thread; comparing thread ids first stops
                // cross-thread use even when both realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm, nothing to copy
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        // Fetched up front but used only when update finds an existing row to bind a proxy to.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        WorkoutSessionDoneRealmProxy realmObjectCopy = null;
        // This cache check comes after the managed-object check, so a managed object of this realm
        // is returned as it is, even when the cache holds it.
        RealmObjectProxy cached = cache.get(realmObject);
        if (cached != null)
            return (OrderedEntry) cached;
        // With update set, idcr acts as the primary key: a matching row is reused and overwritten,
        // and a missing one falls back to a plain insert.
        if (update) {
            Table table = realm.getTable(OrderedEntry.class);
            long pkColumnIndex = columnInfo.idcrIndex;
            // Example: with update set and idcr 7 already stored at row 3, rowIndex is 3, a proxy
            // is bound to row 3 and update rewrites it; with no row holding 7, rowIndex is -1 and
            // the object is inserted as new.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((OrderedEntryRealmProxyInterface) realmObject).getIdcr());
            // -1 means no row holds this primary key yet
            if (rowIndex != -1L) {
                // The object context is thread-local state read by the proxy constructor; clearing
                // it in finally keeps a failed lookup from leaking into the next proxy created on
                // this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    // The constructor relies on the context set just above, since injection reads
                    // the realm, row and column info from it.
                    realmObjectCopy = new WorkoutSessionDoneRealmProxy();
                    // Cached before update runs, so nested references to the same source reuse
                    // this proxy.
                    cache.put(realmObject, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            } else {
                // Turning update off here routes the object to copy, which inserts a new row
                // holding this idcr.
                update = false;
            }
        }
        // When update is still true, realmObjectCopy was set above, so update() always gets an
        // existing proxy.
        return (update) ? update(realm, columnInfo, realmObjectCopy, realmObject, cache, flags) : copy(realm, columnInfo, realmObject, update, cache, flags);
    }

    /**
     * Resolves the column indices against the given schema; the proxies and insert paths depend on
     * the result matching the live table.
     */
    public static WorkoutSessionDoneRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutSessionDoneRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns an unmanaged copy, or null when currentDepth is past maxDepth. An object already in
     * the cache at the same or a shallower depth is reused as is; meeting it at a shallower depth
     * refreshes its fields and lowers the recorded minDepth.
     */
    @SuppressWarnings("cast")
    public static OrderedEntry createDetachedCopy(OrderedEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, the top object is copied at depth 0, anything it references at
        // depth 1 is copied, and anything at depth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderedEntry unmanagedObject;
        if (cachedObject == null) {
            // Cached before its fields are filled, so a cycle back to this object returns the same
            // unmanaged instance and not an endless copy.
            unmanagedObject = new OrderedEntry();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object cached at minDepth 2 and met again at depth 1 has its fields
            // copied again and minDepth becomes 1; met at depth 3, the cached copy is returned
            // untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderedEntry) cachedObject.object;
            }
            unmanagedObject = (OrderedEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Each getter on a managed source reads its row, so the detached copy holds the values as
        // they stood when this method ran.
        unmanagedObject.setIdcr(realmObject.getIdcr());
        unmanagedObject.setTimeStamp(realmObject.getTimeStamp());
        unmanagedObject.setRawData(realmObject.getRawData());
        return unmanagedObject;
    }

    /**
     * Called only from the static initializer; the property count of 3 passed to the builder must
     * match the three addPersistedProperty calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Three persisted properties and no computed ones; the name must match the table that the
        // column info resolves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WorkoutSessionDoneRealm", 3, 0);
        // idcr is the primary key, indexed and required.
        builder.addPersistedProperty("idcr", RealmFieldType.INTEGER, true, true, true);
        // timeStamp is required but neither a key nor indexed.
        builder.addPersistedProperty("timeStamp", RealmFieldType.INTEGER, false, false, true);
        // rawData is the only nullable column; insert writes an explicit null for it.
        builder.addPersistedProperty("rawData", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, which describes the columns this proxy expects the
     * table to have.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes the object straight into the table without creating a proxy and returns its row
     * index; any existing row with the same idcr is overwritten. An object this Realm already
     * manages is not written again.
     */
    public static long insert(Realm realm, OrderedEntry object, Map<RealmModel, Long> cache) {
        // Only a proxy bound to a realm at this same path is skipped; an object from a realm at
        // another path is written as a new or updated row.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Unlike the matching branch in insertList, this path returns the existing row
                // index without putting it in the cache.
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(OrderedEntry.class);
        // The raw native pointer lets the static Table setters below write to the row without
        // going through a Row object.
        long tableNativePtr = table.getNativePtr();
        // The column info comes from the realm's schema and not from a caller, so insert works
        // without a prepared ColumnInfo.
        WorkoutSessionDoneRealmColumnInfo columnInfo = (WorkoutSessionDoneRealmColumnInfo) realm.getSchema().getColumnInfo(OrderedEntry.class);
        long pkColumnIndex = columnInfo.idcrIndex;
        OrderedEntryRealmProxyInterface sessionDoneRealmInterface = (OrderedEntryRealmProxyInterface) object;
        long rowIndex = -1L;
        Integer primaryKeyValue = sessionDoneRealmInterface.getIdcr();
        // getIdcr returns an int, so boxing it never gives null and the lookup always runs; a
        // result of -1 means the key is free and a row is created with it.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sessionDoneRealmInterface.getIdcr());
        }
        if (rowIndex == -1L) {
            // A new row is created already holding its key, so the table never contains a row
            // without an idcr.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(sessionDoneRealmInterface.getIdcr()));
        }
        // The cache is filled before the other columns are written, so a later encounter of the
        // same object reuses this row.
        cache.put(object, rowIndex);
        // The final false marks the value as an ordinary write, unlike the true that the setters
        // pass while a proxy is under construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, sessionDoneRealmInterface.getTimeStamp(), false);
        String realmGet$rawData = sessionDoneRealmInterface.getRawData();
        // A null rawData is written as an explicit null, so an overwritten row never keeps its old
        // string.
        if (realmGet$rawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
        }
        // Returns the index of the row that now holds the object, whether it was found by key or
        // newly created.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Objects already in the cache are skipped, so duplicates inside one
     * batch are written only once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer and column indices are resolved once for the whole batch, not
        // once per object as in insert.
        Table table = realm.getTable(OrderedEntry.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutSessionDoneRealmColumnInfo columnInfo = (WorkoutSessionDoneRealmColumnInfo) realm.getSchema().getColumnInfo(OrderedEntry.class);
        long pkColumnIndex = columnInfo.idcrIndex;
        OrderedEntry object = null;
        while (objects.hasNext()) {
            object = (OrderedEntry) objects.next();
            // A cached object was already written earlier in this batch or in an earlier call that
            // shared the cache, so it is skipped without another lookup.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm is only recorded with its existing row index,
                    // so later duplicates in the batch are skipped as well.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = -1L;
            Integer primaryKeyValue = ((OrderedEntryRealmProxyInterface) object).getIdcr();
            if (primaryKeyValue != null) {
                // Example: a batch holding two distinct objects with idcr 4 finds no row for the
                // first and creates one; the second finds that row and overwrites its timeStamp
                // and rawData, so the last one wins.
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OrderedEntryRealmProxyInterface) object).getIdcr());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OrderedEntryRealmProxyInterface) object).getIdcr());
            }
            // Cached before the remaining columns are written, matching the order used in insert.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((OrderedEntryRealmProxyInterface) object).getTimeStamp(), false);
            String realmGet$rawData = ((OrderedEntryRealmProxyInterface) object).getRawData();
            if (realmGet$rawData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
            }
        }
    }

    /**
     * Each proxy must be built through the thread-local object context, which
     * realm$injectObjectContext reads during construction.
     */
    private static WorkoutSessionDoneRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The object context is thread-local, so proxies created at the same time on other threads
        // do not interfere with this one.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderedEntry.class), false, Collections.<String>emptyList());
        WorkoutSessionDoneRealmProxy obj = new WorkoutSessionDoneRealmProxy();
        // Cleared right after construction so the next proxy created on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Rewrites all columns of the existing row that matches newObject's idcr, then returns the
     * proxy that was passed in, not a new one.
     */
    static OrderedEntry update(Realm realm, WorkoutSessionDoneRealmColumnInfo columnInfo, OrderedEntry realmObject, OrderedEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Uses the column info passed in by the caller, as copy does, not the one held in the
        // realm's schema.
        Table table = realm.getTable(OrderedEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // idcr must be written, since updateExistingObject finds the row to overwrite by this
        // primary key value.
        builder.addInteger(columnInfo.idcrIndex, ((OrderedEntryRealmProxyInterface) newObject).getIdcr());
        builder.addInteger(columnInfo.timeStampIndex, ((OrderedEntryRealmProxyInterface) newObject).getTimeStamp());
        builder.addString(columnInfo.rawDataIndex, ((OrderedEntryRealmProxyInterface) newObject).getRawData());
        // Every column is rewritten from newObject, including a null rawData, so no field keeps
        // its old value.
        builder.updateExistingObject();
        // The returned proxy was bound to the matched row in copyOrUpdate, so its reads show the
        // values just written.
        return realmObject;
    }

    @Override
    public long getTimeStamp() {
        // checkIfValid runs before the row is read, so a realm that can no longer be used throws
        // here and does not return a stale value.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getLong(this.columnInfo.timeStampIndex);
    }

    /**
     * Setting the key during construction does nothing here, because the builder has already
     * written idcr; any later call throws, even with the same value.
     */
    @Override
    public void setIdcr(int value) {
        // The primary key can only be set while the object is being created
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'idcr' cannot be changed after object was created.");
        }
    }

    @Override
    public void setTimeStamp(long value) {
        // Once construction is over, the value goes straight into the row. During construction it
        // is written only when default values are accepted, flagged as a default, and otherwise it
        // is dropped because the builder already wrote the column.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.timeStampIndex, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.timeStampIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public String getRawData() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.rawDataIndex);
    }

    @Override
    public void setRawData(String value) {
        // Follows the same three-way branch as setTimeStamp, with null written as an explicit null
        // in both write paths.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.rawDataIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.rawDataIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.rawDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.rawDataIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Two proxies are equal when they share the Realm path, table name and row index, whatever
     * their field values. hashCode uses the same three parts to stay consistent.
     */
    @Override
    @SuppressWarnings({"unchecked", "cast", "rawtypes"})
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Compares exact classes, so a plain OrderedEntry or any other subclass is never equal to
        // this proxy, even when it holds the same values.
        if (obj == null || WorkoutSessionDoneRealmProxy.class != obj.getClass())
            return false;
        WorkoutSessionDoneRealmProxy aObj = (WorkoutSessionDoneRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aObj.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal and one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null)
            return false;
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aObj.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        // Only the row index is left to compare, so two proxies on the same row are equal even
        // when read at different times.
        return this.proxyState.getRow$realm().getIndex() == aObj.proxyState.getRow$realm().getIndex();
    }

    /**
     * Runs once per proxy; later calls return early so the bound row and realm are never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy injected once keeps its first realm and row for its whole life.
        if (proxyState != null)
            return;
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cast requires that the context was set with this class's column info, as
        // newProxyInstance and copyOrUpdate do.
        this.columnInfo = (WorkoutSessionDoneRealmColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<OrderedEntry>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        // Every value is copied out of the context here, so clearing the context afterwards leaves
        // this proxy's state intact.
        proxyState.setExcludeFields$realm(objectContext.getExcludedFields());
    }

    @Override
    @SuppressWarnings({"unchecked", "cast", "rawtypes"})
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        // Example: with a null path, a null table name and row index 5, result goes 17, then 527,
        // then 16337, and finally 31 × 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the live state object, which copyOrUpdate, insert and insertList read to find
        // out which realm and row an object belongs to.
        return this.proxyState;
    }

    @Override
    public int getIdcr() {
        // Same validity check as the other getters, run before the long column value is narrowed
        // to int.
        this.proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; this narrowing to int relies on values having come in through
        // int setters.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.idcrIndex);
    }

    @Override
    @SuppressWarnings({"unchecked", "cast", "rawtypes"})
    public String toString() {
        // An invalid object returns a fixed string, so no getter runs against a row that can no
        // longer be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // getRawData is called twice when the value is not null, so the row is read twice.
        return "WorkoutSessionDoneRealm = proxy[" +
            "{idcr:" + getIdcr() + "}" +
            "," +
            "{timeStamp:" + getTimeStamp() + "}" +
            "," +
            "{rawData:" + (getRawData() != null ? getRawData() : "null") + "}" +
            "]";
    }

    // OrderedEntry's own accessors, which the app calls, read and write this proxy's row.
    @Override public int realmGet$sequence() { return getIdcr(); }
    /**
     * Forwards to setIdcr, so changing sequence after construction throws the same primary-key
     * exception.
     */
    @Override public void realmSet$sequence(int value) { setIdcr(value); }
    @Override public long realmGet$createdAt() { return getTimeStamp(); }
    /**
     * createdAt shares the timeStamp column, so writes through either accessor land in the same
     * cell.
     */
    @Override public void realmSet$createdAt(long value) { setTimeStamp(value); }
    @Override public String realmGet$label() { return getRawData(); }
    /**
     * label shares the rawData column, so a null label is stored as a null rawData.
     */
    @Override public void realmSet$label(String value) { setRawData(value); }
}
