package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry;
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
 * Managed proxy for SetEntry: a table with a single int column and no primary key.
 */
public class s1 extends SetEntry
        implements RealmObjectProxy, SetEntryRealmProxyInterface {

    private static final OsObjectSchemaInfo d = M6();
    private ProxyState<SetEntry> c;
    private a b;

    /**
     * Column keys for the SetEntry table, looked up by name from the live schema.
     */
    static final class a
            extends ColumnInfo {

        long f;
        long e;

        a(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmInt");
            this.f = addColumnDetails("value", "value", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst.f = src.f;
            dst.e = src.e;
        }
    }

    /**
     * c must already be set through realm$injectObjectContext before this runs.
     */
    s1() {
        c.setConstructionFinished();
    }

    /**
     * With no primary key, every call that misses the cache creates a new row; update has no
     * effect here.
     */
    public static SetEntry I6(Realm realm, a columnInfo,
                              SetEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                              Set<ImportFlag> flags) {
        RealmObjectProxy proxy = cache.get(object);
        if (proxy != null) {
            return (SetEntry) proxy;
        }

        Table table = realm.getTable(SetEntry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.addInteger(columnInfo.f, object.realmGet$reps());

        s1 proxyInsert = Q6(realm, builder.createNewObject());
        cache.put(object, proxyInsert);
        return proxyInsert;
    }

    /**
     * Same-file objects are returned as is and objects from another thread's Realm are rejected.
     * With no primary key there is nothing to match on, so every other object is inserted as a new
     * row.
     */
    public static SetEntry J6(Realm realm, a columnInfo, SetEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = proxyState.getRealm$realm();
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
            return (SetEntry) cachedRealmObject;
        } else {
            return I6(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static a K6(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Builds an unmanaged copy, with the same depth and cache rules as the s0 version.
     */
    public static SetEntry L6(SetEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing to copy past the maximum depth or for a null object
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData<RealmModel>) cache.get(realmObject);
        SetEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SetEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SetEntry) cachedObject.object;
            } else {
                unmanagedObject = (SetEntry) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Create unmanaged copy of fields on this object.
        unmanagedObject.realmSet$reps(realmObject.realmGet$reps());
        return unmanagedObject;
    }

    public static OsObjectSchemaInfo N6() {
        return d;
    }

    private static OsObjectSchemaInfo M6() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmInt", 1, 0);
        // Required and not nullable, so realmGet$reps() always has a stored number to read.
        builder.addPersistedProperty("value", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Always creates a new row for an unmanaged object; with no key, inserting the same value
     * twice gives two rows.
     */
    public static long O6(Realm realm, SetEntry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                return proxyState.getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(SetEntry.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(SetEntry.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reps(), false);
        return rowIndex;
    }

    /**
     * Inserts each uncached object as a new row. Objects already managed by the same file are only
     * recorded in the cache, not copied.
     */
    public static void P6(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SetEntry.class);
        long tableNativePtr = table.getNativePtr();
        a columnInfo = (a) realm.getSchema().getColumnInfo(SetEntry.class);
        SetEntry object = null;
        while (objects.hasNext()) {
            object = (SetEntry) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    ProxyState<? extends RealmModel> proxyState = realmObjectProxy.realmGet$proxyState();
                    if (proxyState.getRealm$realm() != null && proxyState.getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxyState.getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$reps(), false);
            }
        }
    }

    private static s1 Q6(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SetEntry.class), false, Collections.<String>emptyList());
        s1 obj = new s1();
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return c;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmInt = proxy[");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$reps());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = c.getRealm$realm().getPath();
        String tableName = c.getRow$realm().getTable().p();
        long rowIndex = c.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        s1 aRealmInt = (s1) o;

        String path = c.getRealm$realm().getPath();
        String otherPath = aRealmInt.c.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.getRow$realm().getTable().p();
        String otherTableName = aRealmInt.c.getRow$realm().getTable().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (c.getRow$realm().getIndex() != aRealmInt.c.getRow$realm().getIndex()) return false;

        return true;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$reps() {
        c.getRealm$realm().checkIfValid();
        // The column holds a long, which is narrowed to int; values written through p always fit
        // in that range.
        return (int) c.getRow$realm().getLong(b.f);
    }

    @Override
    public void realmSet$reps(int value) {
        if (c.isUnderConstruction()) {
            if (!c.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = c.getRow$realm();
            row.getTable().setLong(b.f, row.getIndex(), value, true);
            return;
        }

        c.getRealm$realm().checkIfValid();
        c.getRow$realm().setLong(b.f, value);
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.c != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.b = (a) objectContext.getColumnInfo();
        this.c = new ProxyState<>(this);
        c.setRealm$realm(objectContext.getRealm());
        c.setRow$realm(objectContext.getRow());
        c.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        c.setExcludeFields$realm(objectContext.getExcludeFields());
    }
}
