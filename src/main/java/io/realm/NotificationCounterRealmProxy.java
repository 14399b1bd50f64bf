/*
 * Maps NotificationCounter objects onto rows of the "NotificationCounterRealm" table, which has a
 * required integer counter and a nullable string key. Once construction is finished, every
 * realmGet$ and realmSet$ call goes to the row, so reads return the stored value at that moment
 * and writes go straight into the Realm. newProxyInstance sets the thread-local object context
 * around the constructor so that realm$injectObjectContext can bind the realm, row and column
 * indices. copy and copyOrUpdate build managed copies through OsObjectBuilder, insert and
 * insertList write rows through setColumns without making proxies, and createDetachedCopy produces
 * a plain NotificationCounter.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter;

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
 * Realm proxy for NotificationCounter, stored under the schema name "NotificationCounterRealm" (no
 * primary key). Overrides the model's accessors (NotificationCounterRealmProxyInterface) so they read and write this proxy's row.
 */
public class NotificationCounterRealmProxy extends NotificationCounter
    implements RealmObjectProxy, NotificationCounterRealmProxyInterface {

    /**
     * Holds the indices of the counter and key columns, looked up by name in the open schema; copy
     * overwrites one instance's indices with those of another.
     */
    static final class NotificationCounterRealmColumnInfo extends ColumnInfo {
        long counterIndex;
        long keyIndex;
        long maxColumnIndexValue;

        NotificationCounterRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationCounterRealm");
            this.counterIndex = addColumnDetails("counter", "counter", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            // Handed to OsObjectBuilder in copy, together with the target table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final NotificationCounterRealmColumnInfo srcInfo = (NotificationCounterRealmColumnInfo) src;
            final NotificationCounterRealmColumnInfo dstInfo = (NotificationCounterRealmColumnInfo) dst;
            dstInfo.counterIndex = srcInfo.counterIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext binds the proxy; every accessor dereferences these
     * fields, so no accessor may run before that binding.
     */
    private NotificationCounterRealmColumnInfo columnInfo;
    private ProxyState<NotificationCounter> proxyState;

    /**
     * proxyState is used here without a null check, so the context must already have been injected
     * when this body runs; realm$injectObjectContext is the only method shown that assigns it.
     * Until this line the proxy counts as under construction, which changes how the setters
     * behave.
     */
    NotificationCounterRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing, so the binding from the first call stays in place.
        if (proxyState != null) {
            return;
        }
        // The context is thread-local, so only a context set on this thread, as newProxyInstance
        // does, is visible here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (NotificationCounterRealmColumnInfo) context.getColumnInfo();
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

    // ---- the model's accessors (NotificationCounterRealmProxyInterface)

    @Override
    public String realmGet$key() {
        // Each read first validates the Realm and then reads the row itself, so the value returned
        // is the one stored at that moment.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        // While the proxy is under construction, a write takes effect only when the context
        // accepts defaults, and then it is written with the default flag set. Otherwise the write
        // is dropped, so the existing row keeps its stored key.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The key column is nullable, so null is written as an explicit null cell instead of
            // being passed to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, every write validates the Realm and goes straight to the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
        }
    }

    @Override
    public int realmGet$counter() {
        proxyState.getRealm$realm().checkIfValid();
        // The counter is stored as a 64-bit integer and the cast keeps only the low 32 bits, so a
        // stored 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.counterIndex);
    }

    @Override
    public void realmSet$counter(int value) {
        // Follows the same construction rule as realmSet$key: the write is ignored unless defaults
        // are accepted. The counter column is not nullable, so there is no null case.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.counterIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.counterIndex, value);
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares two persisted properties and no computed ones. The last argument of
        // addPersistedProperty marks a column as required: it is true for counter and false for
        // key, which is why key may hold null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotificationCounterRealm", 2, 0);
        builder.addPersistedProperty("counter", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NotificationCounterRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotificationCounterRealmColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread-local context for one construction, with acceptDefaultValue false and
     * nothing excluded, then clears it right after so that no later construction on this thread
     * reuses this realm and row.
     */
    private static NotificationCounterRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NotificationCounter.class), false, Collections.<String>emptyList());
        NotificationCounterRealmProxy obj = new NotificationCounterRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static NotificationCounter copyOrUpdate(Realm realm, NotificationCounterRealmColumnInfo columnInfo, NotificationCounter object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object from another thread's Realm is rejected, and one managed by a Realm at
        // the same path is returned unchanged, without a new row.
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Returns the proxy already made for this object in the same operation, so the object is
        // not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotificationCounter) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static NotificationCounter copy(Realm realm, NotificationCounterRealmColumnInfo columnInfo, NotificationCounter newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy is public and can be reached without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotificationCounter) cachedRealmObject;
        }
        Table table = realm.getTable(NotificationCounter.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // Both values are read through the interface, so newObject can be an unmanaged model or a
        // proxy that belongs to another Realm.
        builder.addInteger(columnInfo.counterIndex, ((NotificationCounterRealmProxyInterface) newObject).realmGet$counter());
        builder.addString(columnInfo.keyIndex, ((NotificationCounterRealmProxyInterface) newObject).realmGet$key());
        // createNewObject writes both cells as one new row.
        UncheckedRow row = builder.createNewObject();
        NotificationCounterRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded so that later references to newObject in this operation reuse this proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy. */
    public static long insert(Realm realm, NotificationCounter object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path is left alone, and its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NotificationCounter.class);
        NotificationCounterRealmColumnInfo columnInfo = (NotificationCounterRealmColumnInfo) realm.getSchema().getColumnInfo(NotificationCounter.class);
        long rowIndex = OsObject.createRow(table);
        // The new row starts empty; setColumns fills it, and the cache maps the object to the
        // row's index.
        cache.put(object, rowIndex);
        setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NotificationCounter.class);
        NotificationCounterRealmColumnInfo columnInfo = (NotificationCounterRealmColumnInfo) realm.getSchema().getColumnInfo(NotificationCounter.class);
        while (objects.hasNext()) {
            NotificationCounter object = (NotificationCounter) objects.next();
            // Skips objects already handled with this cache, so an object listed twice gets only
            // one row.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects managed by this Realm keep their row, which is recorded in the cache instead
            // of being copied.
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
     * Writes through the native table pointer with the default flag set to false; the counter is
     * widened to long.
     */
    private static void setColumns(long tableNativePtr, NotificationCounterRealmColumnInfo columnInfo, long rowIndex, NotificationCounter object) {
        Table.nativeSetLong(tableNativePtr, columnInfo.counterIndex, rowIndex, ((NotificationCounterRealmProxyInterface) object).realmGet$counter(), false);
        String key = ((NotificationCounterRealmProxyInterface) object).realmGet$key();
        // The key column is nullable, so a null key is stored as an explicit null cell.
        if (key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static NotificationCounter createDetachedCopy(NotificationCounter realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, an object reached at depth 1 returns null, and a null input
        // returns null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NotificationCounter unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NotificationCounter();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first reached at depth 3 and then at depth 1 gives 1 < 3, so the
            // same unmanaged object is refilled and its minDepth drops to 1. A later visit at
            // depth 2 returns it as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (NotificationCounter) cachedObject.object;
            }
            unmanagedObject = (NotificationCounter) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((NotificationCounterRealmProxyInterface) unmanagedObject).realmSet$counter(((NotificationCounterRealmProxyInterface) realmObject).realmGet$counter());
        ((NotificationCounterRealmProxyInterface) unmanagedObject).realmSet$key(((NotificationCounterRealmProxyInterface) realmObject).realmGet$key());
        // The values were copied through the interface setters of a new NotificationCounter that
        // is not bound to any row.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints this fixed text, because the accessors below would read its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "NotificationCounterRealm = proxy[{counter:" + realmGet$counter() + "},{key:" + (realmGet$key() != null ? realmGet$key() : "null") + "}]";
    }

    @Override
    public int hashCode() {
        // Uses the same Realm path, table name and row index that equals compares, combined with
        // the 17 and 31 scheme, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: for index 5 the high word is 0, which leaves 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the exact-class check, an unmanaged NotificationCounter is never equal to a
        // proxy.
        if (o == null || NotificationCounterRealmProxy.class != o.getClass()) return false;
        NotificationCounterRealmProxy other = (NotificationCounterRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Two proxies are equal exactly when both point at the same row of the same table in the
        // same Realm file.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
