/*
 * Backs ProfileEntry objects with rows of the "FacilityItemRealm" table. Accessors read and write
 * the bound row through proxyState, whose realm, row and column info h3 takes from a per-thread
 * context that newProxyInstance and copyOrUpdate fill around construction. copyOrUpdate chooses
 * between returning the source, copy (a new row built with OsObjectBuilder) and update
 * (overwriting the row found by primary key). insert and insertList write columns natively without
 * making proxies, and createDetachedCopy builds plain ProfileEntry objects. Each accessor maps to
 * a differently named column: userId to "id", firstName to "url", lastName to "name", email to
 * "companyName", phone to "chainFacilityId", address to "chainName", active to "isChain" and
 * avatarUrl to "rawData".
 */
package io.realm;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ProfileEntry;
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
 * Managed proxy for the "FacilityItemRealm" schema object, typed as ProfileEntry. Every accessor
 * reads or writes the bound row, so this.proxyState must have been set up by h3 before any getter or setter
 * runs.
 */
public class FacilityItemRealmProxy extends ProfileEntry
    implements RealmObjectProxy, ProfileEntryRealmProxyInterface {

    /**
     * Column keys for the eight persisted fields. Field e holds the value of objectSchemaInfo.c()
     * rather than a column, and copy and update pass it to OsObjectBuilder as the table-level key.
     */
    static final class FacilityItemRealmColumnInfo extends ColumnInfo {
        long e;
        /**
         * Fields f to m are the column keys of id, url, name, companyName, chainFacilityId,
         * chainName, isChain and rawData, in that order. Every accessor and every copy path picks
         * its column through them.
         */
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;

        FacilityItemRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The count of 8 must match the eight a(...) registrations below and the eight fields
            // declared in createExpectedObjectSchemaInfo.
            super(8);
            // Column keys are read from the schema passed in, looked up by the table name
            // "FacilityItemRealm", which is the same name createExpectedObjectSchemaInfo declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("FacilityItemRealm");
            // Each a(...) call gets the same string for both name arguments.
            this.f = this.a("id", "id", objectSchemaInfo);
            this.g = this.a("url", "url", objectSchemaInfo);
            this.h = this.a("name", "name", objectSchemaInfo);
            this.i = this.a("companyName", "companyName", objectSchemaInfo);
            this.j = this.a("chainFacilityId", "chainFacilityId", objectSchemaInfo);
            this.k = this.a("chainName", "chainName", objectSchemaInfo);
            this.l = this.a("isChain", "isChain", objectSchemaInfo);
            this.m = this.a("rawData", "rawData", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        /**
         * This copies every key, e included, so a refreshed ColumnInfo fully replaces the old one.
         * Any field added to this class must also be copied here.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is another ColumnInfo
            // subclass.
            FacilityItemRealmColumnInfo src2 = (FacilityItemRealmColumnInfo)src;
            FacilityItemRealmColumnInfo dst2 = (FacilityItemRealmColumnInfo)dst;
            dst2.f = src2.f;
            dst2.g = src2.g;
            dst2.h = src2.h;
            dst2.i = src2.i;
            dst2.j = src2.j;
            dst2.k = src2.k;
            dst2.l = src2.l;
            dst2.m = src2.m;
            dst2.e = src2.e;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in h3, from the context's column info. Every getter and setter takes its
     * column key from here.
     */
    private FacilityItemRealmColumnInfo columnInfo;
    private ProxyState<ProfileEntry> proxyState;

    /**
     * The constructor calls this.proxyState.k() while proxyState is still unset, so instances are only made through
     * newProxyInstance or copyOrUpdate, where a thread-local object context has been filled just before construction.
     */
    FacilityItemRealmProxy() {
        this.proxyState.k();
    }

    /**
     * h3 does its work once per instance, because a non-null this.proxyState means it already ran. It takes
     * the column info, realm, row and flags from the thread-local context, so it must run while
     * that context is still filled, before objectContext.a() clears it.
     */
    @Override
    public void h3() {
        if(this.proxyState != null) {
            return;
        }
        // Each thread has its own context, so proxies built on different threads never read each
        // other's realm or row.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        this.columnInfo = (FacilityItemRealmColumnInfo)objectContext.c();
        this.proxyState = new ProxyState<>(this);
        // These four calls copy the rest of what objectContext.g stored: the realm, the row, the
        // boolean flag and the list. Afterwards proxyState.e() returns the realm and f() returns
        // the row for all accessors.
        this.proxyState.m(objectContext.e());
        this.proxyState.n(objectContext.f());
        this.proxyState.j(objectContext.b());
        this.proxyState.l(objectContext.d());
    }

    @Override
    public String realmGet$userId() {
        // e().b() checks the realm before every read, and each getter follows this pattern. userId
        // comes from column f, stored as "id".
        this.proxyState.e().b();
        return this.proxyState.f().getString(this.columnInfo.f);
    }

    /**
     * The primary key is immutable once the row exists. While the object is not under construction
     * the setter checks the realm state and then always throws. During construction (g() true) the
     * call does nothing, because the id was already given when the row was created.
     */
    @Override
    public void realmSet$userId(String value) {
        if(!this.proxyState.g()) {
            this.proxyState.e().b();
            throw new RealmException("Primary key field \'id\' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$avatarUrl() {
        // avatarUrl is stored in column m, named "rawData".
        this.proxyState.e().b();
        return this.proxyState.f().getString(this.columnInfo.m);
    }

    @Override
    public void realmSet$avatarUrl(String value) {
        Row row;
        // During construction, the write happens only when c() is true. The value then goes
        // straight into the table with the default flag set to true. Outside construction the
        // realm is checked first and the row is written directly.
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.m, row.getIndex(), true);
            }
            else {
                row.getTable().J(this.columnInfo.m, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.m);
        }
        else {
            this.proxyState.f().setString(this.columnInfo.m, value);
        }
    }

    @Override
    public ProxyState<?> s5() {
        // Exposes proxyState so that copyOrUpdate, insert and insertList can read another proxy's
        // realm and row.
        return this.proxyState;
    }

    @Override
    public String realmGet$email() {
        this.proxyState.e().b();
        // email is stored in column i, named "companyName".
        return this.proxyState.f().getString(this.columnInfo.i);
    }

    @Override
    public void realmSet$email(String value) {
        Row row;
        // Same construction and direct-write branches as realmSet$avatarUrl, targeting column i.
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.i, row.getIndex(), true);
            }
            else {
                row.getTable().J(this.columnInfo.i, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.i);
        }
        else {
            this.proxyState.f().setString(this.columnInfo.i, value);
        }
    }

    @Override
    public String realmGet$phone() {
        this.proxyState.e().b();
        // phone is stored in column j, named "chainFacilityId".
        return this.proxyState.f().getString(this.columnInfo.j);
    }

    @Override
    public void realmSet$phone(String value) {
        Row row;
        // Same branches as realmSet$avatarUrl, targeting column j.
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.j, row.getIndex(), true);
            }
            else {
                row.getTable().J(this.columnInfo.j, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.j);
        }
        else {
            this.proxyState.f().setString(this.columnInfo.j, value);
        }
    }

    @Override
    public String realmGet$lastName() {
        this.proxyState.e().b();
        // lastName is stored in column h, named "name".
        return this.proxyState.f().getString(this.columnInfo.h);
    }

    @Override
    public void realmSet$lastName(String value) {
        Row row;
        // Same branches as realmSet$avatarUrl, targeting column h.
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.h, row.getIndex(), true);
            }
            else {
                row.getTable().J(this.columnInfo.h, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.h);
        }
        else {
            this.proxyState.f().setString(this.columnInfo.h, value);
        }
    }

    @Override
    public String realmGet$firstName() {
        this.proxyState.e().b();
        // firstName is stored in column g, named "url".
        return this.proxyState.f().getString(this.columnInfo.g);
    }

    @Override
    public String realmGet$address() {
        this.proxyState.e().b();
        // address is stored in column k, named "chainName".
        return this.proxyState.f().getString(this.columnInfo.k);
    }

    @Override
    public void realmSet$address(String value) {
        Row row;
        // Same branches as realmSet$avatarUrl, targeting column k.
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.k, row.getIndex(), true);
            }
            else {
                row.getTable().J(this.columnInfo.k, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.k);
        }
        else {
            this.proxyState.f().setString(this.columnInfo.k, value);
        }
    }

    @Override
    public Boolean realmGet$active() {
        this.proxyState.e().b();
        // A nullable Boolean field: a null column gives back null and not false.
        return this.proxyState.f().isNull(this.columnInfo.l) ? null : this.proxyState.f().getBoolean(this.columnInfo.l);
    }

    @Override
    public void realmSet$active(Boolean value) {
        Row row;
        // Same branches as the String setters, except the value goes to the boolean column l,
        // "isChain".
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.l, row.getIndex(), true);
            }
            else {
                // D is the boolean counterpart of J. Like J, it sets the default flag to true.
                row.getTable().D(this.columnInfo.l, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.l);
        }
        else {
            this.proxyState.f().setBoolean(this.columnInfo.l, value);
        }
    }

    @Override
    public void realmSet$firstName(String value) {
        Row row;
        // Same branches as realmSet$avatarUrl, targeting column g ("url").
        if(this.proxyState.g()) {
            if(!this.proxyState.c()) {
                return;
            }
            row = this.proxyState.f();
            if(value == null) {
                row.getTable().I(this.columnInfo.g, row.getIndex(), true);
            }
            else {
                row.getTable().J(this.columnInfo.g, row.getIndex(), value, true);
            }
            return;
        }
        this.proxyState.e().b();
        if(value == null) {
            this.proxyState.f().setNull(this.columnInfo.g);
        }
        else {
            this.proxyState.f().setString(this.columnInfo.g, value);
        }
    }

    /**
     * Builds the schema with 8 fields and 0 computed properties. Only "id" is marked true for both
     * primary key and index, and every field, id included, has its last flag false. Order and
     * names must match FacilityItemRealmColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FacilityItemRealm", 8, 0);
        // Among the flags, only the id field's two middle ones are true; the seven other fields
        // pass three false flags.
        builder.b("id", RealmFieldType.STRING, true, true, false);
        builder.b("url", RealmFieldType.STRING, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("companyName", RealmFieldType.STRING, false, false, false);
        builder.b("chainFacilityId", RealmFieldType.STRING, false, false, false);
        builder.b("chainName", RealmFieldType.STRING, false, false, false);
        builder.b("isChain", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("rawData", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Every call returns the same shared object built at class load.
        return expectedObjectSchemaInfo;
    }

    /**
     * This is the entry for copyToRealm and copyToRealmOrUpdate. An object already managed by a
     * realm at the same path is returned unchanged. One from a realm with a different a_4 value
     * throws. One from a realm at another path is copied.
     */
    public static ProfileEntry copyOrUpdate(Realm realm, FacilityItemRealmColumnInfo columnInfo, ProfileEntry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if(object instanceof RealmObjectProxy) {
            BaseRealm realm1 = ((RealmObjectProxy)object).s5().e();
            if(realm1 != null) {
                // a_4 is compared with != before the path is checked, so a mismatch throws even
                // when both realms share a path.
                if(realm1.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if(realm1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache returns the proxy already made for this source object in the same call, so
        // shared references keep one copy.
        RealmObjectProxy obj = cache.get(object);
        // A source object already handled in this call returns its earlier proxy, and the
        // primary-key lookup is skipped.
        if(obj != null) {
            return (ProfileEntry)obj;
        }
        // realmObject stays null unless update finds a matching row. It is never passed to copy.
        FacilityItemRealmProxy realmObject = null;
        if(update) {
            // Look up an existing row by primary key; fall back to a plain copy when none exists
            Table table = realm.k0(ProfileEntry.class);
            // Column f is the "id" column, which holds the userId value.
            long pkColumnIndex = columnInfo.f;
            String primaryKeyValue = object.realmGet$userId();
            // A null primary key is looked up as the null-key row, because "id" allows null. If no
            // row matches, update is turned off and the object is inserted as new.
            long rowIndex = primaryKeyValue == null ? table.f(pkColumnIndex) : table.g(pkColumnIndex, primaryKeyValue);
            // A result of -1 means no row has this key.
            if(rowIndex != -1L) {
                try {
                    // The context is filled only long enough to build the proxy. The finally block
                    // clears it even if construction throws, so stale state never carries into the
                    // next object on this thread.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new FacilityItemRealmProxy();
                    cache.put(object, realmObject);
                }
                finally {
                    objectContext.a();
                }
            }
            else {
                update = false;
            }
        }
        if(update) {
            // Example: if userId "A" exists at row 3, the proxy built above is bound to row 3 and
            // update overwrites that row. If userId "B" is not found, the code reaches copy and
            // inserts a new row.
            return FacilityItemRealmProxy.update(realm, columnInfo, realmObject, object, cache, flags);
        }
        // update is false at this point, whether the caller passed false or the key lookup found
        // nothing.
        return FacilityItemRealmProxy.copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row with all eight fields in a single builder call. The proxy is cached before
     * it is returned, so repeated references within one copy call reuse it.
     */
    public static ProfileEntry copy(Realm realm, FacilityItemRealmColumnInfo columnInfo, ProfileEntry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checks the cache a second time because copy is public and may be called without
        // copyOrUpdate.
        RealmObjectProxy obj = cache.get(newObject);
        if(obj != null) {
            return (ProfileEntry)obj;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.k0(ProfileEntry.class), columnInfo.e, flags);
        // q writes a String value to the given column key. The calls follow column keys f to m,
        // and userId goes into the primary key column.
        builder.q(columnInfo.f, newObject.realmGet$userId());
        builder.q(columnInfo.g, newObject.realmGet$firstName());
        builder.q(columnInfo.h, newObject.realmGet$lastName());
        builder.q(columnInfo.i, newObject.realmGet$email());
        builder.q(columnInfo.j, newObject.realmGet$phone());
        builder.q(columnInfo.k, newObject.realmGet$address());
        // a writes the nullable Boolean from realmGet$active to column l. It is the only
        // non-String value.
        builder.a(columnInfo.l, newObject.realmGet$active());
        builder.q(columnInfo.m, newObject.realmGet$avatarUrl());
        // t() creates the row, and newProxyInstance binds a fresh proxy to it through the
        // per-thread context.
        FacilityItemRealmProxy realmObject = FacilityItemRealmProxy.newProxyInstance(realm, builder.t());
        // The cache key is the source object, so a later reference to it in the same call returns
        // this proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static FacilityItemRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FacilityItemRealmColumnInfo(schemaInfo);
    }

    /**
     * The insert or update path used by insert(): it writes columns natively and does not create a
     * proxy. It returns the row index and records it in the cache. A managed object from the same
     * path only needs its existing index.
     */
    public static long insert(Realm realm, ProfileEntry object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy) {
            BaseRealm realm1 = ((RealmObjectProxy)object).s5().e();
            if(realm1 != null && realm1.getPath().equals(realm.getPath())) {
                // A managed object from the same path is not written again. Only its row index is
                // returned, and nothing is added to the cache.
                return ((RealmObjectProxy)object).s5().f().getIndex();
            }
        }
        Table table = realm.k0(ProfileEntry.class);
        long tableNativePtr = table.getNativePtr();
        // realm.w().f(...) gives the ColumnInfo registered for ProfileEntry, cast to this class so
        // fields g to m can be read.
        FacilityItemRealmColumnInfo columnInfo = (FacilityItemRealmColumnInfo)realm.w().f(ProfileEntry.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$userId();
        // The native lookup mirrors copyOrUpdate: a null userId finds the row whose id is null,
        // and any other value is matched exactly.
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        // When the key is not found, a row is created with that primary key, so this acts as an
        // upsert. Null fields are written as explicit nulls, which overwrites what an existing row
        // held.
        if(rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the columns are filled. A cyclic reference back to this
        // object would then see the index that already exists.
        cache.put(object, rowIndex);
        String valueurl = object.realmGet$firstName();
        if(valueurl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, valueurl, false);
        }
        else {
            // Example: if firstName is null and the existing row held "x" in url, the column ends
            // as null. Null is written, and the old value is not kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String valuename = object.realmGet$lastName();
        if(valuename != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, valuename, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String valuecompanyName = object.realmGet$email();
        if(valuecompanyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, valuecompanyName, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String valuechainFacilityId = object.realmGet$phone();
        if(valuechainFacilityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, valuechainFacilityId, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String valuechainName = object.realmGet$address();
        if(valuechainName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, valuechainName, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Boolean valueisChain = object.realmGet$active();
        if(valueisChain != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, valueisChain, false);
        }
        else {
            // isChain is written as null for a null Boolean, so a stored null reads back as null
            // rather than false.
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String valuerawData = object.realmGet$avatarUrl();
        if(valuerawData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, valuerawData, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The batch form of insert. It looks up the table, its native pointer and the column info once,
     * and skips objects already in the cache, so duplicates in the iterator are written only once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer and column info are fetched once here, not once per element.
        Table table = realm.k0(ProfileEntry.class);
        long tableNativePtr = table.getNativePtr();
        FacilityItemRealmColumnInfo columnInfo = (FacilityItemRealmColumnInfo)realm.w().f(ProfileEntry.class);
        long pkColumnIndex = columnInfo.f;
        while(objects.hasNext()) {
            // An element that is not a ProfileEntry throws ClassCastException at this cast.
            ProfileEntryRealmProxyInterface object = (ProfileEntry)objects.next();
            // An object already cached was written earlier in this call, or in another call
            // sharing the cache, so it is skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this Realm only need their row index recorded
            if(object instanceof RealmObjectProxy) {
                BaseRealm realm1 = ((RealmObjectProxy)object).s5().e();
                if(realm1 != null && realm1.getPath().equals(realm.getPath())) {
                    cache.put((RealmModel)object, ((RealmObjectProxy)object).s5().f().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$userId();
            // Same key lookup and row creation as insert, followed by the same seven column
            // writes.
            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put((RealmModel)object, rowIndex);
            String valueurl = object.realmGet$firstName();
            if(valueurl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, valueurl, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String valuename = object.realmGet$lastName();
            if(valuename != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, valuename, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String valuecompanyName = object.realmGet$email();
            if(valuecompanyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, valuecompanyName, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String valuechainFacilityId = object.realmGet$phone();
            if(valuechainFacilityId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, valuechainFacilityId, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String valuechainName = object.realmGet$address();
            if(valuechainName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, valuechainName, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            Boolean valueisChain = object.realmGet$active();
            if(valueisChain != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, valueisChain, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String valuerawData = object.realmGet$avatarUrl();
            if(valuerawData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, valuerawData, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
        }
    }

    /**
     * Makes an unmanaged copy down to maxDepth. An object already copied at the same or a
     * shallower depth is reused. If it was first reached deeper, its copy is refilled and its
     * depth is lowered to currentDepth. Past maxDepth, or with a null input, the result is null.
     */
    public static ProfileEntry createDetachedCopy(ProfileEntry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 2: a call at depth 3 returns null before the cache is read.
        if(currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = cache.get(realmObject);
        ProfileEntry unmanagedObject = null;
        if(cacheData == null) {
            unmanagedObject = new ProfileEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        }
        else if(currentDepth >= cacheData.a) {
            return (ProfileEntry)cacheData.b;
        }
        else {
            unmanagedObject = (ProfileEntry)cacheData.b;
            cacheData.a = currentDepth;
        }
        // The target is a plain ProfileEntry, not a proxy, so the primary-key setter that throws
        // in this class does not run here.
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
        unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        unmanagedObject.realmSet$active(realmObject.realmGet$active());
        unmanagedObject.realmSet$avatarUrl(realmObject.realmGet$avatarUrl());
        return unmanagedObject;
    }

    /**
     * Wraps the row in a new proxy through the thread-local context. The context is cleared right
     * after, but this clearing is not in a finally block.
     */
    private static FacilityItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // realm.w().f(ProfileEntry.class) supplies the column info that h3 reads back through c()
        // during the constructor.
        objectContext.g(realm, row, realm.w().f(ProfileEntry.class), false, Collections.emptyList());
        FacilityItemRealmProxy obj = new FacilityItemRealmProxy();
        // Clearing right after construction keeps this row from leaking into the next proxy built
        // on the same thread.
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites every field of the existing row found by primary key, nulls included, and then
     * returns the existing proxy, not a new one.
     */
    static ProfileEntry update(Realm realm, FacilityItemRealmColumnInfo columnInfo, ProfileEntry realmObject, ProfileEntry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Makes the same eight builder calls as copy. The only differences are u() at the end
        // instead of t() and no new proxy.
        OsObjectBuilder builder = new OsObjectBuilder(realm.k0(ProfileEntry.class), columnInfo.e, flags);
        builder.q(columnInfo.f, newObject.realmGet$userId());
        builder.q(columnInfo.g, newObject.realmGet$firstName());
        builder.q(columnInfo.h, newObject.realmGet$lastName());
        builder.q(columnInfo.i, newObject.realmGet$email());
        builder.q(columnInfo.j, newObject.realmGet$phone());
        builder.q(columnInfo.k, newObject.realmGet$address());
        builder.a(columnInfo.l, newObject.realmGet$active());
        builder.q(columnInfo.m, newObject.realmGet$avatarUrl());
        builder.u();
        // realmObject is the proxy copyOrUpdate bound to the matching row, so its getters now read
        // the values just written.
        return realmObject;
    }

    /**
     * The hash is built from realm path, table name and row index. For example, row index 5 gives
     * a last term of 5 ^ 0 = 5. This lines up with equals, so two proxies of the same row hash the
     * same.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.e().getPath();
        String tableName = this.proxyState.f().getTable().p();
        long rowIndex = this.proxyState.f().getIndex();
        // Example: with a null path and a null table name the result becomes 17*31*31 = 16337. Row
        // 5 then gives 16337*31 + 5 = 506452.
        int result = 17;
        result = (result * 0x1F + (realmName != null ? realmName.hashCode() : 0));
        result = (result * 0x1F + (tableName != null ? tableName.hashCode() : 0));
        // XORing the high 32 bits into the low 32 bits folds the whole long index into an int.
        return result * 0x1F + (((int)rowIndex) ^ ((int)(rowIndex >>> 0x20)));
    }

    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" and is never read.
        if(!RealmObject.H6(this)) {
            return "Invalid object";
        }
        // Labels use the stored column names, not the accessor names, so firstName prints under
        // "url", lastName under "name", and so on.
        StringBuilder stringBuilder = new StringBuilder("FacilityItemRealm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append((this.realmGet$userId() == null ? "null" : this.realmGet$userId()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append((this.realmGet$firstName() == null ? "null" : this.realmGet$firstName()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append((this.realmGet$lastName() == null ? "null" : this.realmGet$lastName()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyName:");
        stringBuilder.append((this.realmGet$email() == null ? "null" : this.realmGet$email()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chainFacilityId:");
        stringBuilder.append((this.realmGet$phone() == null ? "null" : this.realmGet$phone()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chainName:");
        stringBuilder.append((this.realmGet$address() == null ? "null" : this.realmGet$address()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChain:");
        // A Boolean prints as "true" or "false", and a null column prints as "null".
        stringBuilder.append((this.realmGet$active() == null ? "null" : this.realmGet$active()));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rawData:");
        stringBuilder.append((this.realmGet$avatarUrl() == null ? "null" : this.realmGet$avatarUrl()));
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal when they have the same exact class, realm path, table name and row
     * index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o != null) {
            Class otherClass = o.getClass();
            // The exact-class test means a different ProfileEntry subclass is never equal, even if
            // it is bound to the same row.
            if(FacilityItemRealmProxy.class == otherClass) {
                FacilityItemRealmProxy aClass = (FacilityItemRealmProxy)o;
                String path = this.proxyState.e().getPath();
                String otherPath = aClass.proxyState.e().getPath();
                // Two null paths count as equal. A null path and a non-null path do not.
                if(path == null ? otherPath != null : !path.equals(otherPath)) {
                    return false;
                }
                String tableName = this.proxyState.f().getTable().p();
                String otherTableName = aClass.proxyState.f().getTable().p();
                if(tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
                    return false;
                }
                // Same path and table but a different row index gives false.
                return this.proxyState.f().getIndex() == aClass.proxyState.f().getIndex() ? true : false;
            }
        }
        return false;
    }
}
