/*
 * Gives the home screen one object through which it reaches facility, user, notification and core
 * data, forwarding each call to a repository and returning its result unchanged. The four
 * repositories are built on first use from the context passed to the calling method. They are then
 * cached in nullable fields and reused by every later call that needs the same one. The fields are
 * shared between the getters and onCleared, which drops them, so a call after clearing builds a
 * fresh repository.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.Context
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.core.repository.CoreRepository
import com.solnotor.mywellness.core.service.CoreService
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.notifications.viewmodel.NotificationsRepository
import com.solnotor.mywellness.notifications2.NotificationRepository
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo

class HomeViewModel : ViewModel() {

    /**
     * Each field stays null until its getter first runs, and onCleared resets it to null.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository? = null
    private var notificationRepository: NotificationsRepository? = null
    private var coreRepository: CoreRepository? = null

    private fun getCoreRepository(context: Context): CoreRepository {
        // A cached instance is returned without locking; otherwise a new repository is built while
        // holding the lock on this view model, stored, and returned.
        return coreRepository ?: synchronized(this) {
            // The application context is used so the cached repository does not keep the caller's
            // context, such as an activity, alive after it is gone.
            val appContext = context.applicationContext
            CoreRepository(
                CoreStorage(),
                CoreService(appContext, ModuleInfo)
            ).also { coreRepository = it }
        }
    }

    private fun getFacilityRepository(context: Context): FacilityRepository {
        return facilityRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            FacilityRepository(
                FacilityApi(appContext, ModuleInfo),
                FacilityStorage(appContext)
            ).also { facilityRepository = it }
        }
    }

    private fun getNotificationRepository(context: Context): NotificationsRepository {
        return notificationRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            NotificationsRepository(
                appContext,
                NotificationsStorage(),
                NotificationRepository(appContext, ModuleInfo)
            ).also { notificationRepository = it }
        }
    }

    private fun getUserRepository(context: Context): UserRepository {
        return userRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            UserRepository(
                appContext,
                DataStorage.newInstance(appContext),
                UserStorage(appContext),
                MyWellnessService(appContext, ModuleInfo)
            ).also { userRepository = it }
        }
    }

    /**
     * Clearing the fields releases the repositories together with this view model; nothing here
     * closes or cancels them.
     */
    override fun onCleared() {
        facilityRepository = null
        userRepository = null
        notificationRepository = null
        coreRepository = null
    }

    /**
     * Builds the facility repository on the first call and passes both arguments through
     * unchanged.
     */
    fun observeCanJoinFacility(
        context: Context,
        facilityItemId: String,
        skipLocalTimeCheck: Boolean
    ) = getFacilityRepository(context).canJoinFacility(facilityItemId, skipLocalTimeCheck)

    /**
     * Shares its user repository with the other user methods, so the one built here is reused by
     * the observe calls below.
     */
    fun changeFacility(context: Context, facilityId: String) =
        getUserRepository(context).changeFacility(facilityId)

    fun observeFacilityInfo(
        context: Context,
        facilityId: String,
        forceFetch: Boolean
    ) = getFacilityRepository(context).getFacilityPublicProfile(facilityId, forceFetch)

    fun observeVisitLog(
        context: Context,
        facilityId: String,
        forceFetch: Boolean
    ) = getFacilityRepository(context).getVisitLog(facilityId, forceFetch)

    fun observeLoginStatus(context: Context) =
        getUserRepository(context).getLoginStatus()

    fun observeUnreadNotifications(context: Context) =
        getNotificationRepository(context).getNotificationUnread()

    fun observeUserProfile(context: Context) =
        getUserRepository(context).getUserProfile()

    // No facility filter: every facility of the user
    fun observeUserFacilities(
        context: Context,
        forceFetch: Boolean = false
    ) = getUserRepository(context).getUserFacilities("", forceFetch)

    // Only the facilities of the selected chain or facility
    fun observeFilteredUserFacilities(
        context: Context,
        filterFacilityId: String = if (FacilityState.isSelectedWithChain()) {
            // The default is worked out on each call that omits the argument: with a chain
            // selected the chain id is used, so the chain check has to come before the plain
            // selected check.
            FacilityState.chainId
        } else if (FacilityState.selected) {
            // With a facility selected but no chain, the filter narrows to that facility; with
            // nothing selected it falls back to the empty filter that observeUserFacilities uses.
            FacilityState.facilityId
        } else {
            ""
        },
        forceFetch: Boolean = false
    ) = getUserRepository(context).getUserFacilities(filterFacilityId, forceFetch)

    fun observeUserPreferences(
        context: Context,
        forceFetch: Boolean = false
    ) = getUserRepository(context).getSettings(forceFetch)

    fun observeUsersCanBeMySelf(context: Context) =
        getUserRepository(context).getUsersCanBeMySelf()

    fun observeFacilityUserActionSet(context: Context, facilityId: String) =
        getUserRepository(context).isFacilityUserActionSet(facilityId)

    /**
     * Only this method uses the core repository, so it is built the first time a contact request
     * is sent; all five values are passed on in the order given.
     */
    fun submitContactRequest(
        context: Context,
        marketing: Boolean,
        facilityId: String,
        email: String,
        phoneNumber: String,
        notes: String
    ) = getCoreRepository(context).shareContactsInfo(
        marketing,
        facilityId,
        email,
        phoneNumber,
        notes
    )
}
