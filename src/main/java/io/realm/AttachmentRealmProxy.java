/*
 * Maps Attachment2 objects onto rows of the "Attachment" table in a Realm database. The nested
 * column-info class holds one column index for each of the eight persisted properties. The static
 * methods use those indexes in three ways: copyOrUpdate and insertAttachment build a row and wrap
 * it in a new proxy, insert and insertList write rows straight through the native table with no
 * proxy, and createDetachedCopy copies a managed object back into a plain Attachment2.
 * newProxyInstance fills a shared object context before it calls the constructor.
 * realm$injectObjectContext reads that context into the proxy state and column info, and every
 * getter and setter then uses them to reach its column.
 */
package io.realm;

import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AttachmentRealmProxy extends Attachment2
    implements RealmObjectProxy, AttachmentRealmProxyInterface {

    /**
     * Holds one column index per persisted Attachment property, obtained in the constructor, so
     * the accessors and insert methods can address columns by number rather than by name.
     */
    static final class AttachmentColumnInfo extends ColumnInfo {
        long typeIndex;
        long urlIndex;
        long previewUrlIndex;
        long sizeIndex;
        long widthIndex;
        long heightIndex;
        long durationIndex;
        long uploadingIndex;
        /**
         * Passed to the OsObjectBuilder constructor in insertAttachment and copied along with the
         * property indexes in b.
         */
        long maxColumnIndex;

        AttachmentColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 matches the count of property indexes read below; a property added to or
            // removed from the schema changes both.
            super(8);
            // Every index comes from the object schema named "Attachment", the same name declared
            // in createExpectedObjectSchemaInfo, not from the Java class name Attachment2.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Attachment");
            typeIndex = a("type", "type", objectSchemaInfo);
            urlIndex = a("url", "url", objectSchemaInfo);
            previewUrlIndex = a("previewUrl", "previewUrl", objectSchemaInfo);
            sizeIndex = a("size", "size", objectSchemaInfo);
            widthIndex = a("width", "width", objectSchemaInfo);
            heightIndex = a("height", "height", objectSchemaInfo);
            durationIndex = a("duration", "duration", objectSchemaInfo);
            uploadingIndex = a("uploading", "uploading", objectSchemaInfo);
            maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies all nine index fields from one column info to another. Both arguments must be
         * AttachmentColumnInfo instances or the casts throw ClassCastException. An index field
         * added to the class must also be added here, or the destination keeps its previous value
         * for it.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AttachmentColumnInfo src = (AttachmentColumnInfo) rawSrc;
            final AttachmentColumnInfo dst = (AttachmentColumnInfo) rawDst;
            dst.typeIndex = src.typeIndex;
            dst.urlIndex = src.urlIndex;
            dst.previewUrlIndex = src.previewUrlIndex;
            dst.sizeIndex = src.sizeIndex;
            dst.widthIndex = src.widthIndex;
            dst.heightIndex = src.heightIndex;
            dst.durationIndex = src.durationIndex;
            dst.uploadingIndex = src.uploadingIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * gets the same schema description object.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    private AttachmentColumnInfo columnInfo;
    /**
     * Set by realm$injectObjectContext; every accessor and realmGet$proxyState go through it.
     */
    private ProxyState<Attachment2> proxyState;

    AttachmentRealmProxy() {
        proxyState.k();
    }

    /**
     * Copies an unmanaged Attachment2 into a new row. The cache is keyed by the source object. If
     * the source already produced a proxy in this copy pass, that proxy is returned and no second
     * row is made, so an attachment reached twice maps to one row. Otherwise all eight values go
     * through an OsObjectBuilder, newProxyInstance wraps the row, and the source-to-proxy pair is
     * cached for later lookups.
     */
    public static Attachment2 insertAttachment(Realm realm, AttachmentColumnInfo columnInfo, Attachment2 attachment2, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(attachment2);
        if (realmObjectProxy != null) {
            return (Attachment2) realmObjectProxy;
        }
        Table table = realm.k0(Attachment2.class);
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        osObjectBuilder.q(columnInfo.typeIndex, attachment2.getType());
        osObjectBuilder.q(columnInfo.urlIndex, attachment2.getUrl());
        osObjectBuilder.q(columnInfo.previewUrlIndex, attachment2.getPreviewUrl());
        // The int values are boxed to Integer for the builder; the three strings above are passed
        // exactly as the getters return them.
        osObjectBuilder.g(columnInfo.sizeIndex, Integer.valueOf(attachment2.getSize()));
        osObjectBuilder.g(columnInfo.widthIndex, Integer.valueOf(attachment2.getWidth()));
        osObjectBuilder.g(columnInfo.heightIndex, Integer.valueOf(attachment2.getHeight()));
        osObjectBuilder.g(columnInfo.durationIndex, Integer.valueOf(attachment2.getDuration()));
        osObjectBuilder.g(columnInfo.uploadingIndex, Integer.valueOf(attachment2.getUploading()));
        AttachmentRealmProxy newProxyInstance = newProxyInstance(realm, osObjectBuilder.t());
        cache.put(attachment2, newProxyInstance);
        return newProxyInstance;
    }

    /**
     * Returns the object unchanged if it is already managed by a Realm whose path equals this
     * Realm's. A managed object from a Realm at a different path is copied like an unmanaged one.
     * An object from a Realm on another thread is rejected with IllegalArgumentException before
     * any copy. The cache is checked next, so a source already copied in this pass yields its
     * existing proxy.
     */
    public static Attachment2 copyOrUpdate(Realm realm, AttachmentColumnInfo columnInfo, Attachment2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().e() != null) {
                BaseRealm e = realmObjectProxy.realmGet$proxyState().e();
                if (e.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (e.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (Attachment2) realmObjectProxy;
        }
        return insertAttachment(realm, columnInfo, object, update, cache, flags);
    }

    public static AttachmentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AttachmentColumnInfo(schemaInfo);
    }

    /**
     * Builds a plain Attachment2 holding the current values of a managed one. It returns null for
     * a null source or when currentDepth exceeds maxDepth, for example currentDepth 1 with
     * maxDepth 0. The cache maps each source to an earlier copy plus a number kept in its entry.
     * If currentDepth is not below that number, the earlier copy is returned as is. If it is
     * below, the copy is reused, the number is lowered to currentDepth and the fields are filled
     * again.
     */
    public static Attachment2 createDetachedCopy(Attachment2 realmSource, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Attachment2 unmanagedObject;

        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }

        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmSource);

        if (cachedObject == null) {
            // First visit: the new copy is cached together with currentDepth before any of its
            // fields is set.
            unmanagedObject = new Attachment2();
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Attachment2) cachedObject.b;
            } else {
                unmanagedObject = (Attachment2) cachedObject.b;
                // Reset object for updating a newer snapshot.
                cachedObject.a = currentDepth;
            }
        }

        // All eight properties are strings or ints, so each is copied by value with no nested
        // recursion; currentDepth matters here only for the checks above.
        unmanagedObject.setType(realmSource.getType());
        unmanagedObject.setUrl(realmSource.getUrl());
        unmanagedObject.setPreviewUrl(realmSource.getPreviewUrl());
        unmanagedObject.setSize(realmSource.getSize());
        unmanagedObject.setWidth(realmSource.getWidth());
        unmanagedObject.setHeight(realmSource.getHeight());
        unmanagedObject.setDuration(realmSource.getDuration());
        unmanagedObject.setUploading(realmSource.getUploading());

        return unmanagedObject;
    }

    /**
     * Declares the "Attachment" table shape: three STRING and five INTEGER properties, in the same
     * order as the column-info indexes. The 8 matches the number of properties added, and each
     * property is given the same three flag values.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("Attachment", 8, 0);
        builder.b("type", RealmFieldType.STRING, false, false, true);
        builder.b("url", RealmFieldType.STRING, false, false, true);
        builder.b("previewUrl", RealmFieldType.STRING, false, false, true);
        builder.b("size", RealmFieldType.INTEGER, false, false, true);
        builder.b("width", RealmFieldType.INTEGER, false, false, true);
        builder.b("height", RealmFieldType.INTEGER, false, false, true);
        builder.b("duration", RealmFieldType.INTEGER, false, false, true);
        builder.b("uploading", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Writes one object straight through the native table pointer, without creating a proxy, and
     * returns its row index. An object already managed by a Realm with this path returns its
     * existing row index and nothing is written. For any other object the new row index is cached
     * against the source before its fields are set.
     */
    public static long insert(Realm realm, Attachment2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().e() != null && ((RealmObjectProxy) object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().f().getIndex();
        }
        Table table = realm.k0(Attachment2.class);
        long nativePtr = table.getNativePtr();
        AttachmentColumnInfo columnInfo = (AttachmentColumnInfo) realm.w().f(Attachment2.class);
        long createRow = OsObject.createRow(table);
        cache.put(object, createRow);
        String type2 = object.getType();
        // A null string is stored with nativeSetNull; a non-null one with nativeSetString.
        if (type2 != null) {
            Table.nativeSetString(nativePtr, columnInfo.typeIndex, createRow, type2, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.typeIndex, createRow, false);
        }
        String url2 = object.getUrl();
        if (url2 != null) {
            Table.nativeSetString(nativePtr, columnInfo.urlIndex, createRow, url2, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.urlIndex, createRow, false);
        }
        String previewUrl = object.getPreviewUrl();
        if (previewUrl != null) {
            Table.nativeSetString(nativePtr, columnInfo.previewUrlIndex, createRow, previewUrl, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.previewUrlIndex, createRow, false);
        }
        // Each int widens to long for nativeSetLong; the getters narrow it back with an int cast.
        Table.nativeSetLong(nativePtr, columnInfo.sizeIndex, createRow, object.getSize(), false);
        Table.nativeSetLong(nativePtr, columnInfo.widthIndex, createRow, object.getWidth(), false);
        Table.nativeSetLong(nativePtr, columnInfo.heightIndex, createRow, object.getHeight(), false);
        Table.nativeSetLong(nativePtr, columnInfo.durationIndex, createRow, object.getDuration(), false);
        Table.nativeSetLong(nativePtr, columnInfo.uploadingIndex, createRow, object.getUploading(), false);
        return createRow;
    }

    /**
     * Bulk form of insert. The table, its native pointer and the column info are fetched once
     * before the loop instead of once per object. An object already in the cache is skipped, so a
     * duplicate in the iterator yields one row. A managed object from a Realm with this path only
     * records its existing row index. Every other object gets a new row filled as in insert.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.k0(Attachment2.class);
        long nativePtr = table.getNativePtr();
        AttachmentColumnInfo columnInfo = (AttachmentColumnInfo) realm.w().f(Attachment2.class);
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            Attachment2 attachment2 = (Attachment2) objects.next();
            if (cache.containsKey(attachment2)) {
                continue;
            }
            if (attachment2 instanceof RealmObjectProxy && ((RealmObjectProxy) attachment2).realmGet$proxyState().e() != null && ((RealmObjectProxy) attachment2).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                cache.put(attachment2, ((RealmObjectProxy) attachment2).realmGet$proxyState().f().getIndex());
            } else {
                long createRow = OsObject.createRow(table);
                cache.put(attachment2, createRow);
                String type2 = attachment2.getType();
                if (type2 != null) {
                    Table.nativeSetString(nativePtr, columnInfo.typeIndex, createRow, type2, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.typeIndex, createRow, false);
                }
                String url2 = attachment2.getUrl();
                if (url2 != null) {
                    Table.nativeSetString(nativePtr, columnInfo.urlIndex, createRow, url2, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.urlIndex, createRow, false);
                }
                String previewUrl = attachment2.getPreviewUrl();
                if (previewUrl != null) {
                    Table.nativeSetString(nativePtr, columnInfo.previewUrlIndex, createRow, previewUrl, false);
                } else {
                    Table.nativeSetNull(nativePtr, columnInfo.previewUrlIndex, createRow, false);
                }
                Table.nativeSetLong(nativePtr, columnInfo.sizeIndex, createRow, attachment2.getSize(), false);
                Table.nativeSetLong(nativePtr, columnInfo.widthIndex, createRow, attachment2.getWidth(), false);
                Table.nativeSetLong(nativePtr, columnInfo.heightIndex, createRow, attachment2.getHeight(), false);
                Table.nativeSetLong(nativePtr, columnInfo.durationIndex, createRow, attachment2.getDuration(), false);
                Table.nativeSetLong(nativePtr, columnInfo.uploadingIndex, createRow, attachment2.getUploading(), false);
            }
        }
    }

    /**
     * The shared context from BaseRealm.l is filled with the Realm, the row and the Attachment2
     * column info before the constructor runs. realm$injectObjectContext reads that same context,
     * so it sees these values. a() is called on the context once the proxy exists.
     */
    private static AttachmentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        objectContext.g(realm, row, realm.w().f(Attachment2.class), false, Collections.<String>emptyList());
        AttachmentRealmProxy obj = new AttachmentRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Reads the stored long and casts it to int, so a value outside int range keeps only its low
     * 32 bits: 4294967297 reads back as 1.
     */
    @Override
    public int getDuration() {
        this.proxyState.e().b();
        return (int) this.proxyState.f().getLong(this.columnInfo.durationIndex);
    }

    /**
     * Two write paths. When g() is false, the value goes straight into the row with setLong.
     * Otherwise it is written through the row's table, but only if c() holds. When neither
     * applies, nothing is written.
     */
    @Override
    public void setDuration(int duration) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            this.proxyState.f().setLong(this.columnInfo.durationIndex, (long) duration);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.durationIndex, row.getIndex(), (long) duration, true);
        }
    }

    @SuppressWarnings("all")
    @Override
    public int getHeight() {
        this.proxyState.e().b();
        return (int) this.proxyState.f().getLong(this.columnInfo.heightIndex);
    }

    @SuppressWarnings("all")
    @Override
    public int getWidth() {
        this.proxyState.e().b();
        return (int) this.proxyState.f().getLong(this.columnInfo.widthIndex);
    }

    /**
     * Same two write paths as setDuration, for the height column; the int widens to long.
     */
    @Override
    public void setHeight(int realmGet$height2) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            this.proxyState.f().setLong(this.columnInfo.heightIndex, (long) realmGet$height2);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.heightIndex, row.getIndex(), (long) realmGet$height2, true);
        }
    }

    @Override
    public String getPreviewUrl() {
        this.proxyState.e().b();
        return this.proxyState.f().getString(this.columnInfo.previewUrlIndex);
    }

    /**
     * Null is rejected with IllegalArgumentException on both write paths, before anything is
     * written. When neither path applies, the argument, null included, is neither checked nor
     * stored.
     */
    @SuppressWarnings("all")
    @Override
    public void setPreviewUrl(String str) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'previewUrl' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.previewUrlIndex, str);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'previewUrl' to null.");
            }
            row.getTable().J(this.columnInfo.previewUrlIndex, row.getIndex(), str, true);
        }
    }

    @Override
    public int getSize() {
        this.proxyState.e().b();
        return (int) this.proxyState.f().getLong(this.columnInfo.sizeIndex);
    }

    /**
     * Runs at most once per instance, because a non-null proxyState makes later calls return at
     * once. The column info and four values are copied out of the shared BaseRealm.l context, so
     * that context must already be filled, as newProxyInstance does before it constructs the
     * proxy.
     */
    @SuppressWarnings("all")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        this.columnInfo = (AttachmentColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<Attachment2>(this);
        this.proxyState.m(objectContext.e());
        this.proxyState.n(objectContext.f());
        this.proxyState.j(objectContext.b());
        this.proxyState.l(objectContext.d());
    }

    @SuppressWarnings("all")
    @Override
    public String getType() {
        this.proxyState.e().b();
        return this.proxyState.f().getString(this.columnInfo.typeIndex);
    }

    /**
     * Same write paths as setDuration, for the size column.
     */
    @Override
    public void setSize(int size2) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            this.proxyState.f().setLong(this.columnInfo.sizeIndex, (long) size2);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.sizeIndex, row.getIndex(), (long) size2, true);
        }
    }

    @Override
    public String getUrl() {
        this.proxyState.e().b();
        return this.proxyState.f().getString(this.columnInfo.urlIndex);
    }

    /**
     * Same write paths as setDuration, for the uploading column.
     */
    @Override
    public void setUploading(int uploading) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            this.proxyState.f().setLong(this.columnInfo.uploadingIndex, (long) uploading);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.uploadingIndex, row.getIndex(), (long) uploading, true);
        }
    }

    /**
     * Exposes the state that copyOrUpdate, insert and insertList inspect to tell whether an object
     * is already managed and by a Realm with which path.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Narrowed from the stored long like the other int getters.
     */
    @Override
    public int getUploading() {
        this.proxyState.e().b();
        return (int) this.proxyState.f().getLong(this.columnInfo.uploadingIndex);
    }

    /**
     * Same null rule as setPreviewUrl: null throws on either write path.
     */
    @Override
    public void setType(String str) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.typeIndex, str);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().J(this.columnInfo.typeIndex, row.getIndex(), str, true);
        }
    }

    /**
     * Same null rule and write paths as setType, for the url column.
     */
    @Override
    public void setUrl(String str) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            this.proxyState.f().setString(this.columnInfo.urlIndex, str);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            row.getTable().J(this.columnInfo.urlIndex, row.getIndex(), str, true);
        }
    }

    /**
     * Widens to long and follows the same two write paths as setDuration, for the width column.
     */
    @Override
    public void setWidth(int width2) {
        if (!this.proxyState.g()) {
            this.proxyState.e().b();
            this.proxyState.f().setLong(this.columnInfo.widthIndex, (long) width2);
        } else if (this.proxyState.c()) {
            Row row = this.proxyState.f();
            row.getTable().H(this.columnInfo.widthIndex, row.getIndex(), (long) width2, true);
        }
    }
}
