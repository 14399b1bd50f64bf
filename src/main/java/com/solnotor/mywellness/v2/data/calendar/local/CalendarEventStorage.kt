/*
 * Keeps calendar data in a dedicated Realm database: events, facility records
 * (CalendarEventRecord), staff entities and two helper types, all registered in one library
 * module. Every public method opens its own Realm instance through realm(), runs a query or a
 * write transaction, and closes the instance via use. Query results are returned as new objects
 * built from the managed rows before use closes the instance. Writes that refresh a day of events
 * first read the stored rows, delete them and then insert the new list, carrying over
 * notificationEnabled, station and facility so those values survive the refresh. Range methods
 * walk day by day and reuse the single-day queries, and getCalendarEventsFiltered narrows one
 * day's events through successive in-memory filter stages.
 */
package com.solnotor.mywellness.v2.data.calendar.local

import android.util.Log
import com.solnotor.mywellness.contextutil.addDays
import com.solnotor.mywellness.contextutil.dateAtEndOfDay
import com.solnotor.mywellness.contextutil.dateAtStartOfDay
import com.solnotor.mywellness.contextutil.formatToViewDateDefaults
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.contextutil.getNumberOfDaysFrom
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventInteger
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventString
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import io.realm.annotations.RealmModule
import java.util.Calendar
import java.util.Date

/**
 * Implements CalendarStorage; of the methods here, only clear() is marked override.
 */
class CalendarEventStorage : CalendarStorage {

    /**
     * Shared by every realm() call; the name gives this storage its own database file, separate
     * from other Realms.
     */
    private val realmConfig: RealmConfiguration = RealmConfiguration.Builder().apply {
        // When the stored schema differs from the model classes, the whole file is deleted instead
        // of migrated, so any change to the five classes drops all cached calendar data on the
        // next open.
        deleteRealmIfMigrationNeeded()
        modules(CalendarEventStorageRealm())
        name("CalendarEventStorage")
        schemaVersion(13)
    }.build()

    /**
     * Lists the schema explicitly; a model class missing from this list cannot be stored or
     * queried through realmConfig.
     */
    @RealmModule(
        classes = [
            CalendarEvent::class,
            CalendarEventInteger::class,
            CalendarEventEntity::class,
            CalendarEventString::class,
            CalendarEventRecord::class
        ], library = true
    )
    class CalendarEventStorageRealm {}

    /**
     * Event types are matched by enum ordinal in the _eventType field, so reordering
     * CalendarEvent.EventType would make stored rows match different types. Example: types at
     * positions 0 and 2 become [0, 2] for the in() filter.
     */
    private fun getEventTypes(types: Array<CalendarEvent.EventType>): Array<Int> {
        return types.map { it.ordinal }.toTypedArray()
    }


    /**
     * Each call returns a new instance that the caller must close, which every method here does
     * through use. A failure of the second getInstance is not caught and reaches the caller.
     */
    private fun realm(): Realm {
        return try {
            Realm.getInstance(realmConfig)
        } catch (ignore: Exception){
            // Opening failed: reset the stored realm (errors ignored) and open it again.
            try {
                Realm.deleteRealm(realmConfig)
            } catch (ignore2: Exception){
            }
            return Realm.getInstance(realmConfig);
        }
    }

    /**
     * Inserts or replaces the events by primary key in one transaction, with no merging of stored
     * fields; addOrUpdateFacilities uses it to write events back after setting their facility.
     */
    fun addCalendarEvents(item: List<CalendarEvent>){
        realm().use {
            it.executeTransaction { realm ->
                realm.insertOrUpdate(item)
            }
        }
    }

    /**
     * Merges with the stored row found by id: notificationEnabled and station always come from
     * storage, while facility and externalBookingId come from storage only when the incoming event
     * has none (null or empty). An event not yet stored keeps its own values.
     */
    fun addOrUpdateCalendarEvent(event: CalendarEvent){
        getCalendarEvent(event.id)?.let {
            event.notificationEnabled = it.notificationEnabled
            event.station = it.station
            if(event.facility == null){
                event.facility = it.facility
            }
            if(event.externalBookingId.isEmpty()){
                event.externalBookingId = it.externalBookingId
            }
        }
        // Still no facility after the merge: fall back to the stored record whose id equals
        // facilityId, which may also be null.
        if(event.facility == null){
            event.facility = getFacility(event.facilityId)
        }
        realm().use {
            it.executeTransaction { realm ->
                realm.insertOrUpdate(listOf(event))
            }
        }
    }

    /**
     * Replaces one day of a facility's events of the given types with item. Old rows are read
     * before deleting so notificationEnabled and station can be copied onto incoming events with
     * the same id; rows of that day missing from item stay deleted. Delete and insert run as two
     * separate transactions.
     */
    fun addOrUpdateCalendarEvents(facilityId: String, date: Date, item: List<CalendarEvent>, eventTypes: Array<CalendarEvent.EventType>){
        val oldEntities = getCalendarEvents(facilityId, date, eventTypes)
        deleteCalendarEvents(facilityId, date, eventTypes)
        val facility = getFacility(facilityId)
        for (calendarEvent in item){
            oldEntities.find { it.id == calendarEvent.id }?.let {
                calendarEvent.notificationEnabled = it.notificationEnabled
                calendarEvent.station = it.station
            }
            // A stored record for facilityId overrides whatever facility the incoming events
            // carry; when none is stored, each event keeps its own.
            if (facility != null) {
                calendarEvent.facility = facility
            }
        }
        realm().use {
            it.executeTransaction { realm ->
                realm.insertOrUpdate(item)
            }
        }
    }

    /**
     * Stores the records, then attaches each stored record sharing that staffId to all events
     * whose facilityId equals its idValue, across all dates, and rewrites those events. An empty
     * list returns before list[0] could throw.
     */
    fun addOrUpdateFacilities(list: List<CalendarEventRecord> , eventTypes: Array<CalendarEvent.EventType>){
        if(list.isEmpty()){
            return
        }
        realm().use {
            it.executeTransaction { realm ->
                realm.insertOrUpdate(list)
            }
        }
        // Records are then looked up by the staffId of the first record only, so every record in
        // the list is expected to share it. That value is matched against each record's staffId.
        val calendarEventRecords = getFacilities(list[0].staffId)
        for (series in calendarEventRecords){
            val calendarEvents = getCalendarEvents(series.idValue, eventTypes)
            for (event in calendarEvents){
                event.facility = series
            }
            addCalendarEvents(calendarEvents)
        }
    }

    /**
     * Inserts or replaces a single CalendarEventEntity by primary key.
     */
    fun addOrUpdateStaff(calendarEventStaff: CalendarEventEntity){
        realm().use { realm ->
            realm.executeTransaction {
                realm.insertOrUpdate(listOf(calendarEventStaff))
            }
        }
    }

    /**
     * Empties all five model classes inside one transaction, so either all are cleared or none.
     */
    override fun clear(){
        realm().use {
            it.executeTransaction { realm ->
                realm.where(CalendarEvent::class.java).findAll().deleteAllFromRealm()
                realm.where(CalendarEventInteger::class.java).findAll().deleteAllFromRealm()
                realm.where(CalendarEventEntity::class.java).findAll().deleteAllFromRealm()
                realm.where(CalendarEventString::class.java).findAll().deleteAllFromRealm()
                realm.where(CalendarEventRecord::class.java).findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Deletes by id only; other fields of event are ignored, and an unknown id deletes nothing.
     */
    fun deleteCalendarEvent(event: CalendarEvent){
        realm().use {
            it.executeTransaction { realm ->
                val query = realm.where(CalendarEvent::class.java)
                query.equalTo(CalendarEvent::id.name, event.id)
                query.findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Deletes exactly the set getCalendarEvents(facilityId, date, eventTypes) returns: events
     * lying entirely inside the calendar day of date. An event starting before midnight and ending
     * after it matches neither day.
     */
    fun deleteCalendarEvents(facilityId: String, date: Date, eventTypes: Array<CalendarEvent.EventType>){
        realm().use {
            it.executeTransaction {
                val query = it.where(CalendarEvent::class.java)
                query.equalTo(CalendarEvent::facilityId.name, facilityId)
                query.greaterThanOrEqualTo(CalendarEvent::startDate.name, date.dateAtStartOfDay())
                query.lessThanOrEqualTo(CalendarEvent::endDate.name, date.dateAtEndOfDay())
                query.`in`("_eventType", getEventTypes(eventTypes))
                query.findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Returns a new CalendarEvent built from the managed row before use closes the instance; null
     * when no row has this id.
     */
    fun getCalendarEvent(id: String) : CalendarEvent?{
        return realm().use{
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::id.name, id)
            return query.findFirst()?.let {
                CalendarEvent(it)
            }
        }
    }

    /**
     * Events of one facility whose start and end both fall within the day of date, limited to the
     * given types, earliest start first.
     */
    fun getCalendarEvents(facilityId: String, date: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        return realm().use {
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::facilityId.name, facilityId)
            query.greaterThanOrEqualTo(CalendarEvent::startDate.name, date.dateAtStartOfDay())
            query.lessThanOrEqualTo(CalendarEvent::endDate.name, date.dateAtEndOfDay())
            query.`in`("_eventType", getEventTypes(eventTypes))
            query.sort(CalendarEvent::startDate.name, Sort.ASCENDING)
            query.findAll().map {
                CalendarEvent(it)
            }
        }
    }

    /**
     * Events of one partitionDate where the user is on the waiting list (waiting true) or a
     * participant (waiting false), across all facilities. userStatus is compared by ordinal, so
     * the UserStatus order must match what is stored.
     */
    fun getCalendarEventsBooked(partitionDate: Int, waiting: Boolean, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        return realm().use {
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::partitionDate.name, partitionDate)
            query.equalTo("_userStatus", if (waiting) CalendarEvent.UserStatus.WaitingList.ordinal else CalendarEvent.UserStatus.Participant.ordinal)
            query.`in`("_eventType", getEventTypes(eventTypes))
            query.sort(CalendarEvent::startDate.name, Sort.ASCENDING)
            query.findAll().map {
                CalendarEvent(it)
            }
        }
    }

    /**
     * Same as getCalendarEventsBooked, but for every partitionDate equal to or above the given
     * one.
     */
    fun getCalendarEventsBookedFromDate(partitionDate: Int,waiting: Boolean, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        return realm().use {
            val query = it.where(CalendarEvent::class.java)
            query.greaterThanOrEqualTo(CalendarEvent::partitionDate.name, partitionDate)
            query.equalTo("_userStatus", if (waiting) CalendarEvent.UserStatus.WaitingList.ordinal else CalendarEvent.UserStatus.Participant.ordinal)
            query.`in`("_eventType", getEventTypes(eventTypes))
            query.sort(CalendarEvent::startDate.name, Sort.ASCENDING)
            query.findAll().map {
                CalendarEvent(it)
            }
        }
    }

    /**
     * Loads the day's events for each facility id, then applies stages in order: class name, staff
     * name, room, time slot, virtual type. A stage whose filter list is empty passes everything;
     * otherwise an event is added once per entry it matches, so duplicate entries or overlapping
     * time slots add the same event twice. The count after each stage is logged.
     */
    fun getCalendarEventsFiltered(filter: CalendarEventFilter, date: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        val facilities = arrayListOf<CalendarEvent>()
        for (item in filter.facilitiesId){
            facilities.addAll(getCalendarEvents(item, date, eventTypes))
        }
        Log.d("CalendarEventsFiltered","date: ${date.formatToViewDateDefaults()}" +" facilitiesId: ${facilities.size}")

        val classes = arrayListOf<CalendarEvent>()
        if(filter.classes.isNotEmpty()) {
            for (item in filter.classes) {
                facilities.filter { it.name == item }.forEach {
                    classes.add(it)
                }

            }
        } else {
            classes.addAll(facilities)
        }
        Log.d("CalendarEventsFiltered","date: ${date.formatToViewDateDefaults()}" +" classes: ${classes.size}")

        val trainers = arrayListOf<CalendarEvent>()
        if(filter.trainers.isNotEmpty()) {
            for (item in filter.trainers) {
                classes.filter { it.staffName == item }.forEach {
                    trainers.add(it)
                }
            }
        } else {
            trainers.addAll(classes)
        }
        Log.d("CalendarEventsFiltered","date: ${date.formatToViewDateDefaults()}" +" trainers: ${trainers.size}")

        val rooms = arrayListOf<CalendarEvent>()
        if(filter.rooms.isNotEmpty()) {
            for (item in filter.rooms) {
                trainers.filter { it.room == item }.forEach {
                    rooms.add(it)
                }
            }
        } else {
            rooms.addAll(trainers)
        }
        Log.d("CalendarEventsFiltered","date: ${date.formatToViewDateDefaults()}" +" rooms: ${rooms.size}")

        val times = arrayListOf<CalendarEvent>()
        if(filter.times.isNotEmpty()) {
            for (item in filter.times) {
                // minutes holds the slot's start and end as minutes of the day; both ends are
                // inclusive in the test below.
                val minutes = item.minutes
                Log.d("CalendarEventsFiltered","Time start ${minutes.first.toInt()} end ${minutes.second.toInt()}")
                // Start and end of each event in minutes of the day, kept when inside the time slot
                rooms.map {
                    // Example: an event from 9:30 to 10:30 gives 570 and 630; a slot of 540..720
                    // keeps it, a slot of 600..720 does not. A missing start or end date counts as
                    // 0, that is midnight.
                    Pair<CalendarEvent, Int>(it, (it.startDate?.getCalendarField(Calendar.HOUR_OF_DAY)?.let { timeStart -> (timeStart * 60) + (it.startDate?.getCalendarField(Calendar.MINUTE) ?: 0) } ?: 0))
                }.map {
                    Triple<CalendarEvent, Int, Int>(it.first, it.second, (it.first.endDate?.getCalendarField(Calendar.HOUR_OF_DAY)?.let { timeStart -> (timeStart * 60) + (it.first.endDate?.getCalendarField(Calendar.MINUTE) ?: 0) } ?: 0))
                }.forEach{
                    Log.d("CalendarEventsFiltered","event start ${it.second} end ${it.third}")
                    if(it.second >= minutes.first.toInt() && it.third <= minutes.second.toInt()) times.add(it.first)
                }
            }
        } else {
            times.addAll(rooms)
        }
        Log.d("CalendarEventsFiltered","date: ${date.formatToViewDateDefaults()}" +" times: ${times.size}")

        val virtual = arrayListOf<CalendarEvent>()
        val classType = filter.virtualType
        Log.d("CalendarEventsFiltered","virtual type: ${classType.name}")
        // Any ClassType value not listed here leaves the result empty.
        when (classType){
            CalendarEventFilter.ClassType.All -> virtual.addAll(times)
            CalendarEventFilter.ClassType.Virtual -> virtual.addAll(times.filter{ it.virtual })
            CalendarEventFilter.ClassType.NotVirtual -> virtual.addAll(times.filter{ !it.virtual })
            CalendarEventFilter.ClassType.Live -> virtual.addAll(times.filter{ it.live })
            else -> {}
        }
        Log.d("CalendarEventsFiltered","date: ${date.formatToViewDateDefaults()}" +" virtual: ${virtual.size}")
        // Sorting merges the per-facility lists by startDate; events without a startDate sort
        // first.
        if(virtual.size > 1) {
            virtual.sortBy { it.startDate }
        }

        return virtual
    }

    /**
     * Returns every record whose staffId equals chainId, each as a new object.
     */
    fun getFacilities(chainId: String) : List<CalendarEventRecord>{
        return realm().use{
            val query = it.where(CalendarEventRecord::class.java)
            query.equalTo(CalendarEventRecord::staffId.name, chainId)
            query.findAll().map {
                CalendarEventRecord(it)
            }
        }
    }

    /**
     * Looks up a record by its id; null when none is stored.
     */
    fun getFacility(facilityId: String) : CalendarEventRecord?{
        return realm().use{
            val query = it.where(CalendarEventRecord::class.java)
            query.equalTo(CalendarEventRecord::id.name, facilityId)
            return query.findFirst()?.let {
                CalendarEventRecord(it)
            }
        }
    }

    /**
     * Upcoming events of one facility from the start of the current minute, earliest first.
     * Seconds and milliseconds are cleared so an event starting at 10:00 still counts at 10:00:45.
     */
    fun getNextCalendarEvents(facilityId: String, max: Int, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        return realm().use {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::facilityId.name, facilityId)
            query.greaterThanOrEqualTo(CalendarEvent::startDate.name, calendar.time)
            query.`in`("_eventType", getEventTypes(eventTypes))
            query.sort(CalendarEvent::startDate.name, Sort.ASCENDING)
            val entities = query.findAll().map {
                CalendarEvent(it)
            }
            // A max of zero or less returns everything. Example: max 3 with 5 events returns the
            // first three; with 2 events both are returned.
            if (max <= 0 || entities.size < max) entities else (entities as MutableList).subList(0,max)
        }
    }

    /**
     * Counts participant events only, no waiting list, for one facility and partitionDate, without
     * building objects.
     */
    fun getNumberCalendarEventBooked(facilityId: String, partitionDate: Int, eventTypes: Array<CalendarEvent.EventType>) : Long{
        return realm().use {
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::partitionDate.name, partitionDate)
            query.equalTo("_userStatus", CalendarEvent.UserStatus.Participant.ordinal)
            query.`in`("_eventType", getEventTypes(eventTypes))
            query.equalTo(CalendarEvent::facilityId.name, facilityId)
            query.count()
        }
    }

    /**
     * Staff entity with this id, or null when none is stored.
     */
    fun getStaff(staffId: String): CalendarEventEntity?{
        return realm().use{
            val query = it.where(CalendarEventEntity::class.java)
            query.equalTo(CalendarEventEntity::id.name, staffId)
            return query.findFirst()?.let {
                CalendarEventEntity(it)
            }
        }
    }


    /**
     * Fills a missing facility from storage by facilityId, then inserts or replaces the events
     * without the notificationEnabled and station merge of addOrUpdateCalendarEvent. The facility
     * lookups run before the transaction opens.
     */
    fun setCalendarEvents(events: List<CalendarEvent>){
        realm().use {
            for (calendarEvent in events){
                if(calendarEvent.facility == null){
                    calendarEvent.facility = getFacility(calendarEvent.facilityId)
                }
            }
            it.executeTransaction { realm ->
                realm.insertOrUpdate(events)
            }
        }
    }

    /**
     * Finds an event by eventId instead of primary id, which also needs facilityId and
     * partitionDate; the first match is returned if several exist.
     */
    fun getCalendarEvent(facilityId: String, eventId: String, partitionDate: Int): CalendarEvent? {
        return realm().use{
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::eventId.name, eventId)
            query.equalTo(CalendarEvent::partitionDate.name, partitionDate)
            query.equalTo(CalendarEvent::facilityId.name, facilityId)
            return query.findFirst()?.let {
                CalendarEvent(it)
            }
        }
    }

    /**
     * Splits item by calendar day and replaces each day from dateStart to dateEnd in turn. The
     * range is inclusive: when getNumberOfDaysFrom gives 2, the loop covers three days. Days with
     * no incoming events are still cleared, since the per-day call deletes before inserting.
     */
    fun addOrUpdateCalendarEvents(facilityId: String, dateStart: Date, dateEnd: Date, item: List<CalendarEvent>, eventTypes: Array<CalendarEvent.EventType>){
        Log.d("addUpdateCalendarEvents", "dateStart: ${dateStart.formatToViewDateDefaults()}, dateEnd: ${dateEnd.formatToViewDateDefaults()}")
        val days = dateEnd.getNumberOfDaysFrom(dateStart)
        // Steps a clone, so the caller's dateStart object is left as passed in.
        val date = dateStart.clone() as Date

        for (i in 0..days) {
            if (i > 0) date.addDays(1)
            Log.d("addUpdateCalendarEvents", date.formatToViewDateDefaults())
            // Every item needs non-null startDate and endDate or the !! throws; events crossing
            // midnight belong to no day and are not written.
            val calendarEvents = item.filter { it.startDate!! >= date.dateAtStartOfDay() && it.endDate!! <= date.dateAtEndOfDay()}
            addOrUpdateCalendarEvents(facilityId, date, calendarEvents, eventTypes)
        }
    }

    /**
     * One query over several facilities, with the same day window, type filter and order as the
     * single-facility version.
     */
    fun getCalendarEvents(facilityIds: Array<String>, date: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        return realm().use {
            val query = it.where(CalendarEvent::class.java)
            query.`in`(CalendarEvent::facilityId.name, facilityIds)
            query.greaterThanOrEqualTo(CalendarEvent::startDate.name, date.dateAtStartOfDay())
            query.lessThanOrEqualTo(CalendarEvent::endDate.name, date.dateAtEndOfDay())
            query.`in`("_eventType", getEventTypes(eventTypes))
            query.sort(CalendarEvent::startDate.name, Sort.ASCENDING)
            query.findAll().map {
                CalendarEvent(it)
            }
        }
    }

    /**
     * Runs one query per day and appends the results in day order, so the list is ordered by day
     * and by start within each day.
     */
    fun getCalendarEvents(facilityId: String, dateStart: Date, dateEnd: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        Log.d("GetCalendarEvents", "dateStart: ${dateStart.formatToViewDateDefaults()}, dateEnd: ${dateEnd.formatToViewDateDefaults()}")
        val items = arrayListOf<CalendarEvent>()
        val days = dateEnd.getNumberOfDaysFrom(dateStart)
        val date = dateStart.clone() as Date
        for (i in 0..days) {
            if (i > 0) date.addDays(1)
            Log.d("getCalendarEvents", date.formatToViewDateDefaults())
            items.addAll(getCalendarEvents(facilityId, date, eventTypes))
        }
        return items
    }

    /**
     * Same day-by-day walk as above, each day querying all given facilities at once.
     */
    fun getCalendarEvents(facilityIds: Array<String>, dateStart: Date, dateEnd: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        Log.d("GetCalendarEvents", "dateStart: ${dateStart.formatToViewDateDefaults()}, dateEnd: ${dateEnd.formatToViewDateDefaults()}")
        val items = arrayListOf<CalendarEvent>()
        val days = dateEnd.getNumberOfDaysFrom(dateStart)
        val date = dateStart.clone() as Date
        for (i in 0..days) {
            if (i > 0) date.addDays(1)
            Log.d("getCalendarEvents", date.formatToViewDateDefaults())
            items.addAll(getCalendarEvents(facilityIds, date, eventTypes))
        }
        return items
    }

    /**
     * All events of the facility with the given types over every date, in store order, without
     * sorting.
     */
    fun getCalendarEvents(facilityId: String, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>{
        return realm().use{
            val entities = ArrayList<CalendarEvent>()
            val query = it.where(CalendarEvent::class.java)
            query.equalTo(CalendarEvent::facilityId.name, facilityId)
            query.`in`("_eventType", getEventTypes(eventTypes))
            query?.findAll()?.forEach {
                entities.add(CalendarEvent(it))
            }
            return entities
        }
    }

}
