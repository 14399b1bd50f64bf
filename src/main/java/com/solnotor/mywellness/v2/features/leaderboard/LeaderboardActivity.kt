/*
 * Shows a paged ranking list in a RecyclerView built from three stacked adapters: a header for the
 * current user's rows, the ranking entries, and a footer holding a progress item while a later
 * page loads. onCreate wires the list, fills the header from an entry carried in the launching
 * intent, and requests the first page. Scrolling to the end requests further pages of 50. One
 * shared observer appends each page, recomputes whether entries remain, and may fetch the rows
 * around the user's position for the header once.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.ChallengeRanking
import com.solnotor.mywellness.challenge.model.RankingEntry
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils.hide
import com.solnotor.mywellness.contextutil.ViewUtils.show
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderboardActivity : BaseActivity() {

    /**
     * The provider is scoped to this activity, so the same LeaderboardDataSource instance is
     * returned across configuration changes; it is only created when viewModel is first read.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(this).get(LeaderboardDataSource::class.java)
    }

    private val viewModel by viewModelDelegate

    private val headerAdapter = ItemAdapter<LeaderboardItem>()
    private val itemAdapter = ItemAdapter<LeaderboardItem>()
    private val footerAdapter = ItemAdapter<ProgressItem>()

    /**
     * downloading stays true from a page request until its success or error. hasMore turns false
     * once the loaded count reaches the server total. userPositionLoaded is set once the header
     * came from the intent or a position fetch has started.
     */
    private var downloading = false
    private var userPositionLoaded = false
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard_new)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerView).isNestedScrollingEnabled = false
        // The adapter order fixes the display order: header rows first, then ranking entries, then
        // the footer progress item.
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = FastAdapter.with<IItem<*, *>, IAdapter<out IItem<*, *>>>(
            listOf( headerAdapter, itemAdapter, footerAdapter)
        )
        findViewById<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator?.addDuration = 500
        // Loads the next page when the end of the list is reached
        findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore(currentPage: Int) {
                // Posting moves the adapter change out of the scroll callback. The offset passed
                // is the number of entries already loaded, so after two full pages the next
                // request starts at 100.
                findViewById<RecyclerView>(ViewIds.recyclerView).post {
                    if (hasMore && !downloading) {
                        footerAdapter.add(ProgressItem().apply { withEnabled(false) })
                        loadPage(itemAdapter.adapterItemCount)
                    }
                }
            }
        })
        // Shows the current user's entry passed by the caller as the header
        CoroutineScope(Dispatchers.IO).launch {
            // Parsing runs on the IO dispatcher and any exception yields null. Only the adapter
            // update switches back to the main thread.
            val user = try { Gson().fromJson(intent.getStringExtra(EXTRA_USER) ?: "", RankingEntry::class.java) } catch (ex: Exception) { null }
            if (user != null) {
                withContext(Dispatchers.Main) {
                    // Setting the flag here keeps the first page from replacing this header with a
                    // position fetch.
                    userPositionLoaded = true
                    headerAdapter.clear()
                    headerAdapter.add(LeaderboardItem.createItems(listOf(user), true))

                }
            }
        }
        loadPage(0)
    }

    /**
     * from is the zero-based index of the first entry wanted. Each accepted call observes a new
     * result with the shared observer, tied to this activity's lifecycle.
     */
    private fun loadPage(from: Int) {
        if (downloading || !hasMore) return
        downloading = true
        viewModel.fetchRange(this, from, 50).observe(this, observer)
    }

    private fun loadUserPosition(userPosition: Int) {
        // The flag is set before the request, so later pages cannot start a second position fetch
        // while this one runs.
        userPositionLoaded = true
        viewModel.fetchFromPosition(this, userPosition).observe(this, object : ResourceObserver<ChallengeRanking >() {
            override fun onSuccess(data: ChallengeRanking) {

                headerAdapter.clear()
                // The header is replaced by every entry returned around the user's position, using
                // the same header flag as the intent entry.
                headerAdapter.add(LeaderboardItem.createItems(data.items ?: emptyList(), true))

                hide(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
                show(findViewById<RecyclerView>(ViewIds.recyclerView))
            }

            override fun onError(data: ChallengeRanking?, message: String) {
                // The list is shown without the user's row
                hide(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
                show(findViewById<RecyclerView>(ViewIds.recyclerView))
            }
        })
    }

    private val observer = object : ResourceObserver<ChallengeRanking>() {

        // The full-screen loading view covers the list only before any entry exists. Later pages
        // rely on the footer progress item instead.
        override fun onLoading() {
            if (itemAdapter.adapterItemCount == 0) {
                show(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
                hide(findViewById<RecyclerView>(ViewIds.recyclerView))
            }
        }

        override fun onSuccess(data: ChallengeRanking ) {
            downloading = false
            // Removes the progress item that onLoadMore added before this request.
            footerAdapter.clear()
            itemAdapter.add(LeaderboardItem.createItems(data.items ?: emptyList()))
            // Example: with a count of 120, the first page leaves 50 items and hasMore stays true.
            // After the third page, 120 items make it false, and onLoadMore stops requesting.
            hasMore = data.count > itemAdapter.adapterItemCount
            // Only the first successful page may trigger the user-position fetch, and only when
            // the server reports a position of zero or more (an unranked user comes without one);
            // the flag stops later pages from reloading the header.
            if ((data.userPosition ?: -1) >= 0 && !userPositionLoaded) {
                // The loading view stays visible here until the position fetch succeeds or fails.
                loadUserPosition(data.userPosition)
            } else {
                hide(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
                show(findViewById<RecyclerView>(ViewIds.recyclerView))
            }
        }

        override fun onError(data: ChallengeRanking?, message: String) {
            // A failed page frees the next request and takes the progress views away
            downloading = false
            footerAdapter.clear()
            hide(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
            show(findViewById<RecyclerView>(ViewIds.recyclerView))
        }
    }

    companion object {
        private const val EXTRA_USER = "user"
        /**
         * Picks the person whose position equals the summary's user position and sends it as JSON.
         * With a null summary or no match, no entry is sent, and the header waits for the position
         * fetch.
         */
        fun createIntent(context: Context, sumUp: LeaderboardSumUp?): Intent {
            val currentUser =
                sumUp?.people?.firstOrNull {
                    it.position == sumUp.userPosition
                }
            return Intent(context, LeaderboardActivity::class.java)
                .putExtra(EXTRA_USER, currentUser?.toJson() ?: "")
        }
    }
}
