/*
 * Persisted Realm model for a trainer, keyed by id, holding profile strings, a birth date,
 * ScheduleEntry availability rows and three Tag2 lists of strings. Callers work with plain lists:
 * the tag getters unwrap Tag2 values, the tag setters clear and refill a list, and the
 * availability methods filter or rewrite rows by count, time of day or calendar day. The copy
 * constructor rebuilds every list with new element objects.
 */
package com.solnotor.mywellness.v2.data.services.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.contextutil.dateAtEndOfDay
import com.solnotor.mywellness.contextutil.dateAtStartOfDay
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.contextutil.getPartitionDate
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.TrainerRealmProxyInterface
import java.util.Calendar
import java.util.Date

open class Trainer() : RealmObject(), TrainerRealmProxyInterface {

    @PrimaryKey
    open var id: String = ""

    open var firstName: String = ""
    open var lastName: String = ""
    open var bio: String = ""
    open var photoUrl: String = ""
    open var email: String = ""
    open var phone: String = ""
    open var address: String = ""
    open var city: String = ""
    /**
     * Each row pairs a date with a count. getDatesWithCount and getDatesFromDay select rows by
     * count, while isAvailableOn selects them by calendar day.
     */
    protected open var availability: RealmList<ScheduleEntry> = RealmList()
    open var title: String = ""
    /**
     * The three tag lists are private and reached through the realmGet$ accessors. Callers use the
     * List<String> getters and setters instead.
     */
    private var skills: RealmList<Tag2> = RealmList()
    private var expertises: RealmList<Tag2> = RealmList()
    private var images: RealmList<Tag2> = RealmList()
    open var website: String = ""
    open var fax: String = ""
    open var birthDate: Date? = null

    /**
     * Keeps the id, but gives each availability row a new ScheduleEntry with its own random id and
     * each tag a new Tag2 with the same string. The source's tag lists are read through its
     * realmGet$ accessors.
     */
    constructor (copyFrom: Trainer) : this() {

        id = copyFrom.id
        firstName = copyFrom.firstName
        bio = copyFrom.bio
        lastName = copyFrom.lastName
        photoUrl = copyFrom.photoUrl
        email = copyFrom.email
        phone = copyFrom.phone
        address = copyFrom.address
        city = copyFrom.city

        for (entry in copyFrom.availability) {
            availability.add(ScheduleEntry(entry))
        }

        title = copyFrom.title
        for (skill in copyFrom.`realmGet$skills`()) {
            skills.add(Tag2().apply { value = skill.value })
        }

        for (expertise in copyFrom.`realmGet$expertises`()) {
            expertises.add(Tag2().apply { value = expertise.value })
        }

        for (image in copyFrom.`realmGet$imageGallery`()) {
            images.add(Tag2().apply { value = image.value })
        }

        website = copyFrom.website
        fax = copyFrom.fax
        birthDate = copyFrom.birthDate
    }

    /**
     * Rows without a date are dropped; order and duplicates follow the availability list.
     */
    fun getAvailableDates(): List<Date> {
        return availability.mapNotNull { it.date }
    }

    fun getDatesWithCount(count: Int): List<Date> {
        return availability.filter { it.date != null && it.count == count }.map { it.date!! }
    }

    /**
     * Keeps rows with this count whose time of day is at or after hour:minute on any day,
     * comparing HOUR_OF_DAY and then MINUTE. Example for 9:30: 9:30 and 10:05 pass, while 9:15 and
     * 8:59 do not. Seconds are ignored.
     */
    fun getDatesFromDay(count: Int, hour: Int, minute: Int): List<Date> {
        return availability.filter {
            var result: Date? = null
            it.date?.let {date->
                if(it.count == count && (date.getCalendarField(Calendar.HOUR_OF_DAY) > hour || (date.getCalendarField(Calendar.HOUR_OF_DAY) == hour && date.getCalendarField(Calendar.MINUTE) >= minute))) {
                    result = it.date
                }
            }
            result != null
        }.mapNotNull { it.date }
    }

    fun getExpertises(): List<String> {
        return `realmGet$expertises`().mapNotNull { it.value }.toList()
    }

    /**
     * Replaces the whole list: an empty input clears it, and order and duplicates are kept as
     * given. setImages and setSkills work the same way on their own lists.
     */
    fun setExpertises(expertises: List<String>) {
        `realmGet$expertises`().clear()
        for(el in expertises) {
            `realmGet$expertises`().add(Tag2().apply { value = el })
        }
    }

    /**
     * A divider is added before an item only once the text so far is non-blank. Example with ", ":
     * Yoga and Pilates give "Yoga, Pilates", an empty first item followed by Yoga gives "Yoga",
     * and an empty list gives an empty string. joinSkills follows the same rule.
     */
    fun joinExpertises(divider: String): String {
        var result = ""
        for(item in getExpertises()) {
            if(result.isNotBlank()) result+="$divider"
            result += item
        }
        return result
    }

    fun getImages(): List<String> {
        return `realmGet$imageGallery`().mapNotNull { it.value }.toList()
    }

    fun setImages(images: List<String>) {
        `realmGet$imageGallery`().clear()
        for(el in images) {
            `realmGet$imageGallery`().add(Tag2().apply { value = el })
        }
    }

    fun getSkills(): List<String> {
        return `realmGet$skills`().mapNotNull { it.value }.toList()
    }

    fun setSkills(skills: List<String>) {
        `realmGet$skills`().clear()
        for(element in skills) {
            `realmGet$skills`().add(Tag2().apply { value = element })
        }
    }

    fun joinSkills(divider: String): String {
        var result = ""
        for(item in getSkills()) {
            if(result.isNotBlank()) result+="$divider"
            result += item
        }
        return result
    }

    /**
     * True when any row's date lies between the start-of-day and end-of-day values computed for
     * the given date, both ends included. Rows without a date do not match.
     */
    fun isAvailableOn(date: Date): Boolean {
        return availability.any { it.date != null && it.date!!.time >= date.dateAtStartOfDay().time && it.date!!.time <= date.dateAtEndOfDay().time }
    }

    // True when no date is set or when the date plus ten minutes lies in the past.
    val isBirthDatePast: Boolean
        get() = birthDate?.let { Date(it.time) }?.let {
            // A copy of birthDate is moved, so the stored date stays as it is.
            it.addCalendarField(Calendar.MINUTE, 10)
            // Example: birthDate 10:00 is moved to 10:10, so the result turns true once the clock
            // passes 10:10.
            it.before(Calendar.getInstance().time)
        } ?: true

    /**
     * Drops every row with this count, then adds a row with this count for each date not already
     * present among the remaining rows, compared with Date equality. Example: rows (d1,1) and
     * (d2,2) with setDatesForCount(1, [d2, d3, d3]) leave (d2,2) and (d3,1). d2 stays under count
     * 2, and d3 is added once.
     */
    fun setDatesForCount(count: Int, dates: List<Date>) {
        // Both branches keep only rows whose count differs. The first edits the list in place; the
        // second swaps in a new RealmList.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            availability.removeIf { it.count == count }
        } else {
            // removeIf is not available below API 24
            var copy = RealmList<ScheduleEntry>()
            for(entry in availability) {
                if(entry.count != count) {
                    copy.add(entry)
                }
            }
            availability = copy
        }

        dates.forEach { date ->
            val containsDate = availability.find { it.date == date }
            if (containsDate == null) {
                ScheduleEntry().apply {
                    this.date = date
                    this.count = count
                }?.let {
                    availability.add(it)
                }
            }
        }
    }

    /**
     * Clears all rows and adds one per date, in order and with duplicates kept. Each row's count
     * is set from getPartitionDate for that date, and an empty list leaves no availability.
     */
    fun setAvailableDates(dates: List<Date>) {
        availability.clear()
        dates.forEach { date ->
            ScheduleEntry().apply {
                this.date = date
                count = (date.getPartitionDate())

            }.let {
                availability.add(it)
            }
        }
    }

    // The "ServiceStaff" columns (TrainerRealmProxyInterface) over this model's fields; its proxy ServiceStaffRealmProxy reads and writes them in the row.
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }
    /**
     * From here on, column names differ from their fields. serviceId is backed by firstName,
     * firstName by email, pictureUrl by address, description by title and lastUpdate by birthDate,
     * so check this mapping before changing what a field holds.
     */
    override fun `realmGet$serviceId`(): String = firstName
    override fun `realmSet$serviceId`(value: String) { firstName = value }
    override fun `realmGet$facilityId`(): String = lastName
    override fun `realmSet$facilityId`(value: String) { lastName = value }
    override fun `realmGet$staffId`(): String = bio
    override fun `realmSet$staffId`(value: String) { bio = value }
    override fun `realmGet$userId`(): String = photoUrl
    override fun `realmSet$userId`(value: String) { photoUrl = value }
    override fun `realmGet$firstName`(): String = email
    override fun `realmSet$firstName`(value: String) { email = value }
    override fun `realmGet$lastName`(): String = phone
    override fun `realmSet$lastName`(value: String) { phone = value }
    override fun `realmGet$pictureUrl`(): String = address
    override fun `realmSet$pictureUrl`(value: String) { address = value }
    override fun `realmGet$displayFullName`(): String = city
    override fun `realmSet$displayFullName`(value: String) { city = value }
    override fun `realmGet$availability`(): RealmList<ScheduleEntry> = availability
    override fun `realmSet$availability`(value: RealmList<ScheduleEntry>?) { availability = value ?: RealmList() }
    override fun `realmGet$description`(): String = title
    override fun `realmSet$description`(value: String) { title = value }
    override fun `realmGet$skills`(): RealmList<Tag2> = skills
    override fun `realmSet$skills`(value: RealmList<Tag2>?) { skills = value ?: RealmList() }
    override fun `realmGet$expertises`(): RealmList<Tag2> = expertises
    override fun `realmSet$expertises`(value: RealmList<Tag2>?) { expertises = value ?: RealmList() }
    override fun `realmGet$imageGallery`(): RealmList<Tag2> = images
    override fun `realmSet$imageGallery`(value: RealmList<Tag2>?) { images = value ?: RealmList() }
    override fun `realmGet$mainPicture`(): String = website
    override fun `realmSet$mainPicture`(value: String) { website = value }
    override fun `realmGet$payOff`(): String = fax
    override fun `realmSet$payOff`(value: String) { fax = value }
    override fun `realmGet$lastUpdate`(): Date? = birthDate
    override fun `realmSet$lastUpdate`(value: Date?) { birthDate = value }
}
