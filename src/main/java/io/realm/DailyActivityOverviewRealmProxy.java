/*
 * Maps UserCredential objects onto a Realm table named DailyActivityOverviewRealm with two string
 * columns: day is the primary key and is read and written through the token accessors, and rawData
 * goes through the name accessors. copyOrUpdate picks one of three paths: it returns an object
 * already managed in the same file, calls update to overwrite a row whose day key matches, or
 * calls copy to insert a new row. insert and insertList write straight through native table calls
 * and track row indexes in a cache. createDetachedCopy builds unmanaged copies. Every proxy needs
 * the thread's object context set before its constructor runs, and realm$injectObjectContext
 * copies the realm, row and column keys out of that context.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.UserCredential;
import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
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
 * Managed proxy for UserCredential: every getter and setter reads or writes the bound
 * table row, so an instance is usable only after realm$injectObjectContext has bound it to a row.
 */
public class DailyActivityOverviewRealmProxy extends UserCredential
        implements RealmObjectProxy, UserCredentialRealmProxyInterface {

    /**
     * Schema for this class, built once when the class loads and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext fills it; it holds the realm, the bound row and the
     * construction flags that every accessor consults.
     */
    private ProxyState<UserCredential> proxyState;
    /**
     * Column keys taken from the object context at injection; the accessors use f for the day
     * column and g for rawData.
     */
    private DailyActivityOverviewRealmColumnInfo columnInfo;

    /**
     * Column keys for the UserCredential table, looked up by property name from the
     * live schema so they follow the actual table layout.
     */
    static final class DailyActivityOverviewRealmColumnInfo
            extends ColumnInfo {

        /**
         * Key of the day column, which every lookup and row creation here treats as the primary
         * key.
         */
        long f;
        /**
         * Key of the rawData column, read and written through realmGet$name and realmSet$name.
         */
        long g;
        long e;

        DailyActivityOverviewRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument 2 matches the two columns registered below, day and rawData.
            super(2);
            // The schema is looked up by the name DailyActivityOverviewRealm, the same name
            // createExpectedObjectSchemaInfo registers, so the two strings must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DailyActivityOverviewRealm");
            this.f = addColumnDetails("day", "day", objectSchemaInfo);
            this.g = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            // Key of the table as a whole, handed to OsObjectBuilder when rows are created or
            // updated.
            this.e = objectSchemaInfo.c();
        }

        /**
         * Copies all three keys field by field, so a column added to this class must also be
         * copied here, or the copied column info keeps a stale key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DailyActivityOverviewRealmColumnInfo src = (DailyActivityOverviewRealmColumnInfo) rawSrc;
            final DailyActivityOverviewRealmColumnInfo dst = (DailyActivityOverviewRealmColumnInfo) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.e = src.e;
        }
    }

    /**
     * Relies on realm$injectObjectContext having already set proxyState from the thread's object context;
     * if no context was set first, proxyState is still null and this throws.
     */
    DailyActivityOverviewRealmProxy() {
        // Ends construction, after which realmSet$token always throws and realmSet$name writes
        // straight to the row instead of as a default.
        proxyState.setConstructionFinished();
    }

    /**
     * Always inserts a new row holding day and rawData, unless the cache already maps this object
     * to a proxy. The cache entry is written after the insert, so later references to the same
     * object within one copy reuse the row.
     */
    public static UserCredential copy(Realm realm, DailyActivityOverviewRealmColumnInfo columnInfo, UserCredential object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy proxy = cache.get(object);
        if (proxy != null) {
            return (UserCredential) proxy;
        }

        Table table = realm.getTable(UserCredential.class);
        // The builder gathers values per column, and createNewObject then inserts one row with
        // both values set.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        // token feeds the day column and name feeds rawData, the same pairing the getters use.
        builder.addString(columnInfo.f, object.realmGet$token());
        builder.addString(columnInfo.g, object.realmGet$name());

        // newProxyInstance wraps the fresh row, so the returned object is managed while the object
        // passed in stays unmanaged.
        DailyActivityOverviewRealmProxy proxyInsert = newProxyInstance(realm, builder.createNewObject());
        cache.put(object, proxyInsert);
        return proxyInsert;
    }

    /**
     * Copies object into realm. An object already managed by the same file is returned as is, one
     * from a Realm on another thread is rejected, and otherwise, when update is true, a row whose
     * primary key matches is overwritten in place instead of being inserted again.
     */
    public static UserCredential copyOrUpdate(Realm realm, DailyActivityOverviewRealmColumnInfo columnInfo, UserCredential object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy can already belong to a Realm; a plain UserCredential skips straight to the
        // cache check and the key lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            // A proxy with no realm set falls through and is copied like an unmanaged object.
            if (proxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = proxyState.getRealm$realm();
                // Checked before the path test, so a same-file object from another thread is
                // rejected, not returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here because the update branch below must set and clear it around the proxy
        // constructor.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this pass returns its earlier result, which keeps one row
        // per source object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserCredential) cachedRealmObject;
        }

        UserCredential realmObject = null;
        boolean canUpdate = update;
        // Only with update set is the table searched; without it copy always inserts, even when a
        // row with this key already exists.
        if (canUpdate) {
            // Look for an existing row with the same primary key
            Table table = realm.getTable(UserCredential.class);
            // Matching uses the token value, which is what is stored in the day column.
            long pkColumnIndex = columnInfo.f;
            String value = ((UserCredentialRealmProxyInterface) object).realmGet$token();
            long rowIndex;
            // A null day is a valid key value, so a null key is matched against the row whose key
            // column is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // -1 means no row holds this key. Example: update is true and token is "x", but no row
            // has day "x", so canUpdate turns false and copy inserts a new row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before the constructor runs, because the proxy reads
                    // realm and row from it; the finally clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new DailyActivityOverviewRealmProxy();
                    // Cached before update runs, so the same source object met again resolves to
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update true with a matching row goes to update, which overwrites that row; update false,
        // or no match, goes to copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Keys are resolved by name from the schema passed in, not fixed in this class.
     */
    public static DailyActivityOverviewRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DailyActivityOverviewRealmColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of realmObject. currentDepth above maxDepth gives null. The cache
     * keeps each source object to a single copy, and that copy is filled again only when it is
     * reached at a smaller depth than before.
     */
    public static UserCredential createDetachedCopy(UserCredential realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing to copy past the maximum depth or for a null object
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserCredential unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserCredential();
            // Records the depth at which this copy was first reached, for comparison on later
            // visits.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first reached at depth 2 and met again at depth 3, the same copy is
                // returned without refilling; met again at depth 1, it goes to the else branch and
                // is refilled.
                return (UserCredential) cachedObject.object;
            } else {
                unmanagedObject = (UserCredential) cachedObject.object;
                // After this, any later visit at this depth or deeper takes the early return
                // above.
                cachedObject.minDepth = currentDepth;
            }
        }
        // Create unmanaged copy of fields on this object.
        unmanagedObject.realmSet$token(realmObject.realmGet$token());
        // Only two string fields exist, so filling never recurses, and maxDepth matters only for
        // the check at the top.
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DailyActivityOverviewRealm", 2, 0);
        // Both properties share the STRING type.
        RealmFieldType type = RealmFieldType.STRING;
        // day is the indexed primary key and may be null; rawData is a plain nullable string.
        builder.addPersistedProperty("day", type, true, true, false);
        builder.addPersistedProperty("rawData", type, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller sees the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        // checkIfValid runs before every read, so reading through an unusable realm fails here and
        // not at the row.
        proxyState.getRealm$realm().checkIfValid();
        // name is stored in the rawData column, keyed by g.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.g);
    }

    /**
     * The primary key is written only by row creation. A default value given during construction
     * is ignored, and any later call throws.
     */
    @Override
    public void realmSet$token(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so with an unusable realm that check's failure surfaces
        // instead of this RealmException.
        throw new RealmException("Primary key field 'day' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        // token reads the day column, keyed by f.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.f);
    }

    /**
     * During construction the value is written only when default values are accepted; the final
     * true marks it as a default. After that the value is written straight to the row, with null
     * stored as null.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // Every context this class sets passes false for default values, so on those paths a
            // value set during construction is dropped here.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table by row index while the proxy is still being built; the
                // trailing true flags the write as a default value.
                row.getTable().setNull(columnInfo.g, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.g, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction, null is stored as an explicit null in rawData.
            proxyState.getRow$realm().setNull(columnInfo.g);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.g, value);
    }

    /**
     * Writes object into realm through native calls without building proxies, and returns its row
     * index. A row found by primary key is reused and rawData is overwritten; if no row matches,
     * one is created with that key.
     */
    public static long insert(Realm realm, UserCredential object,
                          Map<RealmModel, Long> cache) {
        // A proxy already in this file is not written again, and its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            // Only the file path decides here; no thread comparison is made, unlike copyOrUpdate.
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(UserCredential.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's schema, so the caller does not pass them.
        DailyActivityOverviewRealmColumnInfo columnInfo = (DailyActivityOverviewRealmColumnInfo) realm.getSchema().getColumnInfo(UserCredential.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$token();
        long rowIndex;
        // Null and non-null keys use separate lookups, because a null day is matched by the null
        // search.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Creates the row with day already set, which leaves only rawData to write below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before its fields are written, so any later reference to the
        // same object resolves to this row.
        cache.put(object, rowIndex);
        String realmGet$rawData = object.realmGet$name();
        if (realmGet$rawData != null) {
            // The final false marks a normal write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same work as insert for each object in the iterator. Objects already in the cache are skipped,
     * so an object that appears twice is written only once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
                          Map<RealmModel, Long> cache) {
        // The table pointer and column keys are fetched once for the whole iteration, not per
        // object.
        Table table = realm.getTable(UserCredential.class);
        long tableNativePtr = table.getNativePtr();
        DailyActivityOverviewRealmColumnInfo columnInfo = (DailyActivityOverviewRealmColumnInfo) realm.getSchema().getColumnInfo(UserCredential.class);
        long pkColumnIndex = columnInfo.f;
        UserCredential object = null;
        while (objects.hasNext()) {
            object = (UserCredential) objects.next();
            // Example: iterating a, b, a writes a and b and skips the second a, because the cache
            // already maps it.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object in this file is only recorded in the cache, with no
                        // write.
                        cache.put(object, proxyState.getRow$realm().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((UserCredentialRealmProxyInterface) object).realmGet$token();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // Same find-or-create step as insert, so an existing row with this key is
                    // reused and its rawData overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$rawData = ((UserCredentialRealmProxyInterface) object).realmGet$name();
                if (realmGet$rawData != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$rawData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy. The context set here is what realm$injectObjectContext
     * reads during construction, so the set, new and clear calls must stay in this order.
     */
    private static DailyActivityOverviewRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context is held per thread, so creating proxies on other threads does not disturb
        // the values set here.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns off default values, so realmSet$name calls made during construction are
        // dropped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserCredential.class), false, Collections.<String>emptyList());
        DailyActivityOverviewRealmProxy obj = new DailyActivityOverviewRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the row that realmObject is bound to with newObject's values, day
     * included, and returns realmObject itself.
     */
    static UserCredential update(Realm realm, DailyActivityOverviewRealmColumnInfo columnInfo, UserCredential realmObject, UserCredential newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(UserCredential.class);
        // Same builder set-up as copy, but updateExistingObject writes onto the row whose day key
        // matches instead of inserting a new one.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addString(columnInfo.f, newObject.realmGet$token());
        builder.addString(columnInfo.g, newObject.realmGet$name());
        builder.updateExistingObject();
        // The cache is not touched here, because copyOrUpdate has already stored realmObject for
        // newObject.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy returns fixed text without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DailyActivityOverviewRealm = proxy[");
        stringBuilder.append("{day:");
        // Example: day "a" with a null rawData gives DailyActivityOverviewRealm =
        // proxy[{day:a},{rawData:null}].
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rawData:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Built from the same three parts that equals compares (file path, table, row index), so
        // equal proxies get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().p();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name adds 0 and does not throw.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain UserCredential never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        DailyActivityOverviewRealmProxy aDailyActivityOverviewRealm = (DailyActivityOverviewRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDailyActivityOverviewRealm.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().p();
        String otherTableName = aDailyActivityOverviewRealm.proxyState.getRow$realm().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances on the same row of the same table in the same file compare
        // equal.
        if (proxyState.getRow$realm().getIndex() != aDailyActivityOverviewRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once if already injected, so a second call never rebinds the proxy to another
        // row.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Reads the context that newProxyInstance or copyOrUpdate set just before calling the
        // constructor, so column keys, realm and row all come from that one call.
        this.columnInfo = (DailyActivityOverviewRealmColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }
}
