/*
 * Stores ScheduleEntry objects as rows of the "ServiceAvailability" table, with a String primary
 * key "id", a nullable "date" and a required int "count". ServiceAvailabilityColumnInfo holds the
 * column keys taken from the live schema, and every accessor and static writer goes through it.
 * Writes take two paths. copyOrUpdate and copy use OsObjectBuilder and return proxies. insert,
 * insertList and insertOrUpdate write native columns directly and record row indexes in a
 * caller-supplied cache. Proxies are only built with the thread's object context set, and
 * createDetachedCopy turns a row back into a plain object.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for ScheduleEntry, stored under the schema name "ServiceAvailability"; "id" is the
 * primary key. Overrides the model's open properties and its accessors (ScheduleEntryRealmProxyInterface) so they read and write
 * this proxy's row.
 */
public class ServiceAvailabilityRealmProxy extends ScheduleEntry
    implements RealmObjectProxy, ScheduleEntryRealmProxyInterface {

    /**
     * Column keys for the three columns, resolved by name from the schema of the realm actually
     * opened.
     */
    static final class ServiceAvailabilityColumnInfo extends ColumnInfo {
        long idIndex;
        long dateIndex;
        long countIndex;
        /**
         * Passed to every OsObjectBuilder this class creates.
         */
        long maxColumnIndexValue;

        ServiceAvailabilityColumnInfo(OsSchemaInfo schemaInfo) {
            // super(3) matches the three addColumnDetails calls below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ServiceAvailability");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.countIndex = addColumnDetails("count", "count", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies all four values from another instance of this class; the casts throw
         * ClassCastException for any other ColumnInfo subclass.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ServiceAvailabilityColumnInfo srcInfo = (ServiceAvailabilityColumnInfo) src;
            final ServiceAvailabilityColumnInfo dstInfo = (ServiceAvailabilityColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dateIndex = srcInfo.dateIndex;
            dstInfo.countIndex = srcInfo.countIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class load and shared by every getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ServiceAvailabilityColumnInfo columnInfo;
    private ProxyState<ScheduleEntry> proxyState;

    /**
     * Needs BaseRealm.objectContext filled for this thread, as newProxyInstance and copyOrUpdate
     * do. Construction is marked finished only after proxyState exists.
     */
    ServiceAvailabilityRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once set, so neither the constructor's call nor any later call rebinds the
        // proxy to another row.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ServiceAvailabilityColumnInfo) context.getColumnInfo();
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

    // ---- the model's properties

    @Override
    public Date getDate() {
        // Routes to the row accessor, so a managed object's getter reads the database column
        // rather than a field of the superclass; the other property overrides work the same way.
        return realmGet$date();
    }

    @Override
    public void setDate(Date value) {
        realmSet$date(value);
    }

    @Override
    public int getCount() {
        return realmGet$count();
    }

    @Override
    public void setCount(int value) {
        realmSet$count(value);
    }

    // ---- the model's accessors (ScheduleEntryRealmProxyInterface)

    @Override
    public String realmGet$id() {
        // Every getter checks the realm before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key is fixed once the row exists; during construction the row already holds it.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // The exception fires for any value, even one equal to the stored id.
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // The date column is nullable, so null is tested before getDate; count has no such test
        // because its column is required.
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    @Override
    public void realmSet$date(Date value) {
        // Under construction, a write happens only if the context accepted default values.
        // newProxyInstance and copyOrUpdate pass false, so such writes are skipped for proxies
        // they build.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // null clears the column with setNull; any other Date is stored with setDate.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
        }
    }

    @Override
    public int realmGet$count() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int.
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

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for three persisted properties. The flags make id the primary key, indexed and
        // required, leave date optional, and make count required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ServiceAvailability", 3, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ServiceAvailabilityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServiceAvailabilityColumnInfo(schemaInfo);
    }

    private static ServiceAvailabilityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and no fields are excluded; the constructor picks these up
        // through realm$injectObjectContext.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ScheduleEntry.class), false, Collections.<String>emptyList());
        ServiceAvailabilityRealmProxy obj = new ServiceAvailabilityRealmProxy();
        // Cleared after construction so this row cannot carry over to the next proxy built on this
        // thread.
        objectContext.clear();
        return obj;
    }

    /**
     * A managed object of this realm is returned as it is; with update, the row with the same id is
     * overwritten, otherwise a new row is inserted.
     */
    public static ScheduleEntry copyOrUpdate(Realm realm, ServiceAvailabilityColumnInfo columnInfo, ScheduleEntry object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy from another thread is rejected before the path comparison, and a proxy of this
        // same file is returned unchanged.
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
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation maps to the result it got before.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScheduleEntry) cachedRealmObject;
        }
        ScheduleEntry realmObject = null;
        boolean canUpdate = update;
        // Example: with update and id "a" found at row 4, a proxy for row 4 is made and cached,
        // then update overwrites its date and count. If "a" is not found, canUpdate becomes false
        // and copy inserts a new row.
        if (canUpdate) {
            Table table = realm.getTable(ScheduleEntry.class);
            long rowIndex = table.findFirstString(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Set and cleared in try/finally, so the context is emptied even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ServiceAvailabilityRealmProxy();
                    // Cached before update runs, so the source maps to this existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        }
        // Reached when update is false or no row has the id; copy inserts a new row.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Shared by copy and update, so both write the same three columns, id included.
     */
    private static void addColumns(OsObjectBuilder builder, ServiceAvailabilityColumnInfo columnInfo, ScheduleEntry object) {
        builder.addString(columnInfo.idIndex, object.realmGet$id());
        builder.addDate(columnInfo.dateIndex, object.realmGet$date());
        builder.addInteger(columnInfo.countIndex, object.realmGet$count());
    }

    public static ScheduleEntry copy(Realm realm, ServiceAvailabilityColumnInfo columnInfo, ScheduleEntry newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScheduleEntry) cachedRealmObject;
        }
        Table table = realm.getTable(ScheduleEntry.class);
        // The builder gathers all three columns, createNewObject writes them as one new row, and
        // newProxyInstance wraps that row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        UncheckedRow row = builder.createNewObject();
        ServiceAvailabilityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes newObject's three column values through updateExistingObject and returns the proxy
     * created in copyOrUpdate as it is.
     */
    static ScheduleEntry update(Realm realm, ServiceAvailabilityColumnInfo columnInfo, ScheduleEntry realmObject, ScheduleEntry newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ScheduleEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        addColumns(builder, columnInfo, newObject);
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * True only for a proxy whose realm is set and has this realm's path. Unlike copyOrUpdate, the
     * thread is not compared here.
     */
    private static boolean isManagedBy(Realm realm, ScheduleEntry object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath());
    }

    /** Writes the object into a new row without a proxy; an id already stored is a RealmPrimaryKeyConstraintException. */
    public static long insert(Realm realm, ScheduleEntry object, Map<RealmModel, Long> cache) {
        // A row of this file already exists, so its index is returned and cache is left untouched.
        if (isManagedBy(realm, object)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleEntry.class);
        ServiceAvailabilityColumnInfo columnInfo = (ServiceAvailabilityColumnInfo) realm.getSchema().getColumnInfo(ScheduleEntry.class);
        // The row is created with its id already set, then cached, and then date and count are
        // written.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.realmGet$id());
        cache.put(object, rowIndex);
        setColumns(table.getNativePtr(), columnInfo, rowIndex, object);
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            ScheduleEntry object = (ScheduleEntry) objects.next();
            // Objects already in cache are skipped, so a duplicate in the iterator is inserted
            // once.
            if (!cache.containsKey(object)) {
                insert(realm, object, cache);
            }
        }
    }

    /** Like insert, but the row with the same id, if there is one, takes the object's values. */
    public static long insertOrUpdate(Realm realm, ScheduleEntry object, Map<RealmModel, Long> cache) {
        if (isManagedBy(realm, object)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScheduleEntry.class);
        ServiceAvailabilityColumnInfo columnInfo = (ServiceAvailabilityColumnInfo) realm.getSchema().getColumnInfo(ScheduleEntry.class);
        long tableNativePtr = table.getNativePtr();
        String primaryKeyValue = object.realmGet$id();
        // Example: if id "a" is at row 7, rowIndex is 7 and that row's date and count are
        // overwritten. If "a" is absent, a new row keyed "a" is created first.
        long rowIndex = Table.nativeFindFirstString(tableNativePtr, columnInfo.idIndex, primaryKeyValue);
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        setColumns(tableNativePtr, columnInfo, rowIndex, object);
        return rowIndex;
    }

    /**
     * Used by insert and insertOrUpdate. id is not written here because the row already has it
     * from creation or lookup. date is stored as milliseconds from getTime, or as null.
     */
    private static void setColumns(long tableNativePtr, ServiceAvailabilityColumnInfo columnInfo, long rowIndex, ScheduleEntry object) {
        Date date = object.realmGet$date();
        if (date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, object.realmGet$count(), false);
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static ScheduleEntry createDetachedCopy(ScheduleEntry realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScheduleEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ScheduleEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Seen at the same or a shallower depth, the cached copy is returned. Seen shallower
            // than before, say cached at 3 and now at 1, the same instance is reused, minDepth
            // becomes 1, and the fields are copied again.
            if (currentDepth >= cachedObject.minDepth) {
                return (ScheduleEntry) cachedObject.object;
            }
            unmanagedObject = (ScheduleEntry) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // unmanagedObject is a plain ScheduleEntry, not this proxy, so setting id here never
        // reaches the primary-key exception.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$date(realmObject.realmGet$date());
        unmanagedObject.realmSet$count(realmObject.realmGet$count());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id "a", no date and count 2 print ServiceAvailability =
        // proxy[{id:a},{date:null},{count:2}].
        return "ServiceAvailability = proxy[{id:" + realmGet$id() + "},{date:"
                + (realmGet$date() != null ? realmGet$date() : "null") + "},{count:" + realmGet$count() + "}]";
    }

    @Override
    public int hashCode() {
        // Hashes the path, table name and row index, as equals compares them. Stored values take
        // no part, so the hash stays the same when date or count changes.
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
        // Only another ServiceAvailabilityRealmProxy can be equal, and then only if the path,
        // table name and row index all match.
        if (o == null || getClass() != o.getClass()) return false;
        ServiceAvailabilityRealmProxy other = (ServiceAvailabilityRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
