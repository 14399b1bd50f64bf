// Stand-in for Realm's io.realm.internal.RealmProxyMediator: what a module's generated mediator does for its model classes (schema, column infos, proxies, copies).
package io.realm.internal;

import io.realm.ColumnInfo;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo);

    /** The class's name in the Realm file. */
    public final String getSimpleClassName(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(clazz);
    }

    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Abstract in Realm; here it forwards to i, which forwards back, so a subclass must
        // override one of the two.
        return i(clazz);
    }

    public String i(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(clazz);
    }

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
                                                         boolean acceptDefaultValue, List<String> excludeFields);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update,
                                                          Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags);

    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        j(realm, object, cache);
    }

    public void j(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        insert(realm, object, cache);
    }

    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        k(realm, objects);
    }

    public void k(Realm realm, Collection<? extends RealmModel> objects) {
        insert(realm, objects);
    }

    public abstract <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
                                                                Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    public boolean transformerApplied() {
        // Fixed false in this stub; in Realm each generated mediator gives its own answer.
        return false;
    }

    public boolean isEmbedded(Class<? extends RealmModel> clazz) {
        // Fixed false here, so every class counts as not embedded.
        return false;
    }

    protected static void checkClass(Class<? extends RealmModel> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    protected static RealmException getMissingProxyClassException(Class<? extends RealmModel> clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }

    protected static RealmException getMissingProxyClassException(String className) {
        return new RealmException("'" + className + "' is not part of the schema for this Realm.");
    }
}
