/*
 * Maps ZoneRecord objects onto rows of the "FacilityTrainingProgramRealm" table, which has a
 * nullable string uuid column and a nullable binary payload column. Proxies are built only through
 * newProxyInstance, which fills the thread's object context before the constructor runs, so
 * realm$injectObjectContext can bind the column indexes, Realm and row that every accessor then
 * reads and writes. copyOrUpdate and copy turn any ZoneRecord into a new row plus proxy. insert
 * and insertList write rows without creating proxies. createDetachedCopy goes the other way,
 * producing an unmanaged ZoneRecord.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.ZoneRecord;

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
 * Realm proxy for ZoneRecord, stored under the schema name "FacilityTrainingProgramRealm" (no primary key).
 */
public class FacilityTrainingProgramRealmProxy extends ZoneRecord
    implements RealmObjectProxy, ZoneRecordRealmProxyInterface {

    /**
     * Holds the column indexes for uuid and payload, looked up by name in the live schema, so the
     * accessors never depend on a fixed column order.
     */
    static final class FacilityTrainingProgramRealmColumnInfo extends ColumnInfo {
        long uuidIndex;
        long payloadIndex;
        long maxColumnIndexValue;

        FacilityTrainingProgramRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FacilityTrainingProgramRealm");
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.payloadIndex = addColumnDetails("payload", "payload", objectSchemaInfo);
            // Passed to OsObjectBuilder in copy along with the row's values.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final FacilityTrainingProgramRealmColumnInfo srcInfo = (FacilityTrainingProgramRealmColumnInfo) src;
            final FacilityTrainingProgramRealmColumnInfo dstInfo = (FacilityTrainingProgramRealmColumnInfo) dst;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.payloadIndex = srcInfo.payloadIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private FacilityTrainingProgramRealmColumnInfo columnInfo;
    private ProxyState<ZoneRecord> proxyState;

    FacilityTrainingProgramRealmProxy() {
        // Binds to the thread's object context (a no-op when the model's constructor already did).
        realm$injectObjectContext();
        // After this, setters skip the under-construction branch and take the managed path that
        // checks the Realm before writing.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so the row and column info bound the first time are kept.
        if (proxyState != null) {
            return;
        }
        // The context is thread-local and holds useful values only while newProxyInstance is
        // running on this thread, so the constructor must run inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FacilityTrainingProgramRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ZoneRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- ZoneRecord's accessors, read and written through the row

    @Override
    public String realmGet$uuid() {
        // Fails before touching the row if the Realm is closed or used from the wrong thread.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        // During construction, writes go straight to the table with the default flag set, and are
        // dropped unless the context accepts default values; newProxyInstance passes false, so
        // nothing is written then.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uuidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uuidIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value becomes a null cell, which the column allows because it was declared not
        // required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uuidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    public byte[] realmGet$payload() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.payloadIndex);
    }

    @Override
    public void realmSet$payload(byte[] value) {
        // Same construction handling as realmSet$uuid, applied to the payload column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payloadIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.payloadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payloadIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.payloadIndex, value);
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties and no computed ones; the three false flags mark each column as
        // not a primary key, not indexed and not required, so both accept null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FacilityTrainingProgramRealm", 2, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("payload", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FacilityTrainingProgramRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FacilityTrainingProgramRealmColumnInfo(schemaInfo);
    }

    /**
     * Sets the context with acceptDefaultValue false and no excluded fields, builds the proxy that
     * reads it in its constructor, then clears it so a later proxy cannot pick up this row.
     */
    private static FacilityTrainingProgramRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ZoneRecord.class), false, Collections.<String>emptyList());
        FacilityTrainingProgramRealmProxy obj = new FacilityTrainingProgramRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static ZoneRecord copyOrUpdate(Realm realm, FacilityTrainingProgramRealmColumnInfo columnInfo, ZoneRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm with the same path is returned unchanged. One from
        // a Realm on another thread is rejected. Anything else, including an object from a Realm
        // at another path, falls through to a fresh copy.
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
        // The cache maps source objects to proxies created earlier in the same operation, so an
        // object reached twice gets one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ZoneRecord) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, cache, flags);
    }

    private static ZoneRecord copy(Realm realm, FacilityTrainingProgramRealmColumnInfo columnInfo, ZoneRecord newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Both fields are read through the source's accessors, so a managed object from another
        // Realm works as well as an unmanaged one. The new proxy is cached under the source before
        // it is returned.
        Table table = realm.getTable(ZoneRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addByteArray(columnInfo.payloadIndex, newObject.realmGet$payload());
        UncheckedRow row = builder.createNewObject();
        FacilityTrainingProgramRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy. */
    public static long insert(Realm realm, ZoneRecord object, Map<RealmModel, Long> cache) {
        // When the object is already managed by a Realm with the same path, its existing row index
        // is returned; no row is written and the cache is left unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ZoneRecord.class);
        long tableNativePtr = table.getNativePtr();
        FacilityTrainingProgramRealmColumnInfo columnInfo = (FacilityTrainingProgramRealmColumnInfo) realm.getSchema().getColumnInfo(ZoneRecord.class);
        // The row is created empty and cached before its fields are written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String uuidValue = object.realmGet$uuid();
        if (uuidValue != null) {
            // The final false is the default flag, unlike the true passed by the setters during
            // construction.
            Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, uuidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
        }
        byte[] payloadValue = object.realmGet$payload();
        if (payloadValue != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column info are looked up once for the whole batch rather than
        // once per object.
        Table table = realm.getTable(ZoneRecord.class);
        long tableNativePtr = table.getNativePtr();
        FacilityTrainingProgramRealmColumnInfo columnInfo = (FacilityTrainingProgramRealmColumnInfo) realm.getSchema().getColumnInfo(ZoneRecord.class);
        while (objects.hasNext()) {
            // Any element that is not a ZoneRecord makes this cast throw ClassCastException.
            ZoneRecord object = (ZoneRecord) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator writes only
            // one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this Realm records its existing row index, so later
                // duplicates are skipped, and no new row is written.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String uuidValue = object.realmGet$uuid();
            if (uuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, uuidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
            }
            byte[] payloadValue = object.realmGet$payload();
            if (payloadValue != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
            }
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static ZoneRecord createDetachedCopy(ZoneRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth trace: an object first reached at depth 3 is cached with minDepth 3. Reached again
        // at depth 1, it is refilled and minDepth drops to 1. Reached later at depth 2, the cached
        // copy is returned as is.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ZoneRecord unmanagedObject;
        if (cachedObject == null) {
            // The new copy is cached before its fields are filled, so later lookups of the same
            // source find it.
            unmanagedObject = new ZoneRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ZoneRecord) cachedObject.object;
            }
            unmanagedObject = (ZoneRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
        unmanagedObject.realmSet$payload(realmObject.realmGet$payload());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted or closed-over object prints "Invalid object" instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FacilityTrainingProgramRealm = proxy[");
        stringBuilder.append("{uuid:");
        // Each realmGet$uuid call reads the row again, so uuid is read twice here.
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payload:");
        // Only the payload's length is shown; for example, 16 bytes print as binary(16).
        stringBuilder.append(realmGet$payload() != null ? "binary(" + realmGet$payload().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm path, table name and row index, not from field values. The
        // index is folded by XOR of its high and low halves; for example, row 5 contributes 5.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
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
        // Needs an exact class match, so an unmanaged ZoneRecord never equals a proxy, even with
        // the same field values.
        if (o == null || FacilityTrainingProgramRealmProxy.class != o.getClass()) return false;
        FacilityTrainingProgramRealmProxy other = (FacilityTrainingProgramRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Two proxies are equal when they point at the same row index of the same table in a Realm
        // at the same path, matching hashCode.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
