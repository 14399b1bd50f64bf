/*
 * Shows the list of other apps the user can link to their account and handles connecting and
 * disconnecting them. An apps interface from InterfaceRegistry loads the list, which is observed
 * as a resource. Its loading and success states drive the shared view model's loading flag, and
 * success replaces the adapter's items. Connect and disconnect either go through the interface or
 * open a web view for a result, and any result reloads the list. Scroll requests from the adapter
 * reach the activity through the view model's scroll position.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesViewModel
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesWebViewActivity
import com.solnotor.mywellness.v2.features.thirdparties.apps.data.ThirdPartiesAppsInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.AccountItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesApp
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry

/**
 * Fragment used to set Third Parties Apps
 *
 * @see Fragment
 */
class ThirdPartiesAppsFragment : ToolbarFragment(), ThirdPartiesAdapter.Listener {

    /**
     * Null until onCreate, so calls made through it before then do nothing.
     */
    private var thirdPartiesInterface: ThirdPartiesAppsInterface? = null
    private lateinit var rootView: View
    private lateinit var adapter: ThirdPartiesAdapter

    /**
     * Scoped to the host activity rather than this fragment, so loading and scroll values reach
     * the activity's observers.
     */
    private val vm by lazy {
        ViewModelProvider(requireActivity()).get(ThirdPartiesViewModel::class.java)
    }

    private fun getViewModel(): ThirdPartiesViewModel {
        return vm
    }

    /**
     * Every result, whatever its request or result code, reloads the list so connection states are
     * current.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        loadThirdPartiesApps()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thirdPartiesInterface = InterfaceRegistry.factory.getThirdPartiesAppsInterface(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_third_parties_other_apps, container, false)

        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)
        // The list sits inside the activity's NestedScrollView, so it does not scroll on its own
        // and the whole page scrolls instead.
        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).isNestedScrollingEnabled = false
        // Starts with an empty list; the items are replaced when the load succeeds.
        adapter = ThirdPartiesAdapter(rootView.findViewById<RecyclerView>(ViewIds.recyclerView), ArrayList<ThirdPartiesApp>(), this)
        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // Loads again on each view creation, so returning to the view refreshes the list.
        loadThirdPartiesApps()

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Tells the factory to clear its apps interface once this fragment is destroyed.
        InterfaceRegistry.factory.clearThirdPartiesAppsInterface()
    }

    private fun loadThirdPartiesApps() {
        // If the interface is missing or returns null, nothing loads and the loading flag is left
        // unchanged.
        thirdPartiesInterface?.getThirdPartiesApps(requireContext())?.let {
            it.observe(this, object : ResourceObserver<List<ThirdPartiesApp>>() {
                override fun onLoading() {
                    getViewModel().loading.setValue(true)
                }

                override fun onSuccess(data: List<ThirdPartiesApp>) {
                    // Copies the data into a mutable list before handing it to the adapter, then
                    // clears the loading flag.
                    adapter.items = data.toMutableList()
                    getViewModel().loading.setValue(false)
                }
            })
        }
    }

    override fun onConnectClick(item: AccountItem) {
        val analyticsHelper = AnalyticsHelper.getInstance()
        analyticsHelper.logEventWithValues("connectThirdParty", mapOf(Pair("name", item.code ?: "")))
        AnalyticsHelper.getInstance().logEventWithValues("tappedOnOtherApps", mapOf(Pair("type", item.code ?: "")))
        // Items the interface claims are connected through it directly. All others open their
        // connect URL in a web view with request code 1, and the result comes back to
        // onActivityResult, which reloads the list.
        if (thirdPartiesInterface?.shouldOverrideItemClicked(item) == true) {
            thirdPartiesInterface?.connect(requireActivity(), item)
        }
        else {
            startActivityForResult(ThirdPartiesWebViewActivity.start(requireContext(), item.connectUrl ?: ""), 1)
        }
    }

    override fun onDisconnectClick(item: AccountItem) {
        if (thirdPartiesInterface?.shouldOverrideItemClicked(item) == true) {
            thirdPartiesInterface?.disconnect(requireActivity(), item)
        }
        else {
            // A missing disconnect URL is passed on as an empty string rather than skipping the
            // web view.
            startActivityForResult(ThirdPartiesWebViewActivity.start(requireContext(), item.disconnectUrl ?: ""), 1)
        }
    }

    override fun scrollToY(childY: Float) {
        // Waits 100 ms so the list has laid out before its y is read; if the view is gone by
        // the time the runnable runs, nothing is set.
        Handler().postDelayed(Runnable {
            val currentView = view ?: return@Runnable
            // Sends the list's y inside this fragment together with the row's y inside the list;
            // the activity adds the fragment's own y to get the page offset.
            getViewModel().scrollPosition.setValue(Pair(currentView.findViewById<RecyclerView>(ViewIds.recyclerView).y, childY))
        }, 100)
    }
}
