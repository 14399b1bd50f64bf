/*
 * Maps DeviceLabel onto the Realm table "LanguageRealm", whose integer id is the primary key and
 * whose rawData is an optional string. buildSchemaInfo declares that schema, and
 * LanguageRealmColumnInfo resolves the column indexes used by every accessor and writer.
 * copyOrUpdate either binds a proxy to the row already holding the same id and overwrites it
 * through update(), or creates a row and a proxy through copy(); insert and insertList write rows
 * directly and also reuse a row whose id matches. copyOrUpdate and newProxyInstance fill the
 * shared object context before constructing a proxy because h3() takes the proxy's state from it,
 * and a per-operation cache maps each source object to one row or proxy.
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

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.DeviceLabel;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A managed DeviceLabel whose accessors read and write the bound row; the
 * DeviceLabelRealmProxyInterface calls are forwarded to those accessors.
 */
public class LanguageRealmProxy extends DeviceLabel
    implements RealmObjectProxy, DeviceLabelRealmProxyInterface {
  /**
   * Built once at class load; getExpectedObjectSchemaInfo returns this same instance.
   */
  private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

  /**
   * Holds the id and rawData column indexes as found in the opened schema, plus the highest column
   * index, which sizes the OsObjectBuilder in copy() and update().
   */
  static final class LanguageRealmColumnInfo extends ColumnInfo {
    long idIndex;
    long rawDataIndex;
    long maxColumnIndexValue;

    LanguageRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 2 matches the two columns, id and rawData, that are looked up below.
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LanguageRealm");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.rawDataIndex = a("rawData", "rawData", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.c();
    }

    /**
     * Copies all three index fields across; both arguments are cast to this class, so column info
     * of another model throws ClassCastException.
     */
    @Override
    protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final LanguageRealmColumnInfo src = (LanguageRealmColumnInfo) rawSrc;
      final LanguageRealmColumnInfo dst = (LanguageRealmColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.rawDataIndex = src.rawDataIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Both fields are null until h3() runs, and every accessor dereferences them.
   */
  private LanguageRealmColumnInfo columnInfo;
  private ProxyState<DeviceLabel> proxyState;

  /**
   * proxyState is dereferenced here, so h3() must already have set it by the time this body runs.
   */
  LanguageRealmProxy() {
    proxyState.k();
  }

  @Override
  public void h3() {
    // Initialisation runs only once; later calls keep the state that was captured first.
    if (proxyState != null) {
      return;
    }
    // Every value stored below comes from the object context, so the context must have been filled
    // for this proxy's row before construction.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    columnInfo = (LanguageRealmColumnInfo) objectContext.c();
    proxyState = new ProxyState<>(this);
    proxyState.m(objectContext.e());
    proxyState.n(objectContext.f());
    proxyState.j(objectContext.b());
    proxyState.l(objectContext.d());
  }

  /**
   * The id is read as a long from the bound row and narrowed to int.
   */
  @Override
  public int getId() {
    proxyState.e().b();
    return (int) proxyState.f().getLong(columnInfo.idIndex);
  }

  @Override
  public void setId(int value) {
    if (proxyState.g()) {
      // Ignored while the object is being constructed.
      return;
    }
    proxyState.e().b();
    // The id is the primary key, so once construction is over any attempt to set it throws, even
    // when the value is unchanged.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String getRawData() {
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.rawDataIndex);
  }

  /**
   * Both branches treat null the same way, by clearing the cell; they differ only in writing
   * through the row's table or through the row itself.
   */
  @Override
  public void setRawData(String value) {
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      if (value == null) {
        // A null value clears the column in the row instead of storing a string.
        row.getTable().I(columnInfo.rawDataIndex, row.getIndex(), true);
      } else {
        row.getTable().J(columnInfo.rawDataIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.rawDataIndex);
      return;
    }
    proxyState.f().setString(columnInfo.rawDataIndex, value);
  }

  private static OsObjectSchemaInfo buildSchemaInfo() {
    // The 2 matches the two properties added below; the class name must be the same as the one the
    // column info looks up.
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("LanguageRealm", 2, 0);
    builder.b("id", RealmFieldType.INTEGER, true, true, true);
    builder.b("rawData", RealmFieldType.STRING, false, false, false);
    return builder.c();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return schemaInfo;
  }

  public static LanguageRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new LanguageRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns a plain DeviceLabel holding the row's current id and rawData, no longer tied to the
   * realm.
   */
  public static DeviceLabel createDetachedCopy(DeviceLabel realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past maxDepth, or for a null source, the detached copy is null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already in the cache.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DeviceLabel unmanagedObject;
    if (cachedObject == null) {
      // A new unmanaged object is cached together with the depth at which it was first reached.
      unmanagedObject = new DeviceLabel();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached object, refilling it when it is now reached at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (DeviceLabel) cachedObject.object;
      }
      unmanagedObject = (DeviceLabel) cachedObject.object;
      // Lowering minDepth records that the object was refilled at this shallower depth.
      cachedObject.minDepth = currentDepth;
    }
    // These setters run on a plain DeviceLabel, not a proxy, so this class's setId and its
    // primary-key refusal do not apply.
    unmanagedObject.setId(realmObject.getId());
    unmanagedObject.setRawData(realmObject.getRawData());
    return unmanagedObject;
  }

  public static long insert(Realm realm, DeviceLabel object,
      Map<RealmModel, Long> cache) {
    // An object already managed by a realm at the same path is not written again; its existing row
    // index is returned.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
        return objectProxy.s5().f().getIndex();
      }
    }
    Table table = realm.k0(DeviceLabel.class);
    long tableNativePtr = table.getNativePtr();
    LanguageRealmColumnInfo columnInfo = (LanguageRealmColumnInfo) realm.w().f(DeviceLabel.class);
    // The id column is the one searched for an existing row before any row is created.
    long primaryKeyColumnIndex = columnInfo.idIndex;
    Integer primaryKeyValue = object.getId();
    long rowIndex = -1L;
    if (primaryKeyValue != null) {
      // Example: if row 3 already has id 7, the lookup for id 7 yields 3 and that row is reused;
      // with no match it yields -1.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object.getId());
    }
    // A new row is created only when no row has this id, so inserting an id that already exists
    // overwrites that row's rawData.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
    }
    // The row is cached before its fields are written, so later lookups of the same object reuse
    // this index.
    cache.put(object, rowIndex);
    String realmGet$rawData = object.getRawData();
    if (realmGet$rawData != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Works like insert() for each object, but the table, pointer, column info and key column are
   * resolved once for the whole iterator.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.k0(DeviceLabel.class);
    long tableNativePtr = table.getNativePtr();
    LanguageRealmColumnInfo columnInfo = (LanguageRealmColumnInfo) realm.w().f(DeviceLabel.class);
    long primaryKeyColumnIndex = columnInfo.idIndex;
    DeviceLabel object = null;
    while (objects.hasNext()) {
      object = (DeviceLabel) objects.next();
      // Objects already handled earlier in this batch or an earlier call are skipped, so a
      // duplicate in the iterator is written only once.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.s5().e() != null && objectProxy.s5().e().getPath().equals(realm.getPath())) {
          cache.put(object, objectProxy.s5().f().getIndex());
          continue;
        }
      }
      // Two different unmanaged objects with the same id both land in one row, because the second
      // finds the id the first stored; the later rawData wins.
      Integer primaryKeyValue = object.getId();
      long rowIndex = -1L;
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object.getId());
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, ((DeviceLabelRealmProxyInterface) object).getId());
      }
      cache.put(object, rowIndex);
      String realmGet$rawData = object.getRawData();
      if (realmGet$rawData != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, realmGet$rawData, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
      }
    }
  }

  /**
   * Returns a managed DeviceLabel for object: the input itself if this realm already manages it, a
   * cached proxy, the existing row with the same id overwritten (when update is true), or a new
   * copy.
   */
  public static DeviceLabel copyOrUpdate(Realm realm, LanguageRealmColumnInfo columnInfo,
      DeviceLabel object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> imports) {
    LanguageRealmProxy existingRealmObject = null;
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.s5().e() != null) {
        BaseRealm otherRealm = objectProxy.s5().e();
        // Objects managed on another thread are rejected outright rather than copied.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        // An object that is already managed by this same realm is returned unchanged.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // The context fetched here is used only when an existing row with this id is found.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    // A source object copied earlier in the same operation maps to the same managed proxy, so
    // shared references stay shared.
    if (cachedRealmObject != null) {
      return (DeviceLabel) cachedRealmObject;
    }

    // Look up an existing row with the same primary key; without one, a new object is copied.
    if (update) {
      Table table = realm.k0(DeviceLabel.class);
      long pkColumnIndex = columnInfo.idIndex;
      // The lookup yields -1 when no row has this id; in that case the update path is dropped
      // below and a fresh copy is made instead.
      long rowIndex = table.e(pkColumnIndex, object.getId());
      // Only a matching row leads to update(); the proxy built for it reads that row, not the
      // source object.
      if (rowIndex != -1L) {
        try {
          // The context must be filled before the proxy is constructed, because h3() reads its
          // column info and state from this thread-local context.
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          existingRealmObject = new LanguageRealmProxy();
          // Caching before update() runs maps the source object to the existing row for the rest
          // of the operation.
          cache.put(object, existingRealmObject);
        } finally {
          // Clearing in finally keeps a failed construction from leaving stale values in the
          // thread-local context for the next proxy.
          objectContext.a();
        }
      } else {
        // With no existing row there is nothing to update, so the call falls through to copy()
        // exactly as if update had been false.
        update = false;
      }
    }

    if (update) {
      // update() writes the source object's values into the row that existingRealmObject is bound
      // to and returns that same proxy.
      return update(realm, columnInfo, existingRealmObject, object, cache, imports);
    } else {
      return copy(realm, columnInfo, object, update, cache, imports);
    }
  }

  public static DeviceLabel copy(Realm realm, LanguageRealmColumnInfo columnInfo,
      DeviceLabel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> imports) {
    // The cache is checked again here, so a direct call with an already copied object also returns
    // the earlier proxy.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DeviceLabel) cachedRealmObject;
    }

    Table table = realm.k0(DeviceLabel.class);
    // The builder is sized by the highest column index taken from the schema, so both column
    // indexes below fall inside it.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, imports);

    builder.g(columnInfo.idIndex, newObject.getId());
    builder.q(columnInfo.rawDataIndex, newObject.getRawData());

    LanguageRealmProxy realmObjectCopy = newProxyInstance(realm, builder.t());
    // Caching the new proxy under the source object lets later references to it in the same
    // operation reuse this row.
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  // Creates a managed proxy bound to the given row.
  private static LanguageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    // Same rule as in copyOrUpdate: the context is filled first so the constructor picks up this
    // row, then cleared once the proxy exists.
    objectContext.g(realm, row, realm.w().f(DeviceLabel.class), false, Collections.<String> emptyList());
    LanguageRealmProxy proxy = new LanguageRealmProxy();
    objectContext.a();
    return proxy;
  }

  /**
   * realmObject must already be bound to the row whose id equals newObject's, as copyOrUpdate
   * arranges; both columns, the unchanged id included, are handed to the builder.
   */
  static DeviceLabel update(Realm realm, LanguageRealmColumnInfo columnInfo,
      DeviceLabel realmObject, DeviceLabel newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> imports) {
    Table table = realm.k0(DeviceLabel.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, imports);

    builder.g(columnInfo.idIndex, newObject.getId());
    builder.q(columnInfo.rawDataIndex, newObject.getRawData());

    // Unlike copy(), no new proxy is made here; the existing managed object is returned after its
    // row is written.
    builder.u();
    return realmObject;
  }

  @Override
  public String toString() {
    // An object that is no longer valid is never read; only this fixed text is returned.
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    // For id 4 and rawData "x" the output is LanguageRealm = proxy[{id:4},{rawData:x}].
    StringBuilder stringBuilder = new StringBuilder("LanguageRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(getId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rawData:");
    // A null rawData is printed as the text "null".
    stringBuilder.append(getRawData() != null ? getRawData() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes this proxy's state; insert, insertList and copyOrUpdate call it on other proxies
   * before comparing realm paths.
   */
  @Override
  public ProxyState<?> s5() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash covers only the realm path, table name and row index, the same things that equals
    // compares, so equal proxies hash alike.
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().p();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long row index is folded into an int by xoring its high and low halves; for row 5 the
    // high half is 0, so the result is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Only the exact proxy class compares equal, so a DeviceLabel that is not managed never equals
    // a managed one.
    if (obj == null || LanguageRealmProxy.class != obj.getClass()) {
      return false;
    }
    LanguageRealmProxy aLanguageRealm = (LanguageRealmProxy)obj;

    String path = proxyState.e().getPath();
    String otherPath = aLanguageRealm.proxyState.e().getPath();
    // Paths are compared in a null-safe way, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }

    String tableName = proxyState.f().getTable().p();
    String otherTableName = aLanguageRealm.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    // Two proxies are equal when they point at the same row of the same table in the same realm,
    // whatever their field values.
    return proxyState.f().getIndex() == aLanguageRealm.proxyState.f().getIndex();
  }

  // DeviceLabel's own accessors (DeviceLabelRealmProxyInterface), which the app calls, read and write this proxy's row.
  @Override public int realmGet$position() { return getId(); }
  /**
   * Because it forwards to setId, setting position on a managed proxy after construction throws
   * the same RealmException.
   */
  @Override public void realmSet$position(int value) { setId(value); }
  @Override public String realmGet$label() { return getRawData(); }
  @Override public void realmSet$label(String value) { setRawData(value); }
}
