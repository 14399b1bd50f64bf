/*
 * Maps HrPathRecord onto the Realm table "HrZoneStorageRealm", which has four columns and no
 * primary key. createExpectedObjectSchemaInfo declares the schema, and
 * HrZoneStorageRealmColumnInfo resolves each column's index from the opened schema; every accessor
 * and writer goes through those indexes. Managed proxies come from newProxyInstance, which fills
 * the thread-local object context first because the constructor takes its realm, row and column
 * info from it. copyOrUpdate and copy build a row plus a proxy, insert and insertList write rows
 * without a proxy, and createDetachedCopy goes the other way; each shares a per-operation cache so
 * one source object maps to one result.
 */
package io.realm;

import com.solnotor.mywellness.hr.model.HrPathRecord;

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
 * Realm proxy for HrPathRecord, stored under the schema name "HrZoneStorageRealm" (no primary key).
 * HrPathRecord's constructor does not bind a proxy, so the proxy binds itself.
 */
public class HrZoneStorageRealmProxy extends HrPathRecord
    implements RealmObjectProxy, HrPathRecordRealmProxyInterface {

    /**
     * Caches each column's index as resolved in the opened schema, so accessors never look a
     * column up by name; the 4 passed to super matches the four columns added below.
     */
    static final class HrZoneStorageRealmColumnInfo extends ColumnInfo {
        long keyIndex;
        long idcrIndex;
        long partitionDateIndex;
        long payloadIndex;
        /**
         * Highest column index of the table; copy() sizes its OsObjectBuilder with it so each of
         * the four indexes fits.
         */
        long maxColumnIndexValue;

        HrZoneStorageRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            // The name looked up here must be the same one that createExpectedObjectSchemaInfo
            // gives the schema builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HrZoneStorageRealm");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.idcrIndex = addColumnDetails("idcr", "idcr", objectSchemaInfo);
            this.partitionDateIndex = addColumnDetails("partitionDate", "partitionDate", objectSchemaInfo);
            this.payloadIndex = addColumnDetails("payload", "payload", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index field from src to dst; both are cast to this class, so passing column
         * info of another model throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final HrZoneStorageRealmColumnInfo srcInfo = (HrZoneStorageRealmColumnInfo) src;
            final HrZoneStorageRealmColumnInfo dstInfo = (HrZoneStorageRealmColumnInfo) dst;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.idcrIndex = srcInfo.idcrIndex;
            dstInfo.partitionDateIndex = srcInfo.partitionDateIndex;
            dstInfo.payloadIndex = srcInfo.payloadIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    private HrZoneStorageRealmColumnInfo columnInfo;
    private ProxyState<HrPathRecord> proxyState;

    HrZoneStorageRealmProxy() {
        // Binds to the thread's object context (a no-op when the model's constructor already did).
        realm$injectObjectContext();
        // From here on, the setters no longer take their under-construction branch and write
        // straight through the row.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, the row, the default-value flag and the excluded fields from the
     * thread-local context into a new ProxyState; the early return keeps the first binding, so a
     * second call after the context is cleared changes nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this model's column info, as
        // newProxyInstance does.
        columnInfo = (HrZoneStorageRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<HrPathRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- HrPathRecord's accessors, read and written through the row

    @Override
    public String realmGet$key() {
        // The realm is checked before each read, and the value comes from the bound row, not from
        // a Java field.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        // While the proxy is being built, a value is written only if the context accepted default
        // values, and is dropped otherwise; newProxyInstance passes false, so setters called
        // during that construction never touch the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as a null cell, not as a string, both here and after
                // construction.
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    @Override
    public int realmGet$idcr() {
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns are read as long and narrowed, so a stored 4294967297 would read back as
        // 1, while any value written through the int setters comes back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idcrIndex);
    }

    @Override
    public void realmSet$idcr(int value) {
        // No null branch is needed because idcr is declared required in the schema.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idcrIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idcrIndex, value);
    }

    @Override
    public int realmGet$partitionDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.partitionDateIndex);
    }

    /**
     * Same pattern as realmSet$idcr: a table-level write during construction, and a row write
     * after a validity check once construction is over.
     */
    @Override
    public void realmSet$partitionDate(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.partitionDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.partitionDateIndex, value);
    }

    @Override
    public String realmGet$payload() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.payloadIndex);
    }

    @Override
    public void realmSet$payload(String value) {
        // Mirrors realmSet$key, including storing null as a null cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payloadIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.payloadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payloadIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payloadIndex, value);
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares four persisted and no computed properties; key and payload are optional
        // strings, idcr and partitionDate are required integers, and none is a primary key or
        // indexed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HrZoneStorageRealm", 4, 0);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idcr", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("partitionDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("payload", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against a live schema, so it must be called with a schema that
     * contains HrZoneStorageRealm.
     */
    public static HrZoneStorageRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HrZoneStorageRealmColumnInfo(schemaInfo);
    }

    private static HrZoneStorageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false and the empty list mean that values set during construction are not accepted
        // and no field is excluded, so the new proxy only reads the given row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HrPathRecord.class), false, Collections.<String>emptyList());
        HrZoneStorageRealmProxy obj = new HrZoneStorageRealmProxy();
        // Clearing right after construction keeps the next proxy built on this thread from binding
        // to this row.
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static HrPathRecord copyOrUpdate(Realm realm, HrZoneStorageRealmColumnInfo columnInfo, HrPathRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from a realm on another thread is rejected; one from a realm at
                // this path is already stored and is returned as is, while one from another path
                // on this thread is copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache is keyed by the source object, so copying the same instance twice in one
        // operation yields the proxy made the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HrPathRecord) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, cache, flags);
    }

    private static HrPathRecord copy(Realm realm, HrZoneStorageRealmColumnInfo columnInfo, HrPathRecord newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(HrPathRecord.class);
        // All four values are staged in the builder and written into one new row by
        // createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addInteger(columnInfo.idcrIndex, newObject.realmGet$idcr());
        builder.addInteger(columnInfo.partitionDateIndex, newObject.realmGet$partitionDate());
        builder.addString(columnInfo.payloadIndex, newObject.realmGet$payload());
        UncheckedRow row = builder.createNewObject();
        // The proxy is cached under the source object so later references to it in the same
        // operation reuse it.
        HrZoneStorageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy. */
    public static long insert(Realm realm, HrPathRecord object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path is not written again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HrPathRecord.class);
        long tableNativePtr = table.getNativePtr();
        HrZoneStorageRealmColumnInfo columnInfo = (HrZoneStorageRealmColumnInfo) realm.getSchema().getColumnInfo(HrPathRecord.class);
        // Each call adds a row because no primary key can match an existing one, so inserting the
        // same unmanaged object twice with fresh caches stores two rows.
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the fields are written, as insertList also does for each
        // object.
        cache.put(object, rowIndex);
        String keyValue = object.realmGet$key();
        if (keyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, keyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        // The int values widen to long for the native call, so the narrowing cast in the getters
        // returns them unchanged.
        Table.nativeSetLong(tableNativePtr, columnInfo.idcrIndex, rowIndex, object.realmGet$idcr(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.partitionDateIndex, rowIndex, object.realmGet$partitionDate(), false);
        String payloadValue = object.realmGet$payload();
        if (payloadValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, pointer and column info are resolved once for the whole iterator rather than
        // once per object.
        Table table = realm.getTable(HrPathRecord.class);
        long tableNativePtr = table.getNativePtr();
        HrZoneStorageRealmColumnInfo columnInfo = (HrZoneStorageRealmColumnInfo) realm.getSchema().getColumnInfo(HrPathRecord.class);
        while (objects.hasNext()) {
            HrPathRecord object = (HrPathRecord) objects.next();
            // Objects already in the cache, whether from earlier in this iterator or from the
            // caller, are skipped, so an object listed twice yields one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this realm is recorded under its existing row index instead
                // of being copied.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Past this point each object gets a fresh row, written exactly as insert() writes it.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String keyValue = object.realmGet$key();
            if (keyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, keyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.idcrIndex, rowIndex, object.realmGet$idcr(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.partitionDateIndex, rowIndex, object.realmGet$partitionDate(), false);
            String payloadValue = object.realmGet$payload();
            if (payloadValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
            }
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static HrPathRecord createDetachedCopy(HrPathRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 returns a copy and a call at depth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HrPathRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HrPathRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned as is; one first made
            // deeper, say at depth 2 and now reached at depth 1, is refilled and its minDepth is
            // lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (HrPathRecord) cachedObject.object;
            }
            unmanagedObject = (HrPathRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All four fields are plain values, so depth only governs the null cut-off and the cache
        // bookkeeping.
        unmanagedObject.realmSet$key(realmObject.realmGet$key());
        unmanagedObject.realmSet$idcr(realmObject.realmGet$idcr());
        unmanagedObject.realmSet$partitionDate(realmObject.realmGet$partitionDate());
        unmanagedObject.realmSet$payload(realmObject.realmGet$payload());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object gets fixed text without its row being read; otherwise key "a", idcr 3,
        // partitionDate 7 and a null payload print as HrZoneStorageRealm =
        // proxy[{key:a},{idcr:3},{partitionDate:7},{payload:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HrZoneStorageRealm = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idcr:");
        stringBuilder.append(realmGet$idcr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partitionDate:");
        stringBuilder.append(realmGet$partitionDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payload:");
        stringBuilder.append(realmGet$payload() != null ? realmGet$payload() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash covers only the realm path, table name and row index, the same three things
        // that equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded into an int by xoring its halves: 4294967299 has high half 1
        // and low half 3, which gives 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact proxy class compares equal, so an unmanaged HrPathRecord never equals a
        // proxy.
        if (o == null || HrZoneStorageRealmProxy.class != o.getClass()) return false;
        HrZoneStorageRealmProxy other = (HrZoneStorageRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        // The path and the table name are compared null-safely, and then equal row indexes make
        // the two proxies equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
