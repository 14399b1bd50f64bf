/*
 * Maps a User2 object onto rows of the "User" table, which has six string columns. It offers both
 * an instance view and static bulk operations. Instances read and write their columns through the
 * shared proxyState, using the indices held in columnInfo; realm$injectObjectContext fills both
 * from the thread-local BaseRealm.objectContext. The static copyOrUpdate, copy and update methods
 * turn a User2 into a proxy over a stored row, while the insertOrUpdate overloads write rows
 * directly through native table calls keyed by id. createDetachedCopy goes the other way and
 * builds plain User2 objects, and buildRealmObjectSchema describes the table layout the indices
 * are resolved against.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.messenger.local.model.User2;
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
 * Subclasses User2, so code holding a User2 reference reaches these overridden accessors, which go
 * through proxyState to the stored row.
 */
public class UserRealmProxy extends com.solnotor.mywellness.v2.data.messenger.local.model.User2 implements RealmObjectProxy, UserFields {

    /**
     * Holds the index of each of the six User columns, resolved by name against the "User" object
     * schema. It also holds maxColumnIndexValue, which copy and update pass to every
     * OsObjectBuilder they create.
     */
    static final class UserColumnInfo extends ColumnInfo {
        long idIndex;
        long staffIdIndex;
        long firstNameIndex;
        long lastNameIndex;
        long emailIndex;
        long pictureUrlIndex;
        long maxColumnIndexValue;

        UserColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six addColumnDetails calls below and the six fields in
            // buildRealmObjectSchema. Adding a column means changing all three together, and the
            // copy method as well.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("User");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.staffIdIndex = addColumnDetails("staffId", "staffId", objectSchemaInfo);
            this.firstNameIndex = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameIndex = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.pictureUrlIndex = addColumnDetails("pictureUrl", "pictureUrl", objectSchemaInfo);
            // This is the only value read through c() instead of addColumnDetails; it is handed
            // unchanged to new OsObjectBuilder instances.
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        @Override
        protected final void copy(ColumnInfo other, ColumnInfo other2) {
            UserColumnInfo src = (UserColumnInfo) other;
            UserColumnInfo dst = (UserColumnInfo) other2;
            dst.idIndex = src.idIndex;
            dst.staffIdIndex = src.staffIdIndex;
            dst.firstNameIndex = src.firstNameIndex;
            dst.lastNameIndex = src.lastNameIndex;
            dst.emailIndex = src.emailIndex;
            dst.pictureUrlIndex = src.pictureUrlIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getSchemaInfo returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildRealmObjectSchema();
    /**
     * Assigned only in realm$injectObjectContext, from the context's c() value. Every getter and
     * setter reads its column indices from here.
     */
    private UserColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; that method also uses this null check to detect a
     * repeated call.
     */
    private ProxyState<com.solnotor.mywellness.v2.data.messenger.local.model.User2> proxyState;

    UserRealmProxy() {
        proxyState.k();
    }

    /**
     * Fills columnInfo and proxyState from the thread-local BaseRealm.objectContext at most once,
     * because a non-null proxyState makes it return at once. It reads whatever the context holds
     * at that moment. copyOrUpdate and newProxyInstance pass a realm, row and column info to
     * context.g before constructing a proxy and call context.a afterwards, so it only reads those
     * values if it runs within that window on the same thread.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast ties the context to this class: a context holding another model's column info
        // throws ClassCastException here.
        this.columnInfo = (UserRealmProxy.UserColumnInfo) context.c();
        this.proxyState = new ProxyState<com.solnotor.mywellness.v2.data.messenger.local.model.User2>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Calls proxyState.e().b() before every read, then returns the id column of the current row as
     * stored. The result is not checked for null.
     */
    @SuppressWarnings("cast")
    @Override
    public String getId() {
        proxyState.e().b();
        return (java.lang.String) proxyState.f().getString(columnInfo.idIndex);
    }

    /**
     * Never writes the id column. When proxyState.g() is false, it calls e().b() and then throws
     * RealmException. When g() is true, it returns without touching the row, so value is ignored
     * on both paths.
     */
    @Override
    public void setId(String value) {
        ProxyState row = this.proxyState;
        if (!row.g()) {
            this.proxyState.e().b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Same pattern as getId, reading the staffId column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getStaffId() {
        proxyState.e().b();
        return (java.lang.String) proxyState.f().getString(columnInfo.staffIdIndex);
    }

    /**
     * Has two paths, chosen by proxyState.g(). When g() is true and c() is false, it returns
     * before the null check, so even null is accepted and dropped. When c() is true, null throws,
     * and the string is written through the row's table together with the row index and a final
     * true flag. When g() is false, e().b() runs first, then null throws, and then the row's
     * setString stores the value.
     */
    @Override
    public void setStaffId(String value) {
        ProxyState row = this.proxyState;
        if (row.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row2 = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
            }
            // Writes through the table, addressing the row by row2.getIndex(), rather than through
            // the Row object as the other path does.
            row2.getTable().J(this.columnInfo.staffIdIndex, row2.getIndex(), value, true);
            return;
        }
        // e().b() runs before the null check, so it still runs when value is null and the method
        // then throws.
        this.proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
        }
        this.proxyState.f().setString(this.columnInfo.staffIdIndex, value);
    }

    /**
     * Same pattern as getId, reading the firstName column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getFirstName() {
        proxyState.e().b();
        return (java.lang.String) proxyState.f().getString(columnInfo.firstNameIndex);
    }

    /**
     * Uses the same two paths as setStaffId, for the firstName column. For example,
     * setFirstName(null) throws IllegalArgumentException unless g() is true and c() is false, in
     * which case it returns quietly.
     */
    @Override
    public void setFirstName(String value) {
        ProxyState row = this.proxyState;
        if (row.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row2 = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
            }
            row2.getTable().J(this.columnInfo.firstNameIndex, row2.getIndex(), value, true);
            return;
        }
        this.proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        this.proxyState.f().setString(this.columnInfo.firstNameIndex, value);
    }

    /**
     * Same pattern as getId, reading the lastName column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getLastName() {
        proxyState.e().b();
        return (java.lang.String) proxyState.f().getString(columnInfo.lastNameIndex);
    }

    /**
     * Uses the same two paths and null rule as setStaffId, for the lastName column.
     */
    @Override
    public void setLastName(String value) {
        ProxyState row = this.proxyState;
        if (row.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row2 = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
            }
            row2.getTable().J(this.columnInfo.lastNameIndex, row2.getIndex(), value, true);
            return;
        }
        this.proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        this.proxyState.f().setString(this.columnInfo.lastNameIndex, value);
    }

    /**
     * Same pattern as getId, reading the email column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getEmail() {
        proxyState.e().b();
        return (java.lang.String) proxyState.f().getString(columnInfo.emailIndex);
    }

    /**
     * Uses the same two paths and null rule as setStaffId, for the email column.
     */
    @Override
    public void setEmail(String value) {
        ProxyState row = this.proxyState;
        if (row.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row2 = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            row2.getTable().J(this.columnInfo.emailIndex, row2.getIndex(), value, true);
            return;
        }
        this.proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
        }
        this.proxyState.f().setString(this.columnInfo.emailIndex, value);
    }

    /**
     * Same pattern as getId, reading the pictureUrl column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getPictureUrl() {
        proxyState.e().b();
        return (java.lang.String) proxyState.f().getString(columnInfo.pictureUrlIndex);
    }

    /**
     * Uses the same two paths and null rule as setStaffId, for the pictureUrl column.
     */
    @Override
    public void setPictureUrl(String value) {
        ProxyState row = this.proxyState;
        if (row.g()) {
            if (!this.proxyState.c()) {
                return;
            }
            Row row2 = this.proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
            }
            row2.getTable().J(this.columnInfo.pictureUrlIndex, row2.getIndex(), value, true);
            return;
        }
        this.proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
        }
        this.proxyState.f().setString(this.columnInfo.pictureUrlIndex, value);
    }

    /**
     * Returns a User2 for object, chosen in this order: the object itself if a Realm at the same
     * path already manages it; an earlier copy from cache; a proxy over the row with the same id,
     * passed to update, when update is true and such a row exists; otherwise a fresh copy.
     */
    @SuppressWarnings("ConstantConditions")
    public static User2 copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        boolean canUpdate = update;
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.realmGet$proxyState().e() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().e();
                // Rejects an object whose Realm has a different threadId before any of its fields
                // is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the object already lives in this Realm, so it is
                // returned unchanged. A managed object from another path falls through and is
                // copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache is keyed on the source object, so passing the same object twice within one
        // operation returns the copy made the first time.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (User2) realmObject;
        }
        UserRealmProxy realmObjectCopy = null;
        if (canUpdate) {
            Table table = realm.k0(User2.class);
            // Looks up the row whose id equals object.getId(). A result of -1 means no such row,
            // so canUpdate becomes false and the object is copied instead of updated.
            long pkColumnIndex = table.g(columnInfo.idIndex, object.getId());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The found row and columnInfo go to context.g just before the proxy is
                    // constructed. context.a runs in finally, so it is still called if
                    // construction or cache.put throws.
                    context.g(realm, table.s(pkColumnIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new UserRealmProxy();
                    // The cache entry is added before update runs, so a later lookup of the same
                    // source during this operation returns this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    context.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from all six getters of newObject, wraps it through newProxyInstance and
     * caches it against newObject. A cache hit returns the earlier copy without writing anything.
     * No null check is made here; values go to the builder as they are.
     */
    public static User2 copy(Realm realm, UserColumnInfo columnInfo, User2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (User2) realmObjectProxy;
        }
        Table table = realm.k0(User2.class);
        // Each builder.q call pairs a column index from columnInfo with one value, and builder.t()
        // yields the Row passed to newProxyInstance.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.q(columnInfo.idIndex, newObject.getId());
        builder.q(columnInfo.staffIdIndex, newObject.getStaffId());
        builder.q(columnInfo.firstNameIndex, newObject.getFirstName());
        builder.q(columnInfo.lastNameIndex, newObject.getLastName());
        builder.q(columnInfo.emailIndex, newObject.getEmail());
        builder.q(columnInfo.pictureUrlIndex, newObject.getPictureUrl());
        UserRealmProxy realmObject = newProxyInstance(realm, builder.t());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object into the User table without creating a proxy and returns its row index. An
     * object already managed by a Realm at the same path is not rewritten; only its current row
     * index is returned.
     */
    public static long insertOrUpdate(Realm realm, User2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().e() != null && ((RealmObjectProxy) object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.k0(User2.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.w().f(User2.class);
        long idColIdx = columnInfo.idIndex;
        java.lang.String u = object.getId();
        // A null id skips the search, and null is passed to createRowWithPrimaryKey. Otherwise, -1
        // from the search means no row has that id. Example: if id "a" is already stored at row 4,
        // cid is 4 and the writes below overwrite that row.
        long cid = u != null ? Table.nativeFindFirstString(tableNativePtr, idColIdx, u) : -1L;
        if (cid == -1L) {
            cid = OsObject.createRowWithPrimaryKey(table, idColIdx, u);
        }
        // cache maps object to the same row index that this method returns.
        cache.put(object, cid);
        // Unlike the setters, a null field here is stored with nativeSetNull instead of raising an
        // exception. Every field is written, so an existing row takes all its values from object.
        java.lang.String staffId = object.getStaffId();
        if (staffId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, cid, staffId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staffIdIndex, cid, false);
        }
        java.lang.String firstName = object.getFirstName();
        if (firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, cid, firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, cid, false);
        }
        java.lang.String lastName = object.getLastName();
        if (lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, cid, lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, cid, false);
        }
        java.lang.String email = object.getEmail();
        if (email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, cid, email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, cid, false);
        }
        java.lang.String pictureUrl = object.getPictureUrl();
        if (pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, cid, pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, cid, false);
        }
        return cid;
    }

    /**
     * Writes each User2 from objects in the same way as the single-object insertOrUpdate, but
     * fetches the table, native pointer and column info once for the whole batch. Results are
     * recorded only in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.k0(User2.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.w().f(User2.class);
        long idColIdx = columnInfo.idIndex;
        while (objects.hasNext()) {
            // Every element must be a User2, or this cast throws partway through, after the
            // earlier elements have been written.
            User2 object = (User2) objects.next();
            // An object already in cache, whether from earlier in this batch or from the caller,
            // is skipped, so a duplicate in the iterator is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            // An object already managed by a Realm at the same path is only recorded with its
            // current row index, not rewritten.
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy zproxy = (RealmObjectProxy) object;
                if (zproxy.realmGet$proxyState().e() != null && zproxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                    cache.put(object, zproxy.realmGet$proxyState().f().getIndex());
                    continue;
                }
            }
            java.lang.String u = object.getId();
            long cid = u != null ? Table.nativeFindFirstString(tableNativePtr, idColIdx, u) : -1L;
            if (cid == -1L) {
                cid = OsObject.createRowWithPrimaryKey(table, idColIdx, u);
            }
            cache.put(object, cid);
            java.lang.String staffId = object.getStaffId();
            if (staffId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, cid, staffId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.staffIdIndex, cid, false);
            }
            java.lang.String firstName = object.getFirstName();
            if (firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, cid, firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, cid, false);
            }
            java.lang.String lastName = object.getLastName();
            if (lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, cid, lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, cid, false);
            }
            java.lang.String email = object.getEmail();
            if (email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, cid, email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, cid, false);
            }
            java.lang.String pictureUrl = object.getPictureUrl();
            if (pictureUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, cid, pictureUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, cid, false);
            }
        }
    }

    /**
     * Returns a plain User2 holding the six fields of u. It returns null when u is null or when
     * currentDepth is greater than maxDepth.
     */
    public static com.solnotor.mywellness.v2.data.messenger.local.model.User2 createDetachedCopy(com.solnotor.mywellness.v2.data.messenger.local.model.User2 u, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && u != null) {
            RealmObjectProxy.CacheData<RealmModel> cc = cache.get(u);
            User2 target;
            if (cc == null) {
                target = new User2();
                cache.put(u, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, target));
            } else {
                // cc.minDepth is the shallowest depth at which this source has been copied, and a
                // visit at the same or a deeper level reuses that copy as it is. Example: a first
                // copy at depth 2 followed by a visit at depth 1 gives 1 < 2, so the fields are
                // copied again and minDepth becomes 1.
                if (currentDepth >= cc.minDepth) {
                    return (User2) cc.object;
                }
                target = (User2) cc.object;
                cc.minDepth = currentDepth;
            }
            // Only the six string fields are copied and no nested objects are visited, so depth
            // decides only whether this object is copied.
            target.setId(u.getId());
            target.setStaffId(u.getStaffId());
            target.setFirstName(u.getFirstName());
            target.setLastName(u.getLastName());
            target.setEmail(u.getEmail());
            target.setPictureUrl(u.getPictureUrl());
            return target;
        }
        return null;
    }

    /**
     * Passes realm, row and the column info from realm.w().f(User2.class) to context.g, constructs
     * the proxy, then calls context.a. The caller supplies no column info here.
     */
    private static UserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.g(realm, row, realm.w().f(User2.class), false, Collections.<String>emptyList());
        UserRealmProxy obj = new UserRealmProxy();
        context.a();
        return obj;
    }

    /**
     * Feeds all six values of newObject, id included, into a builder over the User table and then
     * calls builder.u(). realmObject is not touched here and is returned as the result; from
     * copyOrUpdate, it is the proxy created for the row with the matching id.
     */
    static User2 update(Realm realm, UserColumnInfo columnInfo, User2 realmObject, User2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.k0(User2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.q(columnInfo.idIndex, newObject.getId());
        builder.q(columnInfo.staffIdIndex, newObject.getStaffId());
        builder.q(columnInfo.firstNameIndex, newObject.getFirstName());
        builder.q(columnInfo.lastNameIndex, newObject.getLastName());
        builder.q(columnInfo.emailIndex, newObject.getEmail());
        builder.q(columnInfo.pictureUrlIndex, newObject.getPictureUrl());

        builder.u();
        return realmObject;
    }

    /**
     * Returns the field directly, so the result is null before realm$injectObjectContext runs.
     * copyOrUpdate and insertOrUpdate call this on other objects to reach their BaseRealm and Row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Describes the "User" table as six string fields, with the same names as in UserColumnInfo,
     * which looks up the same "User" name. The boolean flags are true, true, true for id; false,
     * true, true for staffId; and false, false, true for the other four.
     */
    private static OsObjectSchemaInfo buildRealmObjectSchema() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("User", 6, 0);
        builder.b("id", RealmFieldType.STRING, true, true, true);
        builder.b("staffId", RealmFieldType.STRING, false, true, true);
        builder.b("firstName", RealmFieldType.STRING, false, false, true);
        builder.b("lastName", RealmFieldType.STRING, false, false, true);
        builder.b("email", RealmFieldType.STRING, false, false, true);
        builder.b("pictureUrl", RealmFieldType.STRING, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new UserColumnInfo, resolving every index again against the given
     * schemaInfo.
     */
    public static UserRealmProxy.UserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserRealmProxy.UserColumnInfo(schemaInfo);
    }

}
