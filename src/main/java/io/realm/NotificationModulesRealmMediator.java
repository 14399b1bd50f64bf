/*
 * Routes Realm persistence calls for three notification model classes to their paired generated
 * proxy classes. Each operation first finds the model class, either from a Class argument or from
 * the object itself, taking the superclass when the object is a proxy. It then walks an equals
 * chain over NotificationEntry, NotificationCounter and NotificationEntity and calls the static
 * routine on the paired proxy. Any other class ends in the exception from
 * getMissingProxyClassException. The class set, the schema-info map, the simple-name strings and
 * every dispatch chain list the same three classes, so adding or removing a model means changing
 * each of them.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.ColumnInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class NotificationModulesRealmMediator extends RealmProxyMediator {
    /**
     * Read-only set of the three model classes this mediator serves. getModelClasses returns this
     * one instance on every call, and the unmodifiable wrapper keeps callers from adding to it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // A requested capacity of 3 gives a table of 4 with a resize threshold of 3, so all three
        // adds fit without a rehash.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);
        modelClasses.add(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class);
        // The wrap comes after the adds because the unmodifiable view rejects add. The local set
        // is not reachable anywhere else, so the view is the only handle to it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies or updates the object through the proxy for its model class and returns the result
     * typed as E. The update flag, cache and import flags are handed to the proxy routine
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E realmObject, boolean update, Map<RealmModel,
            RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy's superclass is the model class; a plain object is of the model class itself.

        Class<E> clazz = (Class<E>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());

        // Each branch compares exact Class objects, so a subclass of a model class matches none of
        // them. The same order is used in every dispatch chain here.
        if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
            // The column info is fetched from the realm's schema and cast to the type the NotificationCalendarMappingRealmProxy
            // routine expects. A schema built for another class would fail this cast.
            NotificationCalendarMappingRealmProxy.NotificationCalendarMappingRealmColumnInfo columnInfo = (NotificationCalendarMappingRealmProxy.NotificationCalendarMappingRealmColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class);
            // clazz.cast checks the proxy's return value against E at run time before it is handed
            // back.
            return clazz.cast(NotificationCalendarMappingRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
            NotificationCounterRealmProxy.NotificationCounterRealmColumnInfo columnInfo = (NotificationCounterRealmProxy.NotificationCounterRealmColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class);
            return clazz.cast(NotificationCounterRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
            NotificationRealmProxy.NotificationRealmColumnInfo columnInfo = (NotificationRealmProxy.NotificationRealmColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class);
            return clazz.cast(NotificationRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity) realmObject, update, cache, flags));
        } else {
            // Reached for any class outside the three models, including a proxy whose superclass
            // is not one of them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the column info for one model from the given OS schema by calling the paired proxy's
     * createColumnInfo. copyOrUpdate later reads this back through realm.getSchema().getColumnInfo
     * and casts it to that same proxy's column-info type.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base mediator's checkClass runs before the chain, so its check applies before any
        // proxy is called.
        checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
            return NotificationCalendarMappingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
            return NotificationCounterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
            return NotificationRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces an unmanaged copy of a managed proxy. Every branch starts the proxy routine at
     * depth 0 and passes maxDepth and the cache through, so the proxy decides how far linked
     * objects are followed.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel,
            RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Detached copies are made from proxies, whose superclass is the model class.

        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // A plain model object resolves here to its own parent class, not a model class, so it
        // matches no branch and reaches the exception at the end.
        if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
            return clazz.cast(NotificationCalendarMappingRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
            return clazz.cast(NotificationCounterRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
            return clazz.cast(NotificationRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new mutable map on each call, keyed by model class, holding the expected schema
     * each proxy reports. Its keys are the same three classes held in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        map.put(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class, NotificationCalendarMappingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class, NotificationCounterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class, NotificationRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps each model class to its schema class name, which differs from the Java simple name.
     * NotificationEntry gives "NotificationCalendarMappingRealm", NotificationCounter gives
     * "NotificationCounterRealm" and NotificationEntity gives "NotificationRealm".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
            return "NotificationCalendarMappingRealm";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
            return "NotificationCounterRealm";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
            return "NotificationRealm";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's insert and returns nothing. The caller's cache map is
     * passed on to the proxy unchanged.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy's superclass is the model class; a plain object is of the model class itself.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass());

        if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
            NotificationCalendarMappingRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
            NotificationCounterRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
            NotificationRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one routing decision taken from its first element. That
     * element goes through the single-object insert. Every later element is then passed, through
     * the same iterator, to the insertList of the first element's class, whatever its own class
     * is.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // A proxy's superclass is the model class; a plain object is of the model class itself.
        Class<RealmModel> clazz = null;
        // One cache map, sized to the collection, is shared by the first insert and by insertList,
        // so both calls write into the same map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the whole block, so nothing is inserted and nothing is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
                NotificationCalendarMappingRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
                NotificationCounterRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
                NotificationRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity) object, cache);
            } else {
                // A first element of an unknown class throws before any later element is read.
                throw getMissingProxyClassException(clazz);
            }
            // With one element the iterator is now exhausted and insertList is skipped. With three
            // elements, the first goes to insert and the other two to insertList.
            if (iterator.hasNext()) {
                if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
                    // The iterator has already been advanced past the first element, so insertList
                    // receives only the elements after it.
                    NotificationCalendarMappingRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
                    NotificationCounterRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
                    NotificationRealmProxy.insertList(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a proxy for clazz bound to the given row. The realm, row, column info, default-value
     * flag and excluded fields are placed in the shared object context before the proxy
     * constructor runs, and cleared afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                                                ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here. A value of another type throws
            // ClassCastException inside the try, and the finally block still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);

            // The check comes after set, so a rejected class still goes through the clearing in
            // the finally block.
            checkClass(clazz);

            if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry.class)) {
                return clazz.cast(new NotificationCalendarMappingRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationCounter.class)) {
                return clazz.cast(new NotificationCounterRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity.class)) {
                return clazz.cast(new NotificationRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, whether a proxy was returned or checkClass or the missing-proxy
            // branch threw, so no row or column info stays in the context for the next call.
            objectContext.clear();
        }
    }

    /**
     * Returns a fixed true on every call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
