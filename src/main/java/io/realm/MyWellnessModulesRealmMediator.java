/*
 * Routes each per-class storage operation for eleven model classes to the proxy class that handles
 * that model. Every method tests the same eleven classes in the same order with a chain of exact
 * equality checks. Callers pass in a model class or object. The mediator works out the class,
 * using the superclass when the object is already a RealmObjectProxy, then hands schema setup,
 * copying, insertion, detached copying or instance creation to the matching proxy. The only state
 * shared across calls is the unmodifiable class set built once at class load, and newInstance
 * fills and then clears the object context from BaseRealm around each proxy construction.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adding a model class means adding a matching branch to every dispatch chain, plus entries in
 * MODEL_CLASSES and getExpectedObjectSchemaInfoMap. A class left out of a chain falls to that
 * chain's else branch and throws the exception from getMissingProxyClassException.
 */
@RealmModule
class MyWellnessModulesRealmMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Filled once at class load and read-only afterwards. getModelClasses hands this same instance
     * to every caller, so it has to stay unmodifiable.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // A requested capacity of 11 becomes a table of 16 with a resize threshold of 12 (16 ×
        // 0.75), so the eleven adds below never resize the set. Its iteration order is HashSet's
        // own, not the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(11);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class);
        modelClasses.add(com.solnotor.mywellness.hr.model.HrPathRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.GoalRecord.class);
        modelClasses.add(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class);
        // Wrapping makes add or remove on the published set throw UnsupportedOperationException,
        // so the eleven entries cannot change after initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the column info for one model class by passing schemaInfo to the matching proxy's
     * static createColumnInfo. The result's concrete type is decided by that proxy.
     */
    @Override
    public io.realm.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class argument check runs before any comparison, so a rejected argument never
        // reaches the equality chain.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        // This uses exact equals, not isAssignableFrom. A subclass of a model class matches no
        // branch and reaches the exception, so callers must pass the model class itself.
        if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
            return FacilityTrainingProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
            return ChallengeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
            return CalendarItemEventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
            return UserChallengeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
            return PersonalRecordCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
            return HrZoneStorageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
            return PersonalRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
            return TrainingPlanSearchFiltersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
            return TrackingActivityItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
            return UserClosedChallengeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
            return SyncedDataRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached by any class that matched none of the eleven. The exception is built by the
            // base class and thrown here, not returned.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the fixed name string paired with each model class. The string does not have to
     * equal the Java simple name: for example, ZoneRecord yields "FacilityTrainingProgramRealm".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The class is validated before matching, as in createColumnInfo. An unmatched class gets
        // the exception from the else branch instead of a name.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);

        if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
            return "FacilityTrainingProgramRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
            return "ChallengeRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
            return "CalendarItemEventRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
            return "UserChallengeRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
            return "PersonalRecordCategoryRealm";
        } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
            return "HrZoneStorageRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
            return "PersonalRecordRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
            return "TrainingPlanSearchFiltersRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
            return "TrackingActivityItemRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
            return "UserClosedChallengeRealm";
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
            return "SyncedDataRealm";
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies or updates obj in realm through the matching proxy. The update flag, the cache of
     * objects already handled and the import flags pass through unchanged. Column info comes from
     * realm.getSchema() for the same model class and is cast to the type that proxy's copyOrUpdate
     * accepts. There is no checkClass call here; dispatch rests only on the class worked out
     * below.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: if obj is a proxy instance whose superclass is ZoneRecord, clazz becomes
        // ZoneRecord and this branch calls FacilityTrainingProgramRealmProxy. A plain ZoneRecord
        // instance reaches the same branch through its own class.
        if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
            // The schema lookup, the object cast and the branch test all name the same model
            // class. clazz.cast then checks the proxy's result against E at run time before
            // returning it.
            return clazz.cast(FacilityTrainingProgramRealmProxy.copyOrUpdate(realm, (FacilityTrainingProgramRealmProxy.FacilityTrainingProgramRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class), (com.solnotor.mywellness.storage.realm.model.ZoneRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
            return clazz.cast(ChallengeRealmProxy.copyOrUpdate(realm, (ChallengeRealmProxy.ChallengeColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class), (com.solnotor.mywellness.storage.realm.model.PayloadRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
            return clazz.cast(CalendarItemEventRealmProxy.copyOrUpdate(realm, (CalendarItemEventRealmProxy.CalendarItemEventRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class), (com.solnotor.mywellness.storage.realm.model.ExerciseRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
            return clazz.cast(UserChallengeRealmProxy.copyOrUpdate(realm, (UserChallengeRealmProxy.UserChallengeRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class), (com.solnotor.mywellness.storage.realm.model.ProfileRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
            return clazz.cast(PersonalRecordCategoryRealmProxy.copyOrUpdate(realm, (PersonalRecordCategoryRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class), (com.solnotor.mywellness.storage.realm.model.SettingsRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
            return clazz.cast(HrZoneStorageRealmProxy.copyOrUpdate(realm, (HrZoneStorageRealmProxy.HrZoneStorageRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.hr.model.HrPathRecord.class), (com.solnotor.mywellness.hr.model.HrPathRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
            return clazz.cast(PersonalRecordRealmProxy.copyOrUpdate(realm, (PersonalRecordRealmProxy.PersonalRecordRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class), (com.solnotor.mywellness.storage.realm.model.WorkoutRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
            return clazz.cast(TrainingPlanSearchFiltersRealmProxy.copyOrUpdate(realm, (TrainingPlanSearchFiltersRealmProxy.TrainingPlanSearchFiltersRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class), (com.solnotor.mywellness.storage.realm.model.DeviceRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
            return clazz.cast(TrackingActivityItemRealmProxy.copyOrUpdate(realm, (TrackingActivityItemRealmProxy.TrackingActivityItemRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class), (com.solnotor.mywellness.storage.realm.model.MeasurementRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
            return clazz.cast(UserClosedChallengeRealmProxy.copyOrUpdate(realm, (UserClosedChallengeRealmProxy.UserClosedChallengeRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.GoalRecord.class), (com.solnotor.mywellness.storage.realm.model.GoalRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
            return clazz.cast(SyncedDataRealmProxy.copyOrUpdate(realm, (SyncedDataRealmProxy.SyncedDataRealmColumnInfo) realm.getSchema().getColumnInfo(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class), (com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord) obj, update, cache, flags));
        } else {
            // An unmatched class throws before any schema lookup or proxy call happens.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the matching proxy's static insert. The caller's cache, which
     * maps model objects to Long values, is passed straight through, so whatever insert records in
     * it stays visible to the caller after this returns.
     */
    @Override
    public void j(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same resolution as copyOrUpdate: a RealmObjectProxy instance maps to its superclass and
        // any other object maps to its own class, so proxy and plain instances of one model reach
        // the same branch.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Each branch casts object to its model class before calling insert. The cast holds
        // because clazz, derived from object, just compared equal to that class.
        if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
            FacilityTrainingProgramRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.ZoneRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
            ChallengeRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.PayloadRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
            CalendarItemEventRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.ExerciseRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
            UserChallengeRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.ProfileRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
            PersonalRecordCategoryRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.SettingsRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
            HrZoneStorageRealmProxy.insert(realm, (com.solnotor.mywellness.hr.model.HrPathRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
            PersonalRecordRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.WorkoutRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
            TrainingPlanSearchFiltersRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.DeviceRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
            TrackingActivityItemRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.MeasurementRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
            UserClosedChallengeRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.GoalRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
            SyncedDataRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord) object, cache);
        } else {
            // As in the other chains, an unmatched class throws here and nothing is inserted.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection. The first element goes through insert and every later element
     * goes through insertList, both sharing one cache created inside this method.
     */
    @Override
    public void k(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // The first element is pulled by hand so it can be inserted on its own. The same iterator,
        // now past that element, is what insertList receives.
        if (iterator.hasNext()) {
            object = iterator.next();
        } else {
            // An empty collection returns before any class lookup or cache allocation, so it never
            // produces the missing-proxy exception.
            return;
        }
        // Only the first element's class is resolved. It picks the proxy for the first insert and
        // for insertList over all remaining elements.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
        // Sized to the element count and local to this call. The single insert and the following
        // insertList share it, and nothing carries over between calls to k.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());

        // The first element is written before the iterator is passed on, so insertList starts at
        // the second element. Example: three WorkoutRecord objects give one
        // PersonalRecordRealmProxy.insert, then insertList over the two left in the iterator.
        if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
            FacilityTrainingProgramRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.ZoneRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
            ChallengeRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.PayloadRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
            CalendarItemEventRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.ExerciseRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
            UserChallengeRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.ProfileRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
            PersonalRecordCategoryRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.SettingsRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
            HrZoneStorageRealmProxy.insert(realm, (com.solnotor.mywellness.hr.model.HrPathRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
            PersonalRecordRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.WorkoutRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
            TrainingPlanSearchFiltersRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.DeviceRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
            TrackingActivityItemRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.MeasurementRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
            UserClosedChallengeRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.GoalRecord) object, cache);
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
            SyncedDataRealmProxy.insert(realm, (com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord) object, cache);
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
        // With a one-element collection the iterator is already exhausted, so no insertList call
        // is made.
        if (iterator.hasNext()) {
            // Repeats the eleven-way test on the unchanged clazz, so insertList goes to the same
            // proxy that handled the first element.
            if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
                FacilityTrainingProgramRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
                ChallengeRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
                CalendarItemEventRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
                UserChallengeRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
                PersonalRecordCategoryRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
                HrZoneStorageRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
                PersonalRecordRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
                TrainingPlanSearchFiltersRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
                TrackingActivityItemRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
                UserClosedChallengeRealmProxy.insertList(realm, iterator, cache);
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
                SyncedDataRealmProxy.insertList(realm, iterator, cache);
            } else {
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Produces a detached copy of realmObject through the matching proxy. It passes a starting
     * depth of 0, the caller's maxDepth and the cache of CacheData entries unchanged to that
     * proxy's createDetachedCopy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without a RealmObjectProxy test, so realmObject is expected to
        // be a proxy instance whose superclass is the model class. An object that is not such an
        // instance resolves to its own superclass and matches no branch.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Every branch starts the copy at depth 0, so maxDepth counts from the object passed in
        // here.
        if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
            return clazz.cast(FacilityTrainingProgramRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.ZoneRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
            return clazz.cast(ChallengeRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.PayloadRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
            return clazz.cast(CalendarItemEventRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.ExerciseRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
            return clazz.cast(UserChallengeRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.ProfileRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
            return clazz.cast(PersonalRecordCategoryRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.SettingsRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
            return clazz.cast(HrZoneStorageRealmProxy.createDetachedCopy((com.solnotor.mywellness.hr.model.HrPathRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
            return clazz.cast(PersonalRecordRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.WorkoutRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
            return clazz.cast(TrainingPlanSearchFiltersRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.DeviceRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
            return clazz.cast(TrackingActivityItemRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.MeasurementRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
            return clazz.cast(UserClosedChallengeRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.GoalRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
            return clazz.cast(SyncedDataRealmProxy.createDetachedCopy((com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord) realmObject, 0, maxDepth, cache));
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for clazz over the given row. Each proxy is built with a
     * no-argument constructor, so this method passes the realm, row, column info, default-value
     * flag and excluded fields only through the object context filled in first.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try, so the finally block always has this same context object to
        // clear, even if a later step throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast of baseRealm to BaseRealm happens inside the try. If it fails, the finally
            // block still runs clear on the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class is checked after the context is filled, so a rejected class still passes
            // through the finally block that clears it.
            io.realm.internal.RealmProxyMediator.checkClass(clazz);

            // Each branch constructs its proxy while the context holds this call's values.
            // clazz.cast then checks the new proxy against E.
            if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class)) {
                return clazz.cast(new FacilityTrainingProgramRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class)) {
                return clazz.cast(new ChallengeRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class)) {
                return clazz.cast(new CalendarItemEventRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class)) {
                return clazz.cast(new UserChallengeRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class)) {
                return clazz.cast(new PersonalRecordCategoryRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.hr.model.HrPathRecord.class)) {
                return clazz.cast(new HrZoneStorageRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class)) {
                return clazz.cast(new PersonalRecordRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class)) {
                return clazz.cast(new TrainingPlanSearchFiltersRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class)) {
                return clazz.cast(new TrackingActivityItemRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.GoalRecord.class)) {
                return clazz.cast(new UserClosedChallengeRealmProxy());
            } else if (clazz.equals(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class)) {
                return clazz.cast(new SyncedDataRealmProxy());
            } else {
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, return or throw, so this call's row, column info and flags are
            // not left in the context for a later newInstance.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set from the static block, not a copy. The same instance is
     * returned on every call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Builds a fresh HashMap on every call, with one entry per model class whose value comes from
     * that proxy's static getExpectedObjectSchemaInfo. A caller changing its map leaves other
     * callers' maps untouched.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 11 rounds up to a table of 16 with a threshold of 12, so the eleven puts
        // below fit without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(11);
        map.put(com.solnotor.mywellness.storage.realm.model.ZoneRecord.class, FacilityTrainingProgramRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.PayloadRecord.class, ChallengeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.ExerciseRecord.class, CalendarItemEventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.ProfileRecord.class, UserChallengeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.SettingsRecord.class, PersonalRecordCategoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.hr.model.HrPathRecord.class, HrZoneStorageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.WorkoutRecord.class, PersonalRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.DeviceRecord.class, TrainingPlanSearchFiltersRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.MeasurementRecord.class, TrackingActivityItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.GoalRecord.class, UserClosedChallengeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord.class, SyncedDataRealmProxy.getExpectedObjectSchemaInfo());
        // The keys are the same eleven classes as MODEL_CLASSES, each paired with the same proxy
        // the dispatch chains use for it.
        return map;
    }

    /**
     * Returns a constant true. Nothing in this class computes or changes the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
