package io.realm;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for {@link CalendarEventEntity}, reading and writing its fields through the underlying row.
 */
public class CalendarEventStaffRealmProxy extends CalendarEventEntity
  implements RealmObjectProxy, CalendarEventEntityRealmProxyInterface {

  /**
   * Schema built once per class load and shared by all instances; getExpectedObjectSchemaInfo hands out this same object.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo;
  private ProxyState<CalendarEventEntity> proxyState;

  /**
   * Column indexes for the thirteen persisted fields, looked up by name so they follow the on-disk
   * layout rather than declaration order. Field maxColumnIndexValue holds the schema's own key from c(), which the
   * object builders need.
   */
  static final class CalendarEventStaffColumnInfo extends ColumnInfo {
    long idIndex;
    long nickNameIndex;
    long pictureUrlIndex;
    long thumbPictureUrlIndex;
    long fcMaxIndex;
    long wattMaxIndex;
    long ftpIndex;
    long rowingWattMaxIndex;
    long weightIndex;
    long ageIndex;
    long firstNameIndex;
    long lastNameIndex;
    long lastUpdateIndex;
    long maxColumnIndexValue;

    CalendarEventStaffColumnInfo(OsSchemaInfo schemaInfo) {
      // The 13 must match the number of a(...) lookups below and the field count declared in createExpectedObjectSchemaInfo.
      super(13);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CalendarEventStaff");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.nickNameIndex = a("nickName", "nickName", objectSchemaInfo);
      this.pictureUrlIndex = a("pictureUrl", "pictureUrl", objectSchemaInfo);
      this.thumbPictureUrlIndex = a("thumbPictureUrl", "thumbPictureUrl", objectSchemaInfo);
      this.fcMaxIndex = a("fcMax", "fcMax", objectSchemaInfo);
      this.wattMaxIndex = a("wattMax", "wattMax", objectSchemaInfo);
      this.ftpIndex = a("ftp", "ftp", objectSchemaInfo);
      this.rowingWattMaxIndex = a("rowingWattMax", "rowingWattMax", objectSchemaInfo);
      this.weightIndex = a("weight", "weight", objectSchemaInfo);
      this.ageIndex = a("age", "age", objectSchemaInfo);
      this.firstNameIndex = a("firstName", "firstName", objectSchemaInfo);
      this.lastNameIndex = a("lastName", "lastName", objectSchemaInfo);
      this.lastUpdateIndex = a("lastUpdate", "lastUpdate", objectSchemaInfo);
      // Read after the column lookups; it comes from the schema itself, not from any column.
      this.maxColumnIndexValue = objectSchemaInfo.c();
    }

    /**
     * Copies every index, including maxColumnIndexValue; a field added to this class but left out here keeps its old
     * value after a copy.
     */
    @Override
    protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo src = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) rawSrc;
      final CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo dst = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nickNameIndex = src.nickNameIndex;
      dst.pictureUrlIndex = src.pictureUrlIndex;
      dst.thumbPictureUrlIndex = src.thumbPictureUrlIndex;
      dst.fcMaxIndex = src.fcMaxIndex;
      dst.wattMaxIndex = src.wattMaxIndex;
      dst.ftpIndex = src.ftpIndex;
      dst.rowingWattMaxIndex = src.rowingWattMaxIndex;
      dst.weightIndex = src.weightIndex;
      dst.ageIndex = src.ageIndex;
      dst.firstNameIndex = src.firstNameIndex;
      dst.lastNameIndex = src.lastNameIndex;
      dst.lastUpdateIndex = src.lastUpdateIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Runs after h3 has already set up proxyState through the context, so proxyState is not null here; a proxy built
   * outside that path fails on this line.
   */
  CalendarEventStaffRealmProxy() {
    proxyState.k();
  }

  /**
   * Lazily binds the proxy to the realm, row and column info staged in the thread-local context.
   * The null check makes repeated calls no-ops, so the binding only ever happens once.
   */
  @Override
  public void h3() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
    this.columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) context.c();
    this.proxyState = new ProxyState<CalendarEventEntity>(this);
    proxyState.m(context.e());
    proxyState.n(context.f());
    proxyState.j(context.b());
    proxyState.l(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    // Every accessor checks the realm first via e().b() before touching the row, so reads from the
    // wrong thread or a closed realm fail before any data is read.
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // While the object is still being built, proxyState.g() is true and the key was already written by the
    // builder, so the call is silently ignored. After creation, any attempt throws, even when the
    // same value is passed.
    if (proxyState.g()) {
      // The primary key can't be changed through this setter.
      return;
    }
    proxyState.e().b();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$timezone() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.nickNameIndex);
  }

  /**
   * Setter pattern shared by all fields: while proxyState.g() is true, a write only goes through when proxyState.c()
   * allows it and goes straight to the table with the final flag true. Otherwise the realm is
   * checked and the row is written directly. Non-nullable string columns reject null on both
   * paths.
   */
  @Override
  public void realmSet$timezone(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'nickName' to null.");
        }
        row.getTable().J(columnInfo.nickNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'nickName' to null.");
    }
    proxyState.f().setString(columnInfo.nickNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$accountName() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.pictureUrlIndex);
  }

  @Override
  public void realmSet$accountName(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
        }
        row.getTable().J(columnInfo.pictureUrlIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
    }
    proxyState.f().setString(columnInfo.pictureUrlIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$location() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.thumbPictureUrlIndex);
  }

  @Override
  public void realmSet$location(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'thumbPictureUrl' to null.");
        }
        row.getTable().J(columnInfo.thumbPictureUrlIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'thumbPictureUrl' to null.");
    }
    proxyState.f().setString(columnInfo.thumbPictureUrlIndex, value);
  }

  /**
   * Stored as a 64-bit long but returned as an int; a stored value outside the int range is
   * truncated by the cast.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$statusValue() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.fcMaxIndex)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.fcMaxIndex);
  }

  /**
   * Nullable integer column: null clears the cell, so it reads back as null rather than 0.
   */
  @Override
  public void realmSet$statusValue(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.fcMaxIndex, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.fcMaxIndex, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.fcMaxIndex);
    } else {
      proxyState.f().setLong(columnInfo.fcMaxIndex, value.intValue());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$visibility() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.wattMaxIndex)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.wattMaxIndex);
  }

  @Override
  public void realmSet$visibility(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.wattMaxIndex, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.wattMaxIndex, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.wattMaxIndex);
    } else {
      proxyState.f().setLong(columnInfo.wattMaxIndex, value.intValue());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$sortOrder() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.ftpIndex)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.ftpIndex);
  }

  @Override
  public void realmSet$sortOrder(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.ftpIndex, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.ftpIndex, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.ftpIndex);
    } else {
      proxyState.f().setLong(columnInfo.ftpIndex, value.intValue());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$colorId() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.rowingWattMaxIndex)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.rowingWattMaxIndex);
  }

  @Override
  public void realmSet$colorId(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.rowingWattMaxIndex, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.rowingWattMaxIndex, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.rowingWattMaxIndex);
    } else {
      proxyState.f().setLong(columnInfo.rowingWattMaxIndex, value.intValue());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Double realmGet$weight() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.weightIndex)) {
      return null;
    }
    // Nullable double; a null cell gives null, never 0.0.
    return (double) proxyState.f().getDouble(columnInfo.weightIndex);
  }

  @Override
  public void realmSet$weight(Double value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.weightIndex, row.getIndex(), true);
        } else {
          row.getTable().F(columnInfo.weightIndex, row.getIndex(), value, true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.weightIndex);
    } else {
      proxyState.f().setDouble(columnInfo.weightIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$accessLevel() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.ageIndex)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.ageIndex);
  }

  @Override
  public void realmSet$accessLevel(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.ageIndex, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.ageIndex, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.ageIndex);
    } else {
      proxyState.f().setLong(columnInfo.ageIndex, value.intValue());
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$calendarName() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.firstNameIndex);
  }

  @Override
  public void realmSet$calendarName(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        row.getTable().J(columnInfo.firstNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
    }
    proxyState.f().setString(columnInfo.firstNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$title() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.lastNameIndex);
  }

  @Override
  public void realmSet$title(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        row.getTable().J(columnInfo.lastNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
    }
    proxyState.f().setString(columnInfo.lastNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Date realmGet$expiryDate() {
    proxyState.e().b();
    // A null cell gives null; otherwise the stored timestamp is returned as a Date.
    if (proxyState.f().isNull(columnInfo.lastUpdateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.f().getDate(columnInfo.lastUpdateIndex);
  }

  @Override
  public void realmSet$expiryDate(Date value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.lastUpdateIndex, row.getIndex(), true);
        } else {
          row.getTable().E(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.lastUpdateIndex);
    } else {
      proxyState.f().setDate(columnInfo.lastUpdateIndex, value);
    }
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Makes a detached copy for reading outside the realm. The cache maps each managed object to its
   * copy and the depth where that copy was made. Returns null once currentDepth passes maxDepth or
   * when the input is null.
   */
  public static CalendarEventEntity createDetachedCopy(CalendarEventEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CalendarEventEntity unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CalendarEventEntity();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (CalendarEventEntity) cachedObject.b;
      }
      unmanagedObject = (CalendarEventEntity) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // Sets the key through the detached entity's own setter, not this proxy's, so the key-change
    // guard does not apply here.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$timezone(realmObject.realmGet$timezone());
    unmanagedObject.realmSet$accountName(realmObject.realmGet$accountName());
    unmanagedObject.realmSet$location(realmObject.realmGet$location());
    unmanagedObject.realmSet$statusValue(realmObject.realmGet$statusValue());
    unmanagedObject.realmSet$visibility(realmObject.realmGet$visibility());
    unmanagedObject.realmSet$sortOrder(realmObject.realmGet$sortOrder());
    unmanagedObject.realmSet$colorId(realmObject.realmGet$colorId());
    unmanagedObject.realmSet$weight(realmObject.realmGet$weight());
    unmanagedObject.realmSet$accessLevel(realmObject.realmGet$accessLevel());
    unmanagedObject.realmSet$calendarName(realmObject.realmGet$calendarName());
    unmanagedObject.realmSet$title(realmObject.realmGet$title());
    unmanagedObject.realmSet$expiryDate(realmObject.realmGet$expiryDate());

    return unmanagedObject;
  }

  /**
   * Update path: overwrites every column of the row that already matches the key. It returns the
   * proxy bound by copyOrUpdate before this call; the builder's u() writes into the table and does not make
   * a new object.
   */
  static CalendarEventEntity update(Realm realm, CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo, CalendarEventEntity realmObject, CalendarEventEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.k0(CalendarEventEntity.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    builder.q(columnInfo.idIndex, newObject.realmGet$id());
    builder.q(columnInfo.nickNameIndex, newObject.realmGet$timezone());
    builder.q(columnInfo.pictureUrlIndex, newObject.realmGet$accountName());
    builder.q(columnInfo.thumbPictureUrlIndex, newObject.realmGet$location());
    builder.g(columnInfo.fcMaxIndex, newObject.realmGet$statusValue());
    builder.g(columnInfo.wattMaxIndex, newObject.realmGet$visibility());
    builder.g(columnInfo.ftpIndex, newObject.realmGet$sortOrder());
    builder.g(columnInfo.rowingWattMaxIndex, newObject.realmGet$colorId());
    builder.d(columnInfo.weightIndex, newObject.realmGet$weight());
    builder.g(columnInfo.ageIndex, newObject.realmGet$accessLevel());
    builder.q(columnInfo.firstNameIndex, newObject.realmGet$calendarName());
    builder.q(columnInfo.lastNameIndex, newObject.realmGet$title());
    builder.c(columnInfo.lastUpdateIndex, newObject.realmGet$expiryDate());

    builder.u();
    return realmObject;
  }

  /**
   * Entry point for copyToRealm and its update variant. An object already managed by a realm on
   * this path is returned unchanged. One from a realm on another thread is rejected. The cache
   * keeps one managed object per input within a single call.
   */
  public static CalendarEventEntity copyOrUpdate(Realm realm, CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo, CalendarEventEntity object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.s5().e() != null) {
        final BaseRealm otherRealm = objectProxy.s5().e();
        if (otherRealm.a_4 != realm.a_4) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CalendarEventEntity) cachedRealmObject;
    }
    CalendarEventEntity realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.k0(CalendarEventEntity.class);
      // Looks up the row by the string key. No match (-1) turns an update into an insert through
      // copy.
      long rowIndex = table.g(columnInfo.idIndex, ((CalendarEventEntityRealmProxyInterface) object).realmGet$id());
      if (rowIndex == -1) {
        canUpdate = false;
      } else {
        try {
          // Stages the context so that the CalendarEventStaffRealmProxy constructor and h3 bind to the found row. The
          // finally clears it even if construction fails, so a stale context cannot leak into the
          // next proxy built on this thread.
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new CalendarEventStaffRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }
    // update is passed realmObject, which is set whenever canUpdate stays true.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Insert path: builds a new row from all thirteen field values in one step, then wraps it in a
   * proxy. It is cached before returning so that repeated references in the same call reuse it.
   */
  public static CalendarEventEntity copy(Realm realm, CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo, CalendarEventEntity newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CalendarEventEntity) cachedRealmObject;
    }
    Table table = realm.k0(CalendarEventEntity.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    builder.q(columnInfo.idIndex, newObject.realmGet$id());
    builder.q(columnInfo.nickNameIndex, newObject.realmGet$timezone());
    builder.q(columnInfo.pictureUrlIndex, newObject.realmGet$accountName());
    builder.q(columnInfo.thumbPictureUrlIndex, newObject.realmGet$location());
    builder.g(columnInfo.fcMaxIndex, newObject.realmGet$statusValue());
    builder.g(columnInfo.wattMaxIndex, newObject.realmGet$visibility());
    builder.g(columnInfo.ftpIndex, newObject.realmGet$sortOrder());
    builder.g(columnInfo.rowingWattMaxIndex, newObject.realmGet$colorId());
    builder.d(columnInfo.weightIndex, newObject.realmGet$weight());
    builder.g(columnInfo.ageIndex, newObject.realmGet$accessLevel());
    builder.q(columnInfo.firstNameIndex, newObject.realmGet$calendarName());
    builder.q(columnInfo.lastNameIndex, newObject.realmGet$title());
    builder.c(columnInfo.lastUpdateIndex, newObject.realmGet$expiryDate());

    CalendarEventStaffRealmProxy managedCopy = newProxyInstance(realm, builder.t());
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * Same staging dance as in copyOrUpdate, but the context is cleared only on success; if the constructor
   * throws, the staged values stay on this thread.
   */
  private static CalendarEventStaffRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
    objectContext.g(realm, row, realm.w().f(CalendarEventEntity.class), false, Collections.<String> emptyList());
    CalendarEventStaffRealmProxy proxy = new CalendarEventStaffRealmProxy();
    objectContext.a();
    return proxy;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Arguments: the table name, 13 persisted fields and 0 computed ones. The field count must
    // match the one used by the column info.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarEventStaff", 13, 0);
    // The id column is flagged as both primary key and indexed, and it is the only one so flagged.
    // Lookups by key in copyOrUpdate, insert and insertList rely on it.
    builder.b("id", RealmFieldType.STRING, true, true, true);
    builder.b("nickName", RealmFieldType.STRING, false, false, true);
    builder.b("pictureUrl", RealmFieldType.STRING, false, false, true);
    builder.b("thumbPictureUrl", RealmFieldType.STRING, false, false, true);
    // Numeric and date columns are declared nullable; the string columns are declared required,
    // matching the setters' null checks.
    builder.b("fcMax", RealmFieldType.INTEGER, false, false, false);
    builder.b("wattMax", RealmFieldType.INTEGER, false, false, false);
    builder.b("ftp", RealmFieldType.INTEGER, false, false, false);
    builder.b("rowingWattMax", RealmFieldType.INTEGER, false, false, false);
    builder.b("weight", RealmFieldType.DOUBLE, false, false, false);
    builder.b("age", RealmFieldType.INTEGER, false, false, false);
    builder.b("firstName", RealmFieldType.STRING, false, false, true);
    builder.b("lastName", RealmFieldType.STRING, false, false, true);
    builder.b("lastUpdate", RealmFieldType.DATE, false, false, false);
    return builder.c();
  }

  public static CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo(schemaInfo);
  }

  @Override
  public ProxyState<?> s5() {
    return proxyState;
  }

  /**
   * Fast insert-or-update that bypasses proxies and writes through native calls. It returns the
   * row index and records it in the cache. An object that already belongs to this realm is
   * returned as its own row with nothing written.
   */
  public static long insert(Realm realm, CalendarEventEntity object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).s5().f().getIndex();
    }
    Table table = realm.k0(CalendarEventEntity.class);
    long tableNativePtr = table.getNativePtr();
    CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) realm.w().f(CalendarEventEntity.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((CalendarEventEntityRealmProxyInterface) object).realmGet$id();
    long rowIndex = -1L;
    // A null key skips the lookup and always creates a new row, keyed by null.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      // Rows are created by key only when the lookup found nothing, so a matching row is
      // overwritten in place instead of duplicated.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Cached before the field writes, so the row index is known to callers even for objects
    // reached again while this one is being written.
    cache.put(object, rowIndex);
    String realmGet$nickName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$timezone();
    if (realmGet$nickName != null) {
      // The trailing false means these writes are not marked as defaults.
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
    } else {
      // Writes null even to columns the schema declares required; the store, not this code,
      // decides whether that is accepted.
      Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
    }
    String realmGet$pictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accountName();
    if (realmGet$pictureUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
    }
    String realmGet$thumbPictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$location();
    if (realmGet$thumbPictureUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.thumbPictureUrlIndex, rowIndex, realmGet$thumbPictureUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.thumbPictureUrlIndex, rowIndex, false);
    }
    Integer realmGet$fcMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$statusValue();
    if (realmGet$fcMax != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.fcMaxIndex, rowIndex, realmGet$fcMax.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fcMaxIndex, rowIndex, false);
    }
    Integer realmGet$wattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$visibility();
    if (realmGet$wattMax != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.wattMaxIndex, rowIndex, realmGet$wattMax.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.wattMaxIndex, rowIndex, false);
    }
    Integer realmGet$ftp = ((CalendarEventEntityRealmProxyInterface) object).realmGet$sortOrder();
    if (realmGet$ftp != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.ftpIndex, rowIndex, realmGet$ftp.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ftpIndex, rowIndex, false);
    }
    Integer realmGet$rowingWattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$colorId();
    if (realmGet$rowingWattMax != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.rowingWattMaxIndex, rowIndex, realmGet$rowingWattMax.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rowingWattMaxIndex, rowIndex, false);
    }
    Double realmGet$weight = ((CalendarEventEntityRealmProxyInterface) object).realmGet$weight();
    if (realmGet$weight != null) {
      Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
    }
    Integer realmGet$age = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accessLevel();
    if (realmGet$age != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.ageIndex, rowIndex, realmGet$age.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ageIndex, rowIndex, false);
    }
    String realmGet$firstName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$calendarName();
    if (realmGet$firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
    }
    String realmGet$lastName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$title();
    if (realmGet$lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
    }
    Date realmGet$lastUpdate = ((CalendarEventEntityRealmProxyInterface) object).realmGet$expiryDate();
    if (realmGet$lastUpdate != null) {
      // Dates are stored as epoch milliseconds from getTime().
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insert that runs over an iterator. Objects already in the cache are skipped, so
   * duplicates in the input are written once. Objects already managed by this realm are only
   * recorded with their current row index.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.k0(CalendarEventEntity.class);
    long tableNativePtr = table.getNativePtr();
    CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) realm.w().f(CalendarEventEntity.class);
    long pkColumnIndex = columnInfo.idIndex;
    CalendarEventEntity object = null;
    while (objects.hasNext()) {
      object = (CalendarEventEntity) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).s5().f().getIndex());
        continue;
      }
      long rowIndex = -1L;
      String primaryKeyValue = ((CalendarEventEntityRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$nickName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$timezone();
      if (realmGet$nickName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
      }
      String realmGet$pictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accountName();
      if (realmGet$pictureUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
      }
      String realmGet$thumbPictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$location();
      if (realmGet$thumbPictureUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.thumbPictureUrlIndex, rowIndex, realmGet$thumbPictureUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.thumbPictureUrlIndex, rowIndex, false);
      }
      Integer realmGet$fcMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$statusValue();
      if (realmGet$fcMax != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.fcMaxIndex, rowIndex, realmGet$fcMax.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.fcMaxIndex, rowIndex, false);
      }
      Integer realmGet$wattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$visibility();
      if (realmGet$wattMax != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.wattMaxIndex, rowIndex, realmGet$wattMax.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.wattMaxIndex, rowIndex, false);
      }
      Integer realmGet$ftp = ((CalendarEventEntityRealmProxyInterface) object).realmGet$sortOrder();
      if (realmGet$ftp != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.ftpIndex, rowIndex, realmGet$ftp.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.ftpIndex, rowIndex, false);
      }
      Integer realmGet$rowingWattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$colorId();
      if (realmGet$rowingWattMax != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.rowingWattMaxIndex, rowIndex, realmGet$rowingWattMax.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.rowingWattMaxIndex, rowIndex, false);
      }
      Double realmGet$weight = ((CalendarEventEntityRealmProxyInterface) object).realmGet$weight();
      if (realmGet$weight != null) {
        Table.nativeSetDouble(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
      }
      Integer realmGet$age = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accessLevel();
      if (realmGet$age != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.ageIndex, rowIndex, realmGet$age.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.ageIndex, rowIndex, false);
      }
      String realmGet$firstName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$calendarName();
      if (realmGet$firstName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
      }
      String realmGet$lastName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$title();
      if (realmGet$lastName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
      }
      Date realmGet$lastUpdate = ((CalendarEventEntityRealmProxyInterface) object).realmGet$expiryDate();
      if (realmGet$lastUpdate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
      }
    }
  }

  @Override
  public String toString() {
    // A deleted or detached row would fail in the getters below, so that case is reported as text
    // instead.
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CalendarEventStaff = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nickName:");
    stringBuilder.append(realmGet$timezone());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pictureUrl:");
    stringBuilder.append(realmGet$accountName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{thumbPictureUrl:");
    stringBuilder.append(realmGet$location());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fcMax:");
    stringBuilder.append(realmGet$statusValue() != null ? realmGet$statusValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{wattMax:");
    stringBuilder.append(realmGet$visibility() != null ? realmGet$visibility() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ftp:");
    stringBuilder.append(realmGet$sortOrder() != null ? realmGet$sortOrder() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rowingWattMax:");
    stringBuilder.append(realmGet$colorId() != null ? realmGet$colorId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weight:");
    stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{age:");
    stringBuilder.append(realmGet$accessLevel() != null ? realmGet$accessLevel() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$calendarName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$title());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastUpdate:");
    stringBuilder.append(realmGet$expiryDate() != null ? realmGet$expiryDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Identity is the realm path, the table name and the row index, not the field values. Two
   * proxies for the same row hash alike, and the hash can change if the row index moves.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().p();
    long rowIndex = proxyState.f().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XORing its halves; for example, index 5 adds 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Exact class match, so a detached CalendarEventEntity is never equal to a proxy, even when
    // all its fields match.
    if (other == null || CalendarEventStaffRealmProxy.class != other.getClass()) return false;

    CalendarEventStaffRealmProxy aCalendarEventStaff = (CalendarEventStaffRealmProxy) other;

    String path = proxyState.e().getPath();
    String otherPath = aCalendarEventStaff.proxyState.e().getPath();
    // Null-safe comparison: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().p();
    String otherTableName = aCalendarEventStaff.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aCalendarEventStaff.proxyState.f().getIndex()) return false;

    return true;
  }
}
