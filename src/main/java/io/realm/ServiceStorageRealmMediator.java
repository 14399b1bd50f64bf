/*
 * Routes Realm persistence calls for five service model classes to their paired generated proxy
 * classes. The pairs are ScheduleEntry with ServiceAvailabilityRealmProxy, Trainer with
 * ServiceStaffRealmProxy, NamedKey with ServiceProductGroupRealmProxy, MemberProfile with
 * ServiceDetailsRealmProxy and Tag2 with ServiceStringRealmProxy. Each operation finds the model
 * class from a Class argument or from the object, taking a proxy's superclass, and walks an equals
 * chain in that order. Unknown classes end in getMissingProxyClassException. The class set,
 * schema-info map, schema names and all chains must list the same five classes.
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
class ServiceStorageRealmMediator extends RealmProxyMediator {
    /**
     * Read-only set of the five service model classes. getModelClasses returns this same instance
     * on every call, and callers cannot change it through the unmodifiable wrapper.
     */
    private static final Set<Class<? extends RealmModel>> SERVICE_CLASSES;

    static {
        // A requested capacity of 5 rounds up to a table of 8 with a resize threshold of 6, so the
        // five adds never trigger a rehash.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class);
        // Wrapping happens only after all five adds, since the unmodifiable view rejects add. The
        // view is the only remaining handle to the local set.
        SERVICE_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies or updates the object through the proxy paired with its model class and returns the
     * result typed as E. The update flag, cache and import flags are handed to the proxy routine
     * unchanged, and the cache map is shared with it.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E realmObject, boolean update, Map<RealmModel,
            RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy's superclass is the model class; a plain object is of the model class itself.

        Class<E> clazz = (Class<E>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());

        // Each branch compares exact Class objects, so a subclass of a model class matches none of
        // them. The same five-way order is used in every dispatch chain in this class.
        if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
            // Column info is read from the realm schema and cast to the type the ServiceAvailabilityRealmProxy routine takes.
            // A mismatch fails at this cast.
            ServiceAvailabilityRealmProxy.ServiceAvailabilityColumnInfo columnInfo = (ServiceAvailabilityRealmProxy.ServiceAvailabilityColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class);
            // clazz.cast checks the proxy's return value against E at run time before it is handed
            // back.
            return clazz.cast(ServiceAvailabilityRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
            // Trainer uses the column info of ServiceStaffRealmProxy. The column-info cast and the
            // routine called must name the same proxy class, or the cast throws before any copy is
            // made.
            ServiceStaffRealmProxy.ServiceStaffColumnInfo columnInfo = (ServiceStaffRealmProxy.ServiceStaffColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class);
            return clazz.cast(ServiceStaffRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.services.local.model.Trainer) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
            // NamedKey reads its column info as ServiceProductGroupColumnInfo, which is the type
            // ServiceProductGroupRealmProxy.copyOrUpdate takes.
            ServiceProductGroupRealmProxy.ServiceProductGroupColumnInfo columnInfo = (ServiceProductGroupRealmProxy.ServiceProductGroupColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class);
            return clazz.cast(ServiceProductGroupRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.services.local.model.NamedKey) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
            // MemberProfile reads its column info as ServiceDetailsColumnInfo, matching the
            // ServiceDetailsRealmProxy routine below.
            ServiceDetailsRealmProxy.ServiceDetailsColumnInfo columnInfo = (ServiceDetailsRealmProxy.ServiceDetailsColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class);
            return clazz.cast(ServiceDetailsRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.services.local.model.MemberProfile) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
            // Tag2 is the last branch, and it reads its column info as ServiceStringColumnInfo for
            // ServiceStringRealmProxy.
            ServiceStringRealmProxy.ServiceStringColumnInfo columnInfo = (ServiceStringRealmProxy.ServiceStringColumnInfo)
                    realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class);
            return clazz.cast(ServiceStringRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.services.local.model.Tag2) realmObject, update, cache, flags));
        } else {
            // Reached for any class outside the five models, including a proxy whose superclass is
            // not one of them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds one model's column info from the given OS schema through its paired proxy.
     * copyOrUpdate later fetches it again from the realm schema and casts it to that proxy's
     * column-info type.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base mediator's checkClass runs before the chain, so its check applies before any
        // proxy is called.
        checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
            return ServiceAvailabilityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
            return ServiceStaffRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
            return ServiceProductGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
            return ServiceDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
            return ServiceStringRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces an unmanaged copy of a managed proxy. Each branch starts the proxy routine at depth
     * 0 and passes maxDepth and the cache through unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel,
            RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Detached copies are made from proxies, whose superclass is the model class.

        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // A plain model object resolves to its own parent class rather than a model class, so it
        // matches no branch and reaches the exception at the end.
        if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
            return clazz.cast(ServiceAvailabilityRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
            return clazz.cast(ServiceStaffRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.services.local.model.Trainer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
            return clazz.cast(ServiceProductGroupRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.services.local.model.NamedKey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
            return clazz.cast(ServiceDetailsRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.services.local.model.MemberProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
            return clazz.cast(ServiceStringRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.services.local.model.Tag2) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new mutable map on each call, holding the expected schema each proxy reports. A
     * capacity of 5 gives a table of 8 with a threshold of 6, so the five puts fit without a
     * resize.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        map.put(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class, ServiceAvailabilityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class, ServiceStaffRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class, ServiceProductGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class, ServiceDetailsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class, ServiceStringRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return SERVICE_CLASSES;
    }

    /**
     * Maps each model class to its schema class name, which differs from the Java name.
     * ScheduleEntry gives "ServiceAvailability", Trainer "ServiceStaff", NamedKey
     * "ServiceProductGroup", MemberProfile "ServiceDetails" and Tag2 "ServiceString".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
            return "ServiceAvailability";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
            return "ServiceStaff";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
            return "ServiceProductGroup";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
            return "ServiceDetails";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
            return "ServiceString";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's insert and returns nothing. The caller's cache map is
     * passed to the proxy unchanged.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy's superclass is the model class; a plain object is of the model class itself.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
            ServiceAvailabilityRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
            ServiceStaffRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.Trainer) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
            ServiceProductGroupRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.NamedKey) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
            ServiceDetailsRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.MemberProfile) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
            ServiceStringRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.Tag2) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one routing decision taken from its first element. That
     * element goes through the single-object insert, and every later element goes to the
     * insertList of that same class, whatever its own class is.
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
            if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
                ServiceAvailabilityRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
                ServiceStaffRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.Trainer) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
                ServiceProductGroupRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.NamedKey) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
                ServiceDetailsRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.MemberProfile) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
                ServiceStringRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.services.local.model.Tag2) object, cache);
            } else {
                // A first element of an unknown class throws before any later element is read.
                throw getMissingProxyClassException(clazz);
            }
            // With a single element the iterator is now exhausted and insertList is skipped. With
            // five Trainer elements, one goes to ServiceStaffRealmProxy.insert and the other four
            // to ServiceStaffRealmProxy.insertList.
            if (iterator.hasNext()) {
                if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
                    // The iterator has already been advanced past the first element, so insertList
                    // receives only the elements after it.
                    ServiceAvailabilityRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
                    ServiceStaffRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
                    ServiceProductGroupRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
                    ServiceDetailsRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
                    ServiceStringRealmProxy.insertList(realm, iterator, cache);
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
        // The context is fetched from BaseRealm.objectContext and reused on each call; it is not
        // created here.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here. A value of another type throws
            // ClassCastException inside the try, and the finally block still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);

            // The check follows set, so a rejected class still goes through the clearing in the
            // finally block.
            checkClass(clazz);

            if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry.class)) {
                return clazz.cast(new ServiceAvailabilityRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Trainer.class)) {
                return clazz.cast(new ServiceStaffRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.NamedKey.class)) {
                return clazz.cast(new ServiceProductGroupRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.MemberProfile.class)) {
                return clazz.cast(new ServiceDetailsRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.services.local.model.Tag2.class)) {
                return clazz.cast(new ServiceStringRealmProxy());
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
