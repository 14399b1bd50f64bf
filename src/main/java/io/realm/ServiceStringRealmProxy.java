/*
 * Maps Tag2 objects onto rows of a one-column table whose schema name is "ServiceString", holding
 * a single required string property called "value". The column-info class resolves that one column
 * index. The static methods copy objects into rows through a proxy or write them straight into the
 * native table, and createDetachedCopy produces plain Tag2 copies. The accessors read and write
 * the row through the proxy state set up by realm$injectObjectContext. The proxy also defines
 * equality, hashing and a string form built from the Realm path, a table string and the row index.
 */
package io.realm;

import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import com.solnotor.mywellness.v2.data.services.local.model.Tag2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ServiceStringRealmProxy extends Tag2
    implements RealmObjectProxy, ServiceStringRealmProxyInterface {

    /**
     * Holds the column index of the single "value" property; the 1 passed to super matches that
     * one index.
     */
    static final class ServiceStringColumnInfo extends ColumnInfo {
        long valueIndex;
        long maxColumnIndex;

        ServiceStringColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ServiceString");
            valueIndex = a("value", "value", objectSchemaInfo);
            maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies both index fields; the casts throw ClassCastException for any other ColumnInfo
         * type.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ServiceStringColumnInfo src = (ServiceStringColumnInfo) rawSrc;
            final ServiceStringColumnInfo dst = (ServiceStringColumnInfo) rawDst;
            dst.valueIndex = src.valueIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once at class load and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    private ServiceStringColumnInfo columnInfo;
    private ProxyState<Tag2> proxyState;

    ServiceStringRealmProxy() {
        proxyState.k();
    }

    /**
     * Copies an unmanaged Tag2 into a new row unless the cache already holds a proxy for it, in
     * which case that proxy is returned and no row is added. The single string value goes through
     * the builder, and the new proxy is cached against the source object.
     */
    public static Tag2 insertServiceString(Realm realm, ServiceStringColumnInfo columnInfo, Tag2 serviceString, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(serviceString);
        if (realmObjectProxy != null) {
            return (Tag2) realmObjectProxy;
        }
        Table table = realm.k0(Tag2.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        osObjectBuilder.q(columnInfo.valueIndex, serviceString.getValue2());
        ServiceStringRealmProxy newProxyInstance = newProxyInstance(realm, osObjectBuilder.t());
        cache.put(serviceString, newProxyInstance);
        return newProxyInstance;
    }

    /**
     * Rejects objects from a Realm on another thread with IllegalArgumentException. It returns an
     * object already managed by a Realm with this path unchanged, reuses a proxy cached for this
     * source, and otherwise inserts a new row.
     */
    public static Tag2 copyOrUpdate(Realm realm, ServiceStringColumnInfo columnInfo, Tag2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().e() != null) {
                BaseRealm e = realmObjectProxy.realmGet$proxyState().e();
                if (e.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (e.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (Tag2) realmObjectProxy;
        }
        return insertServiceString(realm, columnInfo, object, update, cache, flags);
    }

    public static ServiceStringColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ServiceStringColumnInfo(schemaInfo);
    }

    /**
     * Returns null for a null source or when currentDepth exceeds maxDepth. A cached source is
     * returned as its earlier copy when currentDepth is not below the number kept in its entry.
     * When currentDepth is below it, the copy is reused, the number is lowered to currentDepth and
     * value is set again.
     */
    public static Tag2 createDetachedCopy(Tag2 realmSource, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Tag2 unmanagedObject;

        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmSource);

        if (cachedObject == null) {
            unmanagedObject = new Tag2();
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Tag2) cachedObject.b;
            } else {
                unmanagedObject = (Tag2) cachedObject.b;
                // Reset object for updating a newer snapshot.
                cachedObject.a = currentDepth;
            }
        }

        unmanagedObject.setValue2(realmSource.getValue2());

        return unmanagedObject;
    }

    /**
     * Declares the "ServiceString" table with one STRING property named "value"; this is the name
     * the column info and toString use, not Tag2.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ServiceString", 1, 0);
        builder.b("value", RealmFieldType.STRING, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Returns the existing row index for an object managed by a Realm with this path. Otherwise it
     * adds a row, caches its index before writing, and stores the value, or a null when getValue2
     * returns null.
     */
    public static long insert(Realm realm, Tag2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().e() != null && ((RealmObjectProxy) object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.k0(Tag2.class);
        long nativePtr = table.getNativePtr();
        ServiceStringColumnInfo columnInfo = (ServiceStringColumnInfo) realm.w().f(Tag2.class);
        long createRow = OsObject.createRow(table);
        cache.put(object, createRow);
        String value2 = object.getValue2();
        if (value2 != null) {
            Table.nativeSetString(nativePtr, columnInfo.valueIndex, createRow, value2, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.valueIndex, createRow, false);
        }
        return createRow;
    }

    /**
     * Skips objects already cached and records existing row indexes for managed objects from a
     * Realm with this path. Every other object is written into a new row. The table, pointer and
     * column info are fetched once for the whole iterator.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.k0(Tag2.class);
        long nativePtr = table.getNativePtr();
        ServiceStringColumnInfo columnInfo = (ServiceStringColumnInfo) realm.w().f(Tag2.class);
        while (objects.hasNext()) {
            Tag2 serviceString = (Tag2) objects.next();
            if (cache.containsKey(serviceString)) {
                continue;
            }
            if (serviceString instanceof RealmObjectProxy && ((RealmObjectProxy) serviceString).realmGet$proxyState().e() != null && ((RealmObjectProxy) serviceString).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                cache.put(serviceString, ((RealmObjectProxy) serviceString).realmGet$proxyState().f().getIndex());
            } else {
                long createRow = OsObject.createRow(table);
                cache.put(serviceString, createRow);
                String value2 = serviceString.getValue2();
                if (value2 != null) {
                    Table.nativeSetString(nativePtr, columnInfo.valueIndex, createRow, value2, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.valueIndex, createRow, false);
                }
            }
        }
    }

    /**
     * The shared context is filled before the constructor runs, so realm$injectObjectContext reads
     * this Realm, row and column info; a() is called on it after construction.
     */
    private static ServiceStringRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        objectContext.g(realm, row, realm.w().f(Tag2.class), false, Collections.<String>emptyList());
        ServiceStringRealmProxy obj = new ServiceStringRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Two proxies are equal only when both are ServiceStringRealmProxy instances with equal Realm
     * paths, equal strings read from their tables and the same row index. Two null paths, or two
     * null table strings, count as equal. Distinct Java objects for the same row therefore compare
     * equal, while objects from Realms at different paths never do.
     */
    @Override
    @SuppressWarnings("all")
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o != null) {
            // An exact class check, so a subclass or a plain Tag2 holding the same value is never
            // equal to a proxy.
            if (ServiceStringRealmProxy.class != o.getClass()) return false;
            ServiceStringRealmProxy object = (ServiceStringRealmProxy) o;
            String gPath = this.proxyState.e().getPath();
            String gPath2 = object.proxyState.e().getPath();
            if (gPath != null) {
                if (gPath.equals(gPath2)) {
                } else {
                    return false;
                }
            } else if (gPath2 == null) {
            } else {
                return false;
            }
            String gTable = this.proxyState.f().getTable().p();
            String gTable2 = object.proxyState.f().getTable().p();
            if (gTable != null) {
                if (gTable.equals(gTable2)) {
                } else {
                    return false;
                }
            } else if (gTable2 == null) {
            } else {
                return false;
            }
            // The row index is compared last, once path and table string already match.
            return this.proxyState.f().getIndex() == object.proxyState.f().getIndex();
        }
        return false;
    }

    // Tag2's property reads and writes the column it is stored in.
    @Override
    public String getValue() {
        return getValue2();
    }

    /**
     * Goes through setValue2, so the same null rule and write paths apply.
     */
    @Override
    public void setValue(String value) {
        setValue2(value);
    }

    /**
     * Read by getValue and toString as well, so all reads of the value come through here.
     */
    @Override
    public String getValue2() {
        this.proxyState.e().b();
        return this.proxyState.f().getString(this.columnInfo.valueIndex);
    }

    /**
     * At most once per instance: a non-null proxyState returns early. It copies the column info
     * and four values from the shared BaseRealm.l context, which must already be filled.
     */
    @SuppressWarnings("all")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        this.columnInfo = (ServiceStringColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<Tag2>(this);
        this.proxyState.m(objectContext.e());
        this.proxyState.n(objectContext.f());
        this.proxyState.j(objectContext.b());
        this.proxyState.l(objectContext.d());
    }

    /**
     * Uses the same three values that equals compares, so equal proxies hash alike. Example with a
     * null path, a null table string and row index 5: ((0 + 527) * 31 + 0) * 31 + (5 ^ 0) =
     * 506452. The index term folds the high 32 bits into the low ones before the int cast.
     */
    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        String gPath = this.proxyState.e().getPath();
        String gTable = this.proxyState.f().getTable().p();
        long gIndex = this.proxyState.f().getIndex();
        int i = 0;
        int hash = gPath != null ? gPath.hashCode() : 0;
        if (gTable != null) {
            i = gTable.hashCode();
        }
        return ((((hash + 527) * 31) + i) * 31) + ((int) ((gIndex >>> 32) ^ gIndex));
    }

    /**
     * Checked by copyOrUpdate, insert and insertList to detect objects already managed by a Realm
     * with this path.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Returns "Invalid object" when the H6 check on this proxy fails. Otherwise, for a value abc,
     * it yields ServiceString = proxy[{value:abc}], and a null value appears as the text null.
     */
    @Override
    @SuppressWarnings("all")
    public java.lang.String toString() {
        if (!RealmObject.H6(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceString = proxy[");
        sb.append("{");
        sb.append("value");
        sb.append(":");
        sb.append(getValue2() != null ? getValue2() : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Null is rejected with IllegalArgumentException on either write path before any write. When
     * neither path applies, nothing is written and null passes unchecked.
     */
    @SuppressWarnings("all")
    @Override
    public void setValue2(String str) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.valueIndex, str);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            row.getTable().J(this.columnInfo.valueIndex, row.getIndex(), str, true);
        }
    }
}
