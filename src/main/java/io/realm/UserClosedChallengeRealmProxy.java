/*
 * Maps GoalRecord objects onto rows of the "UserClosedChallengeRealm" table. The primary key "id"
 * is read through realmGet$uuid, the boolean "isPrizeReceived" through realmGet$active, and the
 * nullable binary "rawData" through realmGet$payload. createProxyFromRow and copyOrUpdate fill the
 * object context around each proxy construction and clear it after, and h3 builds the proxy's
 * state and column info from that context. copyOrUpdate copies an unmanaged object in, or, when
 * update is asked for and a row holds the same id, overwrites that row. insert and insertList
 * write rows directly and reuse any row with the same id. createDetachedCopy builds unmanaged
 * copies bounded by depth, and equals and hashCode compare Realm path, table name and row index.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.GoalRecord;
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
 * Extends GoalRecord, so a proxy can stand wherever a GoalRecord is expected, while its overridden
 * accessors go through the bound row.
 */
public class UserClosedChallengeRealmProxy extends GoalRecord
    implements RealmObjectProxy, GoalRecordRealmProxyInterface {
  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo always returns this same
   * instance.
   */
  private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
  /**
   * columnInfo and proxyState are assigned only in h3, and only the first time it runs, yet every
   * accessor reads both.
   */
  private UserClosedChallengeRealmColumnInfo columnInfo;
  private ProxyState<GoalRecord> proxyState;
  UserClosedChallengeRealmProxy() {
    proxyState.k();
  }
  /**
   * The update argument is passed in from copyOrUpdate, but nothing in this method reads it; a new
   * row is always built.
   */
  public static GoalRecord copy(Realm realm, UserClosedChallengeRealmColumnInfo columnInfo, GoalRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The cache maps each source object to its managed copy, so an object reached twice in one
    // operation is copied only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (GoalRecord) cachedRealmObject;
    }
    Table table = realm.k0(GoalRecord.class);
    // maxColumnIndex comes from the column info and is handed to the builder as it stands.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    // Each model getter feeds the column it maps to: uuid goes to "id", active to
    // "isPrizeReceived" and payload to "rawData". update, insert, insertList, createDetachedCopy
    // and toString all repeat this pairing.
    builder.q(columnInfo.idColumnIndex, object.realmGet$uuid());
    builder.a(columnInfo.isPrizeReceivedColumnIndex, object.realmGet$active());
    builder.b(columnInfo.rawDataColumnIndex, object.realmGet$payload());
    // The returned proxy is bound to the row the builder just produced, and is cached below under
    // the source object.
    UserClosedChallengeRealmProxy realmObjectCopy = createProxyFromRow(realm, builder.t());
    cache.put(object, realmObjectCopy);
    return realmObjectCopy;
  }
  public static GoalRecord copyOrUpdate(Realm realm, UserClosedChallengeRealmColumnInfo columnInfo, GoalRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.s5().e() != null) {
        final BaseRealm otherRealm = proxy.s5().e();
        // Objects whose Realm has a different a_4 from the target Realm are rejected, because the
        // exception message says such instances belong to other threads.
        if (otherRealm.a_4 != realm.a_4) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is, with no copy
        // made and nothing added to the cache.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // The thread-local context has to hold the row and column info before new UserClosedChallengeRealmProxy() runs, because
    // h3() reads its state from that context.
    BaseRealm.e_2 objectContext = BaseRealm.l.get();
    // This cache check runs only after the same-path check, so a managed object at this path is
    // never looked up in the cache.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (GoalRecord) cachedRealmObject;
    }
    GoalRecord realmObject = null;
    boolean canUpdate = update;
    // The lookup runs only when update is true. Without it, every unmanaged object becomes a new
    // row through copy.
    if (canUpdate) {
      Table table = realm.k0(GoalRecord.class);
      long pkColumnIndex = columnInfo.idColumnIndex;
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = object.realmGet$uuid();
      if (primaryKeyValue == null) {
        // A null primary key is looked up as the row whose id is null, so at most one such row is
        // matched.
        rowIndex = table.f(pkColumnIndex);
      } else {
        rowIndex = table.g(pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new UserClosedChallengeRealmProxy();
          // The cache entry is added before update runs, so a later reference to the same source
          // in this operation gets this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // The context is cleared in finally, so a failure while building the proxy does not
          // leave stale state for the next proxy created on this thread.
          objectContext.a();
        }
      }
    }
    // Update only happens when the caller asked for it and a row with this primary key exists.
    // Otherwise a new object is created through copy().
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }
  /**
   * A new column info is built from the given schema on every call; nothing is stored here.
   */
  public static UserClosedChallengeRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserClosedChallengeRealmColumnInfo(schemaInfo);
  }
  public static GoalRecord createDetachedCopy(GoalRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past maxDepth, null is returned instead of a copy. This bounds how deep the detached graph
    // goes.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache is keyed by the managed source object and holds the copy with the depth it was
    // made at.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    GoalRecord unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new GoalRecord();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // If the cached copy was made at the same or a shallower depth, it is reused as is. If it
      // was made deeper, it is filled again and its depth is lowered to currentDepth, so fields
      // cut off at the deeper level are now included.
      if (currentDepth >= cachedObject.a) {
        return (GoalRecord) cachedObject.b;
      } else {
        unmanagedObject = (GoalRecord) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    // For example, with maxDepth 2, a call at depth 3 returns null, while a call at depth 0 copies
    // all three fields.
    unmanagedObject.realmSet$uuid(realmObject.realmGet$uuid());
    unmanagedObject.realmSet$active(realmObject.realmGet$active());
    unmanagedObject.realmSet$payload(realmObject.realmGet$payload());
    return unmanagedObject;
  }
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The arguments are the class name, 3 persisted properties and 0 computed ones.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserClosedChallengeRealm", 3, 0);
    builder.b("id", RealmFieldType.STRING, true, true, false);
    builder.b("isPrizeReceived", RealmFieldType.BOOLEAN, false, false, true);
    builder.b("rawData", RealmFieldType.BINARY, false, false, false);
    return builder.c();
  }
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return schemaInfo;
  }
  /**
   * This works as an upsert by primary key: an existing row with the same id is overwritten, not
   * duplicated.
   */
  public static long insert(Realm realm, GoalRecord object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
         && ((RealmObjectProxy)object).s5().e() != null
         && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
      // An object already managed by this Realm is not written again; only its row index is
      // returned.
      return ((RealmObjectProxy)object).s5().f().getIndex();
    }
    // The table, native pointer and column info are looked up on every call, unlike insertList,
    // which looks them up once per batch.
    Table table = realm.k0(GoalRecord.class);
    long tableNativePtr = table.getNativePtr();
    UserClosedChallengeRealmColumnInfo columnInfo = (UserClosedChallengeRealmColumnInfo) realm.w().f(GoalRecord.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    String primaryKeyValue = object.realmGet$uuid();
    long rowIndex = Table.NO_MATCH;
    // A null id is looked up as the row whose id is null, so repeated null ids share one row.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // A row is created only when no row matches. Unlike UserChallengeRealmProxy.insert, an
      // existing id is reused and never raises an exception.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row is cached before its fields are set, so later lookups of the same object reuse this
    // row.
    cache.put(object, rowIndex);
    // The boolean is always written, so a reused row takes the new value even when it is false.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrizeReceivedColumnIndex, rowIndex, object.realmGet$active(), false);
    byte[] $rawData = object.realmGet$payload();
    if ($rawData != null) {
      Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataColumnIndex, rowIndex, $rawData, false);
    } else {
      // A null rawData explicitly clears the column. This way a reused row never keeps bytes from
      // an earlier insert.
      Table.nativeSetNull(tableNativePtr, columnInfo.rawDataColumnIndex, rowIndex, false);
    }
    return rowIndex;
  }
  /**
   * Applies the same row lookup and writes as insert to every object in the iterator, with the
   * table and column info looked up once.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.k0(GoalRecord.class);
    long tableNativePtr = table.getNativePtr();
    UserClosedChallengeRealmColumnInfo columnInfo = (UserClosedChallengeRealmColumnInfo) realm.w().f(GoalRecord.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    // The loop variable is declared outside the loop and reassigned on each pass.
    GoalRecord object = null;
    while (objects.hasNext()) {
      object = (GoalRecord) objects.next();
      // Objects already in the cache are skipped, so duplicates in the iterator are written only
      // once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
             && ((RealmObjectProxy)object).s5().e() != null
             && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
          // A managed object at this path has its existing row index recorded, and nothing is
          // written to it.
          cache.put(object, ((RealmObjectProxy)object).s5().f().getIndex());
          continue;
        }
        String primaryKeyValue = object.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // As in insert, a matching id reuses that row, so two objects with the same id in one
        // batch both end up in a single row, and the later one's values stay.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrizeReceivedColumnIndex, rowIndex, object.realmGet$active(), false);
        byte[] $rawData = object.realmGet$payload();
        if ($rawData != null) {
          Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataColumnIndex, rowIndex, $rawData, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.rawDataColumnIndex, rowIndex, false);
        }
      }
    }
  }
  /**
   * Used only by copy, with the new row the builder produced.
   */
  private static UserClosedChallengeRealmProxy createProxyFromRow(BaseRealm realm, Row row) {
    final BaseRealm.e_2 objectContext = BaseRealm.l.get();
    // This is the same context handoff as in copyOrUpdate: fill the context, construct the proxy,
    // then clear it.
    objectContext.g(realm, row, realm.w().f(GoalRecord.class), false, Collections.<String> emptyList());
    UserClosedChallengeRealmProxy proxy = new UserClosedChallengeRealmProxy();
    objectContext.a();
    return proxy;
  }
  /**
   * Looks up nothing itself: realmObject must already be bound to the row that holds newObject's
   * id.
   */
  static GoalRecord update(Realm realm, UserClosedChallengeRealmColumnInfo columnInfo, GoalRecord realmObject, GoalRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.k0(GoalRecord.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.q(columnInfo.idColumnIndex, newObject.realmGet$uuid());
    builder.a(columnInfo.isPrizeReceivedColumnIndex, newObject.realmGet$active());
    builder.b(columnInfo.rawDataColumnIndex, newObject.realmGet$payload());
    // update() writes newObject's values into the row found by primary key and returns the
    // existing proxy, not newObject.
    builder.u();
    return realmObject;
  }
  /**
   * This is the accessor copyOrUpdate, insert and insertList call on other objects to reach their
   * state.
   */
  @Override
  public ProxyState<?> s5() {
    return proxyState;
  }
  @Override
  public void h3() {
    // h3() runs its setup only once; later calls keep the first proxyState and column info.
    if (proxyState != null) {
      return;
    }
    final BaseRealm.e_2 objectContext = BaseRealm.l.get();
    // The context's column info is cast to this class's type, so the context must have been filled
    // for GoalRecord, or ClassCastException follows.
    columnInfo = (UserClosedChallengeRealmColumnInfo) objectContext.c();
    // The new state is tied to this proxy and then takes four more values from the context.
    proxyState = new ProxyState<GoalRecord>(this);
    proxyState.m(objectContext.e());
    proxyState.n(objectContext.f());
    proxyState.j(objectContext.b());
    proxyState.l(objectContext.d());
  }
  @Override
  public String realmGet$uuid() {
    proxyState.e().b();
    // Every getter reads the bound row at the index held in columnInfo, so the indexes must come
    // from the same schema as the row.
    return proxyState.f().getString(columnInfo.idColumnIndex);
  }
  @Override
  public void realmSet$uuid(String value) {
    // While the object is being built, the id setter does nothing. After that it always throws
    // once the Realm check has run, so id cannot change.
    if (proxyState.g()) {
      // A primary key set while the object is still being built is ignored
      return;
    }
    proxyState.e().b();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }
  @Override
  public boolean realmGet$active() {
    proxyState.e().b();
    return proxyState.f().getBoolean(columnInfo.isPrizeReceivedColumnIndex);
  }
  @Override
  public void realmSet$active(boolean value) {
    // There are two paths. The first writes straight to the row. The second, taken when g() is
    // true, writes through the table at the row's index only if c() is also true; otherwise the
    // value is dropped.
    if (!proxyState.g()) {
      proxyState.e().b();
      proxyState.f().setBoolean(columnInfo.isPrizeReceivedColumnIndex, value);
    } else if (proxyState.c()) {
      Row row = proxyState.f();
      row.getTable().D(columnInfo.isPrizeReceivedColumnIndex, row.getIndex(), value, true);
    }
  }
  @Override
  public byte[] realmGet$payload() {
    proxyState.e().b();
    return proxyState.f().getBinaryByteArray(columnInfo.rawDataColumnIndex);
  }
  @Override
  public void realmSet$payload(byte[] value) {
    // Same branching as realmSet$active. On either path, null clears the column and any other
    // value stores the array.
    if (!proxyState.g()) {
      proxyState.e().b();
      if (value == null) {
        proxyState.f().setNull(columnInfo.rawDataColumnIndex);
      } else {
        proxyState.f().setBinaryByteArray(columnInfo.rawDataColumnIndex, value);
      }
    } else if (proxyState.c()) {
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().I(columnInfo.rawDataColumnIndex, row.getIndex(), true);
      } else {
        row.getTable().C(columnInfo.rawDataColumnIndex, row.getIndex(), value, true);
      }
    }
  }
  @Override
  public String toString() {
    // Calling the getters on an invalid object would fail, so it is reported by a fixed string
    // instead.
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("UserClosedChallengeRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isPrizeReceived:");
    // The boolean is appended as true or false, so, unlike id and rawData, it has no null case.
    stringBuilder.append(realmGet$active());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rawData:");
    stringBuilder.append(realmGet$payload() != null ? (Object) realmGet$payload() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
  @Override
  public int hashCode() {
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().p();
    // A larger example: 4294967301 >>> 32 is 1, XOR gives 4294967300, and the int cast leaves 4.
    long rowIndex = proxyState.f().getIndex();
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit row index is folded into an int by XOR of its high and low halves. For example,
    // index 5 gives 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // A null argument is never equal.
    if (o == null) return false;
    // The class must match exactly, and equality means same Realm path, same table and same row
    // index. This matches hashCode.
    if (UserClosedChallengeRealmProxy.class != o.getClass()) return false;
    UserClosedChallengeRealmProxy aUserClosedChallengeRealm = (UserClosedChallengeRealmProxy)o;
    String path = proxyState.e().getPath();
    String otherPath = aUserClosedChallengeRealm.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    String tableName = proxyState.f().getTable().p();
    String otherTableName = aUserClosedChallengeRealm.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    // With path and table equal, identity comes down to the row index.
    if (proxyState.f().getIndex() != aUserClosedChallengeRealm.proxyState.f().getIndex()) return false;
    return true;
  }
  /**
   * Holds this table's column indexes, resolved by name in the schema so the accessors do not
   * depend on column order.
   */
  static final class UserClosedChallengeRealmColumnInfo extends ColumnInfo {
    long idColumnIndex;
    long isPrizeReceivedColumnIndex;
    long rawDataColumnIndex;
    /**
     * The table's highest column index, read from the schema, not one of the three columns.
     */
    long maxColumnIndex;
    UserClosedChallengeRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 3 is the number of columns registered below.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UserClosedChallengeRealm");
      this.idColumnIndex = this.a("id", "id", objectSchemaInfo);
      this.isPrizeReceivedColumnIndex = this.a("isPrizeReceived", "isPrizeReceived", objectSchemaInfo);
      this.rawDataColumnIndex = this.a("rawData", "rawData", objectSchemaInfo);
      // maxColumnIndex sizes the OsObjectBuilder in copy and update.
      this.maxColumnIndex = objectSchemaInfo.c();
    }
    /**
     * Both arguments must be this class, or the casts throw. All four values are copied,
     * maxColumnIndex included.
     */
    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      final UserClosedChallengeRealmColumnInfo src1 = (UserClosedChallengeRealmColumnInfo) src;
      final UserClosedChallengeRealmColumnInfo dst1 = (UserClosedChallengeRealmColumnInfo) dst;
      dst1.idColumnIndex = src1.idColumnIndex;
      dst1.isPrizeReceivedColumnIndex = src1.isPrizeReceivedColumnIndex;
      dst1.rawDataColumnIndex = src1.rawDataColumnIndex;
      dst1.maxColumnIndex = src1.maxColumnIndex;
    }
  }
}
