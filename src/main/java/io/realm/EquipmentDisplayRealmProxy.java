/*
 * Binds EquipmentTag objects to rows of the "EquipmentDisplayRealm" table, where the string
 * primary key "id" holds getName and the "rawData" column holds getValue. Objects reach the table
 * in two ways. copyOrUpdate reuses an existing proxy or hands off to copy or update, which fill an
 * OsObjectBuilder. insert and insertList write straight through native table calls and return row
 * indices. Every proxy is built by filling the thread-local object context, running the
 * constructor and clearing the context again, and h3 pulls the column info and row from that
 * context. createDetachedCopy goes the other way and yields plain EquipmentTag objects.
 */
package io.realm;

import com.solnotor.mywellness.equipment.model.EquipmentTag;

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
 * Realm proxy for EquipmentTag, stored under the schema name "EquipmentDisplayRealm"; getName maps
 * to column "id" (primary key) and getValue to column "rawData".
 */
public class EquipmentDisplayRealmProxy extends EquipmentTag
  implements RealmObjectProxy, EquipmentTagRealmProxyInterface
{
  /**
   * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo. It
   * describes the table shape this proxy expects.
   */
  private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Column indices for this proxy's row, set by h3 from the object context. Every accessor reads
   * its column through them.
   */
  private EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo columnInfo;
  /**
   * Holds this proxy's Realm and row. It is null until h3 runs, and after that h3 leaves it
   * unchanged.
   */
  private ProxyState<EquipmentTag> proxyState;

  /**
   * The body dereferences proxyState, so it only works once h3 has filled it from the object
   * context. createProxy and copyOrUpdate set that context before calling new.
   */
  EquipmentDisplayRealmProxy()
  {
    this.proxyState.k();
  }

  /**
   * Makes a new row from an unmanaged object by putting both column values into a builder at their
   * column indices and wrapping the resulting row with createProxy. The cache maps each source
   * object to its proxy, so the same object copied twice in one operation yields one row.
   */
  public static EquipmentTag copy(Realm realm, EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo columnInfo, EquipmentTag object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
  {
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null)
      return (EquipmentTag)cachedProxy;
    Table table = realm.k0(EquipmentTag.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.q(columnInfo.idIndex, object.getName());
    builder.q(columnInfo.rawDataIndex, object.getValue());
    EquipmentDisplayRealmProxy proxy = createProxy(realm, builder.t());
    // Recorded so that later references to the same source object in this operation resolve to
    // this proxy instead of a second row.
    cache.put(object, proxy);
    return proxy;
  }

  /**
   * Returns the object itself when this Realm file already manages it, or a proxy already cached
   * in this operation. Otherwise, with update set, it returns the proxy for the existing row with
   * the same id, refreshed from object, and failing that a new row from copy. For example, with
   * update true and a stored row whose id is "a", a tag named "a" overwrites that row's rawData
   * rather than adding a second row.
   */
  public static EquipmentTag copyOrUpdate(Realm realm, EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo columnInfo, EquipmentTag object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
  {
    if (object instanceof RealmObjectProxy)
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.s5().e() != null)
      {
        BaseRealm otherRealm = proxy.s5().e();
        // Realm instances are thread-confined, so a managed object from another thread's instance
        // is rejected.
        if (otherRealm.a_4 != realm.a_4)
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        // An object already managed by this Realm file is returned as-is instead of being copied.
        if (otherRealm.getPath().equals(realm.getPath()))
          return object;
      }
    }
    // Fetched before the cache check because the update branch fills it for the proxy constructor.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    // A proxy already made for this object earlier in the same operation is returned, so repeated
    // or cyclic references create one row.
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null)
      return (EquipmentTag)cachedProxy;
    EquipmentDisplayRealmProxy realmObject = null;
    // Starts as update and becomes false when no row matches the key, which sends the object down
    // the copy path.
    boolean canUpdate = update;
    // When updating, an existing row with the same primary key is reused
    if (update)
    {
      Table table = realm.k0(EquipmentTag.class);
      long idColumn = columnInfo.idIndex;
      String id = object.getName();
      long rowIndex;
      // A null id is a valid primary key value, so the null row is searched for explicitly.
      if (id == null)
        rowIndex = table.f(idColumn);
      else
        rowIndex = table.g(idColumn, id);
      // -1 means no row has this key, so the object is inserted instead of updated.
      if (rowIndex == -1L)
      {
        canUpdate = false;
      }
      else
      {
        try
        {
          // The thread-local context must be populated before the proxy constructor runs, because
          // the constructor reads its realm, row and column info from it.
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
          realmObject = new EquipmentDisplayRealmProxy();
          cache.put(object, realmObject);
        }
        finally
        {
          // The context is cleared in finally so a failure cannot leak state into the next proxy
          // built on this thread.
          objectContext.a();
        }
      }
    }
    // realmObject is non-null only when a matching row was found, which is exactly when canUpdate
    // stays true. Otherwise result is replaced by the proxy from copy.
    EquipmentTag result = realmObject;
    if (canUpdate)
      update(realm, columnInfo, result, object, cache, flags);
    else
      result = copy(realm, columnInfo, object, update, cache, flags);
    return result;
  }

  /**
   * Resolves the column indices against the given schema, which must contain
   * "EquipmentDisplayRealm" with id and rawData columns.
   */
  public static EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo)
  {
    return new EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo(osSchemaInfo);
  }

  /**
   * Produces an unmanaged EquipmentTag holding the row's two values, keyed in the cache by the
   * managed object so that repeats share one copy. For example, an object first reached at depth 2
   * and again at depth 1 is refilled and recorded at depth 1, while a visit at depth 3 gets the
   * existing copy unchanged.
   */
  public static EquipmentTag createDetachedCopy(EquipmentTag realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    // Returns null past the depth limit, and for a null input.
    if ((currentDepth > maxDepth) || (realmObject == null))
      return null;
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    EquipmentTag unmanagedObject;
    if (cachedObject == null)
    {
      unmanagedObject = new EquipmentTag();
      cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
    }
    else
    {
      // A copy already made at the same or a shallower depth is reused; otherwise it is refilled
      // and its recorded depth lowered.
      if (currentDepth >= cachedObject.a)
        return (EquipmentTag)cachedObject.b;
      unmanagedObject = (EquipmentTag)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    unmanagedObject.setName(realmObject.getName());
    unmanagedObject.setValue(realmObject.getValue());
    return unmanagedObject;
  }

  /**
   * The property list built here must match the columns EquipmentDisplayRealmColumnInfo looks up
   * and the counts passed to this builder and to ColumnInfo's constructor. Adding a property means
   * changing all three.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
  {
    // Two properties and no computed properties; the name must match the stored class name used in
    // EquipmentDisplayRealmColumnInfo.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EquipmentDisplayRealm", 2, 0);
    RealmFieldType type = RealmFieldType.STRING;
    // id is the primary key and indexed.
    builder.b("id", type, true, true, false);
    builder.b("rawData", type, false, false, false);
    return builder.c();
  }

  /**
   * Returns the shared instance rather than building a new one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
  {
    return schemaInfo;
  }

  /**
   * Writes object directly into the table and returns its row index without creating a proxy. An
   * object managed by the same Realm file is not written; its current row index is returned as is.
   */
  public static long insert(Realm realm, EquipmentTag object, Map<RealmModel, Long> cache)
  {
    if (object instanceof RealmObjectProxy)
    {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath()))
        return proxy.s5().f().getIndex();
    }
    Table table = realm.k0(EquipmentTag.class);
    long tableNativePtr = table.getNativePtr();
    EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo columnInfo = (EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo)realm.w().f(EquipmentTag.class);
    long idColumn = columnInfo.idIndex;
    String id = object.getName();
    long foundIndex;
    if (id == null)
      foundIndex = Table.nativeFindFirstNull(tableNativePtr, idColumn);
    else
      foundIndex = Table.nativeFindFirstString(tableNativePtr, idColumn, id);
    // Upsert by primary key: an existing row with the same id (or the null-id row) is reused,
    // otherwise a new row is created with that key.
    long rowIndex = foundIndex == -1L ? OsObject.createRowWithPrimaryKey(table, idColumn, id) : foundIndex;
    // The row index is cached before rawData is written so later references to the same object
    // resolve to this row.
    cache.put(object, rowIndex);
    // A null value is stored as null rather than an empty string, so rawData reads back as null.
    String rawData = object.getValue();
    if (rawData != null)
      Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, rawData, false);
    else
      Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
    // The same index is already stored in cache, so callers can use either.
    return rowIndex;
  }

  /**
   * Applies the same upsert as insert to each object, but looks up the table, its native pointer
   * and the column info once for the whole batch. Every element must be an EquipmentTag, or the
   * cast throws ClassCastException.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
  {
    Table table = realm.k0(EquipmentTag.class);
    long tableNativePtr = table.getNativePtr();
    EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo columnInfo = (EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo)realm.w().f(EquipmentTag.class);
    long idColumn = columnInfo.idIndex;
    while (objects.hasNext())
    {
      EquipmentTag object = (EquipmentTag)objects.next();
      // Objects already written in this batch are skipped, so duplicates in the iterator produce
      // one row write.
      if (cache.containsKey(object))
        continue;
      if (object instanceof RealmObjectProxy)
      {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        // An object already managed by this same Realm file needs no write; only its existing row
        // index is recorded.
        if (proxy.s5().e() != null && proxy.s5().e().getPath().equals(realm.getPath()))
        {
          cache.put(object, proxy.s5().f().getIndex());
          continue;
        }
      }
      // Key lookup and row creation match insert. The null-id row or the row with this id is
      // reused; otherwise a new row with that key is made.
      String id = object.getName();
      long rowIndex;
      if (id == null)
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, idColumn);
      else
        rowIndex = Table.nativeFindFirstString(tableNativePtr, idColumn, id);
      if (rowIndex == -1L)
        rowIndex = OsObject.createRowWithPrimaryKey(table, idColumn, id);
      // Cached before the value write, so a repeat of this object later in the iterator is
      // skipped.
      cache.put(object, rowIndex);
      String rawData = object.getValue();
      if (rawData != null)
      {
        Table.nativeSetString(tableNativePtr, columnInfo.rawDataIndex, rowIndex, rawData, false);
        continue;
      }
      Table.nativeSetNull(tableNativePtr, columnInfo.rawDataIndex, rowIndex, false);
    }
  }

  /**
   * Wraps row in a new proxy by putting realm, row and this class's column info into the
   * thread-local context for the constructor. It then clears the context so the next proxy built
   * on this thread starts empty.
   */
  private static EquipmentDisplayRealmProxy createProxy(BaseRealm realm, Row row)
  {
    BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    objectContext.g(realm, row, realm.w().f(EquipmentTag.class), false, Collections.emptyList());
    EquipmentDisplayRealmProxy proxy = new EquipmentDisplayRealmProxy();
    objectContext.a();
    return proxy;
  }

  /**
   * Refreshes the stored row from newObject's values and returns realmObject, the proxy that
   * copyOrUpdate already bound to the matching row.
   */
  static EquipmentTag update(Realm realm, EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo columnInfo, EquipmentTag realmObject, EquipmentTag newObject,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
  {
    Table table = realm.k0(EquipmentTag.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.q(columnInfo.idIndex, newObject.getName());
    builder.q(columnInfo.rawDataIndex, newObject.getValue());
    // Writes all columns onto the existing row with the same primary key.
    builder.u();
    return realmObject;
  }

  /**
   * Reads the primary key column from the bound row, so a row created with a null id returns null.
   */
  @Override
  public String getName()
  {
    this.proxyState.e().b();
    return this.proxyState.f().getString(this.columnInfo.idIndex);
  }

  /**
   * Outside construction this always throws, so the id can only be given when a row is created by
   * copy or insert. When the guard passes, the method returns without writing anything.
   */
  @Override
  public void setName(String name)
  {
    // The primary key may only be set while the object is being constructed
    if (!this.proxyState.g())
    {
      this.proxyState.e().b();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  /**
   * Returns null for a stored null, as written by setValue(null) or by insert.
   */
  @Override
  public String getValue()
  {
    this.proxyState.e().b();
    return this.proxyState.f().getString(this.columnInfo.rawDataIndex);
  }

  /**
   * A null value becomes a stored null on both the construction path and the normal path, never an
   * empty string.
   */
  @Override
  public void setValue(String value)
  {
    // During construction only default-value writes are applied, directly on the table with the
    // default flag set.
    if (this.proxyState.g())
    {
      if (!this.proxyState.c())
        return;
      Row row = this.proxyState.f();
      if (value == null)
      {
        row.getTable().I(this.columnInfo.rawDataIndex, row.getIndex(), true);
        return;
      }
      row.getTable().J(this.columnInfo.rawDataIndex, row.getIndex(), value, true);
      return;
    }
    // Checks the Realm is usable on this thread before writing.
    this.proxyState.e().b();
    if (value == null)
    {
      this.proxyState.f().setNull(this.columnInfo.rawDataIndex);
      return;
    }
    this.proxyState.f().setString(this.columnInfo.rawDataIndex, value);
  }

  /**
   * Requires the exact proxy class, so an unmanaged EquipmentTag never equals a proxy even when
   * the values match. Identity is by row, not by content.
   */
  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (other == null || EquipmentDisplayRealmProxy.class != other.getClass())
      return false;
    EquipmentDisplayRealmProxy otherProxy = (EquipmentDisplayRealmProxy)other;
    String path = this.proxyState.e().getPath();
    String otherPath = otherProxy.proxyState.e().getPath();
    // Two proxies are equal only when they share Realm path, table name and row index.
    if (path != null ? !path.equals(otherPath) : otherPath != null)
      return false;
    String tableName = this.proxyState.f().getTable().p();
    String otherTableName = otherProxy.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
      return false;
    // Same path and table but a different row index means different objects, even if their id and
    // rawData match.
    return this.proxyState.f().getIndex() == otherProxy.proxyState.f().getIndex();
  }

  /**
   * Binds the proxy to whatever the thread-local object context holds when it runs, so it must run
   * while createProxy or copyOrUpdate has that context set. It copies the column info, Realm, row
   * and two further context values into a new ProxyState.
   */
  @Override
  public void h3()
  {
    // Runs once; later calls keep the state created the first time.
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    this.columnInfo = (EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo)objectContext.c();
    this.proxyState = new ProxyState<>(this);
    this.proxyState.m(objectContext.e());
    this.proxyState.n(objectContext.f());
    this.proxyState.j(objectContext.b());
    this.proxyState.l(objectContext.d());
  }

  /**
   * 527 is 17 * 31, so this gives the same value as starting from 17 and folding each part in with
   * 31. For a row index of 5 the last term is (int)(0 ^ 5) = 5; for 2^32 + 1 it is (int)(1 ^ (2^32
   * + 1)) = 0.
   */
  @Override
  public int hashCode()
  {
    String path = this.proxyState.e().getPath();
    String tableName = this.proxyState.f().getTable().p();
    long index = this.proxyState.f().getIndex();
    // Combines path, table name and row index, consistent with equals; the index is folded from 64
    // to 32 bits.
    return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
        + (int)(index >>> 32 ^ index);
  }

  /**
   * Exposes the ProxyState that copyOrUpdate and insert inspect on incoming objects to learn their
   * Realm and row.
   */
  @Override
  public ProxyState<?> s5()
  {
    return this.proxyState;
  }

  /**
   * For a valid object with id "a" and no value this yields EquipmentDisplayRealm =
   * proxy[{id:a},{rawData:null}]. A stored null prints as the text null.
   */
  @Override
  public String toString()
  {
    // Deleted or closed objects print a placeholder instead of reading columns.
    if (!RealmObject.H6(this))
      return "Invalid object";
    StringBuilder stringBuilder = new StringBuilder("EquipmentDisplayRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(getName() != null ? getName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rawData:");
    stringBuilder.append(getValue() != null ? getValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Column indices for EquipmentDisplayRealm, resolved from the live schema.
   */
  static final class EquipmentDisplayRealmColumnInfo extends ColumnInfo
  {
    /**
     * Index of the primary key column, used for key lookups in copyOrUpdate, insert and
     * insertList.
     */
    long idIndex;
    long maxColumnIndexValue;
    long rawDataIndex;

    /**
     * Looks up both columns in the schema's "EquipmentDisplayRealm" entry. The 2 is the number of
     * columns this info tracks.
     */
    EquipmentDisplayRealmColumnInfo(OsSchemaInfo osSchemaInfo)
    {
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("EquipmentDisplayRealm");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.rawDataIndex = a("rawData", "rawData", objectSchemaInfo);
      // Upper bound for column indices, used to size OsObjectBuilder.
      this.maxColumnIndexValue = objectSchemaInfo.c();
    }

    /**
     * Copies all three indices from source into destination, so one info object can take over
     * another's column positions. A new column field must be copied here too.
     */
    @Override
    protected final void b(ColumnInfo source, ColumnInfo destination)
    {
      EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo sourceInfo = (EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo)source;
      EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo destinationInfo = (EquipmentDisplayRealmProxy.EquipmentDisplayRealmColumnInfo)destination;
      destinationInfo.idIndex = sourceInfo.idIndex;
      destinationInfo.rawDataIndex = sourceInfo.rawDataIndex;
      destinationInfo.maxColumnIndexValue = sourceInfo.maxColumnIndexValue;
    }
  }

  // EquipmentTag's own accessors (EquipmentTagRealmProxyInterface), which the app calls, read and write this proxy's row.
  @Override public String realmGet$name() { return getName(); }
  /**
   * Outside construction this throws, because setName guards the primary key.
   */
  @Override public void realmSet$name(String name) { setName(name); }
  @Override public String realmGet$value() { return getValue(); }
  @Override public void realmSet$value(String value) { setValue(value); }
}
