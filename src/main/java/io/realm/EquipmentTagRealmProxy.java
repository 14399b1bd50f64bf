/*
 * Maps WorkoutGroup objects onto a Realm table named EquipmentTagRealm, which has a string primary
 * key column url and a list column codes that links to RealmInt rows. A managed proxy reads and
 * writes its row through proxyState and the column indexes held in ColumnInfo, and exposes them as
 * WorkoutGroup's name and sets. The static methods move objects between memory and the table.
 * copyOrUpdate and copy create or match rows through OsObjectBuilder, update overwrites a matched
 * row, insertOrUpdate and insertOrUpdateAll write by primary key through native lookups, and
 * createDetachedCopy builds unmanaged copies down to a depth limit. Each of them threads an
 * identity cache through nested RealmInt copies, so a shared element is reused rather than copied
 * again.
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.WorkoutGroup;
import io.realm.internal.OsList;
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
 * Extends WorkoutGroup so a managed row can stand in wherever a WorkoutGroup is expected, with its
 * getters and setters routed to the url and codes columns.
 */
public class EquipmentTagRealmProxy extends WorkoutGroup
    implements RealmObjectProxy, EquipmentTagRealmInterface {

  /**
   * Holds the column indexes for the two fields, resolved once from the live schema; super(2)
   * sizes it for those two columns, matching the count given to the schema builder below.
   */
  static final class ColumnInfo extends io.realm.ColumnInfo {
    long maxColumnIndexValue;
    long urlIndex;
    long codesIndex;

    ColumnInfo(OsSchemaInfo schemaInfo) {
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("EquipmentTagRealm");
      this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
      this.codesIndex = addColumnDetails("codes", "codes", objectSchemaInfo);
      // maxColumnIndexValue is passed to each OsObjectBuilder made in copy and update, so it must
      // come from the same schema as the indexes.
      this.maxColumnIndexValue = objectSchemaInfo.c();
    }

    @Override
    protected final void b(io.realm.ColumnInfo src, io.realm.ColumnInfo dst) {
      final EquipmentTagRealmProxy.ColumnInfo srcInfo = (EquipmentTagRealmProxy.ColumnInfo) src;
      final EquipmentTagRealmProxy.ColumnInfo dstInfo = (EquipmentTagRealmProxy.ColumnInfo) dst;
      dstInfo.urlIndex = srcInfo.urlIndex;
      dstInfo.codesIndex = srcInfo.codesIndex;
      dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
    }
  }

  /**
   * Built once at class load and returned as is by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private EquipmentTagRealmProxy.ColumnInfo columnInfo;
  private ProxyState<WorkoutGroup> proxyState;
  /**
   * Wrapper around the codes column, filled on the first getCodes call and returned by later ones.
   */
  private RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> codesList;

  EquipmentTagRealmProxy() {
    proxyState.k();
  }

  @Override
  public void h3() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (EquipmentTagRealmProxy.ColumnInfo) context.c();
    this.proxyState = new ProxyState<WorkoutGroup>(this);
    proxyState.m(context.e());
    proxyState.n(context.f());
    proxyState.j(context.b());
    proxyState.l(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String getUrl() {
    proxyState.e().b();
    // The value is read from the row's url column at the index resolved in columnInfo; nothing is
    // cached here, so each call reads the row again.
    return (java.lang.String) proxyState.f().getString(columnInfo.urlIndex);
  }

  @Override
  public void setUrl(String value) {
    // url is the primary key: the setter does nothing when proxyState.g() is true and otherwise
    // always throws, so a stored url is never rewritten through this proxy.
    if (proxyState.g()) {
      // Primary Key
      return;
    }
    proxyState.e().b();
    throw new io.realm.exceptions.RealmException("Primary key field 'url' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> getCodes() {
    proxyState.e().b();
    // use the cached value if available
    if (codesList != null) {
      return codesList;
    } else {
      OsList osList = proxyState.f().getModelList(columnInfo.codesIndex);
      codesList = new RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry>(com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry.class, osList, proxyState.e());
      return codesList;
    }
  }

  @Override
  public void setCodes(RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> value) {
    // When proxyState.g() is true, the call returns early if proxyState.c() is false or "codes" is
    // in proxyState.d(). Otherwise, for a value whose r() is false, it builds a new list that
    // keeps null items and items for which RealmObject.F6 holds, and replaces every other item
    // with realm.Q(item).
    if (proxyState.g()) {
      if (!proxyState.c() || proxyState.d().contains("codes")) {
        return;
      }
      if (value != null && !value.r()) {
        Realm realm = (Realm) proxyState.e();
        RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> originalList = value;
        value = new RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry>();
        for (com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry item : originalList) {
          if (item == null || RealmObject.F6(item)) {
            value.add(item);
          } else {
            value.add(realm.Q(item));
          }
        }
      }
    }

    proxyState.e().b();
    OsList osList = proxyState.f().getModelList(columnInfo.codesIndex);
    // Two write paths: when the new size equals osList.I(), slot i is overwritten in place for
    // each index; otherwise y() is called and every row index is appended in order.
    if (value != null && value.size() == osList.I()) {
      // Lists of equal length: replace each element in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        // Each element goes through proxyState.b before the cast to RealmObjectProxy, so an
        // element that is not a proxy fails with ClassCastException at the cast.
        proxyState.b(linkedObject);
        osList.G(i, ((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    } else {
      osList.y();
      // A null value leaves the column after y() with nothing appended.
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.b(linkedObject);
        osList.h(((RealmObjectProxy) linkedObject).s5().f().getIndex());
      }
    }
  }

  @Override
  public ProxyState<?> s5() {
    return proxyState;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares url as a STRING column with the flags given and codes as a LIST linking to the
    // RealmInt class; the 2 matches these two declarations.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EquipmentTagRealm", 2, 0);
    builder.b("url", RealmFieldType.STRING, true, true, false);
    builder.a("codes", RealmFieldType.LIST, "RealmInt");
    return builder.c();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static EquipmentTagRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new EquipmentTagRealmProxy.ColumnInfo(schemaInfo);
  }

  public static WorkoutGroup copyOrUpdate(Realm realm, EquipmentTagRealmProxy.ColumnInfo columnInfo, WorkoutGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A proxy from a Realm on another thread is rejected, and a proxy already in a Realm with the
    // same path is returned unchanged, with no copy made.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.s5().e() != null) {
        final BaseRealm otherRealm = realmObjectProxy.s5().e();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps input objects to proxies already produced in this call tree, so an object
    // reached twice yields one proxy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (WorkoutGroup) cachedRealmObject;
    }

    EquipmentTagRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update set, the url is looked up in the primary key column, using table.f for a null
    // url and table.g otherwise. A miss falls back to copy, so updating a url not yet stored
    // inserts a new row instead.
    if (canUpdate) {
      Table table = realm.k0(WorkoutGroup.class);
      long pkColumnIndex = columnInfo.urlIndex;
      String value = ((EquipmentTagRealmInterface) object).getUrl();
      long rowIndex = Table.NO_MATCH;
      if (value == null) {
        rowIndex = table.f(pkColumnIndex);
      } else {
        rowIndex = table.g(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The proxy is built between objectContext.g and a(), with a() in finally so it runs
          // even if construction throws; it is cached before update runs so nested references back
          // to this object resolve to it.
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new EquipmentTagRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // copy still receives the caller's update flag, which it passes on to the RealmInt elements.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static WorkoutGroup copy(Realm realm, EquipmentTagRealmProxy.ColumnInfo columnInfo, WorkoutGroup newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (WorkoutGroup) cachedRealmObject;
    }

    // Only url goes through the builder; builder.t() creates the row, and the codes are linked
    // afterwards through the new proxy's own list.
    Table table = realm.k0(WorkoutGroup.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.q(columnInfo.urlIndex, ((EquipmentTagRealmInterface) newObject).getUrl());

    EquipmentTagRealmProxy realmObject = newProxyInstance(realm, builder.t());
    // Caching the new proxy before its codes are copied lets any element that refers back to this
    // object find it instead of copying it again.
    cache.put(newObject, realmObject);

    RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> norCodesList = ((EquipmentTagRealmInterface) newObject).getCodes();
    // A null codes list leaves the new row's list as created; otherwise the list is cleared and
    // refilled in order, reusing cached element proxies and copying the rest with
    // RealmIntRealmProxy.copyOrUpdate.
    if (norCodesList != null) {
      RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> codesRealmList = ((EquipmentTagRealmInterface) realmObject).getCodes();
      codesRealmList.clear();
      for (int i = 0; i < norCodesList.size(); i++) {
        com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry codesItem = norCodesList.get(i);
        com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry cachecodes = (com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry) cache.get(codesItem);
        if (cachecodes != null) {
          codesRealmList.add(cachecodes);
        } else {
          codesRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, (RealmIntRealmProxy.RealmIntColumnInfo) realm.w().f(SetEntry.class), codesItem, update, cache, flags));
        }
      }
    }
    return realmObject;
  }

  public static long insertOrUpdate(Realm realm, WorkoutGroup object, Map<RealmModel,Long> cache) {
    // An object already managed by a Realm with the same path is not written again; its current
    // row index is returned as is.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).s5().f().getIndex();
    }
    Table table = realm.k0(WorkoutGroup.class);
    long tableNativePtr = table.getNativePtr();
    EquipmentTagRealmProxy.ColumnInfo columnInfo = (EquipmentTagRealmProxy.ColumnInfo) realm.w().f(WorkoutGroup.class);
    long pkColumnIndex = columnInfo.urlIndex;
    String primaryKeyValue = ((EquipmentTagRealmInterface) object).getUrl();
    long rowIndex = Table.NO_MATCH;
    // The row is found by url, with a separate native search for a null key; when nothing matches,
    // a row is created with that url as its primary key, so a second call with the same url reuses
    // the row.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((EquipmentTagRealmInterface) object).getUrl());
    }
    // The row index is cached before the codes are written, so elements that refer back reuse this
    // row.
    cache.put(object, rowIndex);
    OsList codesOsList = new OsList(table.s(rowIndex), columnInfo.codesIndex);
    RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> codesList = ((EquipmentTagRealmInterface) object).getCodes();
    // Same two strategies as setCodes: overwrite by index when counts match, otherwise y() and
    // then append. Elements not yet in the cache are written with RealmIntRealmProxy.insert and
    // their row index is linked; a null codes list gets only y().
    if (codesList != null && codesList.size() == codesOsList.I()) {
        int objectCount = codesList.size();
        for (int i = 0; i < objectCount; i++) {
            com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry codesItem = codesList.get(i);
            Long cacheItemIndexcodes = cache.get(codesItem);
            if (cacheItemIndexcodes == null) {
                cacheItemIndexcodes = RealmIntRealmProxy.insert(realm, codesItem, cache);
            }
            codesOsList.G(i, cacheItemIndexcodes);
        }
    } else {
      codesOsList.y();
      if (codesList != null) {
          for (com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry codesItem : codesList) {
            Long cacheItemIndexcodes = cache.get(codesItem);
            if (cacheItemIndexcodes == null) {
                cacheItemIndexcodes = RealmIntRealmProxy.insert(realm, codesItem, cache);
            }
            codesOsList.h(cacheItemIndexcodes);
          }
      }
    }

    return rowIndex;
  }

  public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    // Table, native pointer and column info are resolved once for the whole batch rather than once
    // per object.
    Table table = realm.k0(WorkoutGroup.class);
    long tableNativePtr = table.getNativePtr();
    EquipmentTagRealmProxy.ColumnInfo columnInfo = (EquipmentTagRealmProxy.ColumnInfo) realm.w().f(WorkoutGroup.class);
    long pkColumnIndex = columnInfo.urlIndex;
    WorkoutGroup object = null;
    while (objects.hasNext()) {
      object = (WorkoutGroup) objects.next();
      // Objects already in the cache, including repeats within the iterator, are skipped, so each
      // distinct object is written at most once per call.
      if(!cache.containsKey(object)) {
        // A proxy from a Realm with the same path is only recorded with its existing row index and
        // is not rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).s5().e() != null && ((RealmObjectProxy)object).s5().e().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).s5().f().getIndex());
          continue;
        }
        // From here each object goes through the same primary key lookup, row creation and codes
        // rewrite as insertOrUpdate.
        String primaryKeyValue = ((EquipmentTagRealmInterface) object).getUrl();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((EquipmentTagRealmInterface) object).getUrl());
        }
        cache.put(object, rowIndex);
        OsList codesOsList = new OsList(table.s(rowIndex), columnInfo.codesIndex);
        RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> codesList = ((EquipmentTagRealmInterface) object).getCodes();
        if (codesList != null && codesList.size() == codesOsList.I()) {
            int objectCount = codesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry codesItem = codesList.get(i);
                Long cacheItemIndexcodes = cache.get(codesItem);
                if (cacheItemIndexcodes == null) {
                    cacheItemIndexcodes = RealmIntRealmProxy.insert(realm, codesItem, cache);
                }
                codesOsList.G(i, cacheItemIndexcodes);
            }
        } else {
          codesOsList.y();
          if (codesList != null) {
              for (com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry codesItem : codesList) {
                Long cacheItemIndexcodes = cache.get(codesItem);
                if (cacheItemIndexcodes == null) {
                    cacheItemIndexcodes = RealmIntRealmProxy.insert(realm, codesItem, cache);
                }
                codesOsList.h(cacheItemIndexcodes);
              }
          }
        }
      }
    }
  }

  public static WorkoutGroup createDetachedCopy(WorkoutGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null past the depth limit or for null input. The cache records, for each managed
    // object, the shallowest depth at which it has been copied.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    WorkoutGroup unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new WorkoutGroup();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy made at the same or a smaller depth is returned as is. If the object is now reached
      // at a smaller depth, its copy is reused, minDepth is lowered and the fields are filled
      // again; for example, with maxDepth 2 an object first copied at depth 2 has null codes, and
      // when met again at depth 1 its codes are rebuilt from depth 2 elements.
      if (currentDepth >= cachedObject.minDepth) {
        return (WorkoutGroup) cachedObject.object;
      }
      unmanagedObject = (WorkoutGroup) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    ((EquipmentTagRealmInterface) unmanagedObject).setUrl(((EquipmentTagRealmInterface) realmObject).getUrl());
    // At the depth limit the codes link is cut and set to null rather than to an empty list.
    if (currentDepth == maxDepth) {
      ((EquipmentTagRealmInterface) unmanagedObject).setCodes(null);
    } else {
      RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> managedcodesList = ((EquipmentTagRealmInterface) realmObject).getCodes();
      RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> unmanagedcodesList = new RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry>();
      ((EquipmentTagRealmInterface) unmanagedObject).setCodes(unmanagedcodesList);
      // Elements are copied one level deeper and share the same cache, so an element reached twice
      // maps to one unmanaged copy.
      int nextDepth = currentDepth + 1;
      int size = managedcodesList.size();
      for (int i = 0; i < size; i++) {
        com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry item = RealmIntRealmProxy.createDetachedCopy(managedcodesList.get(i), nextDepth, maxDepth, cache);
        unmanagedcodesList.add(item);
      }
    }

    return unmanagedObject;
  }

  // Wraps a freshly created row in a new managed proxy
  private static EquipmentTagRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // The proxy is constructed between objectContext.g and a(), with the column info registered
    // for WorkoutGroup.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.g(realm, row, realm.w().f(WorkoutGroup.class), false, Collections.<String>emptyList());
    EquipmentTagRealmProxy proxy = new EquipmentTagRealmProxy();
    objectContext.a();
    return proxy;
  }

  static WorkoutGroup update(Realm realm, EquipmentTagRealmProxy.ColumnInfo columnInfo, WorkoutGroup realmObject, WorkoutGroup newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // The builder collects url and the full codes list; a null codes list in newObject is written
    // as an empty list rather than skipped.
    Table table = realm.k0(WorkoutGroup.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields
    builder.q(columnInfo.urlIndex, ((EquipmentTagRealmInterface) newObject).getUrl());

    // Add the linked list field
    RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> codesList = ((EquipmentTagRealmInterface) newObject).getCodes();
    if (codesList != null) {
      RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> codesManagedCopy = new RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry>();
      for (int i = 0; i < codesList.size(); i++) {
        com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry codesItem = codesList.get(i);
        // Elements are reused from the cache or passed to RealmIntRealmProxy.copyOrUpdate with
        // update forced to true, whatever flag the caller started with.
        com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry cachecodes = (com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry) cache.get(codesItem);
        if (cachecodes != null) {
          codesManagedCopy.add(cachecodes);
        } else {
          codesManagedCopy.add(RealmIntRealmProxy.copyOrUpdate(realm, (RealmIntRealmProxy.RealmIntColumnInfo) realm.w().f(SetEntry.class), codesItem, true, cache, flags));
        }
      }
      builder.n(columnInfo.codesIndex, codesManagedCopy);
    } else {
      builder.n(columnInfo.codesIndex, new RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry>());
    }

    builder.u();
    // realmObject, the proxy bound to the matched row, is returned itself; no new proxy is made
    // here.
    return realmObject;
  }

  @Override
  public boolean equals(Object o) {
    // Two proxies are equal when they share class, Realm path, table name and row index; field
    // values are not compared, so rows with the same url in Realms at different paths are not
    // equal.
    if (this == o) return true;
    if (o == null || EquipmentTagRealmProxy.class != o.getClass()) return false;

    EquipmentTagRealmProxy aEquipmentTagRealm = (EquipmentTagRealmProxy)o;

    String path = proxyState.e().getPath();
    String otherPath = aEquipmentTagRealm.proxyState.e().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.f().getTable().p();
    String otherTableName = aEquipmentTagRealm.proxyState.f().getTable().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.f().getIndex() != aEquipmentTagRealm.proxyState.f().getIndex()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.e().getPath();
    String tableName = proxyState.f().getTable().p();
    long rowIndex = proxyState.f().getIndex();

    // Combines the same three parts that equals compares, so equal proxies hash alike; the long
    // row index is folded into an int by XOR of its high and low halves, so row 5 adds 5.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Prints "Invalid object" when RealmObject.H6 is false; otherwise, for url "abc" and three
    // codes, it yields EquipmentTagRealm = proxy[{url:abc},{codes:RealmList<RealmInt>[3]}].
    if (!RealmObject.H6(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("EquipmentTagRealm = proxy[");
    stringBuilder.append("{url:");
    stringBuilder.append(getUrl() != null ? getUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{codes:");
    stringBuilder.append("RealmList<RealmInt>[").append(getCodes().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  // WorkoutGroup's own accessors (WorkoutGroupRealmProxyInterface), which the app calls, read and write this proxy's row.
  @Override public String realmGet$name() { return getUrl(); }
  /**
   * Setting name goes through setUrl, so it follows the same primary key rule and throws unless
   * proxyState.g() is true.
   */
  @Override public void realmSet$name(String value) { setUrl(value); }
  /**
   * sets and codes return the same list instance, so a change made through either getter is seen
   * by both.
   */
  @Override public RealmList realmGet$sets() { return getCodes(); }
  /**
   * The raw RealmList is passed on unchecked, so its elements must be proxies when setCodes writes
   * them.
   */
  @SuppressWarnings("unchecked")
  @Override public void realmSet$sets(RealmList value) { setCodes(value); }
}
