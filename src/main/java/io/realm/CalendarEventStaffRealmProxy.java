/*
 * Maps the CalendarEventEntity model onto the store table named CalendarEventStaff, whose thirteen
 * column indexes are read once into CalendarEventStaffColumnInfo and then used by every accessor.
 * A proxy is bound in a fixed order. copyOrUpdate or newProxyInstance first stages a realm, row
 * and column info in the thread-local BaseRealm.l context. The constructor then runs, h3 moves
 * those values into proxyState, and the context is cleared. The static methods write detached
 * entities in three ways: copy builds a new row through OsObjectBuilder, update overwrites the row
 * matched by its string id, and insert or insertList write column by column through native Table
 * calls. All of them share a per-call identity cache, so each input object is written once.
 */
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

  /**
   * Assigned only in h3, from the staged context, and never replaced afterwards. Every getter and
   * setter takes its column index from here, so the proxy reads the same columns for its whole
   * life.
   */
  private CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo;
  /**
   * Holds the realm and row this proxy is bound to. It stays null until h3 runs, and h3 treats
   * that null as the sign that binding has not happened yet. s5 hands it out, and copyOrUpdate,
   * insert and insertList read its realm path to decide whether an object already lives in the
   * target realm.
   */
  private ProxyState<CalendarEventEntity> proxyState;

  /**
   * Column indexes for the thirteen persisted fields, looked up by name so they follow the on-disk
   * layout rather than declaration order. Field e holds the schema's own key from c(), which the
   * object builders need.
   */
  static final class CalendarEventStaffColumnInfo extends ColumnInfo {
    /**
     * Index of the id column, the primary key. copyOrUpdate, insert and insertList all search this
     * column by string value before deciding whether to create a row.
     */
    long f;
    /**
     * Fields g through r follow the schema order in createExpectedObjectSchemaInfo: g nickName, h
     * pictureUrl, i thumbPictureUrl, j fcMax, k wattMax, l ftp, m rowingWattMax, n weight, o age,
     * p firstName, q lastName, r lastUpdate. The accessors pair them with differently named Java
     * properties; for example, timezone reads g.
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
    long r;
    long e;

    CalendarEventStaffColumnInfo(OsSchemaInfo schemaInfo) {
      // The 13 must match the number of a(...) lookups below and the field count declared in createExpectedObjectSchemaInfo.
      super(13);
      // Every a(...) call below gets the same name twice together with this schema, and its result
      // becomes the long kept in the matching field. Renaming a stored column therefore means
      // changing both strings here and the name in createExpectedObjectSchemaInfo.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CalendarEventStaff");
      this.f = a("id", "id", objectSchemaInfo);
      this.g = a("nickName", "nickName", objectSchemaInfo);
      this.h = a("pictureUrl", "pictureUrl", objectSchemaInfo);
      this.i = a("thumbPictureUrl", "thumbPictureUrl", objectSchemaInfo);
      this.j = a("fcMax", "fcMax", objectSchemaInfo);
      this.k = a("wattMax", "wattMax", objectSchemaInfo);
      this.l = a("ftp", "ftp", objectSchemaInfo);
      this.m = a("rowingWattMax", "rowingWattMax", objectSchemaInfo);
      this.n = a("weight", "weight", objectSchemaInfo);
      this.o = a("age", "age", objectSchemaInfo);
      this.p = a("firstName", "firstName", objectSchemaInfo);
      this.q = a("lastName", "lastName", objectSchemaInfo);
      this.r = a("lastUpdate", "lastUpdate", objectSchemaInfo);
      // Read after the column lookups; it comes from the schema itself, not from any column.
      this.e = objectSchemaInfo.c();
    }

    /**
     * Copies every index, including e; a field added to this class but left out here keeps its old
     * value after a copy.
     */
    @Override
    protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw ClassCastException if either argument is some other ColumnInfo subclass.
      // The source and the target must therefore both describe CalendarEventStaff.
      final CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo src = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) rawSrc;
      final CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo dst = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) rawDst;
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
      dst.r = src.r;
      dst.e = src.e;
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
    // Reads this thread's staged context. Its contents are meaningful only between
    // objectContext.g(...) and objectContext.a() in copyOrUpdate and newProxyInstance, which
    // bracket the constructor call that leads here.
    final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
    this.columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) context.c();
    this.proxyState = new ProxyState<CalendarEventEntity>(this);
    // The four staged values are copied into proxyState one by one, so later accessor calls go
    // through proxyState rather than the thread-local context, which is cleared soon after.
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
    // Returns whatever string the id cell holds. insert can create a row whose key is null, so
    // callers must be ready for null here.
    return (java.lang.String) proxyState.f().getString(columnInfo.f);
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

  /**
   * Reads column g, which the schema registers as nickName. The Java property name and the stored
   * column name differ, so the store shows this value under nickName.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$timezone() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.g);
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
        // The row is fetched only after proxyState.c() passes, so nothing touches the row when
        // that check refuses the write; the method still returns without an error.
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'nickName' to null.");
        }
        row.getTable().J(columnInfo.g, row.getIndex(), value, true);
      }
      return;
    }
    // The realm check runs before the null check, so a realm problem is reported ahead of a null
    // value. With a valid realm, null ends in IllegalArgumentException and nothing is written.
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'nickName' to null.");
    }
    // Writes directly into the bound row. The column is declared required in the schema, which is
    // why null never reaches this line.
    proxyState.f().setString(columnInfo.g, value);
  }

  /**
   * Reads column h, registered as pictureUrl, with the same realm check first as every getter.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$accountName() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.h);
  }

  /**
   * Same setter pattern as realmSet$timezone, applied to column h. Null is rejected on both paths,
   * and the error message names pictureUrl, the stored column.
   */
  @Override
  public void realmSet$accountName(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
        }
        row.getTable().J(columnInfo.h, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
    }
    proxyState.f().setString(columnInfo.h, value);
  }

  /**
   * Reads column i, registered as thumbPictureUrl.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$location() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.i);
  }

  /**
   * Same required-string setter as the two above, applied to column i. The error message names
   * thumbPictureUrl.
   */
  @Override
  public void realmSet$location(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'thumbPictureUrl' to null.");
        }
        row.getTable().J(columnInfo.i, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'thumbPictureUrl' to null.");
    }
    proxyState.f().setString(columnInfo.i, value);
  }

  /**
   * Stored as a 64-bit long but returned as an int; a stored value outside the int range is
   * truncated by the cast.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$statusValue() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.j)) {
      return null;
    }
    // Example: a stored 5 returns 5. A stored 4294967301, which is 2^32 + 5, also returns 5,
    // because the cast keeps only the low 32 bits.
    return (int) proxyState.f().getLong(columnInfo.j);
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
          row.getTable().I(columnInfo.j, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.j, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.j);
    } else {
      // setLong receives the int widened to long, so every Integer fits exactly. For example, -3
      // is stored as the long -3 and reads back as -3.
      proxyState.f().setLong(columnInfo.j, value.intValue());
    }
  }

  /**
   * Reads column k, registered as wattMax, with the same null-to-null and long-to-int handling as
   * realmGet$statusValue.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$visibility() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.k)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.k);
  }

  /**
   * Same nullable-int setter as realmSet$statusValue, applied to column k. Passing null clears the
   * cell instead of storing 0.
   */
  @Override
  public void realmSet$visibility(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.k, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.k, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.k);
    } else {
      proxyState.f().setLong(columnInfo.k, value.intValue());
    }
  }

  /**
   * Reads column l, registered as ftp, with the nullable-int handling used above.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$sortOrder() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.l)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.l);
  }

  /**
   * Nullable-int setter for column l. It has the same two paths, depending on proxyState.g().
   */
  @Override
  public void realmSet$sortOrder(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.l, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.l, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.l);
    } else {
      proxyState.f().setLong(columnInfo.l, value.intValue());
    }
  }

  /**
   * Reads column m, registered as rowingWattMax, with the nullable-int handling used above.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$colorId() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.m)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.m);
  }

  /**
   * Nullable-int setter for column m. Null clears the cell, and any other value is widened to
   * long.
   */
  @Override
  public void realmSet$colorId(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.m, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.m, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.m);
    } else {
      proxyState.f().setLong(columnInfo.m, value.intValue());
    }
  }

  /**
   * Reads column n, registered as weight, which is the only double column in this table.
   */
  @Override
  @SuppressWarnings("cast")
  public Double realmGet$weight() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.n)) {
      return null;
    }
    // Nullable double; a null cell gives null, never 0.0.
    return (double) proxyState.f().getDouble(columnInfo.n);
  }

  @Override
  public void realmSet$weight(Double value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.n, row.getIndex(), true);
        } else {
          // The boxed Double is passed on without any int narrowing, unlike the integer setters,
          // so 72.5 is stored as 72.5.
          row.getTable().F(columnInfo.n, row.getIndex(), value, true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.n);
    } else {
      // setDouble unboxes the Double. This branch is reached only when value is non-null, so the
      // unboxing cannot meet null.
      proxyState.f().setDouble(columnInfo.n, value);
    }
  }

  /**
   * Reads column o, registered as age, with the nullable-int handling used above.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$accessLevel() {
    proxyState.e().b();
    if (proxyState.f().isNull(columnInfo.o)) {
      return null;
    }
    return (int) proxyState.f().getLong(columnInfo.o);
  }

  /**
   * Nullable-int setter for column o, following the same pattern as the other Integer setters.
   */
  @Override
  public void realmSet$accessLevel(Integer value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.o, row.getIndex(), true);
        } else {
          row.getTable().H(columnInfo.o, row.getIndex(), value.intValue(), true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.o);
    } else {
      proxyState.f().setLong(columnInfo.o, value.intValue());
    }
  }

  /**
   * Reads column p, registered as firstName. The schema declares it required, so a row written
   * through the setters never holds null here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$calendarName() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.p);
  }

  /**
   * Required-string setter for column p. Null throws on both paths, with a message that names
   * firstName.
   */
  @Override
  public void realmSet$calendarName(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        row.getTable().J(columnInfo.p, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
    }
    proxyState.f().setString(columnInfo.p, value);
  }

  /**
   * Reads column q, registered as lastName, which is also a required string column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$title() {
    proxyState.e().b();
    return (java.lang.String) proxyState.f().getString(columnInfo.q);
  }

  /**
   * Required-string setter for column q. Null throws on both paths, with a message that names
   * lastName.
   */
  @Override
  public void realmSet$title(String value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        row.getTable().J(columnInfo.q, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
    }
    proxyState.f().setString(columnInfo.q, value);
  }

  /**
   * Reads column r, registered as lastUpdate, the only date column in this table.
   */
  @Override
  @SuppressWarnings("cast")
  public Date realmGet$expiryDate() {
    proxyState.e().b();
    // A null cell gives null; otherwise the stored timestamp is returned as a Date.
    if (proxyState.f().isNull(columnInfo.r)) {
      return null;
    }
    return (java.util.Date) proxyState.f().getDate(columnInfo.r);
  }

  @Override
  public void realmSet$expiryDate(Date value) {
    if (proxyState.g()) {
      if (proxyState.c()) {
        Row row = proxyState.f();
        if (value == null) {
          row.getTable().I(columnInfo.r, row.getIndex(), true);
        } else {
          // Used only while proxyState.g() is true and proxyState.c() allows the write. Otherwise
          // a non-null Date goes through setDate below, and null clears the cell on either path.
          row.getTable().E(columnInfo.r, row.getIndex(), value, true);
        }
      }
      return;
    }
    proxyState.e().b();
    if (value == null) {
      proxyState.f().setNull(columnInfo.r);
    } else {
      proxyState.f().setDate(columnInfo.r, value);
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
    // maxDepth is inclusive. For example, with maxDepth 0, the top object at depth 0 is copied,
    // while anything at depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CalendarEventEntity unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CalendarEventEntity();
      // Records the depth at which this copy was made. A later visit compares against this depth
      // to choose between reusing the copy and refilling it.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (CalendarEventEntity) cachedObject.b;
      }
      unmanagedObject = (CalendarEventEntity) cachedObject.b;
      // Example: an object first copied at depth 3 and met again at depth 1 has its recorded depth
      // lowered to 1 and its fields rewritten below. If it is met at depth 3 or 4, the cached copy
      // is returned untouched.
      cachedObject.a = currentDepth;
    }
    // Sets the key through the detached entity's own setter, not this proxy's, so the key-change
    // guard does not apply here.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    // Every remaining field is read through this class's getters, so each read applies the realm
    // check before the value is copied to the detached object.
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

    // Returns the same instance that the cache now holds for realmObject, so later calls with this
    // cache return it too.
    return unmanagedObject;
  }

  /**
   * Update path: overwrites every column of the row that already matches the key. It returns the
   * proxy bound by copyOrUpdate before this call; the builder's u() writes into the table and does not make
   * a new object.
   */
  static CalendarEventEntity update(Realm realm, CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo, CalendarEventEntity realmObject, CalendarEventEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The table is looked up by the entity class. The id written next is the value copyOrUpdate
    // already used to find the row.
    Table table = realm.k0(CalendarEventEntity.class);
    // columnInfo.e and the caller's flags are passed on as in copy. The two methods differ only in
    // ending with u() instead of t().
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    builder.q(columnInfo.f, newObject.realmGet$id());
    builder.q(columnInfo.g, newObject.realmGet$timezone());
    builder.q(columnInfo.h, newObject.realmGet$accountName());
    builder.q(columnInfo.i, newObject.realmGet$location());
    // g, d and c receive the boxed Integer, Double and Date values, and q receives the Strings.
    // Null field values therefore reach the builder unchanged.
    builder.g(columnInfo.j, newObject.realmGet$statusValue());
    builder.g(columnInfo.k, newObject.realmGet$visibility());
    builder.g(columnInfo.l, newObject.realmGet$sortOrder());
    builder.g(columnInfo.m, newObject.realmGet$colorId());
    builder.d(columnInfo.n, newObject.realmGet$weight());
    builder.g(columnInfo.o, newObject.realmGet$accessLevel());
    builder.q(columnInfo.p, newObject.realmGet$calendarName());
    builder.q(columnInfo.q, newObject.realmGet$title());
    builder.c(columnInfo.r, newObject.realmGet$expiryDate());

    builder.u();
    // Returns the proxy that copyOrUpdate bound and cached for this input. The caller gets the
    // same instance the cache holds.
    return realmObject;
  }

  /**
   * Entry point for copyToRealm and its update variant. An object already managed by a realm on
   * this path is returned unchanged. One from a realm on another thread is rejected. The cache
   * keeps one managed object per input within a single call.
   */
  public static CalendarEventEntity copyOrUpdate(Realm realm, CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo, CalendarEventEntity object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a proxy can already be managed. A plain CalendarEventEntity always skips this block and
    // goes on to the cache check.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.s5().e() != null) {
        final BaseRealm otherRealm = objectProxy.s5().e();
        // The a_4 values of the two realms are compared by reference. A mismatch throws before the
        // path check below is reached.
        if (otherRealm.a_4 != realm.a_4) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the object already lives in this realm and is returned as is. A proxy
        // with the same a_4 but a different path continues below and is copied in.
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
    // canUpdate starts from update and drops to false when no row matches. copy still receives the
    // caller's original update flag.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.k0(CalendarEventEntity.class);
      // Looks up the row by the string key. No match (-1) turns an update into an insert through
      // copy.
      long rowIndex = table.g(columnInfo.f, ((CalendarEventEntityRealmProxyInterface) object).realmGet$id());
      if (rowIndex == -1) {
        canUpdate = false;
      } else {
        try {
          // Stages the context so that the CalendarEventStaffRealmProxy constructor and h3 bind to the found row. The
          // finally clears it even if construction fails, so a stale context cannot leak into the
          // next proxy built on this thread.
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new CalendarEventStaffRealmProxy();
          // Cached before update writes the fields, so the proxy returned by update and the one in
          // the cache are the same instance.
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
    // Repeats the cache check because copy is public and may be called without going through
    // copyOrUpdate. A hit returns the earlier managed object and writes nothing.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (CalendarEventEntity) cachedRealmObject;
    }
    // The builder is filled in the same column order as in update. t() below then creates the row
    // from all thirteen values together.
    Table table = realm.k0(CalendarEventEntity.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);

    builder.q(columnInfo.f, newObject.realmGet$id());
    builder.q(columnInfo.g, newObject.realmGet$timezone());
    builder.q(columnInfo.h, newObject.realmGet$accountName());
    builder.q(columnInfo.i, newObject.realmGet$location());
    builder.g(columnInfo.j, newObject.realmGet$statusValue());
    builder.g(columnInfo.k, newObject.realmGet$visibility());
    builder.g(columnInfo.l, newObject.realmGet$sortOrder());
    builder.g(columnInfo.m, newObject.realmGet$colorId());
    builder.d(columnInfo.n, newObject.realmGet$weight());
    builder.g(columnInfo.o, newObject.realmGet$accessLevel());
    builder.q(columnInfo.p, newObject.realmGet$calendarName());
    builder.q(columnInfo.q, newObject.realmGet$title());
    builder.c(columnInfo.r, newObject.realmGet$expiryDate());

    // builder.t() returns the row that newProxyInstance binds the new proxy to.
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
    // The column info comes from realm.w().f(...) for this class rather than from a parameter.
    // copyOrUpdate, by contrast, stages the columnInfo it was handed.
    objectContext.g(realm, row, realm.w().f(CalendarEventEntity.class), false, Collections.<String> emptyList());
    CalendarEventStaffRealmProxy proxy = new CalendarEventStaffRealmProxy();
    // Clears the staged values once the constructor, and through it h3, has copied them into
    // proxyState.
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
    // The three booleans on each column are all true for id. Every other column has false for the
    // first two, so id is the only column searched by key.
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
    // Called once, by the static field initializer. Its result is reused for the life of the
    // class.
    return builder.c();
  }

  /**
   * Builds a new set of indexes on each call, doing one a(...) lookup per column against the given
   * schema.
   */
  public static CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo(schemaInfo);
  }

  /**
   * Exposes proxyState so static code can read another proxy's realm and row. It returns null for
   * a proxy that h3 has not yet bound.
   */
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
    // Only the realm path is compared here, not a_4 as in copyOrUpdate. An object from this path
    // is never rewritten; only its existing row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).s5().f().getIndex();
    }
    Table table = realm.k0(CalendarEventEntity.class);
    long tableNativePtr = table.getNativePtr();
    CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) realm.w().f(CalendarEventEntity.class);
    // The key column is f, the id column. Every lookup below searches it by string.
    long pkColumnIndex = columnInfo.f;
    String primaryKeyValue = ((CalendarEventEntityRealmProxyInterface) object).realmGet$id();
    long rowIndex = -1L;
    // A null key skips the lookup and always creates a new row, keyed by null.
    if (primaryKeyValue != null) {
      // Example: if a row with id a1 sits at index 7, rowIndex becomes 7 and the writes below
      // overwrite row 7. If no row matches, the lookup gives -1 and a new row is created.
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
    // The locals are named after the stored columns. For example, realmGet$nickName holds the
    // timezone value that goes into column g.
    String realmGet$nickName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$timezone();
    if (realmGet$nickName != null) {
      // The trailing false means these writes are not marked as defaults.
      Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$nickName, false);
    } else {
      // Writes null even to columns the schema declares required; the store, not this code,
      // decides whether that is accepted.
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$pictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accountName();
    if (realmGet$pictureUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$pictureUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    String realmGet$thumbPictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$location();
    if (realmGet$thumbPictureUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$thumbPictureUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
    }
    Integer realmGet$fcMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$statusValue();
    if (realmGet$fcMax != null) {
      // longValue widens the Integer, so no value is lost on the way into the long column.
      Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$fcMax.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
    }
    Integer realmGet$wattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$visibility();
    if (realmGet$wattMax != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$wattMax.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    Integer realmGet$ftp = ((CalendarEventEntityRealmProxyInterface) object).realmGet$sortOrder();
    if (realmGet$ftp != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$ftp.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    Integer realmGet$rowingWattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$colorId();
    if (realmGet$rowingWattMax != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$rowingWattMax.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
    }
    Double realmGet$weight = ((CalendarEventEntityRealmProxyInterface) object).realmGet$weight();
    if (realmGet$weight != null) {
      // The Double is unboxed for the native call. This happens only in this branch, where it is
      // known to be non-null.
      Table.nativeSetDouble(tableNativePtr, columnInfo.n, rowIndex, realmGet$weight, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    Integer realmGet$age = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accessLevel();
    if (realmGet$age != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmGet$age.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
    }
    String realmGet$firstName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$calendarName();
    if (realmGet$firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$firstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    String realmGet$lastName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$title();
    if (realmGet$lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$lastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
    }
    // expiryDate feeds column r. Passing getTime means a Date of 1000 ms after the epoch is stored
    // as 1000.
    Date realmGet$lastUpdate = ((CalendarEventEntityRealmProxyInterface) object).realmGet$expiryDate();
    if (realmGet$lastUpdate != null) {
      // Dates are stored as epoch milliseconds from getTime().
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.r, rowIndex, realmGet$lastUpdate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
    }
    // Returns the row now holding this object, whether the lookup found it or the row was just
    // created.
    return rowIndex;
  }

  /**
   * Bulk form of insert that runs over an iterator. Objects already in the cache are skipped, so
   * duplicates in the input are written once. Objects already managed by this realm are only
   * recorded with their current row index.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // The table, native pointer and column info are fetched once, before the loop, and reused for
    // every object.
    Table table = realm.k0(CalendarEventEntity.class);
    long tableNativePtr = table.getNativePtr();
    CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) realm.w().f(CalendarEventEntity.class);
    long pkColumnIndex = columnInfo.f;
    CalendarEventEntity object = null;
    // An empty iterator writes nothing and leaves the cache unchanged.
    while (objects.hasNext()) {
      object = (CalendarEventEntity) objects.next();
      // Also skips objects already written by earlier insert or insertList calls that share this
      // cache. Each input is therefore written at most once per cache.
      if(cache.containsKey(object)) {
        continue;
      }
      // As in insert, only the realm path decides that the object already belongs here. No field
      // is written for such an object.
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
        cache.put(object, ((RealmObjectProxy) object).s5().f().getIndex());
        continue;
      }
      // From here each object goes through the same lookup-then-create step and the same field
      // writes as insert.
      long rowIndex = -1L;
      String primaryKeyValue = ((CalendarEventEntityRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      // Recorded before the fields are written, matching insert, so the cache holds the row index
      // even if a later write throws.
      cache.put(object, rowIndex);
      String realmGet$nickName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$timezone();
      if (realmGet$nickName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$nickName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
      }
      String realmGet$pictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accountName();
      if (realmGet$pictureUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$pictureUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
      }
      String realmGet$thumbPictureUrl = ((CalendarEventEntityRealmProxyInterface) object).realmGet$location();
      if (realmGet$thumbPictureUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$thumbPictureUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
      }
      // Each nullable Integer either has its value widened to long or has the cell cleared. No
      // default value is ever substituted.
      Integer realmGet$fcMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$statusValue();
      if (realmGet$fcMax != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmGet$fcMax.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
      }
      Integer realmGet$wattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$visibility();
      if (realmGet$wattMax != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmGet$wattMax.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
      }
      Integer realmGet$ftp = ((CalendarEventEntityRealmProxyInterface) object).realmGet$sortOrder();
      if (realmGet$ftp != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGet$ftp.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
      }
      Integer realmGet$rowingWattMax = ((CalendarEventEntityRealmProxyInterface) object).realmGet$colorId();
      if (realmGet$rowingWattMax != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGet$rowingWattMax.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
      }
      Double realmGet$weight = ((CalendarEventEntityRealmProxyInterface) object).realmGet$weight();
      if (realmGet$weight != null) {
        Table.nativeSetDouble(tableNativePtr, columnInfo.n, rowIndex, realmGet$weight, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
      }
      Integer realmGet$age = ((CalendarEventEntityRealmProxyInterface) object).realmGet$accessLevel();
      if (realmGet$age != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmGet$age.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
      }
      String realmGet$firstName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$calendarName();
      if (realmGet$firstName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$firstName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
      }
      String realmGet$lastName = ((CalendarEventEntityRealmProxyInterface) object).realmGet$title();
      if (realmGet$lastName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$lastName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
      }
      // The date is written as epoch milliseconds through nativeSetTimestamp, exactly as in
      // insert.
      Date realmGet$lastUpdate = ((CalendarEventEntityRealmProxyInterface) object).realmGet$expiryDate();
      if (realmGet$lastUpdate != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.r, rowIndex, realmGet$lastUpdate.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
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
    // The labels use the stored column names. The timezone value therefore prints as nickName and
    // expiryDate prints as lastUpdate.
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
    // The nullable fields print null explicitly. The String fields are appended directly, and
    // StringBuilder prints a null reference as null as well.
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
    // Example result: CalendarEventStaff = proxy[{id:a1},{nickName:x},...,{lastUpdate:null}].
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Identity is the realm path, the table name and the row index, not the field values. Two
   * proxies for the same row hash alike, and the hash can change if the row index moves.
   */
  @Override
  public int hashCode() {
    // Reads the path, table name and row index, all through proxyState. An unbound proxy, whose
    // proxyState is null, cannot be hashed.
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().p();
    long rowIndex = proxyState.f().getIndex();

    // Example: with a null path and a null table name, result becomes 31*17 = 527, then 31*527 =
    // 16337. The final step gives 31*16337 = 506447 plus the folded index, so row 5 hashes to
    // 506452.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XORing its halves; for example, index 5 adds 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object other) {
    // Same reference returns true at once, without reading either proxy's state.
    if (this == other) return true;
    // Exact class match, so a detached CalendarEventEntity is never equal to a proxy, even when
    // all its fields match.
    if (other == null || CalendarEventStaffRealmProxy.class != other.getClass()) return false;

    CalendarEventStaffRealmProxy aCalendarEventStaff = (CalendarEventStaffRealmProxy) other;

    // Compares the realm paths first, so proxies on the same row index in different realm files
    // are never equal.
    String path = proxyState.e().getPath();
    String otherPath = aCalendarEventStaff.proxyState.e().getPath();
    // Null-safe comparison: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    // Compares table names with the same null-safe check used for the paths.
    String tableName = proxyState.f().getTable().p();
    String otherTableName = aCalendarEventStaff.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indexes are compared last. Two different proxy instances on the same row of the same
    // table and realm path are therefore equal.
    if (proxyState.f().getIndex() != aCalendarEventStaff.proxyState.f().getIndex()) return false;

    return true;
  }
}
