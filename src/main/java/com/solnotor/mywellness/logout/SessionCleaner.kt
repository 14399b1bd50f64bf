/*
 * Ends a user's local session in two separate steps. resetServices cancels four sync mechanisms,
 * and clearUserData empties the app's stores and preferences. The object keeps no state of its
 * own, and neither public method calls the other. clearUserData reads FacilityState.selected and
 * the fullReset flag to choose what survives. It clears optional feature-module stores by class
 * name through clearModuleStorage.
 */
package com.solnotor.mywellness.logout

import android.content.Context
import androidx.preference.PreferenceManager
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.equipment.sync.EquipmentSyncScheduler
import com.solnotor.mywellness.hr.storage.HrPreferences
import com.solnotor.mywellness.notifications.OneSignalHelper
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.resultsdata.ResultsStore
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.sdk.android.nfc.hce.service.NfcCardStorage
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.sync.SyncManager
import com.solnotor.mywellness.sync2.SyncScheduler
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.services.local.ServiceStorage
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.shared.UserRatingTracker
import com.solnotor.mywellness.v2.utils.exercisetype.hasDynamicModuleInstalled
import com.solnotor.mywellness.cms.storage.CmsCache
import com.solnotor.mywellness.training.preferences.PreferenceStorage
import com.solnotor.sdk.btleheartrate.BleHeartRateManager

/**
 * Stops background sync work and clears locally stored data.
 */
object SessionCleaner {

    /**
     * Stops the background sync schedulers.
     */
    fun resetServices(context: Context) {
        // The cancellations run one after another with no error handling, so an exception from one
        // skips the ones after it.
        EquipmentSyncScheduler.cancelEquipmentSync(context)
        SyncScheduler.cancelSync(context)
        SyncRequester.cancelSync(context)
        SyncManager.stopSync(context)
    }

    /**
     * Clears the locally stored user data.
     * @param fullReset If true, also clears the filters and the calendar, service and facility data.
     */
    fun clearUserData(context: Context, fullReset: Boolean) {
        // Each store is cleared straight away in this fixed order; nothing here catches
        // exceptions, so a throwing store stops the rest of the cleanup.
        val nfcCardStorage = NfcCardStorage(context)
        nfcCardStorage.clear()
        val tgUserProfileStorage = TgUserProfileStorage.getInstance(context)
        tgUserProfileStorage.clearAll()
        val preferenceStorage = PreferenceStorage.getInstance(context)
        preferenceStorage.clear()
        WorkoutLocalStorage.of(context).clearAll()
        DataStorage.getInstance(context).clearAll()
        HrPreferences(context).clear()
        ResultsStore(context).clearAll()
        BleHeartRateManager.getInstance(context).clear()
        // Empties the app's default SharedPreferences in one edit; apply() commits in memory and
        // writes to disk asynchronously, so this call returns before the file is written.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().clear().apply()
        NotificationsStorage().deleteAllNotificationsSync()
        // When fullReset is false, the saved filters are kept.
        if (fullReset) {
            FiltersStorage(context).clear()
        }
        // Calendar, service and facility data are kept only when fullReset is false and a facility
        // is selected. Examples: (false, selected) keeps them; (false, not selected) clears them;
        // (true, either) clears them.
        if (fullReset || !FacilityState.selected) {
            CalendarEventStorage().clear()
            ServiceStorage().clearAll()
            FacilityStorage(context).clear()
        }
        MessengerStorage().clear()
        UserStorage(context).clear()
        NotificationsStorage().clear()
        CmsCache(context).clearDatabase()
        WorkoutStorage(context).clear()
        PaymentsStorage(context).clear()

        // Clear the storages of the installed dynamic feature modules
        var moduleName = context.getString(R.string.module_outdoor)
        // The storage class is named as a string and loaded by reflection, so this code needs no
        // compile-time reference to the module. The module name comes from string resources and is
        // passed in so the installed check uses the same name.
        clearModuleStorage(context, moduleName, "com.solnotor.sdk.gps.tracker.data.local.GpsActivityTrackerStorage")
        moduleName = context.getString(R.string.module_myprogress)
        clearModuleStorage(context, moduleName, "com.solnotor.mywellness.myprogress.data.local.MeasuresStorage")
        moduleName = context.getString(R.string.module_meet)
        clearModuleStorage(context, moduleName, "com.solnotor.mywellness.meet.local.MeetStorage")
        moduleName = context.getString(R.string.module_vod)
        clearModuleStorage(context, moduleName, "com.solnotor.mywellness.vod.data.local.VodStorage")

        // getInstance can return null; preferences are cleared only when a tracker instance
        // exists.
        val instance = UserRatingTracker.getInstance()
        if (instance != null) {
            instance.clearPreferences()
        }
        // Runs last, after every local store and module storage has been cleared.
        OneSignalHelper.logout()
    }

    /**
     * Does nothing when the module is not installed, so a missing module is never an error here.
     */
    private fun clearModuleStorage(context: Context, moduleName: String, storageClassName: String) {
        if (context.hasDynamicModuleInstalled(moduleName)) {
            try {
                val clazz = Class.forName(storageClassName)
                val constructor = clazz.getConstructor(Context::class.java)
                // The class must have a public constructor taking a Context and must extend
                // CalendarStorage. Any lookup, construction, cast or clear failure is caught and
                // printed, so one module cannot stop the remaining cleanup.
                val storage = constructor.newInstance(context) as CalendarStorage
                storage.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
