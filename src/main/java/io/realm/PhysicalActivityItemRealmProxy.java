/*
 * Maps SerializedEntry objects onto rows of the "PhysicalActivityItemRealm" table, whose columns
 * are recentType, data and a nullable primary key, id. ColumnInfo resolves the column indices once
 * per schema, and every static path reads them. copyOrUpdate looks up the row by id and sends the
 * object either to copy, which builds a new row with OsObjectBuilder, or to update, which
 * overwrites the matched row. insert and insertList write straight through native table calls and
 * return or cache row indices. A proxy is bound to one row by placing the realm, row and column
 * info in the thread-local object context just before construction and clearing it afterwards; its
 * setters behave differently while construction is unfinished.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SerializedEntry;

import io.realm.exceptions.RealmException;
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
 * Managed proxy for a SerializedEntry stored in the "PhysicalActivityItemRealm" table, id being its
 * primary key. The SerializedEntryRealmProxyInterface accessors read and write the bound row.
 */
public class PhysicalActivityItemRealmProxy extends SerializedEntry
    implements RealmObjectProxy, SerializedEntryRealmProxyInterface {

    /**
     * Holds the indices of the three persisted columns, looked up by name in the schema, so the
     * accessors and copy paths do not depend on column order.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo {
        long recentTypeIndex;
        long dataIndex;
        long idIndex;
        long maxColumnIndexValue;

        ColumnInfo(OsSchemaInfo schemaInfo) {
            // 3 is the number of column entries registered below, one per addColumnDetails call.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PhysicalActivityItemRealm");
            this.recentTypeIndex = addColumnDetails("recentType", "recentType", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", "data", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            // The highest column index is what copy and update pass to OsObjectBuilder.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Every index field is copied, so a field added to ColumnInfo must also be copied here or
         * the destination keeps its old value.
         */
        @Override
        protected final void copy(io.realm.ColumnInfo rawSrc, io.realm.ColumnInfo rawDst) {
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.recentTypeIndex = src.recentTypeIndex;
            dst.dataIndex = src.dataIndex;
            dst.idIndex = src.idIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a check.
     */
    private ColumnInfo columnInfo;
    private ProxyState<SerializedEntry> proxyState;

    PhysicalActivityItemRealmProxy() {
        // proxyState must already have been set by realm$injectObjectContext from the thread's
        // object context, or this line throws a NullPointerException; finishing construction moves
        // the setters off their default-value path and onto checked writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the proxy bound to the first row it received, even if the context
        // holds a different row later.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context is filled by copyOrUpdate or newProxyInstance just before the
        // constructor runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SerializedEntry>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Three persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PhysicalActivityItemRealm", 3, 0);
        // recentType and data are neither key, indexed nor required, so both accept null.
        builder.addPersistedProperty("recentType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("data", RealmFieldType.BINARY, false, false, false);
        // id is the primary key and is indexed but not required, so null is a legal key value;
        // this is why the lookups use findFirstNull for a null id.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Returns an object this Realm already manages as is; otherwise, with update, overwrites the row
     * with the same id, or else adds a new row.
     */
    public static SerializedEntry copyOrUpdate(Realm realm, ColumnInfo columnInfo, SerializedEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only an object already bound to a Realm takes this branch; unmanaged objects go straight
        // to the cache and copy logic.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object from a Realm on another thread is rejected rather than copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file means the object already lives here; a managed object from a different
            // file falls through and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps each source object to its managed result for the whole operation, so an
        // object met twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SerializedEntry) cachedRealmObject;
        }
        PhysicalActivityItemRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(SerializedEntry.class);
            String primaryKeyValue = ((SerializedEntryRealmProxyInterface) object).realmGet$id();
            // Example: a null id finds the row whose id is null, while an id of "a1" does a string
            // search on the indexed key column.
            long rowIndex = primaryKeyValue == null
                    ? table.findFirstNull(columnInfo.idIndex)
                    : table.findFirstString(columnInfo.idIndex, primaryKeyValue);
            // With no row holding this key, update is switched off and the object is copied as a
            // new row instead.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must hold the realm, the matched row and the column info before
                    // the proxy is constructed, because the constructor binds itself from it; the
                    // finally block clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new PhysicalActivityItemRealmProxy();
                    // Caching before update runs means later references to the same source object
                    // resolve to this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update is still true only when a matching row was found, so realmObjectCopy is set
        // whenever update is called.
        return update ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SerializedEntry copy(Realm realm, ColumnInfo columnInfo, SerializedEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SerializedEntry) cachedRealmObject;
        }
        // All three columns, id included, are collected before createNewObject makes the row.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SerializedEntry.class), columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.recentTypeIndex, ((SerializedEntryRealmProxyInterface) newObject).realmGet$recentType());
        builder.addByteArray(columnInfo.dataIndex, ((SerializedEntryRealmProxyInterface) newObject).realmGet$data());
        builder.addString(columnInfo.idIndex, ((SerializedEntryRealmProxyInterface) newObject).realmGet$id());
        // The new row is wrapped in a proxy and cached so that repeated references reuse it.
        PhysicalActivityItemRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    static SerializedEntry update(Realm realm, ColumnInfo columnInfo, SerializedEntry realmObject, SerializedEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // All three values, the key included, are collected and then written by
        // updateExistingObject; the proxy already bound to the matched row is returned, so the
        // caller sees the new values through it.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SerializedEntry.class), columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.recentTypeIndex, ((SerializedEntryRealmProxyInterface) newObject).realmGet$recentType());
        builder.addByteArray(columnInfo.dataIndex, ((SerializedEntryRealmProxyInterface) newObject).realmGet$data());
        builder.addString(columnInfo.idIndex, ((SerializedEntryRealmProxyInterface) newObject).realmGet$id());
        builder.updateExistingObject();
        return realmObject;
    }

    private static PhysicalActivityItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the realm's schema instead of a parameter; acceptDefaultValue
        // is false and no fields are excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SerializedEntry.class), false, Collections.<String>emptyList());
        PhysicalActivityItemRealmProxy obj = new PhysicalActivityItemRealmProxy();
        // Cleared right after construction so that the next proxy built on this thread cannot pick
        // up this row.
        objectContext.clear();
        return obj;
    }

    /** Writes the object straight into the table (the row with the same id, or a new one) and returns its row index. */
    public static long insert(Realm realm, SerializedEntry object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SerializedEntry.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(SerializedEntry.class);
        String primaryKeyValue = ((SerializedEntryRealmProxyInterface) object).realmGet$id();
        // The same null-or-string lookup as in copyOrUpdate, done through the native table
        // pointer.
        long rowIndex = primaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.idIndex)
                : Table.nativeFindFirstString(tableNativePtr, columnInfo.idIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            // A missing key creates a row that holds only the key; an existing row is reused, so
            // its other columns are overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, primaryKeyValue);
        }
        // Cached before the other columns are written.
        cache.put(object, rowIndex);
        String recentType = ((SerializedEntryRealmProxyInterface) object).realmGet$recentType();
        // Each nullable column gets an explicit null, so a null field clears whatever a reused row
        // held before.
        if (recentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recentTypeIndex, rowIndex, recentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recentTypeIndex, rowIndex, false);
        }
        byte[] data = ((SerializedEntryRealmProxyInterface) object).realmGet$data();
        if (data != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.dataIndex, rowIndex, data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Objects already in the cache are skipped, so duplicates in the iterator are written once;
     * insert itself handles objects already managed by this Realm.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            SerializedEntry object = (SerializedEntry) objects.next();
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    public static SerializedEntry createDetachedCopy(SerializedEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or a depth past maxDepth, gives null and no copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SerializedEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SerializedEntry();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object first reached at depth 2 and later at depth 1 has its fields
            // copied again and minDepth lowered to 1; reached again at depth 2 or 3, the cached
            // copy is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (SerializedEntry) cachedObject.object;
            }
            unmanagedObject = (SerializedEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((SerializedEntryRealmProxyInterface) unmanagedObject).realmSet$recentType(((SerializedEntryRealmProxyInterface) realmObject).realmGet$recentType());
        ((SerializedEntryRealmProxyInterface) unmanagedObject).realmSet$data(((SerializedEntryRealmProxyInterface) realmObject).realmGet$data());
        ((SerializedEntryRealmProxyInterface) unmanagedObject).realmSet$id(((SerializedEntryRealmProxyInterface) realmObject).realmGet$id());
        return unmanagedObject;
    }

    @Override
    public String realmGet$recentType() {
        // checkIfValid runs first, so reading through a closed Realm or from another thread fails
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.recentTypeIndex);
    }

    @Override
    public void realmSet$recentType(String value) {
        // While the object is being built, the value is written with the default flag set to true
        // only when default values are accepted; otherwise it is dropped and the row keeps what
        // was written at creation.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recentTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.recentTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null value clears the column, which is allowed because recentType
        // is not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recentTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.recentTypeIndex, value);
        }
    }

    @Override
    public byte[] realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        // A null column reads back as null, which toString reports as a length of 0.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.dataIndex);
    }

    @Override
    public void realmSet$data(byte[] value) {
        // Same construction rule as realmSet$recentType: the value is ignored unless default
        // values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.dataIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // null is stored as a null binary, since data is not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.dataIndex, value);
        }
    }

    @Override
    public String realmGet$id() {
        // The key column may hold null, so null is a possible result.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /** The primary key is written when the row is made; it can't be changed afterwards. */
    @Override
    public void realmSet$id(String value) {
        // During construction the call is silently ignored, since the key was stored when the row
        // was created.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // Outside construction the Realm is checked first, and then every call throws, even one
        // passing the current key.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so only two proxies of this type can compare equal.
        if (o == null || PhysicalActivityItemRealmProxy.class != o.getClass()) {
            return false;
        }
        PhysicalActivityItemRealmProxy other = (PhysicalActivityItemRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        // Two proxies are equal when they point at the same file, table and row index, even as
        // different instances.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        // Uses the same three values as equals. Example: with a null path and table name and row
        // index 5, the steps give 527, then 16337, then 31 * 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its upper 32 bits into its lower 32.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object is reported without being read, since its getters would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The binary column is shown only by its length, for example binary(12) for a 12-byte
        // array.
        return "PhysicalActivityItemRealm = proxy["
                + "{recentType:" + (realmGet$recentType() != null ? realmGet$recentType() : "null") + "},"
                + "{data:binary(" + (realmGet$data() == null ? 0 : realmGet$data().length) + ")},"
                + "{id:" + (realmGet$id() != null ? realmGet$id() : "null") + "}"
                + "]";
    }
}
