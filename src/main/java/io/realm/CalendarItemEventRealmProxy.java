/*
 * Maps ExerciseRecord objects onto rows of the "CalendarItemEventRealm" table, whose twelve column
 * keys are held in CalendarItemEventRealmColumnInfo. Proxies are built with the object context
 * loaded by copyOrUpdate or newProxyInstance; realm$injectObjectContext copies that context into
 * proxyState, and from then on every getter and setter goes through the bound row after checking
 * the realm. The static routines move data between objects and rows: copyOrUpdate picks update or
 * copy by looking up the key, insert and insertList write columns by native pointer without
 * building proxies, and createDetachedCopy reads a row back into a plain ExerciseRecord. equals
 * and hashCode identify a proxy by realm path, table name and row index.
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
import com.solnotor.mywellness.storage.realm.model.ExerciseRecord;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for ExerciseRecord, stored in the "CalendarItemEventRealm" table. Every accessor
 * reads or writes the bound row through proxyState, not through the fields inherited from ExerciseRecord.
 */
public class CalendarItemEventRealmProxy extends ExerciseRecord
    implements RealmObjectProxy, ExerciseRecordRealmProxyInterface {

  /**
   * Column keys for the twelve persisted properties, looked up by name in the live schema.
   */
  static final class CalendarItemEventRealmColumnInfo extends ColumnInfo {
    /**
     * Column key for "key", the primary key. copyOrUpdate, insert and insertList all use it as
     * pkColumnIndex, both for key lookups and for createRowWithPrimaryKey.
     */
    long f;
    /**
     * g through q hold the keys for "id" through "forDeleteAllRealmData", in the order the
     * constructor assigns them. Each accessor below pairs with exactly one of these fields.
     */
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long m;
    long n;
    long o;
    long p;
    long q;
    /**
     * Not a column key but the schema's highest column index. It is stored here so that copy
     * carries it along with the keys and every OsObjectBuilder in this class can read it.
     */
    long e;

    /**
     * Keys are resolved by name from the object schema held in schemaInfo, so they describe the
     * open file rather than the expected schema built in createExpectedObjectSchemaInfo.
     */
    CalendarItemEventRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // Twelve must match the number of addColumnDetails calls below and the property count passed
      // to the builder in createExpectedObjectSchemaInfo.
      super(12);
      // The same class-name string that is given to the builder in createExpectedObjectSchemaInfo
      // and used as the toString prefix.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarItemEventRealm");
      // The first two arguments are the Java field name and the column name, which are equal for
      // all twelve properties here. The return value is the column key the accessors index with.
      this.f = addColumnDetails("key", "key", objectSchemaInfo);
      this.g = addColumnDetails("id", "id", objectSchemaInfo);
      this.h = addColumnDetails("room", "room", objectSchemaInfo);
      this.i = addColumnDetails("staffId", "staffId", objectSchemaInfo);
      this.j = addColumnDetails("name", "name", objectSchemaInfo);
      this.k = addColumnDetails("startHour", "startHour", objectSchemaInfo);
      this.l = addColumnDetails("startMinutes", "startMinutes", objectSchemaInfo);
      this.m = addColumnDetails("isParticipant", "isParticipant", objectSchemaInfo);
      this.n = addColumnDetails("eventTypeId", "eventTypeId", objectSchemaInfo);
      this.o = addColumnDetails("partitionDate", "partitionDate", objectSchemaInfo);
      this.p = addColumnDetails("rawData", "rawData", objectSchemaInfo);
      this.q = addColumnDetails("forDeleteAllRealmData", "forDeleteAllRealmData", objectSchemaInfo);
      // Highest column index in the schema. OsObjectBuilder uses it to size its column buffer, so
      // it has to be read after the schema is resolved.
      this.e = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    protected final void copy(ColumnInfo rawSrc,
        ColumnInfo rawDst) {
      // Both arguments must be instances of this class, or the casts throw ClassCastException.
      // Every key, including e, must be copied, or dst keeps stale column positions after a schema
      // refresh.
      final CalendarItemEventRealmColumnInfo src = (CalendarItemEventRealmColumnInfo) rawSrc;
      final CalendarItemEventRealmColumnInfo dst = (CalendarItemEventRealmColumnInfo) rawDst;
      dst.f = src.f;
      dst.g = src.g;
      dst.h = src.h;
      dst.i = src.i;
      dst.j = src.j;
      dst.k = src.k;
      dst.l = src.l;
      dst.m = src.m;
      dst.n = src.n;
      dst.o = src.o;
      dst.p = src.p;
      dst.q = src.q;
      dst.e = src.e;
    }
  }

  /**
   * Built once when the class loads and shared through getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Assigned once in realm$injectObjectContext from the object context. Every getter and setter
   * indexes the bound row with its keys, so it has to come from the same schema as that row.
   */
  private CalendarItemEventRealmColumnInfo columnInfo;
  /**
   * Holds the realm, row, default-value flag and excluded fields. It is null until
   * realm$injectObjectContext runs, and realmGet$proxyState exposes it so the static routines can
   * tell a managed object from an unmanaged one.
   */
  private ProxyState<ExerciseRecord> proxyState;

  /**
   * proxyState has to be assigned before this line runs. The only shown code that assigns it is
   * realm$injectObjectContext, which reads the object context that copyOrUpdate and newProxyInstance set around "new
   * CalendarItemEventRealmProxy()".
   */
  CalendarItemEventRealmProxy() {
    // From this call on the proxy is no longer under construction, so setters take the direct path
    // through checkIfValid and setKey throws on any call.
    proxyState.setConstructionFinished();
  }

  /**
   * Returns a new holder on every call; nothing is cached here.
   */
  public static CalendarItemEventRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CalendarItemEventRealmColumnInfo(schemaInfo);
  }

  /**
   * Built from constants only, so the description never depends on the open file. The twelve
   * properties follow the same order as the keys f through q.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The arguments are the class name, 12 persisted properties and 0 computed ones.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarItemEventRealm", 12, 0);
    // The flags are primary key, indexed and required. "key" is a nullable primary key, so one row
    // at most can hold a null key.
    builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
    // "id" and "partitionDate" are indexed for lookups but not unique.
    builder.addPersistedProperty("id", RealmFieldType.STRING, false, true, false);
    // String columns with all three flags false are optional and accept null, which is why every
    // string setter and insert routine has a separate null branch.
    builder.addPersistedProperty("room", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("staffId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    // Integer and boolean columns are required, so they can never hold null. Their getters return
    // primitives.
    builder.addPersistedProperty("startHour", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("startMinutes", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isParticipant", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("eventTypeId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("partitionDate", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("rawData", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("forDeleteAllRealmData", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }

  /**
   * Returns the instance built at class load, so every caller shares the same object.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Binds this proxy to the realm, row and flags held in the thread-local object context. When proxyState
   * is already set the call returns early, so the first binding stays in place.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast expects the context's column info to be this class's holder. copyOrUpdate supplies
    // the caller's CalendarItemEventRealmColumnInfo, and newProxyInstance supplies the schema's
    // info for ExerciseRecord.
    this.columnInfo = (CalendarItemEventRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ExerciseRecord>(this);
    // After these assignments proxyState reports a realm. copyOrUpdate, insert and insertList
    // treat an object whose proxy state has no realm as unmanaged.
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String getKey() {
    // Every getter checks the realm first, so a read after the realm is closed throws before the
    // row is touched instead of returning a stale value.
    proxyState.getRealm$realm().checkIfValid();
    // A null cell comes back as null, since "key" is an optional string column.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.f);
  }

  @Override
  public void setKey(String value) {
    // While the object is being built, the key is written by the builder or by
    // createRowWithPrimaryKey, so the setter does nothing. After construction any call throws,
    // even one that passes the current value.
    if (proxyState.isUnderConstruction()) {
      return;
    }

    // This is a primary key field and can only be set once when object is created.
    proxyState.getRealm$realm().checkIfValid();
    // The validity check runs before this throw, so on a closed realm that failure is reported
    // instead of the primary-key message.
    throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String getId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.g);
  }

  /**
   * Same pattern for every setter below. During construction a value is written only when
   * acceptDefaultValue is set, and that write carries the default flag (last argument true).
   * Otherwise the realm is checked and the row is written directly. A null string becomes a null
   * cell.
   */
  @Override
  public void setId(String value) {
    if (proxyState.isUnderConstruction()) {
      // copyOrUpdate and newProxyInstance set acceptDefaultValue to false, so ExerciseRecord field initialisers do not
      // overwrite the row those proxies are bound to.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // This branch writes through the Table with the row index, a call that takes the default
      // flag as its last argument. It does not call checkIfValid.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.g, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.g, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.g);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.g, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getRoom() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.h);
  }

  @Override
  public void setRoom(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.h, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.h, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.h);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.h, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getStaffId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.i);
  }

  @Override
  public void setStaffId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.i, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.i, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.i);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.i, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.j);
  }

  @Override
  public void setName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.j, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.j, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.j);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.j, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getStartHour() {
    proxyState.getRealm$realm().checkIfValid();
    // The column stores a long. Casting back to int wraps any value outside the int range,
    // although the setters only ever store ints.
    return (int) proxyState.getRow$realm().getLong(columnInfo.k);
  }

  @Override
  public void setStartHour(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // An int widens to long without loss, so no range check is needed when writing.
      row.getTable().setLong(columnInfo.k, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.k, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getStartMinutes() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.l);
  }

  @Override
  public void setStartMinutes(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.l, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.l, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isParticipant() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.m);
  }

  @Override
  public void setIsParticipant(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.m, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.m, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getEventTypeId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.n);
  }

  @Override
  public void setEventTypeId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.n, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.n, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.n);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.n, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int getPartitionDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.o);
  }

  @Override
  public void setPartitionDate(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.o, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.o, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getRawData() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p);
  }

  @Override
  public void setRawData(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.p, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.p, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.p);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.p, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isForDeleteAllRealmData() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.q);
  }

  @Override
  public void setForDeleteAllRealmData(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.q, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.q, value);
  }

  /**
   * Copies an object into realm, or updates the row that has the same key when update is true. An
   * object already managed by this realm's path is returned unchanged. An object managed on
   * another thread throws IllegalArgumentException.
   */
  public static ExerciseRecord copyOrUpdate(Realm realm, CalendarItemEventRealmColumnInfo columnInfo, ExerciseRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a proxy whose state has a realm counts as managed. An unmanaged ExerciseRecord, or a
    // proxy whose state has no realm, goes on to the cache and the key lookup.
    if (object instanceof RealmObjectProxy) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // The thread check runs before the path comparison, so an object from the same file on
        // another thread is rejected rather than returned.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the same file, so the object comes back as it is and the update flag
        // is not applied. A managed object from a different file on the same thread is copied like
        // an unmanaged one.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched up front so the update branch can load it around the proxy construction below.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed copies. A source object reached twice in one
    // copy therefore yields one row, not two.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    // A hit returns the proxy made earlier with this cache without consulting update, so the first
    // decision made for a source object stands.
    if (cachedRealmObject != null) {
      return (ExerciseRecord) cachedRealmObject;
    }

    CalendarItemEventRealmProxy realmObject = null;
    // Starts as the caller's flag and is cleared when no row holds the key, which turns the call
    // into a plain insert through copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ExerciseRecord.class);
      long pkColumnIndex = columnInfo.f;
      // The key is read through the object's own getter, so for a proxy from another file this
      // reads that file's row.
      String value = object.getKey();
      long rowIndex = Table.NO_MATCH;
      // A null key is looked up as the single null-key row, matching the nullable primary key
      // declared in createExpectedObjectSchemaInfo.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      // Example: update is true, the key is "a" and no row holds "a". findFirstString gives
      // NO_MATCH, canUpdate becomes false, and copy inserts a new row keyed "a". If a row with "a"
      // exists, a proxy is bound to it instead.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context is read by realm$injectObjectContext during "new CalendarItemEventRealmProxy()". The finally block
          // clears it, so a later construction on this thread cannot pick up this row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new CalendarItemEventRealmProxy();
          // With the bound proxy cached, a later lookup of the same object in this cache returns
          // it instead of looking up the key again.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // A key that found a row goes to update. A key with no matching row falls back to copy
    // and inserts.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Inserts one new row holding every column of newObject, including the key. A duplicate key is
   * left to createNewObject to reject.
   */
  public static ExerciseRecord copy(Realm realm, CalendarItemEventRealmColumnInfo columnInfo, ExerciseRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Repeats the cache check because copy is public and may be called directly, not only after
    // copyOrUpdate has checked.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ExerciseRecord) cachedRealmObject;
    }

    Table table = realm.getTable(ExerciseRecord.class);
    // columnInfo.e sizes the builder, and the caller's import flags go to it unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    // All twelve values, including the key, are read through the source's getters and collected by
    // the builder. Nothing reaches the table until createNewObject.
    builder.addString(columnInfo.f, newObject.getKey());
    builder.addString(columnInfo.g, newObject.getId());
    builder.addString(columnInfo.h, newObject.getRoom());
    builder.addString(columnInfo.i, newObject.getStaffId());
    builder.addString(columnInfo.j, newObject.getName());
    builder.addInteger(columnInfo.k, newObject.getStartHour());
    builder.addInteger(columnInfo.l, newObject.getStartMinutes());
    builder.addBoolean(columnInfo.m, newObject.isParticipant());
    builder.addString(columnInfo.n, newObject.getEventTypeId());
    builder.addInteger(columnInfo.o, newObject.getPartitionDate());
    builder.addString(columnInfo.p, newObject.getRawData());
    builder.addBoolean(columnInfo.q, newObject.isForDeleteAllRealmData());

    // The proxy is cached only after the row exists, so a failed insert leaves no cache entry
    // behind.
    CalendarItemEventRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObject);
    return realmObject;
  }

  /**
   * Wraps an existing row in a new proxy by setting the thread-local context around construction.
   */
  private static CalendarItemEventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Column info comes from the realm's schema for ExerciseRecord, not from the columnInfo
    // argument of copy.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ExerciseRecord.class), false, Collections.<String>emptyList());
    CalendarItemEventRealmProxy proxy = new CalendarItemEventRealmProxy();
    // Cleared right after construction so that the next proxy built with this context does not
    // pick up this row.
    objectContext.clear();
    return proxy;
  }

  /**
   * Rewrites all columns of the existing row from newObject and returns the proxy that was already
   * bound to it. The key is written too, with the same value that was used to find the row.
   */
  static ExerciseRecord update(Realm realm, CalendarItemEventRealmColumnInfo columnInfo, ExerciseRecord realmObject, ExerciseRecord newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The builder collects all twelve values, and updateExistingObject writes them into the
    // existing row. The returned proxy is the one bound in copyOrUpdate, so reading it afterwards
    // shows the new values.
    Table table = realm.getTable(ExerciseRecord.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    builder.addString(columnInfo.f, newObject.getKey());
    builder.addString(columnInfo.g, newObject.getId());
    builder.addString(columnInfo.h, newObject.getRoom());
    builder.addString(columnInfo.i, newObject.getStaffId());
    builder.addString(columnInfo.j, newObject.getName());
    builder.addInteger(columnInfo.k, newObject.getStartHour());
    builder.addInteger(columnInfo.l, newObject.getStartMinutes());
    builder.addBoolean(columnInfo.m, newObject.isParticipant());
    builder.addString(columnInfo.n, newObject.getEventTypeId());
    builder.addInteger(columnInfo.o, newObject.getPartitionDate());
    builder.addString(columnInfo.p, newObject.getRawData());
    builder.addBoolean(columnInfo.q, newObject.isForDeleteAllRealmData());

    builder.updateExistingObject();
    return realmObject;
  }

  /**
   * Insert-or-update without creating proxies. It returns the row index used. A missing key
   * creates the row with that key first, and then every other column is overwritten. Writes use
   * default flag false.
   */
  public static long insert(Realm realm, ExerciseRecord object, Map<RealmModel,Long> cache) {
    // An object already managed by this realm's path is not rewritten. Its own row index is
    // returned as it is.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ExerciseRecord.class);
    // The native pointer is read once and reused for the key lookup and all the writes that
    // follow.
    long tableNativePtr = table.getNativePtr();
    // Column info is fetched from the realm's schema on each call, whereas copyOrUpdate receives
    // it from its caller.
    CalendarItemEventRealmColumnInfo columnInfo = (CalendarItemEventRealmColumnInfo) realm.getSchema().getColumnInfo(ExerciseRecord.class);
    long pkColumnIndex = columnInfo.f;
    String primaryKeyValue = object.getKey();
    long rowIndex = Table.NO_MATCH;
    // Example: two distinct objects with null keys, inserted one after the other, resolve to the
    // same row. The second call finds that row with nativeFindFirstNull and overwrites the first
    // object's columns.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // At this point the new row holds only the key. The writes below fill every other column
      // before the method returns.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The cache entry is recorded before the field writes, matching the order in insertList.
    cache.put(object, rowIndex);
    // Each optional string is written either as a value or as an explicit null, so an existing
    // row's old value is always replaced and never kept.
    String realmGet$id = object.getId();
    if (realmGet$id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$room = object.getRoom();
    if (realmGet$room != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$room, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    String realmGet$staffId = object.getStaffId();
    if (realmGet$staffId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$staffId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    String realmGet$name = object.getName();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    // Primitive columns are written unconditionally. The last argument, false, marks every write
    // here as an ordinary value, not a default.
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.getStartHour(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.getStartMinutes(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.isParticipant(), false);
    String realmGet$eventTypeId = object.getEventTypeId();
    if (realmGet$eventTypeId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$eventTypeId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.getPartitionDate(), false);
    String realmGet$rawData = object.getRawData();
    if (realmGet$rawData != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$rawData, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.isForDeleteAllRealmData(), false);
    return rowIndex;
  }

  @SuppressWarnings("cast")
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    // The table, native pointer and column info are resolved once before the loop and reused for
    // every element.
    Table table = realm.getTable(ExerciseRecord.class);
    long tableNativePtr = table.getNativePtr();
    CalendarItemEventRealmColumnInfo columnInfo = (CalendarItemEventRealmColumnInfo) realm.getSchema().getColumnInfo(ExerciseRecord.class);
    long pkColumnIndex = columnInfo.f;
    ExerciseRecord object = null;
    while (objects.hasNext()) {
      // Every element is cast to ExerciseRecord, so an element of another model class throws
      // ClassCastException.
      object = (ExerciseRecord) objects.next();
      // An object already in the cache, from the first insert or an earlier element, is skipped
      // without touching its row. Example: for [b, b] the second b is skipped.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        // Same-realm managed objects are only recorded in the cache, never rewritten.
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      // Same lookup and row creation as insert: two distinct objects with equal keys both write to
      // one row, and the later object's values remain.
      String primaryKeyValue = object.getKey();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$id = object.getId();
      if (realmGet$id != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$id, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }
      String realmGet$room = object.getRoom();
      if (realmGet$room != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$room, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
      }
      String realmGet$staffId = object.getStaffId();
      if (realmGet$staffId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$staffId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
      }
      String realmGet$name = object.getName();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.getStartHour(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.getStartMinutes(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.isParticipant(), false);
      String realmGet$eventTypeId = object.getEventTypeId();
      if (realmGet$eventTypeId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$eventTypeId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.getPartitionDate(), false);
      String realmGet$rawData = object.getRawData();
      if (realmGet$rawData != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$rawData, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.isForDeleteAllRealmData(), false);
    }
  }

  /**
   * Makes an unmanaged copy of realmObject. It returns null past maxDepth or for null input. The
   * cache keeps one copy per source object across the whole traversal.
   */
  public static ExerciseRecord createDetachedCopy(ExerciseRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0, the call at currentDepth 0 copies the object, while a call at
    // depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already in the cache.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ExerciseRecord unmanagedObject = null;
    if (cachedObject != null) {
      // Reuse the cached object; refill it when it is now reached at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (ExerciseRecord)cachedObject.object;
      } else {
        unmanagedObject = (ExerciseRecord) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    } else {
      // The new object is registered in the cache before its fields are filled, so any later
      // lookup in this traversal finds it.
      unmanagedObject = new ExerciseRecord();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }

    // Deep copy of key
    unmanagedObject.setKey(realmObject.getKey());

    // Deep copy of id
    unmanagedObject.setId(realmObject.getId());

    // Deep copy of room
    unmanagedObject.setRoom(realmObject.getRoom());

    // Deep copy of staffId
    unmanagedObject.setStaffId(realmObject.getStaffId());

    // Deep copy of name
    unmanagedObject.setName(realmObject.getName());

    // Deep copy of startHour
    unmanagedObject.setStartHour(realmObject.getStartHour());

    // Deep copy of startMinutes
    unmanagedObject.setStartMinutes(realmObject.getStartMinutes());

    // Deep copy of isParticipant
    unmanagedObject.setIsParticipant(realmObject.isParticipant());

    // Deep copy of eventTypeId
    unmanagedObject.setEventTypeId(realmObject.getEventTypeId());

    // Deep copy of partitionDate
    unmanagedObject.setPartitionDate(realmObject.getPartitionDate());

    // Deep copy of rawData
    unmanagedObject.setRawData(realmObject.getRawData());

    // Deep copy of forDeleteAllRealmData
    unmanagedObject.setForDeleteAllRealmData(realmObject.isForDeleteAllRealmData());

    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter calls checkIfValid, which would fail on a deleted or
    // closed object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: "CalendarItemEventRealm =
    // proxy[{key:a},{id:null},...,{forDeleteAllRealmData:false}]". Null strings print as "null",
    // and string getters run twice, once for the null test and once to append.
    StringBuilder stringBuilder = new StringBuilder("CalendarItemEventRealm = proxy[");
    stringBuilder.append("{key:");
    stringBuilder.append(getKey() != null ? getKey() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(getId() != null ? getId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{room:");
    stringBuilder.append(getRoom() != null ? getRoom() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{staffId:");
    stringBuilder.append(getStaffId() != null ? getStaffId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(getName() != null ? getName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startHour:");
    stringBuilder.append(getStartHour());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startMinutes:");
    stringBuilder.append(getStartMinutes());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isParticipant:");
    stringBuilder.append(isParticipant());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eventTypeId:");
    stringBuilder.append(getEventTypeId() != null ? getEventTypeId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{partitionDate:");
    stringBuilder.append(getPartitionDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rawData:");
    stringBuilder.append(getRawData() != null ? getRawData() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{forDeleteAllRealmData:");
    stringBuilder.append(isForDeleteAllRealmData());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Exposes the binding to the static routines, which read another object's realm and row
    // through the RealmObjectProxy interface.
    return proxyState;
  }

  /**
   * The hash is built from the realm path, the table name and the row index, the same three values
   * equals compares. Two proxies for one row therefore hash alike. The row index is folded to 32
   * bits; for example, index 5 contributes 5, and index 2^32 contributes 1.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only proxies of exactly this class can be equal. An unmanaged ExerciseRecord never equals a
    // proxy.
    if (o == null || CalendarItemEventRealmProxy.class != o.getClass()) return false;

    CalendarItemEventRealmProxy aCalendarItemEventRealm = (CalendarItemEventRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aCalendarItemEventRealm.proxyState.getRealm$realm().getPath();
    // Null-tolerant comparison: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    // Table names are compared as well as paths, because a row in another table can have the same
    // index.
    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aCalendarItemEventRealm.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Matching path and table name are not enough; the row index decides, so two proxies created
    // separately for one row compare equal.
    return proxyState.getRow$realm().getIndex() == aCalendarItemEventRealm.proxyState.getRow$realm().getIndex();
  }

  // ExerciseRecord's own accessors (ExerciseRecordRealmProxyInterface), which the app calls, read and write this proxy's row.
  @Override public String realmGet$uuid() { return getKey(); }
  /**
   * Setting uuid goes through setKey, so it is ignored during construction and throws after it.
   */
  @Override public void realmSet$uuid(String value) { setKey(value); }
  @Override public String realmGet$label() { return getId(); }
  @Override public void realmSet$label(String value) { setId(value); }
  @Override public String realmGet$device() { return getRoom(); }
  @Override public void realmSet$device(String value) { setRoom(value); }
  @Override public String realmGet$source() { return getStaffId(); }
  @Override public void realmSet$source(String value) { setStaffId(value); }
  @Override public String realmGet$title() { return getName(); }
  @Override public void realmSet$title(String value) { setName(value); }
  /**
   * heartRate, duration and calories are stored in the startHour, startMinutes and partitionDate
   * columns, and are read back through the int casts of those getters.
   */
  @Override public int realmGet$heartRate() { return getStartHour(); }
  @Override public void realmSet$heartRate(int value) { setStartHour(value); }
  @Override public int realmGet$duration() { return getStartMinutes(); }
  @Override public void realmSet$duration(int value) { setStartMinutes(value); }
  /**
   * pending and synced map to the isParticipant and forDeleteAllRealmData columns, both of which
   * are required boolean columns.
   */
  @Override public boolean realmGet$pending() { return isParticipant(); }
  @Override public void realmSet$pending(boolean value) { setIsParticipant(value); }
  /**
   * notes and comment go to the eventTypeId and rawData string columns, so null values are stored
   * as null cells.
   */
  @Override public String realmGet$notes() { return getEventTypeId(); }
  @Override public void realmSet$notes(String value) { setEventTypeId(value); }
  @Override public int realmGet$calories() { return getPartitionDate(); }
  @Override public void realmSet$calories(int value) { setPartitionDate(value); }
  @Override public String realmGet$comment() { return getRawData(); }
  @Override public void realmSet$comment(String value) { setRawData(value); }
  @Override public boolean realmGet$synced() { return isForDeleteAllRealmData(); }
  @Override public void realmSet$synced(boolean value) { setForDeleteAllRealmData(value); }
}
