/*
 * Maps a WorkoutRecord onto one row of the "PersonalRecordRealm" table, so that every getter and
 * setter reads or writes that row through the proxy state instead of Java fields. Creating a proxy
 * is a fixed sequence: newProxyInstance fills the thread's object context, the constructor pulls
 * the Realm, row and column indices out of it, and the context is then cleared. The static methods
 * move data between plain objects and rows: copyOrUpdate and copy build a managed proxy, insert
 * and insertList write rows without a proxy, and createDetachedCopy goes the other way. Each of
 * these uses an identity cache, so one source object yields at most one row or copy per call.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.WorkoutRecord;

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
 * Realm proxy for WorkoutRecord, stored under the schema name "PersonalRecordRealm" (no primary key).
 */
public class PersonalRecordRealmProxy extends WorkoutRecord
    implements RealmObjectProxy, WorkoutRecordRealmProxyInterface {

    /**
     * Column indices of the five persisted fields, resolved by name against the schema of the
     * Realm that is actually open, so accessors never rely on declaration order.
     */
    static final class PersonalRecordRealmColumnInfo extends ColumnInfo {
        long uuidIndex;
        long nameIndex;
        long descriptionIndex;
        long repetitionsIndex;
        long payloadIndex;
        /**
         * Highest column index in the table; copy passes it to OsObjectBuilder.
         */
        long maxColumnIndexValue;

        PersonalRecordRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the five columns registered below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PersonalRecordRealm");
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.repetitionsIndex = addColumnDetails("repetitions", "repetitions", objectSchemaInfo);
            this.payloadIndex = addColumnDetails("payload", "payload", objectSchemaInfo);
            // Read after all columns are registered, so it covers the whole object schema.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final PersonalRecordRealmColumnInfo srcInfo = (PersonalRecordRealmColumnInfo) src;
            final PersonalRecordRealmColumnInfo dstInfo = (PersonalRecordRealmColumnInfo) dst;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.repetitionsIndex = srcInfo.repetitionsIndex;
            dstInfo.payloadIndex = srcInfo.payloadIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by reference on each
     * getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; the accessors dereference it without a null check, so
     * they need injection to have run first.
     */
    private PersonalRecordRealmColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags; null until the object context is
     * injected.
     */
    private ProxyState<WorkoutRecord> proxyState;

    /**
     * Meant to be reached through newProxyInstance, which fills the thread's object context that
     * the injection below reads.
     */
    PersonalRecordRealmProxy() {
        // Binds to the thread's object context (a no-op when the model's constructor already did).
        realm$injectObjectContext();
        // Until this call the setters run in their under-construction branch; afterwards they
        // write straight to the row after a validity check.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info and flags from the thread-local context into a new
     * ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent, so a second call from the constructor cannot swap in a
        // different context.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (PersonalRecordRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<WorkoutRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance stores false here, which makes setter calls made before construction
        // finishes do nothing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- WorkoutRecord's accessors, read and written through the row

    @Override
    public String realmGet$uuid() {
        // Fails if the Realm is closed or used from another thread, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        // True only between injection and setConstructionFinished, such as during a superclass
        // constructor.
        if (proxyState.isUnderConstruction()) {
            // Dropping the value keeps a constructor's field defaults from overwriting the data
            // already copied into the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with the last argument set to true, while the normal
                // path below uses the row's own setter.
                row.getTable().setNull(columnInfo.uuidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uuidIndex, row.getIndex(), value, true);
            return;
        }
        // Only the normal path checks validity; the construction path relies on the proxy having
        // just been bound.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the column; the schema registers uuid as not required, so this is
            // allowed.
            proxyState.getRow$realm().setNull(columnInfo.uuidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public int realmGet$repetitions() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits: a stored 4294967301 is
        // read back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.repetitionsIndex);
    }

    @Override
    public void realmSet$repetitions(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // No null branch, since an int cannot be null and the schema registers repetitions as
            // required.
            row.getTable().setLong(columnInfo.repetitionsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.repetitionsIndex, value);
    }

    @Override
    public byte[] realmGet$payload() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the column as a byte array, or null when the column is null.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.payloadIndex);
    }

    @Override
    public void realmSet$payload(byte[] value) {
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
        // Capacity for five persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonalRecordRealm", 5, 0);
        // The flags are primary key, indexed and required, all false, so uuid may hold null and
        // cannot be used to find an existing row.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        // The only required property, matching the primitive int accessor.
        builder.addPersistedProperty("repetitions", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("payload", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PersonalRecordRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PersonalRecordRealmColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed proxy for an existing row by handing its arguments to the constructor
     * through the thread-local context.
     */
    private static PersonalRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false argument turns off default values, so the new proxy's construction cannot
        // write to the row; the empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WorkoutRecord.class), false, Collections.<String>emptyList());
        PersonalRecordRealmProxy obj = new PersonalRecordRealmProxy();
        // Clearing right after construction keeps a later proxy built on this thread from picking
        // up this Realm and row.
        objectContext.clear();
        return obj;
    }

    /** Without a primary key there is nothing to update by, so a new row is inserted. */
    public static WorkoutRecord copyOrUpdate(Realm realm, PersonalRecordRealmColumnInfo columnInfo, WorkoutRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object needs checks first, since it may already live in this Realm or be bound
        // to another thread.
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Compares the thread of the object's Realm with the thread of the target Realm
                // and throws if they differ.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so it is returned
                // unchanged and no row is added.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Returns the proxy made earlier in this same operation, so the same object passed twice
        // maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkoutRecord) cachedRealmObject;
        }
        // Reached for plain objects and for managed objects of a Realm with another path; either
        // way a new row is created.
        return copy(realm, columnInfo, object, cache, flags);
    }

    private static WorkoutRecord copy(Realm realm, PersonalRecordRealmColumnInfo columnInfo, WorkoutRecord newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(WorkoutRecord.class);
        // Collects all five values first and writes them in one step when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addInteger(columnInfo.repetitionsIndex, newObject.realmGet$repetitions());
        builder.addByteArray(columnInfo.payloadIndex, newObject.realmGet$payload());
        // The row exists only from here on; the values added above are its initial contents.
        UncheckedRow row = builder.createNewObject();
        PersonalRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, which lets copyOrUpdate return this proxy if the same object
        // comes back.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /** Writes the object into a new row without a proxy. */
    public static long insert(Realm realm, WorkoutRecord object, Map<RealmModel, Long> cache) {
        // An object managed by a Realm with the same path is already stored, so its current row
        // index is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WorkoutRecord.class);
        long tableNativePtr = table.getNativePtr();
        PersonalRecordRealmColumnInfo columnInfo = (PersonalRecordRealmColumnInfo) realm.getSchema().getColumnInfo(WorkoutRecord.class);
        // The row is created empty and then filled field by field.
        long rowIndex = OsObject.createRow(table);
        // Caching before the fields are written lets later lookups in the same call find the row
        // for this object.
        cache.put(object, rowIndex);
        String uuidValue = object.realmGet$uuid();
        if (uuidValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, uuidValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
        }
        String nameValue = object.realmGet$name();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String descriptionValue = object.realmGet$description();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, descriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        // repetitions always gets a value; an int 0 is stored as 0, not null.
        Table.nativeSetLong(tableNativePtr, columnInfo.repetitionsIndex, rowIndex, object.realmGet$repetitions(), false);
        byte[] payloadValue = object.realmGet$payload();
        // Null arrays become null cells, as with the string columns above.
        if (payloadValue != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table pointer and column info are resolved once and reused for every object in the
        // loop.
        Table table = realm.getTable(WorkoutRecord.class);
        long tableNativePtr = table.getNativePtr();
        PersonalRecordRealmColumnInfo columnInfo = (PersonalRecordRealmColumnInfo) realm.getSchema().getColumnInfo(WorkoutRecord.class);
        while (objects.hasNext()) {
            WorkoutRecord object = (WorkoutRecord) objects.next();
            // Skips objects written earlier in this call or in an earlier call sharing the cache;
            // an object listed twice makes one row.
            if (cache.containsKey(object)) {
                continue;
            }
            // Same-path managed objects only get their row index recorded, so later objects can
            // find them in the cache.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // From here on this matches insert, without a separate lookup per object.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String uuidValue = object.realmGet$uuid();
            if (uuidValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uuidIndex, rowIndex, uuidValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uuidIndex, rowIndex, false);
            }
            String nameValue = object.realmGet$name();
            if (nameValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String descriptionValue = object.realmGet$description();
            if (descriptionValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, descriptionValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.repetitionsIndex, rowIndex, object.realmGet$repetitions(), false);
            byte[] payloadValue = object.realmGet$payload();
            if (payloadValue != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
            }
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static WorkoutRecord createDetachedCopy(WorkoutRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth counts from the caller's start; with maxDepth 0 a call at depth 0 still copies,
        // while depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and the smallest depth it has been copied
        // at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkoutRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WorkoutRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reaching an object again at the same or a deeper level returns the existing copy
            // without refilling it.
            if (currentDepth >= cachedObject.minDepth) {
                return (WorkoutRecord) cachedObject.object;
            }
            unmanagedObject = (WorkoutRecord) cachedObject.object;
            // Reached at a shallower depth, for example first at 3 and now at 1, the copy is
            // reused, its depth lowered to 1 and its fields read again.
            cachedObject.minDepth = currentDepth;
        }
        // Each value is read through the managed getters, so a closed Realm fails here rather than
        // giving a partial copy.
        unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$repetitions(realmObject.realmGet$repetitions());
        unmanagedObject.realmSet$payload(realmObject.realmGet$payload());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns a fixed text for a proxy whose row or Realm is no longer usable instead of
        // failing in a getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PersonalRecordRealm = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repetitions:");
        stringBuilder.append(realmGet$repetitions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payload:");
        // Prints only the array length, so a three-byte payload appears as binary(3).
        stringBuilder.append(realmGet$payload() != null ? "binary(" + realmGet$payload().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the Realm path, table name and row index, the same fields that equals
        // compares.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int; index 5 gives 5 ^ 0 = 5, while higher bits are mixed
        // into the low ones.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal, never a plain
        // WorkoutRecord with the same values.
        if (o == null || PersonalRecordRealmProxy.class != o.getClass()) return false;
        PersonalRecordRealmProxy other = (PersonalRecordRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Two distinct proxy instances for the same row of the same file compare equal even when
        // their Java references differ.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
