/*
 * Maps SettingsRecord objects onto the "PersonalRecordCategoryRealm" table, which has two columns:
 * a string category that is the primary key, and a binary rawData. h3 binds a proxy to its row by
 * taking the Realm, row and column info from the thread-local object context. After that,
 * getCategory, getRawData and setRawData act on the row held in proxyState. copyOrUpdate either
 * binds a proxy to the row whose category matches and hands it to update, or falls through to
 * copyToRealm for a new row; insert and insertList write rows directly through the native pointer.
 * createDetachedCopy builds a plain SettingsRecord, and the realmGet$/realmSet$ methods at the end
 * forward to the category and rawData accessors.
 */
package io.realm;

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

import com.solnotor.mywellness.storage.realm.model.SettingsRecord;

/**
 * Each instance caches columnInfo and proxyState from h3 and never rebinds, so a proxy stays tied
 * to the row it was built on.
 */
public class PersonalRecordCategoryRealmProxy extends SettingsRecord
    implements RealmObjectProxy, PersonalRecordCategoryProxyInterface {

    /**
     * Holds the column indices of the two fields, resolved by name against the live schema.
     * maxColumnIndexValue sizes the OsObjectBuilder in copyToRealm and update.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo {
        long categoryIndex;
        long rawDataIndex;
        long maxColumnIndexValue;

        ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 equals the number of addColumnDetails calls below.
            super(2);
            // The table is looked up by its schema name "PersonalRecordCategoryRealm", the one
            // createExpectedObjectSchemaInfo registers, not by the class name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("PersonalRecordCategoryRealm");
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.rawDataIndex = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        /**
         * Both arguments must be this ColumnInfo type or the casts throw. Every index field has to
         * be copied here, or dst keeps a stale value.
         */
        @Override
        protected final void copy(io.realm.ColumnInfo src, io.realm.ColumnInfo dst) {
            final ColumnInfo src1 = (ColumnInfo) src;
            final ColumnInfo dst1 = (ColumnInfo) dst;
            dst1.categoryIndex = src1.categoryIndex;
            dst1.rawDataIndex = src1.rawDataIndex;
            dst1.maxColumnIndexValue = src1.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared through getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by h3 from the object context; null before that.
     */
    private ColumnInfo columnInfo;
    /**
     * Null until h3 runs; h3 checks it so that it binds only once.
     */
    private ProxyState<SettingsRecord> proxyState;

    PersonalRecordCategoryRealmProxy() {
        // The no-arg constructor calls into proxyState, so instances must only be created while a
        // RealmObjectContext is set on this thread (see createProxyFromRow and copyOrUpdate), with
        // h3 run first to fill proxyState.
        this.proxyState.k();
    }

    /**
     * Returns any proxy already cached for newObject; otherwise it inserts a new row through the
     * builder and returns a proxy on that row.
     */
    public static SettingsRecord copyToRealm(Realm realm, ColumnInfo columnInfo, SettingsRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SettingsRecord) cachedRealmObject;
        }

        Table table = realm.k0(SettingsRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.q(columnInfo.categoryIndex, newObject.getCategory());
        builder.b(columnInfo.rawDataIndex, newObject.getRawData());

        // Create the underlying object and cache it
        Row row = builder.t();
        // The proxy is created after the row so that its constructor can bind to it through the
        // context createProxyFromRow sets.
        PersonalRecordCategoryRealmProxy realmObjectCopy = createProxyFromRow(realm, row);
        // Cached so that a second reference to newObject in the same operation returns this same
        // proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Example: with update true and category "sleep" found at row 3, a proxy is bound to row 3 and
     * overwritten in update. If "sleep" is not found, it inserts through copyToRealm. With update
     * false the lookup is skipped and copyToRealm runs directly.
     */
    public static SettingsRecord copyOrUpdate(Realm realm, ColumnInfo columnInfo, SettingsRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        SettingsRecord realmObject = null;
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm skips these checks and is copied like a plain object.
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                // Managed objects are tied to their thread, so copying one across threads is
                // rejected before any path check.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path is returned unchanged
                // instead of being copied again.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache check comes after the managed-object checks, so a same-file object is returned
        // even if it was never cached.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SettingsRecord) cachedRealmObject;
        } else {
            if (update) {
                Table table = realm.k0(SettingsRecord.class);
                long pkColumnIndex = columnInfo.categoryIndex;
                String value = object.getCategory();
                // A null category is a legal primary key (the schema marks it nullable), so null
                // is looked up with its own search rather than the string search.
                long rowIndex = (value == null) ? table.f(pkColumnIndex) : table.g(pkColumnIndex, value);
                // Any index other than -1 is taken as a match.
                if (rowIndex != -1L) {
                    try {
                        // The thread-local context must be set before the proxy constructor runs,
                        // because h3 reads columnInfo and row state from it; the finally block
                        // clears it even if construction throws, so a stale context cannot leak
                        // into the next proxy built on this thread.
                        objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new PersonalRecordCategoryRealmProxy();
                        // Cached before update runs, so later references to object in this
                        // operation reuse this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No row holds this primary key, so an update has nothing to merge into and
                    // falls through to a plain insert via copyToRealm.
                    update = false;
                }
            }

            if (update) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copyToRealm(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Called with the live schema to resolve the column indices.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new ColumnInfo(osSchemaInfo);
    }

    public static SettingsRecord createDetachedCopy(SettingsRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null both past the depth limit and for a null input, so callers cannot tell the
        // two cases apart.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SettingsRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SettingsRecord();
            // The new copy is cached together with its depth before its fields are set.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already detached at this depth or shallower is reused as is; only a
            // shallower visit than the cached one re-copies, and minDepth is lowered so later
            // deeper visits stop early.
            if (currentDepth >= cachedObject.minDepth) {
                return (SettingsRecord) cachedObject.object;
            }
            // Example: an object cached at minDepth 2 and visited at depth 0 gets both fields
            // copied again into the same instance, and minDepth becomes 0.
            unmanagedObject = (SettingsRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // There are only two plain fields, so nothing is recursed into; maxDepth only gates the
        // call as a whole.
        unmanagedObject.setCategory(realmObject.getCategory());
        unmanagedObject.setRawData(realmObject.getRawData());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 2 equals the number of persisted properties added below and must agree with
        // ColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonalRecordCategoryRealm", 2, 0);
        // "category" is declared as the primary key and indexed, and allows null; "rawData" is a
        // plain nullable binary column.
        builder.b("category", RealmFieldType.STRING, true, true, false);
        builder.b("rawData", RealmFieldType.BINARY, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes object straight into the table and returns its row index without creating a proxy.
     */
    public static long insert(Realm realm, SettingsRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            BaseRealm otherRealm = proxy.s5().e();
            // An object already stored in this Realm is not written again; its existing row index
            // is reported instead.
            if ((otherRealm != null) && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.s5().f().getIndex();
            }
        }
        Table table = realm.k0(SettingsRecord.class);
        long tableNativePtr = table.getNativePtr();
        // The column info comes from the Realm's schema rather than from a caller-supplied
        // argument.
        ColumnInfo columnInfo = (ColumnInfo) realm.w().f(SettingsRecord.class);
        long pkColumnIndex = columnInfo.categoryIndex;
        String primaryKeyValue = object.getCategory();
        long rowIndex;
        // A null category goes to the null search, as it does in copyOrUpdate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Insert is an upsert: an existing row with the same category is reused and only rawData
        // is overwritten, so duplicate categories never produce a second row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache entry is recorded before the fields are written, so an object met again in the
        // same batch maps to this row.
        cache.put(object, rowIndex);
        // Example: rawData null clears the column of a reused row instead of keeping its old
        // bytes.
        byte[] rawDataValue = object.getRawData();
        if (rawDataValue != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataIndex, rowIndex, rawDataValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Performs the same steps as insert for each element, with the table, native pointer and
     * column info fetched once for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.k0(SettingsRecord.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.w().f(SettingsRecord.class);
        long pkColumnIndex = columnInfo.categoryIndex;
        SettingsRecord object = null;
        while (objects.hasNext()) {
            object = (SettingsRecord) objects.next();
            // Objects seen earlier in the batch are skipped, so duplicates in the iterator are
            // written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = proxy.s5().e();
                    if ((otherRealm != null) && otherRealm.getPath().equals(realm.getPath())) {
                        // A managed object of this file is cached under its current index and not
                        // written again.
                        cache.put(object, proxy.s5().f().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = object.getCategory();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // The primary key is written only when a row is created, while rawData below is
                // written on new and reused rows alike.
                cache.put(object, rowIndex);
                byte[] rawDataValue = object.getRawData();
                if (rawDataValue != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataIndex, rowIndex, rawDataValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Sets the thread's context for the constructor and clears it afterwards, so the next proxy
     * built on this thread does not inherit this row.
     */
    private static PersonalRecordCategoryRealmProxy createProxyFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.w().f(SettingsRecord.class), false, Collections.<String>emptyList());
        PersonalRecordCategoryRealmProxy object = new PersonalRecordCategoryRealmProxy();
        objectContext.a();
        return object;
    }

    /**
     * realmObject must be the proxy copyOrUpdate bound to the matching row. It is returned
     * unchanged after the builder writes both columns.
     */
    static SettingsRecord update(Realm realm, ColumnInfo columnInfo, SettingsRecord realmObject, SettingsRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.k0(SettingsRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.q(columnInfo.categoryIndex, newObject.getCategory());
        builder.b(columnInfo.rawDataIndex, newObject.getRawData());

        // Writes the collected values onto the row matching the primary key and returns the
        // existing managed object.
        builder.u();
        return realmObject;
    }

    /**
     * Reads the category column at the index h3 resolved, so h3 must have run first.
     */
    @Override
    public String getCategory() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.categoryIndex);
    }

    /**
     * Reads rawData from the bound row at the index h3 resolved.
     */
    @Override
    public byte[] getRawData() {
        proxyState.e().b();
        return proxyState.f().getBinaryByteArray(columnInfo.rawDataIndex);
    }

    @Override
    public void setCategory(String value) {
        // During creation the primary key is already set by the builder, so the setter silently
        // ignores the value.
        if (proxyState.g()) {
            // Primary Key
            return;
        }

        proxyState.e().b();
        // On a managed object the key is fixed; any change, even to the same value, throws.
        throw new RealmException("Primary key field 'category' cannot be changed after object was created.");
    }

    /**
     * Example: after creation, setRawData(null) clears the column and setRawData(bytes) replaces
     * it. During creation the same values go to the table by row index, or are dropped when they
     * are not accepted.
     */
    @Override
    public void setRawData(byte[] value) {
        if (proxyState.g()) {
            // Fields that are not accepted during creation are ignored here rather than written.
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // Writes go straight to the table with the default flag set, since the object is
                // still being created.
                row.getTable().I(columnInfo.rawDataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().C(columnInfo.rawDataIndex, row.getIndex(), value, true);
        } else {
            proxyState.e().b();
            if (value == null) {
                proxyState.f().setNull(columnInfo.rawDataIndex);
                return;
            }
            proxyState.f().setBinaryByteArray(columnInfo.rawDataIndex, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain SettingsRecord never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        PersonalRecordCategoryRealmProxy aPersonalRecordCategoryRealm = (PersonalRecordCategoryRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aPersonalRecordCategoryRealm.proxyState.e().getPath();
        // Two proxies are equal only if they point to the same Realm file, table and row; field
        // values are not compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().getTable().p();
        String otherTableName = aPersonalRecordCategoryRealm.proxyState.f().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().getIndex() != aPersonalRecordCategoryRealm.proxyState.f().getIndex()) return false;

        return true;
    }

    @Override
    public void h3() {
        // Runs once; a proxy that already has its state keeps it.
        if (this.proxyState != null) {
            return;
        }

        // The caller must have set the context on this thread, and the cast requires its column
        // info to be this class's ColumnInfo.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) objectContext.c();

        // The remaining context values are copied into proxyState, which every accessor reads from
        // then on.
        this.proxyState = new ProxyState<SettingsRecord>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }


    /**
     * Example with path and table fixed: rowIndex 7 adds 7, while rowIndex 4294967303 folds to
     * 4294967303 ^ 1, which is 6 when cast to int.
     */
    @Override
    public int hashCode() {
        String path = proxyState.e().getPath();
        String tableName = proxyState.f().getTable().p();
        long rowIndex = proxyState.f().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded to an int by XORing its high and low halves, following
        // the same fields as equals so equal proxies hash alike.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns the state h3 filled, or null if h3 has not run.
     */
    @Override
    public ProxyState<?> s5() {
        return proxyState;
    }

    @Override
    public String toString() {
        // When this check fails, a fixed text is returned and no column is read.
        if (!RealmObject.H6(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PersonalRecordCategoryRealm = proxy[");
        stringBuilder.append("{category:");
        stringBuilder.append(getCategory() != null ? getCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rawData:");
        // The byte array is appended through its default toString, not its contents.
        stringBuilder.append(getRawData() != null ? getRawData() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // SettingsRecord's own accessors, which the app calls, read and write this proxy's row.
    @Override public String realmGet$uuid() { return getCategory(); }
    /**
     * These forward to the category accessors, so realmSet$uuid carries the same primary-key rule
     * as setCategory and throws on an object that has already been created.
     */
    @Override public void realmSet$uuid(String value) { setCategory(value); }
    @Override public byte[] realmGet$payload() { return getRawData(); }
    /**
     * realmSet$payload inherits setRawData's construction-time and null handling.
     */
    @Override public void realmSet$payload(byte[] value) { setRawData(value); }
}
