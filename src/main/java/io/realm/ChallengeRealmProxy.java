/*
 * Maps PayloadRecord objects onto rows of the Realm table ChallengeRealm, which is keyed by a
 * nullable string id and holds an optional byte array rawData. The static helpers locate rows by
 * id. insertOrUpdate and its list form reuse a row whose id matches and overwrite its rawData,
 * while copyOrUpdate with update set binds a proxy to the matching row and hands it to update.
 * insert asks for a new row with the given id without any lookup. A proxy instance works on its
 * row through the ProxyState built in h3, and equals and hashCode compare realm path, table name
 * and row index.
 */
package io.realm;

import com.solnotor.mywellness.storage.realm.model.PayloadRecord;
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

public class ChallengeRealmProxy extends PayloadRecord
    implements RealmObjectProxy, ChallengeRealmInterface {

  /**
   * Column indices for id and rawData plus the highest column index, read from the live schema.
   * copy has to move all three fields.
   */
  static final class ChallengeColumnInfo extends ColumnInfo {
    long idIndex;
    long rawDataIndex;
    long maxColumnIndex;

    ChallengeColumnInfo(OsSchemaInfo schemaInfo) {
      // Sized for the two columns registered below.
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChallengeRealm");
      this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
      this.rawDataIndex = this.addColumnDetails("rawData", "rawData", objectSchemaInfo);
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final ChallengeColumnInfo src1 = (ChallengeColumnInfo) src;
      final ChallengeColumnInfo dst1 = (ChallengeColumnInfo) dst;
      dst1.idIndex = src1.idIndex;
      dst1.rawDataIndex = src1.rawDataIndex;
      dst1.maxColumnIndex = src1.maxColumnIndex;
    }
  }

  private ChallengeColumnInfo columnInfo;
  private ProxyState<PayloadRecord> proxyState;

  ChallengeRealmProxy() {
    proxyState.k();
  }

  /**
   * Returns at once when proxyState is already set. Otherwise it reads columnInfo and every
   * ProxyState input from the thread's objectContext, so it depends on the values passed to
   * objectContext.g(...) being in place when it runs.
   */
  @Override
  public void h3() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ChallengeColumnInfo) context.c();
    this.proxyState = new ProxyState<PayloadRecord>(this);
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
   * May return null, since the schema allows a null id.
   */
  @Override
  public String getId() {
    proxyState.e().b();
    return proxyState.f().getString(columnInfo.idIndex);
  }

  /**
   * Never writes. On the proxyState.g() path it returns quietly, and on the other path it throws
   * RealmException, so a stored row keeps the id it was created with. New ids enter only through
   * copy, insert, insertOrUpdate or the builder in update.
   */
  @Override
  public void setId(String value) {
    if (proxyState.g()) {
      // The primary key can only be set while the object is being constructed
      return;
    } else {
      proxyState.e().b();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  /**
   * Returns null when the column holds null.
   */
  @Override
  public byte[] getRawData() {
    proxyState.e().b();
    return proxyState.f().getBinaryByteArray(columnInfo.rawDataIndex);
  }

  /**
   * Branches on proxyState.g() as setId does, but here both paths write. On the first path nothing
   * happens when proxyState.c() is false. A null array goes to Table.I or setNull and any other
   * array is stored whole, because the schema leaves rawData optional.
   */
  @Override
  public void setRawData(byte[] value) {
    if (proxyState.g()) {
      if (!proxyState.c()) {
        return;
      }
      Row row = proxyState.f();
      if (value == null) {
        row.getTable().I(columnInfo.rawDataIndex, row.getIndex(), true);
      } else {
        row.getTable().C(columnInfo.rawDataIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.e().b();
      if (value == null) {
        proxyState.f().setNull(columnInfo.rawDataIndex);
      } else {
        proxyState.f().setBinaryByteArray(columnInfo.rawDataIndex, value);
      }
    }
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return schemaInfo;
  }

  public static ChallengeColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    return new ChallengeColumnInfo(osSchemaInfo);
  }

  /**
   * id is declared as primary key and indexed but not required, so a null id is a legal key.
   * rawData has none of the flags set and is therefore optional.
   */
  private static OsObjectSchemaInfo createSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
        "ChallengeRealm", 2, 0);
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("rawData", RealmFieldType.BINARY, false, false, false);
    return builder.build();
  }

  /**
   * Built once at class load and shared by every getExpectedObjectSchemaInfo call.
   */
  private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

  // Binds the row to a new proxy through the thread's object context
  private static ChallengeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.g(realm, row, realm.w().f(PayloadRecord.class), false, Collections.<String>emptyList());
    ChallengeRealmProxy proxyObject = new ChallengeRealmProxy();
    objectContext.a();
    return proxyObject;
  }

  /**
   * With update false this behaves like a plain copy. With update true it looks up the row whose
   * id equals object's id, calling table.f for a null id and table.g otherwise, and a result of -1
   * falls back to copy. On a match, a proxy bound to that row is cached for object and passed to
   * update, which rewrites both columns. For example, update true with id "x" already stored
   * overwrites that row instead of adding a second one.
   */
  public static PayloadRecord copyOrUpdate(Realm realm, ChallengeColumnInfo columnInfo,
      PayloadRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
      return (PayloadRecord) cachedRealmObject;
    }

    PayloadRecord realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.k0(PayloadRecord.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex;
      String value = object.getId();
      if (value == null) {
        rowIndex = table.f(pkColumnIndex);
      } else {
        rowIndex = table.g(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The finally block runs objectContext.a() even if creating the proxy throws, pairing it
        // with the g(...) call before it.
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.ChallengeRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes id and rawData into an OsObjectBuilder and wraps the resulting row with
   * newProxyInstance. It caches newObject so a repeat in the same pass returns this copy. It does
   * not search for an existing row with the same id.
   */
  public static PayloadRecord copy(Realm realm, ChallengeColumnInfo columnInfo,
      PayloadRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PayloadRecord) cachedRealmObject;
    }

    Table table = realm.k0(PayloadRecord.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.q(columnInfo.idIndex, newObject.getId());
    builder.b(columnInfo.rawDataIndex, newObject.getRawData());

    ChallengeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.t());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * A managed object from a Realm at the same path returns its current row index with no writes.
   * Otherwise the id picks the row: nativeFindFirstNull for a null id and nativeFindFirstString
   * for any other, with -1 creating a new row that carries that id. rawData is then always
   * written, so a null array clears a value already stored in a matched row.
   */
  public static long insertOrUpdate(Realm realm, PayloadRecord object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmProxy = (RealmObjectProxy) object;
      if (realmProxy.s5().e() != null) {
        BaseRealm otherRealm = realmProxy.s5().e();
        if (otherRealm.getPath().equals(realm.getPath())) {
          return realmProxy.s5().f().getIndex();
        }
      }
    }
    Table table = realm.k0(PayloadRecord.class);
    long tableNativePtr = table.getNativePtr();
    ChallengeColumnInfo columnInfo = (ChallengeColumnInfo) realm.w().f(PayloadRecord.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex;
    String primaryKeyValue = object.getId();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    byte[] rawDataValue = object.getRawData();
    if (rawDataValue != null) {
      Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataIndex, rowIndex, rawDataValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Per-object form of insertOrUpdate, with the table pointer, column info and key column looked
   * up once. Two distinct unmanaged objects sharing id "x" end up in one row, holding the rawData
   * of whichever came last. The same object seen twice is skipped by the cache check.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.k0(PayloadRecord.class);
    long tableNativePtr = table.getNativePtr();
    ChallengeColumnInfo columnInfo = (ChallengeColumnInfo) realm.w().f(PayloadRecord.class);
    long pkColumnIndex = columnInfo.idIndex;
    RealmModel object = null;
    while (objects.hasNext()) {
      object = (PayloadRecord) objects.next();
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
      long rowIndex;
      String primaryKeyValue = ((ChallengeRealmInterface) object).getId();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      byte[] rawDataValue = ((ChallengeRealmInterface) object).getRawData();
      if (rawDataValue != null) {
        Table.nativeSetByteArray(tableNativePtr, columnInfo.rawDataIndex, rowIndex, rawDataValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
      }
    }
  }

  /** Writes the object into a new row; an id already stored is a RealmPrimaryKeyConstraintException. */
  public static long insert(Realm realm, PayloadRecord object, Map<RealmModel, Long> cache) {
    // An object already managed by a Realm at the same path returns its current row index.
    // Otherwise no lookup by id happens. A null rawData is skipped rather than written, since the
    // row was just created.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null
        && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).s5().f().getIndex();
    }
    Table table = realm.k0(PayloadRecord.class);
    ChallengeColumnInfo columnInfo = (ChallengeColumnInfo) realm.w().f(PayloadRecord.class);
    long rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.idIndex, object.getId());
    cache.put(object, rowIndex);
    byte[] rawDataValue = object.getRawData();
    if (rawDataValue != null) {
      Table.nativeSetByteArray(table.getNativePtr(), columnInfo.rawDataIndex, rowIndex, rawDataValue, false);
    }
    return rowIndex;
  }

  /**
   * Calls insert once for each object not already in cache. A second object carrying an id that is
   * already stored reaches createRowWithPrimaryKey just like the first.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    while (objects.hasNext()) {
      PayloadRecord object = (PayloadRecord) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Returns null for a null argument or past maxDepth; with maxDepth 0, only the top-level call at
   * depth 0 yields a copy. Both id and rawData are set on a plain PayloadRecord, and rawData is
   * the array exactly as getRawData returned it.
   */
  public static PayloadRecord createDetachedCopy(PayloadRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
    PayloadRecord unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new PayloadRecord();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (PayloadRecord)cachedObject.object;
      } else {
        unmanagedObject = (PayloadRecord) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    unmanagedObject.setId(realmObject.getId());
    unmanagedObject.setRawData(realmObject.getRawData());
    return unmanagedObject;
  }

  /**
   * Sets newObject's id and rawData on a fresh OsObjectBuilder for the table and calls builder.u()
   * once both fields are set. It returns realmObject, the proxy that copyOrUpdate bound to the
   * matching row.
   */
  static PayloadRecord update(Realm realm, ChallengeColumnInfo columnInfo, PayloadRecord realmObject, PayloadRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    ChallengeRealmInterface realmObjectSource = (ChallengeRealmInterface) newObject;
    Table table = realm.k0(PayloadRecord.class);
    final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.q(columnInfo.idIndex, realmObjectSource.getId());
    builder.b(columnInfo.rawDataIndex, realmObjectSource.getRawData());
    builder.u();
    return realmObject;
  }

  /**
   * Two proxies are equal when their Realm path, table name and row index all match; field values
   * are not compared. A null path or table name equals only another null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || ChallengeRealmProxy.class != o.getClass()) return false;
    ChallengeRealmProxy aChallengeRealm = (ChallengeRealmProxy)o;
    String path = proxyState.e().getPath();
    String otherPath = aChallengeRealm.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    String tableName = proxyState.f().getTable().p();
    String otherTableName = aChallengeRealm.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    if (proxyState.f().getIndex() != aChallengeRealm.proxyState.f().getIndex()) return false;
    return true;
  }

  /**
   * Hashes the same three parts that equals compares, so equal proxies share a hash. The row index
   * is folded to an int by XOR of its upper and lower halves. For row 5 that adds 5, giving 31 *
   * (31 * (31 * 17 + pathHash) + tableHash) + 5.
   */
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

  /**
   * Returns "Invalid object" when RealmObject.H6(this) is false. rawData is appended as an Object,
   * so the output shows the array's type and identity hash, not its bytes.
   */
  @Override
  public String toString() {
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ChallengeRealm = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("id");
    stringBuilder.append(":");
    stringBuilder.append(getId() != null ? getId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("rawData");
    stringBuilder.append(":");
    stringBuilder.append(getRawData() != null ? (Object) getRawData() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  // PayloadRecord's own accessors, which the app calls, read and write this proxy's row.
  @Override public String realmGet$uuid() { return getId(); }
  /**
   * A managed object therefore cannot change its uuid, since setId either returns without writing
   * or throws RealmException.
   */
  @Override public void realmSet$uuid(String value) { setId(value); }
  @Override public byte[] realmGet$payload() { return getRawData(); }
  /**
   * Setting payload to null clears rawData, exactly as setRawData does.
   */
  @Override public void realmSet$payload(byte[] value) { setRawData(value); }
}
