/*
 * Maps MeasurementRecord objects onto rows of a table without a key, through a column map of seven
 * indices that every accessor uses. A proxy takes its Realm, row and column map from the thread's
 * BaseRealm.objectContext, which newProxyInstance sets only around the constructor. Managed
 * getters and setters check the Realm first and then touch the row directly. copyOrUpdate and copy
 * build a row through OsObjectBuilder and return a proxy, while insert and insertList write rows
 * with native setters and keep only row indices. createDetachedCopy builds unmanaged copies, and
 * equals and hashCode rest on Realm path, table name and row index.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.MeasurementRecord;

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
 * Realm proxy for MeasurementRecord, stored under the schema name "TrackingActivityItemRealm" (no primary key).
 */
public class TrackingActivityItemRealmProxy extends MeasurementRecord
    implements RealmObjectProxy, MeasurementRecordRealmProxyInterface {

    /**
     * Indices of the seven properties, each stored under the same name as its Java field, resolved
     * once when the map is built.
     */
    static final class TrackingActivityItemRealmColumnInfo extends ColumnInfo {
        long uuidIndex;
        long labelIndex;
        long tagIndex;
        long unitIndex;
        long timestampIndex;
        long noteIndex;
        long valueIndex;
        /**
         * Highest column index of the table; copy hands it to OsObjectBuilder.
         */
        long maxColumnIndexValue;

        TrackingActivityItemRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the seven addColumnDetails calls below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TrackingActivityItemRealm");
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.labelIndex = addColumnDetails("label", "label", objectSchemaInfo);
            this.tagIndex = addColumnDetails("tag", "tag", objectSchemaInfo);
            this.unitIndex = addColumnDetails("unit", "unit", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", "note", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one in src. A new index field must be added here
         * as well, or a refreshed map keeps its old value.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final TrackingActivityItemRealmColumnInfo srcInfo = (TrackingActivityItemRealmColumnInfo) src;
            final TrackingActivityItemRealmColumnInfo dstInfo = (TrackingActivityItemRealmColumnInfo) dst;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.labelIndex = srcInfo.labelIndex;
            dstInfo.tagIndex = srcInfo.tagIndex;
            dstInfo.unitIndex = srcInfo.unitIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.noteIndex = srcInfo.noteIndex;
            dstInfo.valueIndex = srcInfo.valueIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * The expected table shape, built once at class load and shared by every
     * getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext; it is null before injection, when no accessor can work.
     */
    private TrackingActivityItemRealmColumnInfo columnInfo;
    /**
     * The proxy's Realm, row and construction flags; non-null once injection has run.
     */
    private ProxyState<MeasurementRecord> proxyState;

    TrackingActivityItemRealmProxy() {
        // Binds to the thread's object context (a no-op when the model's constructor already did).
        realm$injectObjectContext();
        // Marks the end of construction. From here on, setters write the row as ordinary values
        // after checkIfValid instead of as defaults.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies Realm, row, column map, default-value flag and excluded fields from
     * BaseRealm.objectContext as they are. The context must already describe this model's table,
     * or the cast to TrackingActivityItemRealmColumnInfo fails.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TrackingActivityItemRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<MeasurementRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- MeasurementRecord's accessors, read and written through the row

    @Override
    public String realmGet$uuid() {
        // checkIfValid runs first on every managed access and throws when the Realm can no longer
        // be used.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * uuid is an ordinary nullable column here, not a primary key, so like label it may be
     * rewritten or set to null at any time.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // During construction, writes are kept only when the context accepts defaults.
            // newProxyInstance passes false, so for proxies it builds, such writes are dropped and
            // the row keeps what the builder wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table-level setters with a trailing true record the write as a default value.
                row.getTable().setNull(columnInfo.uuidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uuidIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored through setNull; all five string columns are not required in the schema.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uuidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    public String realmGet$label() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    @Override
    public void realmSet$label(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.labelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.labelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
    }

    @Override
    public String realmGet$tag() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tagIndex);
    }

    @Override
    public void realmSet$tag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tagIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tagIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tagIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tagIndex, value);
    }

    @Override
    public String realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.unitIndex);
    }

    @Override
    public void realmSet$unit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.unitIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.unitIndex, value);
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
            // Primitive columns have no null branch, since a long or a double cannot be null.
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @Override
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    @Override
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteIndex, value);
    }

    @Override
    public double realmGet$value() {
        proxyState.getRealm$realm().checkIfValid();
        // value is a required DOUBLE column, so it reads back as a primitive, never as null.
        return proxyState.getRow$realm().getDouble(columnInfo.valueIndex);
    }

    @Override
    public void realmSet$value(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The same construction rule as the string setters: the write is kept, as a default,
            // only when the context accepts defaults.
            row.getTable().setDouble(columnInfo.valueIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.valueIndex, value);
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Seven persisted properties and no computed ones; after the type come the primary-key,
        // indexed and required flags. No column is a key or indexed. timestamp and value are
        // required, and the five strings may be null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TrackingActivityItemRealm", 7, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("label", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("value", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TrackingActivityItemRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TrackingActivityItemRealmColumnInfo(schemaInfo);
    }

    /**
     * Sets the thread's context only around the constructor, so the proxy binds to row, then
     * clears it. false rejects default-value writes, and the empty list excludes no fields.
     */
    private static TrackingActivityItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MeasurementRecord.class), false, Collections.<String>emptyList());
        TrackingActivityItemRealmProxy obj = new TrackingActivityItemRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static MeasurementRecord copyOrUpdate(Realm realm, TrackingActivityItemRealmColumnInfo columnInfo, MeasurementRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object from this thread in a Realm at the same path comes back unchanged. One
        // from another thread's Realm throws IllegalArgumentException.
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
        // The cache maps each unmanaged source to the proxy already made for it, so within one
        // call chain an object becomes one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasurementRecord) cachedRealmObject;
        }
        // update plays no part: with no key to match, every unmanaged object that gets here is
        // copied. Example: passing the same unmanaged object twice, with a fresh cache each time,
        // creates two rows with equal values.
        return copy(realm, columnInfo, object, cache, flags);
    }

    /**
     * Gathers the seven values in an OsObjectBuilder and creates the row with all of them at once,
     * then builds its proxy and caches it against the source.
     */
    private static MeasurementRecord copy(Realm realm, TrackingActivityItemRealmColumnInfo columnInfo, MeasurementRecord newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(MeasurementRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addString(columnInfo.labelIndex, newObject.realmGet$label());
        builder.addString(columnInfo.tagIndex, newObject.realmGet$tag());
        builder.addString(columnInfo.unitIndex, newObject.realmGet$unit());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.addString(columnInfo.noteIndex, newObject.realmGet$note());
        builder.addDouble(columnInfo.valueIndex, newObject.realmGet$value());
        // The row is fully written before any proxy exists, so the proxy's construction-time
        // setters never see these values.
        UncheckedRow row = builder.createNewObject();
        TrackingActivityItemRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy. */
    public static long insert(Realm realm, MeasurementRecord object, Map<RealmModel, Long> cache) {
        // An object already managed in a Realm at the same path only has its row index returned;
        // nothing is written and the cache is not filled.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MeasurementRecord.class);
        long tableNativePtr = table.getNativePtr();
        TrackingActivityItemRealmColumnInfo columnInfo = (TrackingActivityItemRealmColumnInfo) realm.getSchema().getColumnInfo(MeasurementRecord.class);
        // createRow adds an empty row. With no key there is nothing to check, so two inserts of
        // equal objects give two rows.
        long rowIndex = OsObject.createRow(table);
        // Cached at once, so a later insertList with the same cache skips this object.
        cache.put(object, rowIndex);
        String uuidValue = object.realmGet$uuid();
        // Each string column goes through nativeSetNull when its value is null, so nativeSetString
        // only ever gets non-null strings. The false argument marks the write as not a default.
        if (uuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, uuidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
        }
        String labelValue = object.realmGet$label();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, labelValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
        }
        String tagValue = object.realmGet$tag();
        if (tagValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, tagValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tagIndex, rowIndex, false);
        }
        String unitValue = object.realmGet$unit();
        if (unitValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, unitValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        // timestamp and value are primitives and are written without a null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
        String noteValue = object.realmGet$note();
        if (noteValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, noteValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.valueIndex, rowIndex, object.realmGet$value(), false);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer and column map are looked up once for all the objects.
        Table table = realm.getTable(MeasurementRecord.class);
        long tableNativePtr = table.getNativePtr();
        TrackingActivityItemRealmColumnInfo columnInfo = (TrackingActivityItemRealmColumnInfo) realm.getSchema().getColumnInfo(MeasurementRecord.class);
        while (objects.hasNext()) {
            MeasurementRecord object = (MeasurementRecord) objects.next();
            // Objects already in the cache were written before with this cache, so a repeat within
            // the iterator is written once, not twice.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of the same Realm is not written; its own row index is cached and
            // the loop moves on.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets a fresh row and is cached before its columns are set, the
            // same steps as insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String uuidValue = object.realmGet$uuid();
            if (uuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, uuidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
            }
            String labelValue = object.realmGet$label();
            if (labelValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, labelValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
            }
            String tagValue = object.realmGet$tag();
            if (tagValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tagIndex, rowIndex, tagValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tagIndex, rowIndex, false);
            }
            String unitValue = object.realmGet$unit();
            if (unitValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, unitValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, object.realmGet$timestamp(), false);
            String noteValue = object.realmGet$note();
            if (noteValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, noteValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.valueIndex, rowIndex, object.realmGet$value(), false);
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static MeasurementRecord createDetachedCopy(MeasurementRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input or a depth past maxDepth yields null. Example with maxDepth 0: the object at
        // depth 0 is copied, and anything reached at depth 1 is not.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // One unmanaged copy is kept per managed object, together with the smallest depth it was
        // reached at; reaching it again at that depth or deeper returns the copy untouched.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MeasurementRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MeasurementRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // When an object is reached at a shallower depth than before, the same copy is
            // refilled and minDepth lowered, so the cached copy reflects the shallowest visit.
            if (currentDepth >= cachedObject.minDepth) {
                return (MeasurementRecord) cachedObject.object;
            }
            unmanagedObject = (MeasurementRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The target is a plain MeasurementRecord, not this proxy, so these calls never reach the
        // row setters or their construction checks.
        unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
        unmanagedObject.realmSet$label(realmObject.realmGet$label());
        unmanagedObject.realmSet$tag(realmObject.realmGet$tag());
        unmanagedObject.realmSet$unit(realmObject.realmGet$unit());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        unmanagedObject.realmSet$note(realmObject.realmGet$note());
        unmanagedObject.realmSet$value(realmObject.realmGet$value());
        return unmanagedObject;
    }

    /**
     * An object that fails RealmObject.isValid prints Invalid object without reading its row.
     * Otherwise all seven fields appear in schema order, with null strings shown as null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TrackingActivityItemRealm = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tag:");
        stringBuilder.append(realmGet$tag() != null ? realmGet$tag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit:");
        stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and row index with the usual 17 and 31 multipliers, so the
     * hash follows the row rather than its values and agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded to 32 bits by xor with its upper half: index 7 contributes 7,
        // and index 2^32 + 7 contributes 6.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only another TrackingActivityItemRealmProxy can be equal, never a subclass or an unmanaged
     * MeasurementRecord. Equality needs the same path, table name and row index; a null path or
     * name equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TrackingActivityItemRealmProxy.class != o.getClass()) return false;
        TrackingActivityItemRealmProxy other = (TrackingActivityItemRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
