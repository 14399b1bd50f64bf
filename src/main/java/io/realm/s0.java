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
public class s0 extends UserCredential
        implements RealmObjectProxy, UserCredentialRealmProxyInterface {

    /**
     * Schema for this class, built once when the class loads and returned by O6.
     */
    private static final OsObjectSchemaInfo e = N6();
    private ProxyState<UserCredential> d;
    private a c;

    /**
     * Column keys for the UserCredential table, looked up by property name from the
     * live schema so they follow the actual table layout.
     */
    static final class a
            extends ColumnInfo {

        long f;
        long g;
        long e;

        a(OsSchemaInfo schemaInfo) {
            // The argument 2 matches the two columns registered below, day and rawData.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DailyActivityOverviewRealm");
            this.f = addColumnDetails("day", "day", objectSchemaInfo);
            this.g = addColumnDetails("rawData", "rawData", objectSchemaInfo);
            // Key of the table as a whole, handed to OsObjectBuilder when rows are created or
            // updated.
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.e = src.e;
        }
    }

    /**
     * Relies on realm$injectObjectContext having already set d from the thread's object context;
     * if no context was set first, d is still null and this throws.
     */
    s0() {
        d.setConstructionFinished();
    }

    /**
     * Always inserts a new row holding day and rawData, unless the cache already maps this object
     * to a proxy. The cache entry is written after the insert, so later references to the same
     * object within one copy reuse the row.
     */
    public static UserCredential J6(Realm realm, a columnInfo, UserCredential object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy proxy = cache.get(object);
        if (proxy != null) {
            return (UserCredential) proxy;
        }

        Table table = realm.getTable(UserCredential.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addString(columnInfo.f, object.realmGet$token());
        builder.addString(columnInfo.g, object.realmGet$name());

        s0 proxyInsert = R6(realm, builder.createNewObject());
        cache.put(object, proxyInsert);
        return proxyInsert;
    }

    /**
     * Copies object into realm. An object already managed by the same file is returned as is, one
     * from a Realm on another thread is rejected, and otherwise, when update is true, a row whose
     * primary key matches is overwritten in place instead of being inserted again.
     */
    public static UserCredential K6(Realm realm, a columnInfo, UserCredential object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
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
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserCredential) cachedRealmObject;
        }

        UserCredential realmObject = null;
        boolean canUpdate = update;
        // Only with update set is the table searched; without it J6 always inserts, even when a
        // row with this key already exists.
        if (canUpdate) {
            // Look for an existing row with the same primary key
            Table table = realm.getTable(UserCredential.class);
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
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before the constructor runs, because the proxy reads
                    // realm and row from it; the finally clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new s0();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? S6(realm, columnInfo, realmObject, object, cache, flags) : J6(realm, columnInfo, object, update, cache, flags);
    }

    public static a L6(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of realmObject. currentDepth above maxDepth gives null. The cache
     * keeps each source object to a single copy, and that copy is filled again only when it is
     * reached at a smaller depth than before.
     */
    public static UserCredential M6(UserCredential realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing to copy past the maximum depth or for a null object
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserCredential unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserCredential();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserCredential) cachedObject.object;
            } else {
                unmanagedObject = (UserCredential) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Create unmanaged copy of fields on this object.
        unmanagedObject.realmSet$token(realmObject.realmGet$token());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo N6() {
        // Two persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DailyActivityOverviewRealm", 2, 0);
        RealmFieldType type = RealmFieldType.STRING;
        // day is the indexed primary key and may be null; rawData is a plain nullable string.
        builder.addPersistedProperty("day", type, true, true, false);
        builder.addPersistedProperty("rawData", type, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo O6() {
        return e;
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        d.getRealm$realm().checkIfValid();
        return (java.lang.String) d.getRow$realm().getString(c.g);
    }

    /**
     * The primary key is written only by row creation. A default value given during construction
     * is ignored, and any later call throws.
     */
    @Override
    public void realmSet$token(String value) {
        if (d.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        d.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'day' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$token() {
        d.getRealm$realm().checkIfValid();
        return (java.lang.String) d.getRow$realm().getString(c.f);
    }

    /**
     * During construction the value is written only when default values are accepted; the final
     * true marks it as a default. After that the value is written straight to the row, with null
     * stored as null.
     */
    @Override
    public void realmSet$name(String value) {
        if (d.isUnderConstruction()) {
            if (!d.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = d.getRow$realm();
            if (value == null) {
                row.getTable().setNull(c.g, row.getIndex(), true);
                return;
            }
            row.getTable().setString(c.g, row.getIndex(), value, true);
            return;
        }

        d.getRealm$realm().checkIfValid();
        if (value == null) {
            d.getRow$realm().setNull(c.g);
            return;
        }
        d.getRow$realm().setString(c.g, value);
    }

    /**
     * Writes object into realm through native calls without building proxies, and returns its row
     * index. A row found by primary key is reused and rawData is overwritten; if no row matches,
     * one is created with that key.
     */
    public static long P6(Realm realm, UserCredential object,
                          Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(UserCredential.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(UserCredential.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$token();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before its fields are written, so any later reference to the
        // same object resolves to this row.
        cache.put(object, rowIndex);
        String realmGet$rawData = object.realmGet$name();
        if (realmGet$rawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$rawData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Same work as P6 for each object in the iterator. Objects already in the cache are skipped,
     * so an object that appears twice is written only once.
     */
    public static void Q6(Realm realm, Iterator<? extends RealmModel> objects,
                          Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserCredential.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(UserCredential.class);
        long pkColumnIndex = columnInfo.f;
        UserCredential object = null;
        while (objects.hasNext()) {
            object = (UserCredential) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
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
    private static s0 R6(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserCredential.class), false, Collections.<String>emptyList());
        s0 obj = new s0();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the row that realmObject is bound to with newObject's values, day
     * included, and returns realmObject itself.
     */
    static UserCredential S6(Realm realm, a columnInfo, UserCredential realmObject, UserCredential newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(UserCredential.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addString(columnInfo.f, newObject.realmGet$token());
        builder.addString(columnInfo.g, newObject.realmGet$name());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DailyActivityOverviewRealm = proxy[");
        stringBuilder.append("{day:");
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
        return d;
    }

    @Override
    public int hashCode() {
        String realmName = d.getRealm$realm().getPath();
        String tableName = d.getRow$realm().getTable().p();
        long rowIndex = d.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        s0 aDailyActivityOverviewRealm = (s0) o;

        String path = d.getRealm$realm().getPath();
        String otherPath = aDailyActivityOverviewRealm.d.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.getRow$realm().getTable().p();
        String otherTableName = aDailyActivityOverviewRealm.d.getRow$realm().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.getRow$realm().getIndex() != aDailyActivityOverviewRealm.d.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.d != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.c = (a) objectContext.getColumnInfo();
        this.d = new ProxyState<>(this);
        d.setRealm$realm(objectContext.getRealm());
        d.setRow$realm(objectContext.getRow());
        d.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        d.setExcludeFields$realm(objectContext.getExcludeFields());
    }
}
