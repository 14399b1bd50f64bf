/*
 * Maps ProfileRecord objects onto rows of the "UserChallengeRealm" table, which has a string
 * primary key "uuid" and a nullable binary "payload". A managed proxy reads and writes its fields
 * straight through its bound row. It takes that row, and the column layout, from
 * BaseRealm.objectContext, which newProxyInstance and copyOrUpdate fill just before calling the
 * constructor and clear right after. The static helpers declare the expected schema and resolve
 * column indexes. They also copy unmanaged objects in, creating a row or, with update, overwriting
 * the row that holds the same uuid. Others insert rows without building proxies, rejecting uuids
 * that already exist, and build unmanaged detached copies. equals and hashCode identify a proxy by
 * Realm path, table name and row index.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.ProfileRecord;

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
 * Realm proxy for ProfileRecord, stored under the schema name "UserChallengeRealm" (primary key "uuid").
 */
public class UserChallengeRealmProxy extends ProfileRecord
    implements RealmObjectProxy, ProfileRecordRealmProxyInterface {

    /**
     * Holds the column indexes of "UserChallengeRealm", looked up by name in the live schema, so
     * the accessors never depend on a fixed column order.
     */
    static final class UserChallengeRealmColumnInfo extends ColumnInfo {
        long uuidIndex;
        long payloadIndex;
        /**
         * Highest column index in the table, handed to OsObjectBuilder in copy and update.
         */
        long maxColumnIndexValue;

        UserChallengeRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserChallengeRealm");
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.payloadIndex = addColumnDetails("payload", "payload", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be this class, or the casts throw ClassCastException. All three
            // values are copied, including maxColumnIndexValue.
            final UserChallengeRealmColumnInfo srcInfo = (UserChallengeRealmColumnInfo) src;
            final UserChallengeRealmColumnInfo dstInfo = (UserChallengeRealmColumnInfo) dst;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.payloadIndex = srcInfo.payloadIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo always returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState are assigned together in realm$injectObjectContext and stay null
     * until then, yet every accessor dereferences both.
     */
    private UserChallengeRealmColumnInfo columnInfo;
    private ProxyState<ProfileRecord> proxyState;

    /**
     * Works only while the object context holds this proxy's realm and row.
     * setConstructionFinished closes the window in which the setters take their construction-time
     * paths.
     */
    UserChallengeRealmProxy() {
        // Binds to the thread's object context (a no-op when the model's constructor already did).
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The guard makes the injection run once, so a proxy keeps the realm, row and column info
        // it was first given.
        if (proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields are all read from
        // the context here and stay fixed for the life of the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserChallengeRealmColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ProfileRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    // ---- ProfileRecord's accessors, read and written through the row

    @Override
    public String realmGet$uuid() {
        // Each getter validates the Realm before reading, then reads the bound row at the index
        // from columnInfo.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        // During construction the call returns silently, because the row was created already
        // holding its key. After construction it always ends in RealmException, once the validity
        // check has passed.
        if (proxyState.isUnderConstruction()) {
            // The primary key is written when the row is created.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @Override
    public byte[] realmGet$payload() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.payloadIndex);
    }

    @Override
    public void realmSet$payload(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            // During construction a payload is written only if the context allowed default values.
            // newProxyInstance and copyOrUpdate pass false, so their proxies never write here.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the write goes through the table at the row's index, with
                // true as the last argument, instead of through the row setters used below.
                row.getTable().setNull(columnInfo.payloadIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.payloadIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, a null value clears the column and any other value stores the whole
        // array.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payloadIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.payloadIndex, value);
    }

    // ---- schema

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the class name, 2 persisted properties and 0 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserChallengeRealm", 2, 0);
        // The flags are primary key, indexed and required. uuid is the primary key and indexed but
        // not required, so a null uuid is allowed. payload is plain and nullable.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("payload", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserChallengeRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserChallengeRealmColumnInfo(schemaInfo);
    }

    /**
     * Fill the context, construct, clear: the constructor reads its state from the context, and
     * clearing it keeps the next proxy built on this thread from picking up this row.
     */
    private static UserChallengeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false because the builder has already filled the row, so setter
        // calls during construction must not write again.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProfileRecord.class), false, Collections.<String>emptyList());
        UserChallengeRealmProxy obj = new UserChallengeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /** With update, the row holding the same uuid takes the object's values; else a new row. */
    public static ProfileRecord copyOrUpdate(Realm realm, UserChallengeRealmColumnInfo columnInfo, ProfileRecord object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object from a Realm on another thread is rejected. One already managed at the same
        // path is returned unchanged and not cached. A proxy from a different path falls through
        // and is copied like an unmanaged object.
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
        // The cache maps each source object to its managed counterpart, so an object met twice in
        // one operation resolves to the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProfileRecord) cachedRealmObject;
        }
        UserChallengeRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ProfileRecord.class);
            long pkColumnIndex = columnInfo.uuidIndex;
            String value = object.realmGet$uuid();
            // A null uuid matches the first row whose uuid is null. For example, if uuid "a1" is
            // stored at row 7, the proxy below binds to row 7 and update overwrites its payload.
            long rowIndex = (value == null) ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
            // With no matching row, the call falls back to copy even though update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The finally clears the context even when construction throws, so no later
                    // proxy inherits this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new UserChallengeRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // copy is chosen when update was false or no row held this uuid.
        return canUpdate ? update(realm, columnInfo, realmObject, object, flags) : copy(realm, columnInfo, object, cache, flags);
    }

    private static ProfileRecord copy(Realm realm, UserChallengeRealmColumnInfo columnInfo, ProfileRecord newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ProfileRecord.class);
        // Every column value is handed to the builder first, and the row is created in one step
        // with the caller's flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addByteArray(columnInfo.payloadIndex, newObject.realmGet$payload());
        UncheckedRow row = builder.createNewObject();
        UserChallengeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The new proxy is cached under the source object, so later references in the same
        // operation reuse it.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    private static ProfileRecord update(Realm realm, UserChallengeRealmColumnInfo columnInfo, UserChallengeRealmProxy realmObject, ProfileRecord newObject, Set<ImportFlag> flags) {
        Table table = realm.getTable(ProfileRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // uuid is written as well, but it equals the key the row was found by, so the key does not
        // change.
        builder.addString(columnInfo.uuidIndex, newObject.realmGet$uuid());
        builder.addByteArray(columnInfo.payloadIndex, newObject.realmGet$payload());
        builder.updateExistingObject();
        // Returns the proxy bound to the existing row, built in copyOrUpdate, not newObject.
        return realmObject;
    }

    /** Writes the object into a new row without a proxy; a stored primary key is a RealmPrimaryKeyConstraintException. */
    public static long insert(Realm realm, ProfileRecord object, Map<RealmModel, Long> cache) {
        // An object already managed at this path is not written again; only its row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ProfileRecord.class);
        long tableNativePtr = table.getNativePtr();
        UserChallengeRealmColumnInfo columnInfo = (UserChallengeRealmColumnInfo) realm.getSchema().getColumnInfo(ProfileRecord.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        String primaryKeyValue = object.realmGet$uuid();
        // The duplicate check treats null like any other key: a second null uuid hits the row
        // holding the first one.
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex != Table.NO_MATCH) {
            // Unlike copyOrUpdate with update, an existing key here is always an error and is
            // never overwritten.
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
        }
        // The row is created with its key, cached, and only then has its payload set.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        cache.put(object, rowIndex);
        byte[] payloadValue = object.realmGet$payload();
        // A null payload is written as an explicit null rather than left unset.
        if (payloadValue != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /** insert of the rest of a collection. */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer and column info are looked up once for the whole loop.
        Table table = realm.getTable(ProfileRecord.class);
        long tableNativePtr = table.getNativePtr();
        UserChallengeRealmColumnInfo columnInfo = (UserChallengeRealmColumnInfo) realm.getSchema().getColumnInfo(ProfileRecord.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        while (objects.hasNext()) {
            ProfileRecord object = (ProfileRecord) objects.next();
            // Objects already in the cache are skipped, whether they were repeated in the iterator
            // or written earlier through the same cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object at the same path is recorded with its row index, and nothing is
                // written.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = object.realmGet$uuid();
            long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
                    : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            if (rowIndex != Table.NO_MATCH) {
                // A duplicate key stops the loop with an exception. Objects before it already have
                // rows and cache entries.
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
            }
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(object, rowIndex);
            byte[] payloadValue = object.realmGet$payload();
            if (payloadValue != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.payloadIndex, rowIndex, payloadValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
            }
        }
    }

    /** An unmanaged copy, or null past maxDepth. */
    public static ProfileRecord createDetachedCopy(ProfileRecord realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProfileRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProfileRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // minDepth records the shallowest depth the copy was filled at. For example, a copy
            // made at depth 3 and reached again at depth 1 is refilled, and minDepth becomes 1.
            // Reached at depth 4, the cached copy is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProfileRecord) cachedObject.object;
            }
            unmanagedObject = (ProfileRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The target is a plain ProfileRecord, not this proxy, so the uuid setter here is the
        // model's own and not the throwing one above.
        unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
        unmanagedObject.realmSet$payload(realmObject.realmGet$payload());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object cannot be read, so a fixed string is returned without calling any
        // getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserChallengeRealm = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payload:");
        // Only the payload's length is shown. For example, a 16-byte array prints as "binary(16)"
        // and null prints as "null".
        stringBuilder.append(realmGet$payload() != null ? "binary(" + realmGet$payload().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values equals compares, so equal proxies always
        // hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded by XOR of its halves. For example, 4294967301 >>> 32 is 1,
        // XOR gives 4294967300, and the int cast leaves 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a plain ProfileRecord or another proxy class is never
        // equal.
        if (o == null || UserChallengeRealmProxy.class != o.getClass()) return false;
        UserChallengeRealmProxy other = (UserChallengeRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // With path and table equal, identity comes down to the row index.
        return proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
