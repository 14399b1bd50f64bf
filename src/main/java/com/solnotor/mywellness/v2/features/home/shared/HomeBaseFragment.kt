package com.solnotor.mywellness.v2.features.home.shared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry

/**
 * Base class for the fragments used in the home page
 */
abstract class HomeBaseFragment<T> : Fragment() {

    private var refreshWhenCreated = true
    var addPaddingTop = true

    // false shows the tile collapsed, as the home lists ask for some tiles
    var isExpanded = true

    private var firstLoad = true

    // true from loadData until updateView is called
    private var loadingData = false

    /**
     * Function called to update the data in the fragment
     * @param forceFetch if true, force a new fetch of the data
     */
    open fun loadData(forceFetch: Boolean = false) {
        Log.d("HomeBaseFragment", "${this.javaClass.simpleName} loadData forceFetch: $forceFetch")
        // Overrides must call super so the flag is set; it is cleared only by updateView, so a
        // load that never reaches updateView blocks every later refresh.
        loadingData = true
    }

    /**
     * Skipped while a load is in flight, so repeated refresh calls cannot start overlapping
     * fetches.
     */
    fun refresh() {
        Log.d("HomeBaseFragment", "${javaClass.simpleName} refresh, isDownloading: $loadingData")
        if (!loadingData) {
            loadData(true)
        }
    }

    /**
     * True once updateView has run, so data has been shown at least once.
     */
    fun isDataLoaded(): Boolean = !firstLoad

    open fun getReceiverActions(): List<String> {
        return ArrayList()
    }

    open fun getChangeKeys(): List<String> {
        return ArrayList()
    }

    /**
     * Overrides must call super to clear loadingData; otherwise refresh never loads again.
     */
    open fun updateView(data: T) {
        Log.d("HomeBaseFragment", "${this.javaClass.simpleName} updateView data: $data")
        loadingData = false
        if (firstLoad) {
            firstLoad = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d("HomeBaseFragment", "${this.javaClass.simpleName} onActivityCreated")
        // refreshWhenCreated is never set false here, so the first load always forces a fetch.
        if (!loadingData) {
            loadData(refreshWhenCreated)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val changes = getChangeKeys()
        if (changes.isNotEmpty()) {
            // The observer is tied to this fragment's lifecycle and keyed by the concrete class,
            // so each subclass registers its own keys.
            LocalChangesManager
                .registerForChanges(this::class.java, changes).observe(this, changesListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Uses the same class and keys as onCreate, so getChangeKeys must return the same list
        // both times.
        LocalChangesManager.unregisterForChanges(this::class.java, getChangeKeys())
    }

    override fun onStart() {
        super.onStart()

        // The receiver is registered between onStart and onStop only, so broadcasts sent while
        // stopped are never delivered.
        val actions = getReceiverActions()
        if (actions.isNotEmpty()) {
            val intentFilter = IntentFilter()

            for (action in actions) {
                intentFilter.addAction(action)
            }

            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is dropped, so subclasses always get a non-null Intent.
            intent ?: return

            onBroadcastReceived(intent)
        }
    }

    open fun onBroadcastReceived(intent: Intent) {
    }

    private val changesListener = Observer<LocalChange> { localChanges ->
        localChanges ?: return@Observer

        onLocalChange(localChanges)
    }

    open fun onLocalChange(changes: LocalChange) {}

    /**
     * The home feature modules, looked up in the registry; null once the fragment is detached.
     */
    fun getFacilityAreaInterface(): FacilityAreaInterface? =
        context?.let { InterfaceRegistry.getFacilityAreaInterface(it) }

    fun getMyMovementInterface(): MyMovementInterface? =
        context?.let { InterfaceRegistry.getMyMovementInterface(it) }

    val facilityArea: FacilityAreaInterface?
        get() = getFacilityAreaInterface()

    /**
     * Tiles that open a page keep a space above them, so they don't touch the tile before.
     */
    fun applyTopPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            view.resources.getDimensionPixelSize(R.dimen.v2_facilityarea_bottom_space_s),
            view.paddingRight,
            view.paddingBottom
        )
    }
}
