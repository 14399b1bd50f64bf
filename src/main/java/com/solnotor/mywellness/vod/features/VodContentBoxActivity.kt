/*
 * Screen that shows a facility's content box. The facility id from the intent is used to load a
 * channel, which submitData stores through the view model. Only after that store succeeds does
 * loadContent fetch trainers, categories, content boxes and bookmarks together and fill the
 * ContentBoxView. Taps on aggregators, events, vods and categories open their own screens. A swipe
 * reloads the content with forceRefresh set. The loading view, the content box and the cloud error
 * view are toggled so that only one is visible at a time.
 */
package com.solnotor.mywellness.vod.features

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.livedata.Quadruple
import com.solnotor.mywellness.livedata.zipResourcesQuad
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.vod.data.local.model.Aggregator
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Channel
import com.solnotor.mywellness.vod.data.local.model.ContentBox
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.features.aggregator.AggregatorActivity
import com.solnotor.mywellness.vod.features.event.VodEventActivity
import com.solnotor.mywellness.vod.features.event.VodEventsActivity
import com.solnotor.mywellness.vod.features.shared.ContentBoxView
import com.solnotor.mywellness.vod.features.vod.VodActivity
import com.solnotor.mywellness.vod.features.vod.VodsActivity
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout

internal class VodContentBoxActivity: BaseActivity() {

    /**
     * Created lazily on first use, when the activity is already attached. ViewModelProvider scopes
     * it to this activity.
     */
    private val viewModel: VodViewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_content_box)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)

        // A missing extra becomes "", so the blank check catches both an absent id and a
        // whitespace-only one. Returning skips all wiring and loading.
        val facilityId = this.intent.getStringExtra("facilityId") ?: ""
        if (facilityId.isBlank()){
            showError(com.solnotor.mywellness.southpacifichealthclub.R.string.common_error)
            return
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // The swipe spinner is switched off at once because loadContent shows its own loading
            // view. The true flag goes to the trainer, category and content box requests; the
            // bookmark request takes no flag.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            loadContent(true)
        }

        // Callbacks are registered before any loading starts, so they are in place by the time the
        // view is shown.
        findViewById<ContentBoxView>(R.id.contentBox).apply {
            this.setOnAggregatorClicked { aggregator ->
                when (aggregator.type) {
                    Aggregator.AggregatorType.Vod -> {
                        AnalyticsHelper.getInstance().logEvent("tappedOnVodSection")
                        startActivity(VodsActivity.newAggregatorIntent(this@VodContentBoxActivity, aggregator))
                    }
                    Aggregator.AggregatorType.Event -> {
                        startActivity(Intent(this@VodContentBoxActivity, VodEventsActivity::class.java))
                    }
                    Aggregator.AggregatorType.Category -> {
                        AnalyticsHelper.getInstance().logEvent("tappedOnCategorySection")
                        startActivity(
                            AggregatorActivity.createIntent(this@VodContentBoxActivity, aggregator)
                        )
                    }
                    else -> Unit
                }
            }

            this.setOnEventClicked { itemView, event, trainer, categories ->
                val intent = VodEventActivity.newIntent(this@VodContentBoxActivity, event, trainer, categories)

                val eventImageView = itemView.findViewById<ImageView>(R.id.event_image)
                // The tapped row's event image is passed as a shared element under its transition
                // name, so the next screen can animate from it.
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    this@VodContentBoxActivity,
                    eventImageView,
                    ViewCompat.getTransitionName(eventImageView),
                ).toBundle()

                startActivity(
                    intent,
                    options,
                )
            }

            this.setOnVodClicked { itemView, vod, trainer, categories ->
                AnalyticsHelper.getInstance().logEvent("tappedOnVodItem")
                val intent = VodActivity.createIntent(
                    this@VodContentBoxActivity,
                    vod,
                    trainer,
                    categories
                )

                // Same shared-element setup as for events, using the vod image of the tapped row.
                val vodImageView = itemView.findViewById<ImageView>(R.id.vod_image)
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    this@VodContentBoxActivity,
                    vodImageView,
                    ViewCompat.getTransitionName(vodImageView),
                ).toBundle()

                startActivity(
                    intent,
                    options,
                )
            }

            this.setOnCategoryClicked { _, category ->
                AnalyticsHelper.getInstance().logEvent("tappedOnCategoryItem")
                startActivity(VodsActivity.newCategoryIntent(this@VodContentBoxActivity, category))
            }

            // The view asks for one aggregator's entities. Each request starts a fresh observation
            // bound to this activity's lifecycle, and the callback returns the result to the
            // requesting holder by id.
            this.setFetchAggregatorEntities { id, baseHolder ->
                viewModel.getVodsBundle(this@VodContentBoxActivity, id)
                    .observe(this@VodContentBoxActivity, AggregatorEntitiesCallback(baseHolder, id))
            }
        }

        // The channel flow shows the loading view while pending. An error here uses showError, not
        // the cloud error view.
        viewModel.getChannel(this, facilityId).observe(this, object: ResourceObserver<Channel?>() {
            override fun onLoading() {
                findViewById<MyWellnessLoadingView>(R.id.loadingView).show()
                findViewById<ContentBoxView>(R.id.contentBox).hide()
            }

            override fun onError(data: Channel?, message: String) {
                showError(com.solnotor.mywellness.southpacifichealthclub.R.string.common_error)
            }

            override fun onSuccess(data: Channel?) {
                submitData(data!!)
            }
        })
    }

    private fun submitData(data: Channel) {
        // A failed sync never reaches loadContent; it shows the cloud error instead.
        viewModel.storeChannelForData(this, data).observe(this, object: ResourceObserver<Unit>() {
            override fun onLoading() {
                findViewById<MyWellnessLoadingView>(R.id.loadingView).show()
                findViewById<ContentBoxView>(R.id.contentBox).hide()
            }

            override fun onSuccess(data: Unit) {
                loadContent(false)
            }

            override fun onError(data: Unit?, message: String) {
                showCloudError()
            }
        })
    }

    /**
     * The cloud error is hidden as well, so a swipe retry after a failure starts from a clean
     * loading state.
     */
    private fun loadContent(forceRefresh: Boolean) {
        findViewById<MyWellnessLoadingView>(R.id.loadingView).show()
        findViewById<ContentBoxView>(R.id.contentBox).hide()
        findViewById<SolnotorFrameLayout>(R.id.cloudError).hide()

        // The four results arrive together as one Quadruple, in this order: trainers, categories,
        // content boxes, bookmarks. The bookmark list may be null.
        zipResourcesQuad(
            viewModel.getTrainers(this, forceRefresh),
            viewModel.getCategories(this, forceRefresh),
            viewModel.getContentBoxes(this, forceRefresh),
            viewModel.getVodBookmarks(this),
        ).observe(this, object: ResourceObserver<Quadruple<List<Trainer>, List<Category>, List<ContentBox>, List<VodBookmark>?>>() {
            override fun onSuccess(data: Quadruple<List<Trainer>, List<Category>, List<ContentBox>, List<VodBookmark>?>) {
                findViewById<ContentBoxView>(R.id.contentBox).apply {
                    this.setTrainers(data.first)
                    this.setCategories(data.second)
                    this.setVodsBookmark(data.fourth)

                    // Only the first content box is displayed; given three boxes, only index 0 is
                    // used. An empty list is treated like a failure and shows the cloud error.
                    val contentBox = data.third.firstOrNull()
                    if (contentBox != null){
                        this.setContentBox(contentBox)
                        this@VodContentBoxActivity.findViewById<SolnotorFrameLayout>(R.id.cloudError).hide()
                        this@VodContentBoxActivity.findViewById<MyWellnessLoadingView>(R.id.loadingView).hide()
                        // Inside apply, show() acts on the ContentBoxView receiver.
                        show()
                    } else {
                        showCloudError()
                    }
                }
            }

            override fun onError(
                data: Quadruple<List<Trainer>, List<Category>, List<ContentBox>, List<VodBookmark>?>?,
                message: String
            ) {
                showCloudError()
            }
        })
    }

    /**
     * Shared by failures while storing or loading, and by an empty content box list. It leaves
     * only the cloud error visible.
     */
    private fun showCloudError() {
        findViewById<ContentBoxView>(R.id.contentBox).hide()
        findViewById<MyWellnessLoadingView>(R.id.loadingView).hide()
        findViewById<SolnotorFrameLayout>(R.id.cloudError).show()
    }
}
