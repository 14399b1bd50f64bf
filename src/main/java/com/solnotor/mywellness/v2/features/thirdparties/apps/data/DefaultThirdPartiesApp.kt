/*
 * Builds and publishes the list of third-party fitness accounts a user can link, each an
 * AccountItem filled from string and drawable resources. onCreate must run first: it fills the
 * shared accounts list with any subclass-supplied items, followed by nine fixed ones.
 * getThirdPartiesApps then watches the selected facility's public profile to add or remove the
 * MyZone entry. After each facility result it observes the user's extended profile, marks every
 * item connected or pending, and publishes the list as a success Resource. The facility and user
 * repositories are created on first use and cached in fields, while connect, disconnect and the
 * click hook do nothing here.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.api.model.SocialProfile
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.AccountItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesApp
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.data.facility.FacilityRepository

/**
 * Open so subclasses can supply extra accounts through getCustomThirdPartiesAccount and replace
 * the connect, disconnect and click handling; one instance keeps its account list and repositories
 * across calls.
 */
open class DefaultThirdPartiesApp : ThirdPartiesAppsInterface {

    /**
     * Shared by all calls on this instance: onCreate appends to it, updateMyZone inserts or
     * removes the MyZone entry, the profile observer rewrites the flags of its AccountItem
     * entries, and the mediator publishes it. Nothing clears it, so a second onCreate call appends
     * every entry again.
     */
    private val accounts = mutableListOf<ThirdPartiesApp>()

    /**
     * Each builder makes a fresh AccountItem from resources; its code is the key later looked up
     * in the user's profile map to decide whether the account is connected, and the two URLs are
     * only stored here.
     */
    private fun getFitBitItem(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_fitbit_info)
        accountItem.code = context.getString(R.string.code_fit_bit)
        accountItem.iconRes = R.drawable.ic_fitbit
        accountItem.connectUrl = context.getString(R.string.connect_fitbit)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_fitbit)
        return accountItem
    }

    private fun getGarminItem(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_garmin_info)
        accountItem.code = context.getString(R.string.code_garmin)
        accountItem.iconRes = R.drawable.ic_garmin
        accountItem.connectUrl = context.getString(R.string.connect_garmin)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_garmin)
        return accountItem
    }

    private fun getMyFitnessAccount(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_mapmyfitness_info)
        accountItem.code = context.getString(R.string.code_myfit)
        accountItem.iconRes = R.drawable.ic_mapmyfitness
        accountItem.connectUrl = context.getString(R.string.connect_myfit)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_myfit)
        return accountItem
    }

    private fun getFitnessPalAccount(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_myfitnesspal_info)
        accountItem.code = context.getString(R.string.code_fitnesspal)
        accountItem.iconRes = R.drawable.ic_myfitenesspal
        accountItem.connectUrl = context.getString(R.string.connect_fitnesspal)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_fitnesspal)
        return accountItem
    }

    private fun getPolarAccount(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_polar_info)
        accountItem.code = context.getString(R.string.code_polar)
        accountItem.iconRes = R.drawable.ic_polar
        accountItem.connectUrl = context.getString(R.string.connect_polar)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_polar)
        return accountItem
    }

    private fun getRunKeeperAccount(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_runkeeper_info)
        accountItem.code = context.getString(R.string.code_runkeeper)
        accountItem.iconRes = R.drawable.ic_runkeeper
        accountItem.connectUrl = context.getString(R.string.connect_runkeeper)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_runkeeper)
        return accountItem
    }

    private fun getStraveAccount(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_strava_info)
        accountItem.code = context.getString(R.string.code_strava)
        accountItem.iconRes = R.drawable.ic_strava
        accountItem.connectUrl = context.getString(R.string.connect_strava)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_strava)
        return accountItem
    }

    private fun getSwimTag(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_swimtag_info)
        accountItem.code = context.getString(R.string.code_swimtag)
        accountItem.iconRes = R.drawable.swimtag
        accountItem.connectUrl = context.getString(R.string.connect_swimtag)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_swimtag)
        return accountItem
    }

    private fun getWithings(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_withings_info)
        accountItem.code = context.getString(R.string.code_withihngs)
        accountItem.iconRes = R.drawable.withings
        accountItem.connectUrl = context.getString(R.string.connect_withihngs)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_withihngs)
        return accountItem
    }

    /**
     * MyZone is not in the list built by onCreate; only updateMyZone adds this item, and only when
     * the facility enables it.
     */
    private fun getMyZone(context: Context): AccountItem {
        val accountItem = AccountItem()
        accountItem.description = context.getString(R.string.third_parties_myzone_info)
        accountItem.code = context.getString(R.string.code_myzone)
        accountItem.iconRes = R.drawable.myzone
        accountItem.connectUrl = context.getString(R.string.connect_myzone)
        accountItem.disconnectUrl = context.getString(R.string.disconnect_myzone)
        return accountItem
    }

    /**
     * Returns no items by default; onCreate places whatever a subclass returns here ahead of the
     * fixed accounts.
     */
    override fun getCustomThirdPartiesAccount(context: Context) : List<AccountItem>{
        return emptyList()
    }

    /**
     * Must run before getThirdPartiesApps, otherwise the published list holds at most the MyZone
     * item. Example order when a subclass returns two custom items: those two, then FitBit through
     * Withings, eleven entries in all.
     */
    override fun onCreate(context: Context) {
        accounts.addAll(getCustomThirdPartiesAccount(context))
        accounts.addAll(listOf(getFitBitItem(context), getGarminItem(context),
            getMyFitnessAccount(context), getFitnessPalAccount(context),
            getPolarAccount(context), getRunKeeperAccount(context),
            getStraveAccount(context), getSwimTag(context), getWithings(context)))
    }

    /**
     * Both repositories start null, are built on the first call to their getters and are then
     * reused by later calls.
     */
    private var userRepository: BaseUserRepository? = null
    private var facilityRepository: FacilityRepository? = null

    /**
     * Reads the cached field first and builds the repository only when it is null; the build runs
     * while holding this instance's lock, and only the application context is handed to the API
     * and storage.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        var repository = facilityRepository

        if (repository == null) {
            repository = synchronized(this) {
                val appContext = context.applicationContext

                val facilityApi = FacilityApi(appContext, ModuleInfo)
                val storage = FacilityStorage(appContext)
                val created = FacilityRepository(facilityApi, storage)
                facilityRepository = created
                created
            }
        }
        return repository
    }

    /**
     * Same lazy caching but without a lock: storage and service get the application context, while
     * the repository itself receives the context passed in.
     */
    protected fun getUserRepository(context: Context): BaseUserRepository {
        var repository = userRepository
        if (repository == null) {
            val userStorage = UserStorage(context.applicationContext)
            val service = MyWellnessService(context.applicationContext, ModuleInfo)
            repository = BaseUserRepository(context, userStorage, service)
            userRepository = repository
        }
        return repository
    }

    /**
     * Returns a new mediator on every call, first holding a loading Resource; after each facility
     * result the list is published once the user profile source reports success or error.
     */
    override fun getThirdPartiesApps(context: Context): LiveData<Resource<List<ThirdPartiesApp>>> {
        val mediator = MediatorLiveData<Resource<List<ThirdPartiesApp>>>()
        mediator.value = Resource.loading()
        mediator.addSource(getFacilityRepository(context).getSelectedFacilityPublicProfile(), object : ResourceObserver<FacilityProfile>() {
            // Lazy so the user profile LiveData is fetched only after the first facility result,
            // and every removeSource and addSource pair below works on the same instance.
            private val profileSource by lazy { getUserRepository(context).getUserExtendedProfile() }

            // A failed facility load is treated as MyZone disabled, so any MyZone item already in
            // the list is removed.
            override fun onError(data: FacilityProfile?, errorMessage: String) {
                updateMyZone(false)
            }

            override fun onSuccess(data: FacilityProfile) {
                // A missing "myz_enable" key gives false; only a value that toBoolean reads as
                // true, such as "true", enables MyZone, while "false" or any other text removes
                // it.
                val facilityItem = data.extendedData["myz_enable"]
                 updateMyZone( facilityItem?.toBoolean() ?: false)
            }

            // MyZone is listed only when the facility enables it; then the connection states are loaded
            private fun updateMyZone(enabled: Boolean) {
                // Matches by code, not by type alone, so only an AccountItem whose code equals the
                // MyZone code counts; the result is -1 when there is none.
                var index =
                    accounts.indexOfFirst { it is AccountItem && it.code == context.getString(R.string.code_myzone) }
                if (!enabled){
                    val ind = accounts.indexOfFirst { it is AccountItem && it.code == context.getString(R.string.code_myzone)}
                    if(ind > -1){
                        accounts.removeAt(ind)
                    }
                }else{
                    // Adds MyZone only when absent, so repeated facility results with MyZone
                    // enabled never duplicate it; the item is appended after every existing entry.
                    if (index < 0){
                        accounts.add(getMyZone(context))
                    }
                }
                // The user profile source is removed and added again on every facility emission, so
                // the mediator keeps a single observer on it.
                mediator.removeSource(profileSource)
                mediator.addSource(profileSource, object : ResourceObserver<SocialProfile>() {
                    override fun onSuccess(data: SocialProfile) {
                        // A null profile map is treated as empty, so every item ends up not
                        // connected and not pending.
                        val extendedData = data.profile ?: emptyMap()
                        accounts.forEach { accountInterface ->
                                if(accountInterface is AccountItem) {
                                    // An account is connected exactly when the profile map has a
                                    // key equal to its code; the value under that key is not
                                    // checked.
                                    accountInterface.connected = extendedData.containsKey(accountInterface.code)
                                    // When the profile holds a "plr_oauth_token" key, only the
                                    // Polar item's pending flag follows whether any value in the
                                    // profile is "pending".
                                    if (extendedData.containsKey("plr_oauth_token")) {
                                        accountInterface.pending = accountInterface.code.orEmpty().contains("plr_oauth_token") && extendedData.containsValue("pending")
                                    } else {
                                        // Without the token key, the item whose code contains
                                        // "plr_oauth_token" is pending only when "plr_status"
                                        // equals "pending"; for example a profile
                                        // {plr_status=pending} gives that item pending true and
                                        // every other item false.
                                        if ( !accountInterface.code.isNullOrEmpty() && accountInterface.code.orEmpty().contains("plr_oauth_token") && extendedData.containsKey("plr_status") && extendedData["plr_status"] == "pending") {
                                            accountInterface.pending = extendedData.containsValue("pending")
                                        } else {
                                            accountInterface.pending = false
                                        }
                                    }
                                }
                        }
                        // Publishes even when no flag changed, so each profile success replaces
                        // the mediator value with a success Resource of the current list.
                        publishAccounts()
                    }

                    // A failed profile load still publishes the list, keeping whatever connected
                    // and pending flags the items already had.
                    override fun onError(data: SocialProfile?, errorMessage: String) {
                        publishAccounts()
                    }

                    private fun publishAccounts() {
                        mediator.value = Resource.success(accounts)
                    }
                })
            }
        })
        return mediator
    }

    /**
     * Both connect and disconnect are empty here; as overrides they stay open, so subclasses may
     * supply the behavior.
     */
    override fun connect(activity: FragmentActivity, item: AccountItem) {
    }

    override fun disconnect(activity: FragmentActivity, item: AccountItem) {
    }

    /**
     * Returns false for every item; subclasses can override it for items they handle themselves.
     */
    override fun shouldOverrideItemClicked(item: AccountItem): Boolean {
        return false
    }
}
