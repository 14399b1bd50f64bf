/*
 * Binds MessengerExtData objects to rows of the MessengerExtData table, which has two required
 * string columns, key and value, and no primary key. Column positions are read from the realm's
 * schema into MessengerExtDataColumnInfo. Each proxy takes its realm, row and column info from a
 * thread-local context that newProxyInstance fills just before construction. copyOrUpdate and copy
 * turn an unmanaged object into a managed proxy over a new row, insertOrUpdate writes rows without
 * making proxies, and createDetachedCopy goes the other way, into plain objects.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData;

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
 * Managed proxy for MessengerExtData, stored under "MessengerExtData" without a primary key: its
 * accessors read and write the bound row.
 */
public class MessengerExtDataRealmProxy extends MessengerExtData
    implements RealmObjectProxy {

    /**
     * Maps each field to its column position in the current schema; maxColumnIndexValue sizes the
     * OsObjectBuilder used in copy.
     */
    static final class MessengerExtDataColumnInfo extends ColumnInfo {
        long keyIndex;
        long valueIndex;
        long maxColumnIndexValue;

        MessengerExtDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Two columns are tracked.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MessengerExtData");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MessengerExtDataColumnInfo src = (MessengerExtDataColumnInfo) rawSrc;
            final MessengerExtDataColumnInfo dst = (MessengerExtDataColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.valueIndex = src.valueIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * The schema this class expects, built once when the class loads.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MessengerExtDataColumnInfo columnInfo;
    private ProxyState<MessengerExtData> proxyState;

    MessengerExtDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Reads what newProxyInstance placed in the thread-local context. A second call keeps the
        // state already injected.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MessengerExtDataColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MessengerExtData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String getKey() {
        // checkIfValid throws if the realm is closed or used from another thread, so the row is
        // never read in either case.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void setKey(String value) {
        // While the object is being constructed, the value is written only when default values are
        // accepted, and it is then flagged as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is required, so null is rejected both during construction and afterwards.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
            }
            row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    @Override
    public String getValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void setValue(String value) {
        // Follows the same rules as setKey, applied to the value column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            row.getTable().setString(columnInfo.valueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties and no computed ones. The three flags on each property mark it
        // as not a primary key, not indexed and required, which is why the setters reject null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MessengerExtData", 2, 0);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("value", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MessengerExtDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MessengerExtDataColumnInfo(schemaInfo);
    }

    /**
     * The thread-local context carries the realm, row and column info into the constructor and is
     * cleared afterwards, so no later construction picks them up.
     */
    private static MessengerExtDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MessengerExtData.class), false, Collections.<String>emptyList());
        MessengerExtDataRealmProxy obj = new MessengerExtDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so an unmanaged object always gets a new row. */
    public static MessengerExtData copyOrUpdate(Realm realm, MessengerExtDataColumnInfo columnInfo, MessengerExtData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a realm on another thread is refused, and one managed by
        // this same realm file is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps unmanaged objects to their new proxies, so an object met twice in one
        // operation gets only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessengerExtData) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MessengerExtData copy(Realm realm, MessengerExtDataColumnInfo columnInfo, MessengerExtData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessengerExtData) cachedRealmObject;
        }
        Table table = realm.getTable(MessengerExtData.class);
        // The values are gathered in the builder and become a single new row in createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.keyIndex, newObject.getKey());
        builder.addString(columnInfo.valueIndex, newObject.getValue());
        MessengerExtDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy and returns its row key. */
    public static long insertOrUpdate(Realm realm, MessengerExtData object, Map<RealmModel, Long> cache) {
        // When the object is already a row in this realm file, its index is returned and nothing
        // is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MessengerExtData.class);
        long tableNativePtr = table.getNativePtr();
        MessengerExtDataColumnInfo columnInfo = (MessengerExtDataColumnInfo) realm.getSchema().getColumnInfo(MessengerExtData.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before the fields are written, so the iterator overload skips this object if it
        // appears again.
        cache.put(object, rowIndex);
        String key = object.getKey();
        if (key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String value = object.getValue();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Objects already in the cache are skipped, so a list holding the same object twice yields one
     * row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            MessengerExtData object = (MessengerExtData) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static MessengerExtData createDetachedCopy(MessengerExtData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null, there is nothing to copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MessengerExtData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MessengerExtData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object first reached at the same or a shallower depth is returned as it is. One
            // reached again closer to the root is copied again and its minDepth is lowered.
            // Example: an object first seen at depth 3 and then at depth 1 has its fields copied
            // again and minDepth set to 1, and a later visit at depth 2 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (MessengerExtData) cachedObject.object;
            }
            unmanagedObject = (MessengerExtData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setValue(realmObject.getValue());
        return unmanagedObject;
    }
}
