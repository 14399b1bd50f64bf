/*
 * Routes Realm's generic per-class operations for five model classes to static routines on the
 * proxy class paired with each one. Every method first turns its argument into a model class,
 * taking a proxy's superclass or an object's own class. It then walks an if-chain of exact
 * equality tests and forwards the realm, column info, caches and flags to that proxy's
 * copyOrUpdate, createColumnInfo, createDetachedCopy or insert routines, or to its constructor. A
 * class outside the five always reaches getMissingProxyClassException. MODEL_CLASSES is the only
 * shared state and is filled once at class load. newInstance alone loads and clears the object
 * context around a proxy constructor.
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

/**
 * Mediator for the five model classes of CalendarEventStorage's module (CalendarEventStorageRealm). Every
 * dispatch below compares the resolved class by exact equality, so each model class needs a branch in
 * every method.
 */
@RealmModule
class CalendarEventStorageRealmMediator extends RealmProxyMediator {
    /**
     * The read-only set that getModelClasses hands out. It must list the same five classes that
     * every dispatch chain tests, or a declared class would reach the missing-proxy exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // Sized for exactly five entries. The mutable set lives only inside this block and cannot
        // be reached after the wrap below.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class);
        modelClasses.add(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class);
        // After wrapping, any add or remove through the returned view throws
        // UnsupportedOperationException, so every caller of getModelClasses sees the same five
        // classes for the life of the process.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Column info is looked up from the realm's schema on each call and cast to the proxy's own
     * ColumnInfo subtype, so the proxy receives keys for the file that is open now. The update
     * flag, cache and import flags are handed through unchanged, and the managed result is cast
     * back to E with clazz.cast.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E realmObject, boolean update, Map<RealmModel,
            RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy's superclass is the model class; a plain object is of the model class itself.
        Class<E> clazz = (Class<E>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());

        // Because equals is exact, the order of the branches does not matter. An unmanaged object
        // whose class only extends a model class matches none of them and falls through to the
        // throw.
        if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
            CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class);
            return clazz.cast(CalendarEventRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
            CalendarEventRealmIntegerProxy.CalendarEventRealmIntegerColumnInfo columnInfo = (CalendarEventRealmIntegerProxy.CalendarEventRealmIntegerColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class);
            return clazz.cast(CalendarEventRealmIntegerProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
            // CalendarEventEntity pairs with CalendarEventStaffRealmProxy, and CalendarEventRecord
            // pairs with CalendarEventFacilityRealmProxy. Every method of this class repeats the
            // same five pairings, so a change to one pairing has to be made in all of them.
            CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo columnInfo = (CalendarEventStaffRealmProxy.CalendarEventStaffColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class);
            return clazz.cast(CalendarEventStaffRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
            CalendarEventRealmStringProxy.CalendarEventRealmStringColumnInfo columnInfo = (CalendarEventRealmStringProxy.CalendarEventRealmStringColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class);
            return clazz.cast(CalendarEventRealmStringProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString) realmObject, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
            CalendarEventFacilityRealmProxy.CalendarEventFacilityColumnInfo columnInfo = (CalendarEventFacilityRealmProxy.CalendarEventFacilityColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class);
            return clazz.cast(CalendarEventFacilityRealmProxy.copyOrUpdate(realm, columnInfo, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord) realmObject, update, cache, flags));
        } else {
            // Reached for any class outside the five. A model class added to MODEL_CLASSES without
            // a branch here still fails at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the key holder for one class from schemaInfo by delegating to the paired proxy's
     * createColumnInfo. The validation call runs before the chain, so a branch is entered only
     * after it returns.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
            return CalendarEventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
            return CalendarEventRealmIntegerProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
            return CalendarEventStaffRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
            return CalendarEventRealmStringProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
            return CalendarEventFacilityRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Each branch starts the proxy routine at currentDepth 0 with the caller's maxDepth and cache.
     * The depth count therefore always begins at the object passed in here, and the caller's cache
     * is shared by every copy made through it.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel,
            RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Detached copies are made from proxies, whose superclass is the model class.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
            return clazz.cast(CalendarEventRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
            return clazz.cast(CalendarEventRealmIntegerProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
            return clazz.cast(CalendarEventStaffRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
            return clazz.cast(CalendarEventRealmStringProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
            return clazz.cast(CalendarEventFacilityRealmProxy.createDetachedCopy((com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a fresh map on every call. Its keys are the same five classes as MODEL_CLASSES, and
     * each value is the expected object schema that the paired proxy returns.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 5 matches the five puts. Because the map is new each time, a caller that
        // changes it does not affect later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        map.put(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class, CalendarEventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class, CalendarEventRealmIntegerProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class, CalendarEventStaffRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class, CalendarEventRealmStringProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class, CalendarEventFacilityRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the shared read-only set itself on every call; no copy is made.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /** Maps each Java model class to the name of its table in the realm file. */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Several table names differ from the Java class names: CalendarEventInteger maps to
        // "CalendarEventRealmInteger", CalendarEventEntity to "CalendarEventStaff" and
        // CalendarEventRecord to "CalendarEventFacility". Go by these strings, not by the class
        // names, when matching a class to its table.
        checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
            return "CalendarEvent";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
            return "CalendarEventRealmInteger";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
            return "CalendarEventStaff";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
            return "CalendarEventRealmString";
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
            return "CalendarEventFacility";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the class the same way as copyOrUpdate and passes the caller's cache, keyed by
     * source object with row-index values, straight to the chosen proxy routine. Nothing is
     * returned, so row indexes reach the caller only through that cache.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy's superclass is the model class; a plain object is of the model class itself.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass());

        if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
            CalendarEventRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
            CalendarEventRealmIntegerProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
            CalendarEventStaffRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
            CalendarEventRealmStringProxy.insertOrUpdate(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
            CalendarEventFacilityRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert. The class is taken from the first element only, and every later element is
     * handed to that class's routine, so the collection must hold a single model class.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One cache is created here and shared by the first insert and the insertList call below,
        // so both see the same source-to-row entries. The caller never sees this cache.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        Class<RealmModel> clazz = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is resolved, nothing is written and
        // nothing is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only this first element decides the branch, both for the single insert and for the
            // list insert that follows.
            clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
                CalendarEventRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
                CalendarEventRealmIntegerProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
                CalendarEventStaffRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
                CalendarEventRealmStringProxy.insertOrUpdate(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString) object, cache);
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
                CalendarEventFacilityRealmProxy.insert(realm, (com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The rest of the collection is handed over as the same iterator, already past the
            // first element. For [a, b, c], a is inserted above and insertList receives b and c.
            if (iterator.hasNext()) {
                // The chain is repeated because clazz is only known at run time. It picks the list
                // routine of the same proxy that took the first element.
                if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
                    CalendarEventRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
                    CalendarEventRealmIntegerProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
                    CalendarEventStaffRealmProxy.insertList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
                    CalendarEventRealmStringProxy.insertOrUpdateList(realm, iterator, cache);
                } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
                    CalendarEventFacilityRealmProxy.insertList(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds a proxy for an existing row. The realm, row, column info, default-value flag and
     * excluded fields are loaded into the object context before construction. The finally block
     * clears the context whether construction returns or throws, so those values cannot carry over
     * to the next proxy built with it.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                                                ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is cast to BaseRealm here, before checkClass runs, so a baseRealm of the
            // wrong type throws ClassCastException even for an unsupported class.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.class)) {
                return clazz.cast(new CalendarEventRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger.class)) {
                return clazz.cast(new CalendarEventRealmIntegerProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity.class)) {
                return clazz.cast(new CalendarEventStaffRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString.class)) {
                return clazz.cast(new CalendarEventRealmStringProxy());
            } else if (clazz.equals(com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord.class)) {
                return clazz.cast(new CalendarEventFacilityRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path, including the exception from getMissingProxyClassException
            // and any failure from checkClass.
            objectContext.clear();
        }
    }

    /**
     * Constant true; no state is read.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
