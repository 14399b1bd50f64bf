/*
 * Maps WorkoutSummary objects onto rows of the "DayPointRealm" table and back, with each Java
 * field stored in a column under a different name (recordId in "id", userId in "partitionDate",
 * and so on). copyOrUpdate is the entry point for managed copies: it either wraps an existing row
 * with the same id and overwrites it through update, or builds a new row through copy and
 * newProxyInstance. insert and insertList write straight into the native table by primary key
 * without making proxies. createDetachedCopy turns a managed object back into a plain one. Every
 * proxy reads the realm, row and DayPointRealmColumnInfo from the object context that the caller
 * sets just before construction.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.WorkoutSummary;
import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DayPointRealmProxy extends WorkoutSummary
    implements RealmObjectProxy, WorkoutSummaryRealmProxyInterface {
  /**
   * Built once when the class loads, so getExpectedObjectSchemaInfo always hands back this same
   * instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Assigned only in realm$injectObjectContext; every accessor reads its column keys from here.
   */
  private DayPointRealmColumnInfo columnInfo;
  /**
   * Assigned only in realm$injectObjectContext. It stays null until that runs, and every accessor
   * dereferences it.
   */
  private ProxyState<WorkoutSummary> proxyState;

  DayPointRealmProxy() {
    // proxyState has to be non-null by this line or it throws; its only assignment is in
    // realm$injectObjectContext, which reads the object context that callers set just before
    // construction.
    proxyState.k();
  }

  /**
   * Inserts a new row built from an unmanaged object and returns its managed proxy. The result is
   * cached per source object, so repeated references produce a single row.
   */
  public static WorkoutSummary copy(Realm realm, DayPointRealmColumnInfo columnInfo, WorkoutSummary newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The cache is keyed by the source object, so a second reference to the same unmanaged object
    // within one operation gets the proxy already created rather than a second row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (WorkoutSummary) cachedRealmObject;
    }
    Table table = realm.k0(WorkoutSummary.class);
    // The builder takes the table, the value held in columnInfo.e and the import flags; the values
    // added below go to it by column key.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    // Column mapping used throughout: recordId to id (f), userId to partitionDate (g), score to
    // value (h), sequence to trend (i), startTime to lastUpdated (j), timestamp to date (k),
    // repeatCount to type (l), note to unitOfMeasure (m), weekKey to weekOfYear (n), monthKey to
    // month (o).
    builder.g(columnInfo.f, newObject.realmGet$recordId());
    builder.g(columnInfo.g, newObject.realmGet$userId());
    builder.g(columnInfo.h, newObject.realmGet$score());
    builder.g(columnInfo.i, newObject.realmGet$sequence());
    // The two long fields go through k, the int fields through g and the string through q; keep
    // that pairing when adding a field.
    builder.k(columnInfo.j, newObject.realmGet$startTime());
    builder.k(columnInfo.k, newObject.realmGet$timestamp());
    builder.g(columnInfo.l, newObject.realmGet$repeatCount());
    builder.q(columnInfo.m, newObject.realmGet$note());
    builder.g(columnInfo.n, newObject.realmGet$weekKey());
    builder.g(columnInfo.o, newObject.realmGet$monthKey());
    // The row returned by builder.t() is wrapped in a new proxy, which reads its state from the
    // object context set in newProxyInstance.
    DayPointRealmProxy managedCopy = newProxyInstance(realm, builder.t());
    // Recorded after the row exists, so later lookups of newObject in this cache return this
    // managed copy.
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * Copies an object into the given Realm. With update set, an existing row with the same id is
   * overwritten; otherwise a new row is inserted.
   */
  public static WorkoutSummary copyOrUpdate(Realm realm, DayPointRealmColumnInfo columnInfo, WorkoutSummary object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only proxies can already belong to a Realm; a plain WorkoutSummary goes straight to the
    // cache check.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().e() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().e();
        // Managed objects are confined to the thread of their Realm, so copying across threads is
        // rejected.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at this same path is returned unchanged rather than
        // copied.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Taken before the cache check so it is at hand when a matching row has to be wrapped in the
    // update branch.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    // A source object already handled in this operation returns its earlier result, so it is
    // neither looked up nor written twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (WorkoutSummary) cachedRealmObject;
    }
    DayPointRealmProxy realmObject = null;
    boolean canUpdate;
    if (update) {
      Table table = realm.k0(WorkoutSummary.class);
      // When updating, a row whose id matches is looked up first; -1 means no match, and the
      // object is then inserted as new.
      long rowIndex = table.e(columnInfo.f, object.realmGet$recordId());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context must be set before the proxy is constructed, because the constructor reads
          // it through realm$injectObjectContext; the finally block clears it even if construction
          // throws.
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
          realmObject = new DayPointRealmProxy();
          // The proxy is cached before its fields are written, so any later reference to the same
          // source object reuses it.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
        // On this path a row was found, so canUpdate is true.
        canUpdate = update;
      }
    } else {
      // With update false no lookup happens and canUpdate is false, so the object is always
      // inserted through copy.
      canUpdate = update;
    }
    // realmObject is still null unless a matching row was wrapped above; the copy branch replaces
    // it.
    WorkoutSummary result = realmObject;
    if (canUpdate) {
      // The result is the proxy for the found row; update returns the same reference after
      // rewriting its columns.
      update(realm, columnInfo, result, object, cache, flags);
    } else {
      // copy checks the cache again, but on this path the object was not cached, so a new row is
      // built.
      result = copy(realm, columnInfo, object, update, cache, flags);
    }
    return result;
  }

  public static DayPointRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // The column keys are resolved by name from schemaInfo, so they follow the actual table rather
    // than fixed positions.
    return new DayPointRealmColumnInfo(schemaInfo);
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Schema for the table "DayPointRealm" with 10 persisted properties and no computed ones. Only
    // id is the primary key and indexed; only unitOfMeasure may be null.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DayPointRealm", 10, 0);
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("partitionDate", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("value", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("trend", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("lastUpdated", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("date", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("unitOfMeasure", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("weekOfYear", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("month", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Writes one object directly through the native table and returns its row index, without
   * building a proxy.
   */
  public static long insert(Realm realm, WorkoutSummary object, Map<RealmModel, Long> cache) {
    // Only a proxy can already have a row; a plain object always goes on to the lookup by id.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().e() != null
          && proxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
        // A proxy already stored in a Realm at this path returns its own row index; nothing is
        // written and the cache is left untouched.
        return proxy.realmGet$proxyState().f().getIndex();
      }
    }
    Table table = realm.k0(WorkoutSummary.class);
    long tableNativePtr = table.getNativePtr();
    // The column keys come from the Realm's schema for WorkoutSummary and are cast to this class's
    // column info.
    DayPointRealmColumnInfo columnInfo = (DayPointRealmColumnInfo) realm.w().f(WorkoutSummary.class);
    long pkColumnIndex = columnInfo.f;
    long foundRowIndex;
    // Integer.valueOf on an int primitive never yields null, so the key is always searched; the -1
    // branch below only runs when no row has this id.
    if (Integer.valueOf(object.realmGet$recordId()) != null) {
      foundRowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$recordId());
    } else {
      foundRowIndex = -1L;
    }
    // Upsert by primary key: an existing row with the same id is reused and overwritten, otherwise
    // a new row is created with that id.
    long rowIndex = foundRowIndex == -1L
        ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.realmGet$recordId()))
        : foundRowIndex;
    // The row is recorded before the columns are written, so a second reference to the same object
    // maps to this row instead of inserting again.
    cache.put(object, rowIndex);
    // The remaining nine columns are written in schema order with the row index chosen above; the
    // id column is not written again because the row was found or created with it.
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$userId(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$score(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$sequence(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$startTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$timestamp(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$repeatCount(), false);
    // note is the only field that may be absent, so a null here becomes an explicit null in the
    // column instead of a string.
    String unitOfMeasure = object.realmGet$note();
    if (unitOfMeasure != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, unitOfMeasure, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$weekKey(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$monthKey(), false);
    // The same index is returned whether the row was found or newly created.
    return rowIndex;
  }

  /**
   * Batch form of the method above; the cache is shared across the whole iteration.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // The table, its native pointer and the column keys are resolved once and reused for every
    // object in the iterator.
    Table table = realm.k0(WorkoutSummary.class);
    long tableNativePtr = table.getNativePtr();
    DayPointRealmColumnInfo columnInfo = (DayPointRealmColumnInfo) realm.w().f(WorkoutSummary.class);
    long pkColumnIndex = columnInfo.f;
    while (objects.hasNext()) {
      // The cast assumes the iterator yields only WorkoutSummary objects; any other type throws
      // ClassCastException here.
      WorkoutSummary object = (WorkoutSummary) objects.next();
      // Objects already handled earlier in this batch are skipped, so duplicates in the iterator
      // are written only once.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        // An object that is already managed by a Realm at this same path is not written again; its
        // existing row index is recorded as it stands.
        if (proxy.realmGet$proxyState().e() != null
            && proxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().f().getIndex());
          continue;
        }
      }
      long rowIndex;
      // As in the single-object version, this check always succeeds for an int key.
      if (Integer.valueOf(object.realmGet$recordId()) != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$recordId());
      } else {
        rowIndex = -1L;
      }
      if (rowIndex == -1L) {
        // A missing id gets a fresh row; a found one is reused, so the columns below overwrite it,
        // as insert does.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$recordId());
      }
      // Recorded before the writes, so the cache check at the top skips this object if it appears
      // again later in the iterator.
      cache.put(object, rowIndex);
      Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$userId(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$score(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$sequence(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$startTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$timestamp(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$repeatCount(), false);
      String unitOfMeasure = object.realmGet$note();
      if (unitOfMeasure != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, unitOfMeasure, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$weekKey(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$monthKey(), false);
    }
  }

  /**
   * Wraps an existing row in a new proxy. The object context must be set around construction,
   * since the constructor picks up the realm, row and column info from it.
   */
  private static DayPointRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    // The context carries the realm, the row and the column info for WorkoutSummary into the proxy
    // constructor.
    objectContext.g(realm, row, realm.w().f(WorkoutSummary.class), false,
        Collections.emptyList());
    DayPointRealmProxy proxy = new DayPointRealmProxy();
    // The context is cleared once the proxy holds its state, so it does not carry over to the next
    // construction.
    objectContext.a();
    return proxy;
  }

  /**
   * Builds an unmanaged copy. It returns null past maxDepth or for a null input. The cache keeps
   * one copy per source object, and a copy is refilled only when it is reached again at a
   * shallower depth.
   */
  @SuppressWarnings("unused")
  public static WorkoutSummary createDetachedCopy(WorkoutSummary realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0 a call at depth 0 is copied and one at depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    WorkoutSummary unmanagedObject;
    if (cachedObject == null) {
      // A plain WorkoutSummary, not a proxy, so its setters write Java fields rather than columns.
      unmanagedObject = new WorkoutSummary();
      // Stored before the fields are filled, with the depth at which the object was first reached.
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy already made at the same or a shallower depth is complete, so it is reused as is.
      if (currentDepth >= cachedObject.minDepth) {
        return (WorkoutSummary) cachedObject.object;
      }
      unmanagedObject = (WorkoutSummary) cachedObject.object;
      // Reached at a shallower depth than before, so the depth is lowered and the fields are
      // copied again.
      cachedObject.minDepth = currentDepth;
    }
    // All ten fields are copied every time the copy is filled; none of them links to another
    // object, so depth matters only for the cache.
    unmanagedObject.realmSet$recordId(realmObject.realmGet$recordId());
    unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
    unmanagedObject.realmSet$score(realmObject.realmGet$score());
    unmanagedObject.realmSet$sequence(realmObject.realmGet$sequence());
    unmanagedObject.realmSet$startTime(realmObject.realmGet$startTime());
    unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
    unmanagedObject.realmSet$repeatCount(realmObject.realmGet$repeatCount());
    unmanagedObject.realmSet$note(realmObject.realmGet$note());
    unmanagedObject.realmSet$weekKey(realmObject.realmGet$weekKey());
    unmanagedObject.realmSet$monthKey(realmObject.realmGet$monthKey());
    return unmanagedObject;
  }

  /**
   * Overwrites every column of the existing row that matches newObject's id; builder.u() applies
   * the write. realmObject is returned unchanged as the proxy for that row.
   */
  static WorkoutSummary update(Realm realm, DayPointRealmColumnInfo columnInfo, WorkoutSummary realmObject,
      WorkoutSummary newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.k0(WorkoutSummary.class);
    // A fresh builder over the same table; the id value added first is what ties the write to the
    // existing row.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
    builder.g(columnInfo.f, newObject.realmGet$recordId());
    builder.g(columnInfo.g, newObject.realmGet$userId());
    builder.g(columnInfo.h, newObject.realmGet$score());
    builder.g(columnInfo.i, newObject.realmGet$sequence());
    builder.k(columnInfo.j, newObject.realmGet$startTime());
    builder.k(columnInfo.k, newObject.realmGet$timestamp());
    builder.g(columnInfo.l, newObject.realmGet$repeatCount());
    // A null note goes to the builder as is, which matters because unitOfMeasure is the only
    // nullable column.
    builder.q(columnInfo.m, newObject.realmGet$note());
    builder.g(columnInfo.n, newObject.realmGet$weekKey());
    builder.g(columnInfo.o, newObject.realmGet$monthKey());
    builder.u();
    // realmObject is not re-read; it already points at the row that was written.
    return realmObject;
  }

  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    // The context is injected only once; later calls keep the state set on first construction.
    if (proxyState != null) {
      return;
    }
    // Reads the context that copyOrUpdate or newProxyInstance set just before the constructor ran.
    final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
    // Reads the context set by the caller just before construction; it is only valid while that
    // context is set.
    columnInfo = (DayPointRealmColumnInfo) context.c();
    proxyState = new ProxyState<WorkoutSummary>(this);
    // The realm, row and two further values from the context are copied into the new ProxyState,
    // which is then the only source the accessors use.
    proxyState.m(context.e());
    proxyState.n(context.f());
    proxyState.j(context.b());
    proxyState.l(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$recordId() {
    // Every accessor first calls this check on the owning Realm before touching the row.
    proxyState.e().b();
    // The column is stored as a 64-bit integer and narrowed to int here; values outside the int
    // range would be truncated.
    return (int) proxyState.f().getLong(columnInfo.f);
  }

  @Override
  public void realmSet$recordId(int value) {
    // The primary key may only be set while the object is under construction
    if (!proxyState.g()) {
      proxyState.e().b();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$userId() {
    proxyState.e().b();
    // Stored in the partitionDate column as a 64-bit integer and narrowed to int, the same way as
    // the other int getters below.
    return (int) proxyState.f().getLong(columnInfo.g);
  }

  @Override
  public void realmSet$userId(int value) {
    // Once the object is constructed, the owning Realm is checked and the value is written with
    // setLong on the row, so an int is widened to long.
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      // The index comes from the proxy's own row, so only that row of the table changes.
      row.getTable().H(columnInfo.g, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.g, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$score() {
    proxyState.e().b();
    // Reads the value column.
    return (int) proxyState.f().getLong(columnInfo.h);
  }

  @Override
  public void realmSet$score(int value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.h, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.h, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$sequence() {
    proxyState.e().b();
    // Reads the trend column.
    return (int) proxyState.f().getLong(columnInfo.i);
  }

  @Override
  public void realmSet$sequence(int value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.i, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.i, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$startTime() {
    proxyState.e().b();
    // Reads lastUpdated as a full long, so no narrowing happens.
    return proxyState.f().getLong(columnInfo.j);
  }

  @Override
  public void realmSet$startTime(long value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.j, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.j, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$timestamp() {
    proxyState.e().b();
    // Reads the date column as a full long.
    return proxyState.f().getLong(columnInfo.k);
  }

  @Override
  public void realmSet$timestamp(long value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.k, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.k, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$repeatCount() {
    proxyState.e().b();
    // Reads the type column.
    return (int) proxyState.f().getLong(columnInfo.l);
  }

  @Override
  public void realmSet$repeatCount(int value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.l, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.l, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$note() {
    proxyState.e().b();
    // Reads unitOfMeasure, which can hold null.
    return proxyState.f().getString(columnInfo.m);
  }

  @Override
  public void realmSet$note(String value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      // Null clears the column; the schema declares unitOfMeasure nullable, unlike the integer
      // columns.
      if (value == null) {
        row.getTable().I(columnInfo.m, row.getIndex(), true);
        return;
      }
      row.getTable().J(columnInfo.m, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    // Outside construction a null note clears the column through setNull rather than being passed
    // to setString.
    if (value == null) {
      proxyState.f().setNull(columnInfo.m);
      return;
    }
    proxyState.f().setString(columnInfo.m, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$weekKey() {
    proxyState.e().b();
    // Reads the weekOfYear column.
    return (int) proxyState.f().getLong(columnInfo.n);
  }

  @Override
  public void realmSet$weekKey(int value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.n, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.n, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$monthKey() {
    proxyState.e().b();
    // Reads the month column.
    return (int) proxyState.f().getLong(columnInfo.o);
  }

  @Override
  public void realmSet$monthKey(int value) {
    if (proxyState.g()) {
      // Under construction: only default values are written
      if (!proxyState.c()) {
        return;
      }
      final Row row = proxyState.f();
      row.getTable().H(columnInfo.o, row.getIndex(), value, true);
      return;
    }
    proxyState.e().b();
    proxyState.f().setLong(columnInfo.o, value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match is required, so proxies of other model classes never compare equal.
    if (o == null || DayPointRealmProxy.class != o.getClass()) return false;

    DayPointRealmProxy objProxy = (DayPointRealmProxy) o;

    // Two proxies are equal when they point at the same row index of the same table in the Realm
    // at the same path, whatever their field values.
    String path = proxyState.e().getPath();
    String otherPath = objProxy.proxyState.e().getPath();
    // Paths are compared null-safely: two null paths count as equal, while null against a non-null
    // path does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().p();
    String otherTableName = objProxy.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Both proxies have passed the path and table checks, so matching row indexes mean the same
    // stored object.
    if (proxyState.f().getIndex() != objProxy.proxyState.f().getIndex()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: the hash uses only the path, the table name and the row index.
    String path = proxyState.e().getPath();
    String realmName = proxyState.f().getTable().p();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    // Each part is folded in with the usual 31 multiplier starting from 17; a null path or table
    // name adds 0.
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits. For example, index 5 gives 5 ^ 0 = 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // A deleted or closed object is reported rather than read, since its accessors would fail.
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    // The labels use the schema column names, not the Java accessor names; for example, userId 12
    // prints as "{partitionDate:12}".
    return "DayPointRealm = proxy[" +
        "{id:" +
        realmGet$recordId() +
        "}" +
        "," +
        "{partitionDate:" +
        realmGet$userId() +
        "}" +
        "," +
        "{value:" +
        realmGet$score() +
        "}" +
        "," +
        "{trend:" +
        realmGet$sequence() +
        "}" +
        "," +
        "{lastUpdated:" +
        realmGet$startTime() +
        "}" +
        "," +
        "{date:" +
        realmGet$timestamp() +
        "}" +
        "," +
        "{type:" +
        realmGet$repeatCount() +
        "}" +
        "," +
        "{unitOfMeasure:" +
        (realmGet$note() != null ? realmGet$note() : "null") +
        "}" +
        "," +
        "{weekOfYear:" +
        realmGet$weekKey() +
        "}" +
        "," +
        "{month:" +
        realmGet$monthKey() +
        "}" +
        "]";
  }

  /**
   * Column keys for the "DayPointRealm" table, resolved by name from the live schema. e holds the
   * value passed to OsObjectBuilder along with the table.
   */
  static final class DayPointRealmColumnInfo extends ColumnInfo {
    /**
     * Key of the id column; insert and insertList also use it as the primary-key column for
     * lookups and row creation.
     */
    long f;

    long g;

    long h;

    long i;

    long j;

    long k;

    long l;

    /**
     * Key of unitOfMeasure, the only column that gets explicit nulls.
     */
    long m;

    long n;

    long o;

    /**
     * Set from objectSchemaInfo.c() and passed to OsObjectBuilder along with the table.
     */
    long e;

    DayPointRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // 10 matches the number of columns resolved below.
      super(10);
      // Every key below is looked up in this object schema by column name, passed twice to a, so a
      // renamed column has to change both strings.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DayPointRealm");
      this.f = a("id", "id", objectSchemaInfo);
      this.g = a("partitionDate", "partitionDate", objectSchemaInfo);
      this.h = a("value", "value", objectSchemaInfo);
      this.i = a("trend", "trend", objectSchemaInfo);
      this.j = a("lastUpdated", "lastUpdated", objectSchemaInfo);
      this.k = a("date", "date", objectSchemaInfo);
      this.l = a("type", "type", objectSchemaInfo);
      this.m = a("unitOfMeasure", "unitOfMeasure", objectSchemaInfo);
      this.n = a("weekOfYear", "weekOfYear", objectSchemaInfo);
      this.o = a("month", "month", objectSchemaInfo);
      // Assigned last, from the same object schema as the column keys.
      this.e = objectSchemaInfo.c();
    }

    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      // Both casts throw ClassCastException if either argument is column info for another class.
      final DayPointRealmColumnInfo srcInfo = (DayPointRealmColumnInfo) src;
      final DayPointRealmColumnInfo dstInfo = (DayPointRealmColumnInfo) dst;
      // Copies all eleven values one by one; a field added to this class has to be added here too,
      // or the destination keeps its old value.
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
      dstInfo.l = srcInfo.l;
      dstInfo.m = srcInfo.m;
      dstInfo.n = srcInfo.n;
      dstInfo.o = srcInfo.o;
      dstInfo.e = srcInfo.e;
    }
  }
}
