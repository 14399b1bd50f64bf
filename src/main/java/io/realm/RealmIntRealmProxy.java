/*
 * Maps SetEntry objects onto rows of the "RealmInt" table, whose only column is "value", and maps
 * rows back to objects. RealmIntColumnInfo resolves that column's key from the live schema. The
 * static copy, copyOrUpdate, insert and insertList methods write unmanaged objects into new rows,
 * and createDetachedCopy reads a managed row into a fresh SetEntry. newProxyInstance fills the
 * thread's object context, runs the constructor and clears the context. realmGet$reps and
 * realmSet$reps then read and write the row through proxyState and columnInfo. Equality and
 * hashing use the realm path, table name and row index, never the stored value.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry;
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
 * Managed proxy for SetEntry: a table with a single int column and no primary key.
 */
public class RealmIntRealmProxy extends SetEntry
        implements RealmObjectProxy, SetEntryRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields are assigned only in realm$injectObjectContext, from the thread's object
     * context, and every row accessor dereferences them.
     */
    private ProxyState<SetEntry> proxyState;
    private RealmIntColumnInfo columnInfo;

    /**
     * Column keys for the SetEntry table, looked up by name from the live schema.
     */
    static final class RealmIntColumnInfo
            extends ColumnInfo {

        /**
         * Column key of "value", which this proxy reads and writes as the reps field.
         */
        long f;
        long e;

        RealmIntColumnInfo(OsSchemaInfo schemaInfo) {
            // super(1) registers room for one column, matching the single addColumnDetails call
            // below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmInt");
            this.f = addColumnDetails("value", "value", objectSchemaInfo);
            // Taken from objectSchemaInfo.c(); copy passes it to OsObjectBuilder together with the
            // table.
            this.e = objectSchemaInfo.c();
        }

        /**
         * Copies both keys from another instance of this class; the casts throw ClassCastException
         * if either argument is a different ColumnInfo subclass.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmIntColumnInfo src = (RealmIntColumnInfo) rawSrc;
            final RealmIntColumnInfo dst = (RealmIntColumnInfo) rawDst;
            dst.f = src.f;
            dst.e = src.e;
        }
    }

    /**
     * proxyState must already be set through realm$injectObjectContext before this runs.
     */
    RealmIntRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * With no primary key, every call that misses the cache creates a new row; update has no
     * effect here.
     */
    public static SetEntry copy(Realm realm, RealmIntColumnInfo columnInfo,
                              SetEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                              Set<ImportFlag> flags) {
        // A source object already copied during this operation maps to its earlier proxy, so one
        // unmanaged object referenced twice yields one row, not two.
        RealmObjectProxy proxy = cache.get(object);
        if (proxy != null) {
            return (SetEntry) proxy;
        }

        Table table = realm.getTable(SetEntry.class);
        // The builder collects the column value, and createNewObject writes it as one new row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addInteger(columnInfo.f, object.realmGet$reps());

        RealmIntRealmProxy proxyInsert = newProxyInstance(realm, builder.createNewObject());
        // Cached only after the row exists, so a later reference to the same source in this
        // operation returns this proxy.
        cache.put(object, proxyInsert);
        return proxyInsert;
    }

    /**
     * Same-file objects are returned as is and objects from another thread's Realm are rejected.
     * With no primary key there is nothing to match on, so every other object is inserted as a new
     * row.
     */
    public static SetEntry copyOrUpdate(Realm realm, RealmIntColumnInfo columnInfo, SetEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy can already be managed; an unmanaged SetEntry skips these checks and goes
        // to the cache lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = proxyState.getRealm$realm();
                // The thread check comes before the path comparison, so a proxy from another
                // thread is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SetEntry) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Returns a new RealmIntColumnInfo on every call; nothing is kept here.
     */
    public static RealmIntColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmIntColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy, with the same depth and cache rules as the DailyActivityOverviewRealmProxy version.
     */
    public static SetEntry createDetachedCopy(SetEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing to copy past the maximum depth or for a null object
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SetEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SetEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SetEntry) cachedObject.object;
            } else {
                unmanagedObject = (SetEntry) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Create unmanaged copy of fields on this object.
        unmanagedObject.realmSet$reps(realmObject.realmGet$reps());
        return unmanagedObject;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for the one persisted property added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmInt", 1, 0);
        // Required and not nullable, so realmGet$reps() always has a stored number to read.
        builder.addPersistedProperty("value", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Always creates a new row for an unmanaged object; with no key, inserting the same value
     * twice gives two rows.
     */
    public static long insert(Realm realm, SetEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            // An object already managed by this file is not copied: its own row index is returned,
            // and unlike the new-row path it is not put into cache.
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(SetEntry.class);
        long tableNativePtr = table.getNativePtr();
        RealmIntColumnInfo columnInfo = (RealmIntColumnInfo) realm.getSchema().getColumnInfo(SetEntry.class);
        // The row is created empty, cached, and then its one column is set through the native
        // table pointer instead of OsObjectBuilder.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reps(), false);
        return rowIndex;
    }

    /**
     * Inserts each uncached object as a new row. Objects already managed by the same file are only
     * recorded in the cache, not copied.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are looked up once for the whole list,
        // not once per object.
        Table table = realm.getTable(SetEntry.class);
        long tableNativePtr = table.getNativePtr();
        RealmIntColumnInfo columnInfo = (RealmIntColumnInfo) realm.getSchema().getColumnInfo(SetEntry.class);
        SetEntry object = null;
        while (objects.hasNext()) {
            object = (SetEntry) objects.next();
            // Objects already in cache, from earlier in this list or from the caller, are skipped,
            // so a duplicate in the iterator produces only one row.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        // A same-file object is recorded under its own row index so that later
                        // references to it resolve without an insert.
                        cache.put(object, proxyState.getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reps(), false);
            }
        }
    }

    private static RealmIntRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Sets the context the proxy reads its state from. acceptDefaultValue false means
        // realmSet$reps calls made while the proxy is under construction are ignored.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SetEntry.class), false, Collections.<String>emptyList());
        RealmIntRealmProxy obj = new RealmIntRealmProxy();
        // Cleared right after construction so the next proxy built on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that an invalid object yields a fixed text instead of a row read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: a row holding 12 prints RealmInt = proxy[{value:12}].
        StringBuilder stringBuilder = new StringBuilder("RealmInt = proxy[");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$reps());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the path, table name and row index with the 17/31 scheme, so proxies on the same
        // row hash alike whatever value they hold. Example: for row index 5, 5 >>> 32 is 0, so the
        // last step adds 5.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().p();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain SetEntry never equals a proxy, even one holding the
        // same value.
        if (o == null || getClass() != o.getClass()) return false;

        RealmIntRealmProxy aRealmInt = (RealmIntRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmInt.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().p();
        String otherTableName = aRealmInt.proxyState.getRow$realm().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal only when the path, the table name and the row index all match.
        if (proxyState.getRow$realm().getIndex() != aRealmInt.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$reps() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, which is narrowed to int; values written through realmSet$reps
        // always fit in that range.
        return (int) proxyState.getRow$realm().getLong(columnInfo.f);
    }

    @Override
    public void realmSet$reps(int value) {
        // While under construction, a write goes through only if the context accepted default
        // values. It then goes through the table with a final true argument, unlike the normal row
        // write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.f, row.getIndex(), value, true);
            return;
        }

        // Outside construction, the realm is checked before the row is written.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.f, value);
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once; a second call keeps the first state, so a proxy stays bound to the row it was
        // built for.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (RealmIntColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }
}
