/*
 * Maps NotificationEntry objects onto rows of the "NotificationCalendarMappingRealm" table, which
 * has label, timestamp and count columns. A proxy is made only through newProxyInstance, which
 * puts the realm, row and column indices into the thread-local object context before the
 * constructor runs and clears it afterwards. The constructor pulls in that context, optionally
 * writes the model's defaults, and then loads the row into the model's own fields. copyOrUpdate
 * and copy build managed copies through OsObjectBuilder, insert and insertList write rows through
 * setColumns without making proxies, and createDetachedCopy goes the other way to a plain
 * NotificationEntry.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for NotificationEntry, stored under the schema name "NotificationCalendarMappingRealm"
 * (no primary key). The Kotlin model's accessors are final and its constructor does not bind the
 * proxy, so the proxy binds itself and holds its row's values in the model's fields.
 */
public class NotificationCalendarMappingRealmProxy extends NotificationEntry
    implements RealmObjectProxy {

    /**
     * Holds the column indices of the three properties, looked up by name in the open Realm's
     * schema, so cells can be addressed by index; copy overwrites one instance's indices with
     * those of another.
     */
    static final class NotificationCalendarMappingRealmColumnInfo extends ColumnInfo {
        long labelIndex;
        long timestampIndex;
        long countIndex;
        long maxColumnIndexValue;

        NotificationCalendarMappingRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the three columns that addColumnDetails registers below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationCalendarMappingRealm");
            this.labelIndex = addColumnDetails("label", "label", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.countIndex = addColumnDetails("count", "count", objectSchemaInfo);
            // Handed to OsObjectBuilder in copy, together with the table the new row goes into.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final NotificationCalendarMappingRealmColumnInfo srcInfo = (NotificationCalendarMappingRealmColumnInfo) src;
            final NotificationCalendarMappingRealmColumnInfo dstInfo = (NotificationCalendarMappingRealmColumnInfo) dst;
            dstInfo.labelIndex = srcInfo.labelIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.countIndex = srcInfo.countIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; every call to getExpectedObjectSchemaInfo returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every access to the row in
     * this class goes through them.
     */
    private NotificationCalendarMappingRealmColumnInfo columnInfo;
    private ProxyState<NotificationEntry> proxyState;

    /**
     * The order is required: the context must be injected first, because columnInfo and the row
     * exist only after that. Only then can the optional defaults be written, the construction be
     * marked finished, and the row's values be loaded into the model.
     */
    NotificationCalendarMappingRealmProxy() {
        // Needs the thread-local context to be set, as newProxyInstance does; the row and column
        // indices used below come only from that context.
        realm$injectObjectContext();
        final Row row = proxyState.getRow$realm();
        // newProxyInstance always passes false, so the proxies it creates skip this branch and
        // keep the values that OsObjectBuilder wrote. When the branch does run, the true flag
        // marks these writes as default values.
        if (proxyState.getAcceptDefaultValue$realm()) {
            // A new row takes the model's defaults.
            row.getTable().setString(columnInfo.labelIndex, row.getIndex(), getLabel(), true);
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), getTimestamp(), true);
            row.getTable().setLong(columnInfo.countIndex, row.getIndex(), getCount(), true);
        }
        proxyState.setConstructionFinished();
        // Loads the row's current values into the model's fields. This is the only place where the
        // proxy reads its row; getters such as the ones used in toString return these stored field
        // values.
        setLabel(row.getString(columnInfo.labelIndex));
        setTimestamp(row.getLong(columnInfo.timestampIndex));
        // The count is stored as a 64-bit integer and the cast keeps only the low 32 bits, so a
        // stored 4294967297 would come back as 1.
        setCount((int) row.getLong(columnInfo.countIndex));
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns early, so the binding made by the first call stays in place.
        if (proxyState != null) {
            return;
        }
        // The context is thread-local, so it must have been set on the calling thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (NotificationCalendarMappingRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 3 persisted properties and 0 computed ones. The last argument of each
        // addPersistedProperty marks the column as required, so all three columns are
        // non-nullable.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotificationCalendarMappingRealm", 3, 0);
        builder.addPersistedProperty("label", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NotificationCalendarMappingRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotificationCalendarMappingRealmColumnInfo(schemaInfo);
    }

    /**
     * Sets the context for exactly this one construction, with acceptDefaultValue false and no
     * excluded fields, so the constructor keeps the row as written.
     */
    private static NotificationCalendarMappingRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NotificationEntry.class), false, Collections.<String>emptyList());
        NotificationCalendarMappingRealmProxy obj = new NotificationCalendarMappingRealmProxy();
        // Cleared right away so that a later construction on this thread cannot pick up this realm
        // and row.
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static NotificationEntry copyOrUpdate(Realm realm, NotificationCalendarMappingRealmColumnInfo columnInfo, NotificationEntry object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects that are already managed are handled first. One that belongs to another thread's
        // Realm is rejected, and one that belongs to a Realm at the same path is returned as is,
        // without a new row.
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object managed by a Realm file with a different path falls through and is
                // copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache maps source objects to the proxies made earlier in this operation, so an
        // object that is reached twice yields only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotificationEntry) cachedRealmObject;
        }
        // Every object that is not managed here and not yet cached gets a new row.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static NotificationEntry copy(Realm realm, NotificationCalendarMappingRealmColumnInfo columnInfo, NotificationEntry newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy is public and can be reached without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotificationEntry) cachedRealmObject;
        }
        Table table = realm.getTable(NotificationEntry.class);
        // Collects the three values and writes them as one new row in createNewObject; the flags
        // are passed on to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.labelIndex, newObject.getLabel());
        builder.addInteger(columnInfo.timestampIndex, newObject.getTimestamp());
        builder.addInteger(columnInfo.countIndex, newObject.getCount());
        UncheckedRow row = builder.createNewObject();
        NotificationCalendarMappingRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded before returning, so a later reference to newObject in the same operation
        // reuses this proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy. */
    public static long insert(Realm realm, NotificationEntry object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path is not written again; its existing row
        // index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NotificationEntry.class);
        NotificationCalendarMappingRealmColumnInfo columnInfo = (NotificationCalendarMappingRealmColumnInfo) realm.getSchema().getColumnInfo(NotificationEntry.class);
        long rowIndex = OsObject.createRow(table);
        // The row is created empty and filled by setColumns, and the caller's cache maps the
        // object to its index.
        cache.put(object, rowIndex);
        setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NotificationEntry.class);
        NotificationCalendarMappingRealmColumnInfo columnInfo = (NotificationCalendarMappingRealmColumnInfo) realm.getSchema().getColumnInfo(NotificationEntry.class);
        while (objects.hasNext()) {
            NotificationEntry object = (NotificationEntry) objects.next();
            // Objects already in the cache, whether from earlier in this iterator or from an
            // earlier call with the same map, are skipped, so an object listed twice produces only
            // one row.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects managed by this Realm are recorded under their existing row index instead of
            // being copied.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        }
    }

    /**
     * Writes every column through the table's native pointer. The false flag marks the values as
     * ordinary values rather than defaults, and timestamp and count are widened to long.
     */
    private static void setColumns(long tableNativePtr, NotificationCalendarMappingRealmColumnInfo columnInfo, long rowIndex, NotificationEntry object) {
        // The schema declares label as required, so there is no setNull branch here.
        Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, object.getLabel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.getTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, object.getCount(), false);
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static NotificationEntry createDetachedCopy(NotificationEntry realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, the top object at depth 0 is copied, while anything reached at
        // depth 1 comes back as null; a null input also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NotificationEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NotificationEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first copied at depth 3 and reached again at depth 1 gives 1 < 3,
            // so the same unmanaged instance is refilled and its minDepth becomes 1. Reaching it
            // again later at depth 2 returns it untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (NotificationEntry) cachedObject.object;
            }
            unmanagedObject = (NotificationEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setLabel(realmObject.getLabel());
        unmanagedObject.setTimestamp(realmObject.getTimestamp());
        unmanagedObject.setCount(realmObject.getCount());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints this fixed text instead of its values.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "NotificationCalendarMappingRealm = proxy[{label:" + getLabel() + "},{timestamp:" + getTimestamp()
                + "},{count:" + getCount() + "}]";
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, the table name and the row index with the usual 17 and 31
        // scheme, so two proxies for the same row hash alike, as equals requires.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for index 5 the high word is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the exact-class test, a plain NotificationEntry, or an object of any other
        // class, never equals a proxy.
        if (o == null || NotificationCalendarMappingRealmProxy.class != o.getClass()) return false;
        NotificationCalendarMappingRealmProxy other = (NotificationCalendarMappingRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Two proxies are equal when the Realm path, the table name and the row index all match,
        // meaning both point at the same row.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
