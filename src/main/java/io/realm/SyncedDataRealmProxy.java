/*
 * Binds KeyedCounterRecord objects to rows of a keyed Realm table through a column map that tells
 * every accessor where uuid, label, count and timestamp sit. A proxy takes its Realm, row and
 * column map from the thread's BaseRealm.objectContext, which newProxyInstance and copyOrUpdate
 * set just before constructing one and clear right after. Managed accessors check that the Realm
 * is still usable and then read or write the row. copyOrUpdate, insert and insertList move
 * unmanaged objects into the table, and createDetachedCopy builds unmanaged copies back out.
 * equals and hashCode identify a proxy by Realm path, table name and row index, not by its field
 * values.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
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
 * Realm proxy for KeyedCounterRecord, stored under the schema name "SyncedDataRealm" (primary key "uuid").
 * Its count field is the column "partitionDate" (@RealmField).
 */
public class SyncedDataRealmProxy extends KeyedCounterRecord
    implements RealmObjectProxy, KeyedCounterRecordRealmProxyInterface {

    /**
     * Indices of the four properties in the open Realm's table, resolved by name when the map is
     * built so accessors index the row directly instead of searching by name.
     */
    static final class SyncedDataRealmColumnInfo extends ColumnInfo {
        long uuidIndex;
        long labelIndex;
        long countIndex;
        long timestampIndex;
        /**
         * Highest column index of the table; copy and update hand it to OsObjectBuilder.
         */
        long maxColumnIndexValue;

        SyncedDataRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SyncedDataRealm");
            // addColumnDetails takes the Java name and then the stored name; each index it returns
            // is what the accessors and builders below use.
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.labelIndex = addColumnDetails("label", "label", objectSchemaInfo);
            this.countIndex = addColumnDetails("count", "partitionDate", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one in src. An index field added to the class
         * needs a line here too, or a refreshed map keeps a stale index.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final SyncedDataRealmColumnInfo srcInfo = (SyncedDataRealmColumnInfo) src;
            final SyncedDataRealmColumnInfo dstInfo = (SyncedDataRealmColumnInfo) dst;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.labelIndex = srcInfo.labelIndex;
            dstInfo.countIndex = srcInfo.countIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's context and null before that, so no
     * accessor may run on a proxy that was never injected.
     */
    private SyncedDataRealmColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags; a non-null value also shows that
     * injection has happened.
     */
    private ProxyState<KeyedCounterRecord> proxyState;

    SyncedDataRealmProxy() {
        // Binds to the thread's object context (a no-op when the model's constructor already did).
        realm$injectObjectContext();
        // Until this call the setters treat writes as default values of a row under construction;
        // after it every write is an ordinary row write guarded by checkIfValid.
        proxyState.setConstructionFinished();
    }

    /**
     * Takes the Realm, row, column map, default-value flag and excluded fields from
     * BaseRealm.objectContext as found, so whoever constructs a proxy must set that context first.
     * The cast fails if the context holds another model's column map.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SyncedDataRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<KeyedCounterRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- KeyedCounterRecord's accessors, read and written through the row

    @Override
    public String realmGet$uuid() {
        // Every managed read and write starts with checkIfValid, which throws when this Realm can
        // no longer be used, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        // During construction the call does nothing, since copy and insert put the key into the
        // row as it is created. Once construction is finished, any call throws after the validity
        // check, so the key of a stored row never changes.
        if (proxyState.isUnderConstruction()) {
            // The primary key is written when the row is created.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$label() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    @Override
    public void realmSet$label(String value) {
        // During construction a write is kept only when the context accepts default values.
        // newProxyInstance and copyOrUpdate set that flag to false, so for proxies they build,
        // such writes are dropped and the row keeps the values the builder wrote.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true on the table-level setters marks the write as a default value.
                row.getTable().setNull(columnInfo.labelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.labelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null label is stored with setNull; the schema leaves label not required, so the column
        // accepts null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
    }

    @Override
    public int realmGet$count() {
        proxyState.getRealm$realm().checkIfValid();
        // Integers are stored as long, and the cast keeps the low 32 bits. Values written through
        // realmSet$count, copy or insert start as int, so they come back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.countIndex);
    }

    @Override
    public void realmSet$count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.countIndex, value);
    }

    @Override
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Four persisted properties and no computed ones; after the type come the primary-key,
        // indexed and required flags. uuid is the indexed key yet may be null, which is why the
        // lookups below handle a null key with findFirstNull. count and timestamp are required
        // primitives.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SyncedDataRealm", 4, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("count", "partitionDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column map for a schema. Proxies cast the context's map to this type, so the
     * map handed to them must come from here.
     */
    public static SyncedDataRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SyncedDataRealmColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread's context only around the constructor, so the new proxy binds to row, then
     * clears it so no later construction inherits this row. false rejects default-value writes,
     * and the empty list excludes no fields.
     */
    private static SyncedDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(KeyedCounterRecord.class), false, Collections.<String>emptyList());
        SyncedDataRealmProxy obj = new SyncedDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** With update, the row holding the same uuid takes the object's values; else a new row. */
    public static KeyedCounterRecord copyOrUpdate(Realm realm, SyncedDataRealmColumnInfo columnInfo, KeyedCounterRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed on this thread in a Realm with the same path is returned as it
        // is. One managed on another thread is refused with IllegalArgumentException.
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
        // The cache maps each source object to the proxy already made for it during one copy, so
        // an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KeyedCounterRecord) cachedRealmObject;
        }
        SyncedDataRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Update needs an existing row with the same key. When none is found, canUpdate turns
        // false and the object is copied into a new row instead. A null uuid is looked up with
        // findFirstNull, any other with findFirstString.
        if (canUpdate) {
            Table table = realm.getTable(KeyedCounterRecord.class);
            long pkColumnIndex = columnInfo.uuidIndex;
            String value = object.realmGet$uuid();
            long rowIndex = (value == null) ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally clears the context even if the constructor throws. The cache gets
                // the proxy before update writes into its row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new SyncedDataRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: with update true and uuid "a" stored at row 5, the proxy bound to row 5 is
        // returned after label, count and timestamp are rewritten there. With update true and uuid
        // "b" absent, copy adds a new row for it.
        return canUpdate ? update(realm, columnInfo, realmObject, object, flags) : copy(realm, columnInfo, object, cache, flags);
    }

    /**
     * Collects all four values, key included, in an OsObjectBuilder and creates the row in one
     * step. The proxy for that row is built afterwards and cached against the source object.
     */
    private static KeyedCounterRecord copy(Realm realm, SyncedDataRealmColumnInfo columnInfo, KeyedCounterRecord newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(KeyedCounterRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addString(columnInfo.labelIndex, newObject.realmGet$label());
        builder.addInteger(columnInfo.countIndex, newObject.realmGet$count());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        UncheckedRow row = builder.createNewObject();
        SyncedDataRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes all four values, the unchanged key included, into the row realmObject is bound to,
     * then returns realmObject; flags go to the builder as given.
     */
    private static KeyedCounterRecord update(Realm realm, SyncedDataRealmColumnInfo columnInfo, SyncedDataRealmProxy realmObject, KeyedCounterRecord newObject, Set<ImportFlag> flags) {
        Table table = realm.getTable(KeyedCounterRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addString(columnInfo.labelIndex, newObject.realmGet$label());
        builder.addInteger(columnInfo.countIndex, newObject.realmGet$count());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.updateExistingObject();
        return realmObject;
    }

    /** Writes the object into a new row without a proxy; a stored primary key is a RealmPrimaryKeyConstraintException. */
    public static long insert(Realm realm, KeyedCounterRecord object, Map<RealmModel, Long> cache) {
        // An object already managed in a Realm at the same path only has its row index returned.
        // Nothing is written, and unlike in insertList the cache is not filled.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(KeyedCounterRecord.class);
        long tableNativePtr = table.getNativePtr();
        SyncedDataRealmColumnInfo columnInfo = (SyncedDataRealmColumnInfo) realm.getSchema().getColumnInfo(KeyedCounterRecord.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        String primaryKeyValue = object.realmGet$uuid();
        // The key is searched before any row exists, so a duplicate throws without leaving a
        // partial row.
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex != Table.NO_MATCH) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
        }
        // createRowWithPrimaryKey makes the row together with its key. The other columns follow
        // through native setters with a false default flag, with no proxy involved.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Cached as soon as the row exists, so a later insertList with the same cache skips this
        // object.
        cache.put(object, rowIndex);
        String labelValue = object.realmGet$label();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, labelValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, object.realmGet$count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer, column map and key column are looked up once for the whole
        // iteration.
        Table table = realm.getTable(KeyedCounterRecord.class);
        long tableNativePtr = table.getNativePtr();
        SyncedDataRealmColumnInfo columnInfo = (SyncedDataRealmColumnInfo) realm.getSchema().getColumnInfo(KeyedCounterRecord.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        while (objects.hasNext()) {
            KeyedCounterRecord object = (KeyedCounterRecord) objects.next();
            // Objects already cached were written earlier with this cache, so an object that
            // repeats in the iterator is inserted only once.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of the same Realm is not written; it is cached with its own row
            // index and skipped.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = object.realmGet$uuid();
            long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                    : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            // A key that is already stored throws in the middle of the loop, after earlier objects
            // have been written.
            if (rowIndex != Table.NO_MATCH) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
            }
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            String labelValue = object.realmGet$label();
            if (labelValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, labelValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, object.realmGet$count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static KeyedCounterRecord createDetachedCopy(KeyedCounterRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing is copied for a null object or once currentDepth exceeds maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds one unmanaged copy per managed object, together with the smallest depth
        // it was reached at. Example: reached first at depth 2, a copy is made and filled. Reached
        // again at depth 2 or 3, that copy is returned as is. Reached at depth 1, the same copy is
        // refilled and minDepth becomes 1.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KeyedCounterRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new KeyedCounterRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (KeyedCounterRecord) cachedObject.object;
            }
            unmanagedObject = (KeyedCounterRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // unmanagedObject is a plain KeyedCounterRecord rather than this proxy, so setting uuid
        // here never reaches the proxy's rule against changing the key.
        unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
        unmanagedObject.realmSet$label(realmObject.realmGet$label());
        unmanagedObject.realmSet$count(realmObject.realmGet$count());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        return unmanagedObject;
    }

    /**
     * An object that fails RealmObject.isValid prints Invalid object without touching its row.
     * Otherwise the fields appear in schema order, with null strings shown as null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SyncedDataRealm = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not its values: Realm path, table name and row index are combined
     * with the usual 17 and 31 multipliers. The long index is folded to 32 bits by xor with its
     * upper half, so index 5 contributes 5 and index 2^32 + 5 contributes 4. This matches equals,
     * which compares the same three parts.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only another SyncedDataRealmProxy can be equal, never a subclass or an unmanaged
     * KeyedCounterRecord. Two proxies are equal when path, table name and row index all match; a
     * null path or name equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SyncedDataRealmProxy.class != o.getClass()) return false;
        SyncedDataRealmProxy other = (SyncedDataRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
