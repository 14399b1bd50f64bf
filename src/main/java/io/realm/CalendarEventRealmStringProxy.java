/*
 * Maps CalendarEventString objects onto rows of the Realm table CalendarEventRealmString, which
 * has a single required string column named value. The static schema and the column-index holder
 * describe that table. A proxy instance reads and writes its row through a ProxyState that h3
 * builds from the thread's BaseRealm.objectContext. The static copy, insert and detached-copy
 * helpers move data between unmanaged objects and rows, and each takes an identity map so an
 * object met twice in one pass is handled once. The table has no primary key, so insertOrUpdate
 * and insertOrUpdateList add a new row for each unmanaged object without looking for an existing
 * one.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString;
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

public class CalendarEventRealmStringProxy extends CalendarEventString
    implements RealmObjectProxy, CalendarEventRealmStringInterface {

  /**
   * Holds the column index of value and the table's highest column index, both read from the live
   * schema, so accessors work by index rather than by name. copy must move every field declared
   * here; a field added without a matching line in copy would keep its old value in dst.
   */
  static final class CalendarEventRealmStringColumnInfo extends ColumnInfo {
    long valueIndex;
    long maxColumnIndex;

    CalendarEventRealmStringColumnInfo(OsSchemaInfo schemaInfo) {
      // Sized for the one column registered below; the count matches the number of
      // addColumnDetails calls.
      super(1);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarEventRealmString");
      this.valueIndex = this.addColumnDetails("value", "value", objectSchemaInfo);
      // maxColumnIndex is later handed to OsObjectBuilder in copy.
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final CalendarEventRealmStringColumnInfo src1 = (CalendarEventRealmStringColumnInfo) src;
      final CalendarEventRealmStringColumnInfo dst1 = (CalendarEventRealmStringColumnInfo) dst;
      dst1.valueIndex = src1.valueIndex;
      dst1.maxColumnIndex = src1.maxColumnIndex;
    }
  }

  private CalendarEventRealmStringColumnInfo columnInfo;
  private ProxyState<CalendarEventString> proxyState;

  CalendarEventRealmStringProxy() {
    proxyState.k();
  }

  /**
   * Returns at once when proxyState already exists, so a second call keeps the first state.
   * Otherwise it takes columnInfo and every ProxyState input from the thread-local objectContext.
   * It therefore finds this object's realm, row and column info only while the values passed to
   * objectContext.g(...) in newProxyInstance are in place, before objectContext.a() runs.
   */
  @Override
  public void h3() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (CalendarEventRealmStringColumnInfo) context.c();
    this.proxyState = new ProxyState<CalendarEventString>(this);
    proxyState.m(context.e());
    proxyState.n(context.f());
    proxyState.j(context.b());
    proxyState.l(context.d());
  }

  @Override
  public ProxyState<?> s5() {
    return proxyState;
  }

  /**
   * Reads the string at valueIndex from the row held by proxyState. columnInfo must already have
   * been set by h3, or the index lookup throws a NullPointerException.
   */
  @Override
  public String getValue() {
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.valueIndex);
  }

  /**
   * Takes one of two paths, chosen by proxyState.g(). On the first path nothing is written when
   * proxyState.c() is false; otherwise the value goes through the row's Table. On the other path
   * the value goes straight into the row. Both paths reject null with IllegalArgumentException,
   * because the schema marks value as required.
   */
  @Override
  public void setValue(String value) {
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
      }
      row.getTable().J(columnInfo.valueIndex, row.getIndex(), value, true);
    } else {
      proxyState.e().b();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
      }
      proxyState.f().setString(columnInfo.valueIndex, value);
    }
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return schemaInfo;
  }

  public static CalendarEventRealmStringColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    return new CalendarEventRealmStringColumnInfo(osSchemaInfo);
  }

  /**
   * The builder counts are one persisted and zero computed properties. value is flagged as not a
   * primary key, not indexed and required, which is why setValue refuses null.
   */
  private static OsObjectSchemaInfo createSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
        "CalendarEventRealmString", 1, 0);
    builder.addPersistedProperty("value", RealmFieldType.STRING, false, false, true);
    return builder.build();
  }

  /**
   * Built once when the class loads, so getExpectedObjectSchemaInfo returns this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

  // Binds the row to a new proxy through the thread's object context
  private static CalendarEventRealmStringProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.g(realm, row, realm.w().f(CalendarEventString.class), false,
        Collections.<String>emptyList());
    CalendarEventRealmStringProxy proxyObject = new CalendarEventRealmStringProxy();
    objectContext.a();
    return proxyObject;
  }

  /**
   * Refuses a proxy whose Realm runs on another thread, and returns the argument unchanged when it
   * is already a proxy of a Realm at the same path. An object already in cache gets its earlier
   * copy back, so a graph that reaches one object twice yields one row. update is only passed on
   * to copy, since without a primary key there is no existing row to match.
   */
  public static CalendarEventString copyOrUpdate(Realm realm, CalendarEventRealmStringColumnInfo columnInfo,
      CalendarEventString object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.s5().e() != null) {
        BaseRealm otherRealm = proxy.s5().e();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CalendarEventString) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Fills an OsObjectBuilder with value taken from newObject, wraps the resulting row via
   * newProxyInstance, and records newObject in cache. Later lookups in the same pass then reuse
   * this copy instead of building another.
   */
  public static CalendarEventString copy(Realm realm, CalendarEventRealmStringColumnInfo columnInfo,
      CalendarEventString newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CalendarEventString) cachedRealmObject;
    }

    Table table = realm.k0(CalendarEventString.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.q(columnInfo.valueIndex, newObject.getValue());

    CalendarEventRealmStringProxy realmObjectCopy = newProxyInstance(realm, builder.t());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Returns the existing row index for an object already managed by a Realm at the same path.
   * Otherwise it creates a row, records it in cache and writes value through the native table
   * pointer. Unlike copyOrUpdate it builds no proxy and returns only the row index.
   */
  public static long insertOrUpdate(Realm realm, CalendarEventString object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmProxy = (RealmObjectProxy) object;
      if (realmProxy.s5().e() != null) {
        BaseRealm otherRealm = realmProxy.s5().e();
        if (otherRealm.getPath().equals(realm.getPath())) {
          return realmProxy.s5().f().getIndex();
        }
      }
    }
    Table table = realm.k0(CalendarEventString.class);
    long tableNativePtr = table.getNativePtr();
    CalendarEventRealmStringColumnInfo columnInfo = (CalendarEventRealmStringColumnInfo) realm.w().f(CalendarEventString.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmGet$value = ((CalendarEventRealmStringInterface) object).getValue();
    if (realmGet$value != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Looks up the table pointer and column info once for the whole iterator. Objects already in
   * cache are skipped, so an iterator yielding a, a, b creates two rows. Managed objects from a
   * Realm at the same path are recorded with their own row index and are not written.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.k0(CalendarEventString.class);
    long tableNativePtr = table.getNativePtr();
    CalendarEventRealmStringColumnInfo columnInfo = (CalendarEventRealmStringColumnInfo) realm.w().f(CalendarEventString.class);
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (CalendarEventString) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy realmProxy = (RealmObjectProxy) object;
        if (realmProxy.s5().e() != null) {
          BaseRealm otherRealm = realmProxy.s5().e();
          if (otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, realmProxy.s5().f().getIndex());
            continue;
          }
        }
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      String realmGet$value = ((CalendarEventRealmStringInterface) object).getValue();
      if (realmGet$value != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
      }
    }
  }

  /**
   * Returns null past maxDepth, for example at currentDepth 2 with maxDepth 1. The cache keeps the
   * shallowest depth at which each object was reached. An object cached at minDepth 3 and met
   * again at depth 1 is refilled and its minDepth set to 1, while meeting it at depth 4 returns
   * the cached copy as it is.
   */
  public static CalendarEventString createDetachedCopy(CalendarEventString realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
    CalendarEventString unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CalendarEventString();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (CalendarEventString)cachedObject.object;
      } else {
        unmanagedObject = (CalendarEventString) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    unmanagedObject.setValue(realmObject.getValue());
    return unmanagedObject;
  }

  /**
   * Returns "Invalid object" when RealmObject.H6(this) is false, before any read of the row.
   * Otherwise the output has the form CalendarEventRealmString = proxy[{value:...}].
   */
  @Override
  public String toString() {
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CalendarEventRealmString = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("value");
    stringBuilder.append(":");
    stringBuilder.append(getValue());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
