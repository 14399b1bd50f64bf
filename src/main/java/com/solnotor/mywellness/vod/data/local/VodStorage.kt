/*
 * Caches video-on-demand data locally and tracks how fresh each cached part is. Catalogue rows,
 * events, channels, vods, bookmarks, completions, trainers and heart-rate points go to one
 * database, download records to a second, and timestamps plus a few settings to a private
 * SharedPreferences file. Writers such as setCategories, addVod or setEventBookings store rows and
 * then record the current time under a key. The matching mustUpdate method reads that same key, so
 * a caller can ask whether to fetch again before reading cached rows through the getters. Beyond
 * these three handles the class keeps no state of its own.
 */
package com.solnotor.mywellness.vod.data.local

import android.content.Context
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.vod.data.local.database.VodDatabase
import com.solnotor.mywellness.vod.data.local.database.VodDownloadDatabase
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Channel
import com.solnotor.mywellness.vod.data.local.model.ContentBox
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint
import java.util.Calendar
import java.util.Date

// Refresh timestamps are kept in preferences; the mustUpdate* checks add the
// expiry interval to the stored date (in place) and compare it with now.
class VodStorage (context: Context) : CalendarStorage {
    /**
     * Every table except the download records is reached through this database, each through its
     * own DAO.
     */
    private val vodDatabase = VodDatabase.getInstance(context)
    private val downloadDatabase = VodDownloadDatabase.getInstance(context)

    /**
     * One file holds every freshness stamp, the stored channel id and the download settings. Its
     * keys are a mix of fixed names, raw ids and keys built from ranges.
     */
    private val preferences = context.getSharedPreferences("VodStorage", Context.MODE_PRIVATE)

    /**
     * Wipes both databases and every preference. Afterwards each mustUpdate check reads a zero
     * stamp and returns true, getChannelIdStored returns an empty string, and the download
     * settings fall back to their defaults.
     */
    override fun clear() {
        vodDatabase.clearAllTables()
        downloadDatabase.clearAllTables()
        preferences.edit().clear().apply()
    }

    /**
     * The stamp is written only after the DAO call returns. If that call throws, the old stamp
     * stays and mustUpdateCategories keeps reporting that a refresh is due.
     */
    suspend fun setCategories(list: List<Category>) {
        vodDatabase.getCategoryDao().setCategories(list)
        preferences.edit().putLong("category", Calendar.getInstance().timeInMillis).apply()
    }

    suspend fun getCategories(): List<Category> {
        return vodDatabase.getCategoryDao().loadAllCategories()
    }

    suspend fun getCategories(ids: List<String>): List<Category> {
        return vodDatabase.getCategoryDao().loadCategoriesByIds(ids)
    }

    /**
     * With no stamp stored, getLong yields 0, so the limit is the epoch plus three days and now is
     * after it, giving true. The test is strict: at the exact expiry instant it still returns
     * false.
     */
    fun mustUpdateCategories(): Boolean =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("category", 0)).apply { addCalendarField(this, Calendar.DATE, 3) }
        )

    suspend fun setContentBox(list: List<ContentBox>) {
        vodDatabase.getContentBoxDao().setContentBox(list)
        preferences.edit().putLong("contentBox", Calendar.getInstance().timeInMillis).apply()
    }

    suspend fun getContentBox(): List<ContentBox> {
        return vodDatabase.getContentBoxDao().loadContentBoxes()
    }

    fun mustUpdateContentBox() =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("contentBox", 0)).apply { addCalendarField(this, Calendar.DATE, 1) }
        )

    suspend fun addEvent(event: Event) {
        vodDatabase.getEventDao().insertEvents(listOf(event))
    }

    suspend fun getEvent(id: String): Event? {
        return vodDatabase.getEventDao().findEventById(id)
    }

    suspend fun searchEvents(day0: Int, day1: Int): List<EventSummary> {
        return vodDatabase.getEventDao().loadEventsInRange(day0, day1)
    }

    suspend fun setSearchEvent(events: List<EventSummary>, day0: Int, day1: Int) {
        vodDatabase.getEventDao().setSearchEvent(events, day0, day1)
    }

    fun mustUpdateEvent(id: String) =
        Calendar.getInstance().time.after(
            Date(preferences.getLong(id, 0)).apply { addCalendarField(this, Calendar.MINUTE, 10) }
        )

    /**
     * The key joins the two day numbers with an underscore. For example, day0 10 and day1 17 give
     * 10_17, so only a check with the same pair finds the same stamp.
     */
    fun mustUpdateEventsRange(day0: Int, day1: Int) =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("${day0}_$day1", 0)).apply { addCalendarField(this, Calendar.MINUTE, 10) }
        )

    /**
     * Stores the user's booked events of a date range and the time the range was synced, under a
     * key made of the two bounds in millis.
     */
    suspend fun setEventBookings(events: List<Event>, from: Date, to: Date) {
        vodDatabase.getEventDao().insertEvents(events)
        preferences.edit().putLong("booked_${from.time}_${to.time}", Calendar.getInstance().timeInMillis).apply()
    }

    /**
     * The bounds must have the same millisecond values that setEventBookings used. From.time 1000
     * and to.time 2000 both build booked_1000_2000, while bounds even one millisecond apart build
     * a new key that reads 0 and reports an update as due.
     */
    fun mustUpdateBookEventsRange(from: Date, to: Date) =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("booked_${from.time}_${to.time}", 0)).apply { addCalendarField(this, Calendar.MINUTE, 10) }
        )

    suspend fun getChannelByAppFacilityId(appFacilityId: String): Channel? {
        return vodDatabase.getChannelDao().findChannelById(appFacilityId)
    }

    /**
     * The elvis branch covers getString's nullable return, so callers always get a non-null
     * string, which is empty when no id was stored.
     */
    fun getChannelIdStored() = preferences.getString("channelId", "") ?: ""

    fun storeChannelId(id: String) {
        preferences.edit().putString("channelId", id).apply()
    }

    /**
     * Stamps both the channel id and its app facility id, each with its own clock reading.
     * mustUpdateChannelByFacilityId reads the facility key with a seven-day window.
     */
    suspend fun addChannel(channel: Channel) {
        vodDatabase.getChannelDao().insertChannels(listOf(channel))
        preferences.edit().putLong(channel.id, Calendar.getInstance().timeInMillis).apply()
        preferences.edit().putLong(channel.appFacilityId, Calendar.getInstance().timeInMillis)
            .apply()
    }

    fun mustUpdateChannelByFacilityId(facilityId: String) =
        Calendar.getInstance().time.after(
            Date(preferences.getLong(facilityId, 0)).apply { addCalendarField(this, Calendar.DATE, 7) }
        )

    suspend fun getVod(id: String): Vod? {
        return vodDatabase.getVodDao().getVod(id)
    }

    suspend fun addVod(vod: Vod) {
        vodDatabase.getVodDao().insertVods(listOf(vod))
        preferences.edit().putLong(vod.id, Calendar.getInstance().timeInMillis).apply()
    }

    /**
     * Reads the stamp that addVod wrote under the raw vod id. A vod added at noon stays fresh
     * until noon the next day.
     */
    fun mustUpdateVod(id: String) =
        Calendar.getInstance().time.after(
            Date(preferences.getLong(id, 0)).apply { addCalendarField(this, Calendar.DATE, 1) }
        )

    suspend fun getVodsBookmarked(): List<VodBookmark> {
        return vodDatabase.getVodDao().getBookmarks()
    }

    suspend fun getVodBookmarked(vodId: String): VodBookmark? {
        return vodDatabase.getVodDao().getBookmark(vodId)
    }

    suspend fun setVodsBookmarked(list: List<VodBookmark>) {
        vodDatabase.getVodDao().setVodsBookmark(list)
        preferences.edit().putLong("vodsBookmark", Calendar.getInstance().timeInMillis).apply()
    }

    suspend fun addVodBookmark(vdBookmark: VodBookmark) {
        vodDatabase.getVodDao().insertBookmark(vdBookmark)
    }

    suspend fun removeVodBookmark(vodId: String) {
        vodDatabase.getVodDao().deleteVod(vodId)
    }

    /**
     * Bookmarks have the shortest window here, five minutes after setVodsBookmarked.
     * addVodBookmark and removeVodBookmark do not touch that stamp.
     */
    fun mustUpdateVodsBookmark() =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("vodsBookmark", 0)).apply {
                addCalendarField(this,
                    Calendar.MINUTE,
                    5)
            }
        )

    suspend fun getVodsCompleted(): List<VodCompleted> {
        return vodDatabase.getVodDao().getAllCompleted()
    }

    suspend fun getVodCompleted(vodId: String): VodCompleted? {
        return vodDatabase.getVodDao().getCompleted(vodId)
    }

    suspend fun setVodsCompleted(list: List<VodCompleted>) {
        vodDatabase.getVodDao().setVodsCompleted(list)
        preferences.edit().putLong("VodCompleted", Calendar.getInstance().timeInMillis).apply()
    }

    /**
     * Uses a two-hour window on the key VodCompleted, the same capitalised key that
     * setVodsCompleted writes, so both sides must keep that exact spelling.
     */
    fun mustUpdateVodsCompleted() =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("VodCompleted", 0)).apply { addCalendarField(this, Calendar.HOUR_OF_DAY, 2) }
        )

    /**
     * The stamp covers the whole list at once, so freshness for a single getTrainer lookup is
     * judged only by mustUpdateTrainers.
     */
    suspend fun addTrainers(list: List<Trainer>) {
        vodDatabase.getTrainerDao().insertTrainers(list)
        preferences.edit().putLong("trainers", Calendar.getInstance().timeInMillis).apply()
    }

    suspend fun getTrainer(id: String): Trainer? {
        return vodDatabase.getTrainerDao().findTrainerById(id)
    }

    suspend fun getTrainers(): List<Trainer> {
        return vodDatabase.getTrainerDao().loadAllTrainers()
    }

    fun mustUpdateTrainers() =
        Calendar.getInstance().time.after(
            Date(preferences.getLong("trainers", 0)).apply { addCalendarField(this, Calendar.DATE, 3) }
        )

    suspend fun getHeartRatePoints(): List<VodHeartRatePoint> {
        return vodDatabase.getVodDao().getHeartRatePoints()
    }

    suspend fun addHeartRatePoint(point: VodHeartRatePoint) {
        vodDatabase.getVodDao().insertHeartRatePoint(point)
    }

    suspend fun clearHeartRatePoint() {
        vodDatabase.getVodDao().clearVods()
    }

    /**
     * The status integer is passed to the DAO unchanged, and the DAO's query decides which rows
     * match it.
     */
    suspend fun getVodsDownloaded(status: Int): List<VodDownloaded> {
        return downloadDatabase.getDownloadDao().loadVodsDownloaded(status)
    }

    suspend fun getVodDownloaded(vodId: String): VodDownloaded? {
        return downloadDatabase.getDownloadDao().loadVodDownloaded(vodId)
    }

    suspend fun addVodDownloaded(vodDownloaded: VodDownloaded) {
        downloadDatabase.getDownloadDao().insertVodDownloaded(vodDownloaded)
    }

    suspend fun removeVodDownloaded(vodId: String) {
        downloadDatabase.getDownloadDao().deleteVodDownloaded(vodId)
    }

    /**
     * The defaults apply whenever the key is absent, including after clear(): false for Wi-Fi only
     * and sd for quality.
     */
    fun isVodDownloadWiFiOnly() = preferences.getBoolean("VodWiFi", false)

    fun getVodDownloadVideoQuality() = preferences.getString("VodQuality", "sd") ?: "sd"

}
