/*
 * Binds RawBlobEntry objects to rows of the 'UserTrainingProgramDetailsRealm' table, which has two
 * columns: a string 'id' key and a binary 'rawData'. The nested column info resolves both column
 * indexes by name from the schema. The proxy's accessors read and write its row through those
 * indexes and a proxy state that is filled on first use. Static helpers move objects between
 * forms: copyOrUpdate and copy create or reuse managed proxies, insert and insertList write
 * directly to the table through its native pointer, and createDetachedCopy builds plain unmanaged
 * RawBlobEntry copies. The copy and insert helpers take a cache keyed by the source object, so an
 * object met twice in one call is handled once.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.RawBlobEntry;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A managed RawBlobEntry whose getters and setters go to a table row instead of the object's own
 * fields, so reads always reflect the stored row.
 */
public class UserTrainingProgramDetailsRealmProxy extends RawBlobEntry
    implements RealmObjectProxy, RawBlobEntryRealmInterface {

    /**
     * Holds the column indexes used by every accessor and static helper; the indexes are looked up
     * by column name, not assumed from declaration order.
     */
    static final class UserTrainingProgramDetailsColumnInfo extends ColumnInfo {
        long keyIndex;
        long rawDataIndex;
        long maxColumnIndexValue;

        UserTrainingProgramDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            // The class name here must match the one used in createExpectedObjectSchemaInfo, or
            // both columns would be looked up in a different schema entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UserTrainingProgramDetailsRealm");
            this.keyIndex = a("id", "id", objectSchemaInfo);
            this.rawDataIndex = a("rawData", "rawData", objectSchemaInfo);
            // This value is later passed as the size argument to each OsObjectBuilder in copy and
            // update.
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final UserTrainingProgramDetailsColumnInfo srcInfo = (UserTrainingProgramDetailsColumnInfo) src;
            final UserTrainingProgramDetailsColumnInfo dstInfo = (UserTrainingProgramDetailsColumnInfo) dst;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.rawDataIndex = srcInfo.rawDataIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo on
     * every call.
     */
    private static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Set only by h3, together with proxyState, from the thread's object context.
     */
    private UserTrainingProgramDetailsColumnInfo columnInfo;
    private ProxyState<RawBlobEntry> proxyState;

    UserTrainingProgramDetailsRealmProxy() {
        proxyState.k();
    }

    @Override
    public void h3() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        this.columnInfo = (UserTrainingProgramDetailsColumnInfo) context.c();
        this.proxyState = new ProxyState<RawBlobEntry>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public String getKey() {
        // This runs before every row read or write in this class.
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.keyIndex);
    }

    @Override
    public void setKey(String value) {
        if (proxyState.g()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.e().b();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public byte[] getRawData() {
        proxyState.e().b();
        // Returns the binary column at rawDataIndex from the proxy state's row; a null stored
        // value comes back as null.
        return (byte[]) proxyState.f().getBinaryByteArray(columnInfo.rawDataIndex);
    }

    @Override
    public void setRawData(byte[] value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // A null array clears the column rather than storing an empty array, so getRawData
            // will later return null, not a zero-length array.
            if (value == null) {
                row.getTable().I(columnInfo.rawDataIndex, row.getIndex(), true);
            } else {
                row.getTable().C(columnInfo.rawDataIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.rawDataIndex);
        } else {
            proxyState.f().setBinaryByteArray(columnInfo.rawDataIndex, value);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.H6(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserTrainingProgramDetailsRealm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getKey() != null ? getKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rawData:");
        stringBuilder.append(getRawData() != null ? getRawData() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().p();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserTrainingProgramDetailsRealmProxy.class != o.getClass()) return false;


        UserTrainingProgramDetailsRealmProxy aRawBlobEntry = (UserTrainingProgramDetailsRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aRawBlobEntry.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().p();
        String otherTableName = aRawBlobEntry.proxyState.f().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.f().getIndex() == aRawBlobEntry.proxyState.f().getIndex();

    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the two properties, id as STRING and rawData as BINARY, under the same class
        // name the column info constructor looks up.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("UserTrainingProgramDetailsRealm", 2, 0);
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("rawData", RealmFieldType.BINARY, false, false, false);
        return builder.c();
    }

    public static UserTrainingProgramDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserTrainingProgramDetailsColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static RawBlobEntry createDetachedCopy(RawBlobEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RawBlobEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RawBlobEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (RawBlobEntry) cachedObject.b;
            }
            unmanagedObject = (RawBlobEntry) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The target is a plain RawBlobEntry, so these setters write its own fields and do not go
        // through the primary-key check in this proxy's setKey.
        unmanagedObject.setKey(((RawBlobEntry) realmObject).getKey());
        unmanagedObject.setRawData(((RawBlobEntry) realmObject).getRawData());
        return unmanagedObject;
    }

    /**
     * Writes newObject's key and rawData through an OsObjectBuilder on the RawBlobEntry table and
     * returns the realmObject it was given. The cache argument is not read here.
     */
    static RawBlobEntry update(Realm realm, UserTrainingProgramDetailsColumnInfo columnInfo, RawBlobEntry realmObject, RawBlobEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.k0(RawBlobEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.q(columnInfo.keyIndex, newObject.getKey());
        builder.b(columnInfo.rawDataIndex, newObject.getRawData());
        builder.u();
        return realmObject;
    }

    public static RawBlobEntry copyOrUpdate(Realm realm, UserTrainingProgramDetailsColumnInfo columnInfo, RawBlobEntry object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed on another thread throws. One managed by a realm with this
        // realm's path is returned unchanged, with no copy or write.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.s5().e();
            if (otherRealm != null) {
                if (otherRealm.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache check comes after the thread and path checks, so a foreign-thread object still
        // throws even if it is cached.
        if (cachedRealmObject != null) {
            return (RawBlobEntry) cachedRealmObject;
        } else {
            RawBlobEntry realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.k0(RawBlobEntry.class);
                long pkColumnIndex = columnInfo.keyIndex;
                String value = ((RawBlobEntryRealmInterface) object).getKey();
                long rowIndex = Table.NO_MATCH;
                // A null key and a string key use separate lookup calls; Table.NO_MATCH from
                // either sends the object to copy instead of update.
                if (value == null) {
                    rowIndex = table.f(pkColumnIndex);
                } else {
                    rowIndex = table.g(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The thread's object context is loaded with the found row before the
                        // proxy is built, because the proxy's h3 reads it. The finally block makes
                        // objectContext.a() run even if construction throws.
                        objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.UserTrainingProgramDetailsRealmProxy();
                        // Caching before update means any later sighting of the same source object
                        // in this call reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Builds a new row from newObject's key and rawData. The proxy for that row is cached against
     * newObject, so a repeated source yields the same proxy.
     */
    public static RawBlobEntry copy(Realm realm, UserTrainingProgramDetailsColumnInfo columnInfo, RawBlobEntry newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RawBlobEntry) cachedRealmObject;
        } else {
            Table table = realm.k0(RawBlobEntry.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.q(columnInfo.keyIndex, newObject.getKey());
            builder.b(columnInfo.rawDataIndex, newObject.getRawData());
            UserTrainingProgramDetailsRealmProxy realmObject = newProxyInstance(realm, builder.t());
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    /**
     * Loads the thread's object context with the new row and the realm's column info for
     * RawBlobEntry, so the proxy picks them up in h3. The context is then reset through
     * objectContext.a().
     */
    private static UserTrainingProgramDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        objectContext.g(realm, row, realm.w().f(RawBlobEntry.class), false, Collections.<String> emptyList());
        UserTrainingProgramDetailsRealmProxy proxy = new UserTrainingProgramDetailsRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Acts as an upsert on the key. If a row with key "a" already exists at index 3, its rawData
     * is overwritten and 3 is returned. A managed object from a realm with the same path returns
     * its own row index without writing anything.
     */
    public static long insert(Realm realm, RawBlobEntry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).s5().e() != null
                && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).s5().f().getIndex();
        }
        Table table = realm.k0(RawBlobEntry.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the realm's schema rather than a parameter, so the indexes match
        // this realm's table.
        UserTrainingProgramDetailsColumnInfo columnInfo = (UserTrainingProgramDetailsColumnInfo) realm.w().f(RawBlobEntry.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((RawBlobEntryRealmInterface) object).getKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache maps the source object to its row index; it is filled here for each object
        // written this way.
        cache.put(object, rowIndex);
        byte[] realmGet$rawData = ((RawBlobEntryRealmInterface) object).getRawData();
        // A null array is stored as a null column value, as in setRawData.
        if (realmGet$rawData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table pointer and column info are fetched once and reused for every object in the
        // loop.
        Table table = realm.k0(RawBlobEntry.class);
        long tableNativePtr = table.getNativePtr();
        UserTrainingProgramDetailsColumnInfo columnInfo = (UserTrainingProgramDetailsColumnInfo) realm.w().f(RawBlobEntry.class);
        long pkColumnIndex = columnInfo.keyIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RawBlobEntry) objects.next();
            // An object already in the cache is skipped, so if it appears twice in the iterator,
            // only its first appearance is written.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
                // A managed object from the same realm path gets its row index recorded but is not
                // written.
                cache.put(object, ((RealmObjectProxy)object).s5().f().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            // Each remaining object is matched by key the same way as in insert, creating a row
            // when no match is found, and then its rawData is set or nulled.
            Object primaryKeyValue = ((RawBlobEntryRealmInterface) object).getKey();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, (String) primaryKeyValue);
            }
            cache.put(object, rowIndex);
            byte[] realmGet$rawData = ((RawBlobEntryRealmInterface) object).getRawData();
            if (realmGet$rawData != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
            }
        }
    }

    // RawBlobEntry's own accessors, which the app calls, read and write this proxy's row.
    @Override public String realmGet$id() { return getKey(); }
    /**
     * Goes through setKey, so the same rule applies: outside proxyState.g(), setting the id throws
     * RealmException.
     */
    @Override public void realmSet$id(String value) { setKey(value); }
    @Override public byte[] realmGet$bytes() { return getRawData(); }
    /**
     * Goes through setRawData, so passing null clears the stored column.
     */
    @Override public void realmSet$bytes(byte[] value) { setRawData(value); }
}
