/*
 * Binds a MessengerRealmString object to one row of the "MessengerRealmString" table, which has a
 * single required string column, value, and no primary key. A proxy is built by storing realm, row
 * and column info in the thread's object context and then calling new, so
 * realm$injectObjectContext fills proxyState before the constructor finishes. copyOrUpdate and
 * copy add rows through OsObjectBuilder, insertOrUpdate adds them through native table calls
 * without proxies, and createDetachedCopy makes unmanaged copies. Each keeps a cache keyed by
 * source object so one object gives one row or one copy per call.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString;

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
 * Managed proxy for MessengerRealmString, stored under "MessengerRealmString" (no primary key):
 * its accessors read and write the bound row.
 */
public class MessengerRealmStringRealmProxy extends MessengerRealmString
    implements RealmObjectProxy {

    /**
     * Holds the value column's number, looked up by name once so accessors skip name lookups.
     */
    static final class MessengerRealmStringColumnInfo extends ColumnInfo {
        long valueIndex;
        long maxColumnIndexValue;

        MessengerRealmStringColumnInfo(OsSchemaInfo schemaInfo) {
            // One tracked column, the value entry added below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MessengerRealmString");
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            // The highest column index is handed to the OsObjectBuilder in copy.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MessengerRealmStringColumnInfo src = (MessengerRealmStringColumnInfo) rawSrc;
            final MessengerRealmStringColumnInfo dst = (MessengerRealmStringColumnInfo) rawDst;
            dst.valueIndex = src.valueIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MessengerRealmStringColumnInfo columnInfo;
    private ProxyState<MessengerRealmString> proxyState;

    /**
     * Relies on proxyState having been set from the thread's object context before this body runs.
     */
    MessengerRealmStringRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call binds; later calls leave the proxy on its original row.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (MessengerRealmStringColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MessengerRealmString>(this);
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
    public String getValue() {
        // Validity is checked before each read, so a closed realm fails here rather than in the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void setValue(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, which is how newProxyInstance builds proxies, a
            // value set during construction is dropped and the row keeps the builder's value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is refused in both branches because the column is required.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            // The last argument marks the write as a default value.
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
        // One persisted property, no computed ones; value is not a key, not indexed, and required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MessengerRealmString", 1, 0);
        builder.addPersistedProperty("value", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MessengerRealmStringColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MessengerRealmStringColumnInfo(schemaInfo);
    }

    private static MessengerRealmStringRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MessengerRealmString.class), false, Collections.<String>emptyList());
        MessengerRealmStringRealmProxy obj = new MessengerRealmStringRealmProxy();
        // The context is cleared once the proxy exists, so it cannot leak into the next
        // construction on this thread.
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so an unmanaged object always gets a new row. */
    public static MessengerRealmString copyOrUpdate(Realm realm, MessengerRealmStringColumnInfo columnInfo, MessengerRealmString object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object from another thread is refused, and one from a realm at the same path
        // is returned unchanged; one from another path is copied into a new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // Repeat references to one source inside a call resolve to the proxy already made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MessengerRealmString) cachedRealmObject;
        }
        // The update flag changes nothing here, since with no key there is no row to match.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static MessengerRealmString copy(Realm realm, MessengerRealmStringColumnInfo columnInfo, MessengerRealmString newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Builds the single column into a new row, then wraps and caches it; two different objects
        // both holding "x" produce two separate rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MessengerRealmString) cachedRealmObject;
        }
        Table table = realm.getTable(MessengerRealmString.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.valueIndex, newObject.getValue());
        MessengerRealmStringRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy and returns its row key. */
    public static long insertOrUpdate(Realm realm, MessengerRealmString object, Map<RealmModel, Long> cache) {
        // An object already managed at this realm's path is not written again; its existing index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MessengerRealmString.class);
        long tableNativePtr = table.getNativePtr();
        MessengerRealmStringColumnInfo columnInfo = (MessengerRealmStringColumnInfo) realm.getSchema().getColumnInfo(MessengerRealmString.class);
        // Every other object gets a fresh row, since no key exists to find an earlier one.
        long rowIndex = OsObject.createRow(table);
        // Cached before writing, so the batch overload skips the object if it appears again.
        cache.put(object, rowIndex);
        String value = object.getValue();
        if (value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // An iterator yielding the same object twice writes one row, because the second pass finds
        // it in the cache.
        while (objects.hasNext()) {
            MessengerRealmString object = (MessengerRealmString) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static MessengerRealmString createDetachedCopy(MessengerRealmString realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 1, calls at depths 0 and 1 copy, while depth 2 or a null input returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MessengerRealmString unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MessengerRealmString();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An earlier copy at this depth or shallower is returned unchanged; a shallower call
            // refills that same object and lowers its recorded depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MessengerRealmString) cachedObject.object;
            }
            unmanagedObject = (MessengerRealmString) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setValue(realmObject.getValue());
        return unmanagedObject;
    }
}
