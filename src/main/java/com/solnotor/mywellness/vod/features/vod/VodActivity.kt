/*
 * Shows one on-demand video. The screen reads an id, header text and image either from the query
 * parameters of a VIEW deep link or from intent extras. It loads the vod, trainers and categories
 * together, then binds them into the layout and wires the play, share, bookmark and download
 * controls. Download controls are driven by a numeric status that comes from view-model
 * observations and from LocalChangesManager broadcasts keyed by the vod's download key. bindVod
 * must set vod before observeDownloadState or a download click runs, because both dereference it
 * with !!.
 */
package com.solnotor.mywellness.vod.features.vod

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.livedata.zipResourcesTriple
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.shared.CollapsingToolbarColorController
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.features.VodViewModel
import com.solnotor.mywellness.vod.features.shared.VodHelper
import kotlinx.android.synthetic.main.activity_vod.*

class VodActivity : BaseActivity() {

    // Created on first access and scoped to this activity, so repeated uses share one
    // VodViewModel.
    internal val viewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }
    private var colorAppBarLayout: CollapsingToolbarColorController? = null

    // Selects the icon in updateBookmarkIcon; it is internal, so code elsewhere in the module can
    // set it before calling that method.
    internal var vodBookmarked = false
    // Lets only the first non-blank URL load, so the intent's image and the later
    // vod.getImageUrl() are not both loaded into event_image.
    private var imageLoaded = false
    private var vod: Vod? = null
    // Appended in the load callback and reused later by bindVod, downloadVod and the share URI
    // request.
    private var trainers = mutableListOf<Trainer>()
    internal var categories = mutableListOf<Category>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod)

        setupToolbar(vodToolbar, true)
        supportActionBar?.title = ""

        collapsing_toolbar.title = ""

        colorAppBarLayout = object : CollapsingToolbarColorController(this, toolbar = vodToolbar) {
            override fun onOffsetProgress(offset: Int, totalRange: Int, scrollRange: Int, progress: Float) {
                super.onOffsetProgress(offset, totalRange, scrollRange, progress)
                // At exactly 0.7 neither branch runs and the title stays as it was. Below 0.7 the
                // title is cleared, and above 0.7 it copies event_name, so the name appears only
                // once the bar is mostly collapsed.
                if (progress < 0.7f) {
                    supportActionBar?.title = ""
                } else if (progress > 0.7f) {
                    supportActionBar?.title = event_name.text
                }
            }
        }
        colorAppBarLayout!!.expanded = true
        vodAppBarLayout.addOnOffsetChangedListener(colorAppBarLayout)

        val id: String
        // A VIEW action means a deep link, so values come from Uri query parameters instead of
        // extras; the same four keys are used in both branches.
        if (intent.action == Intent.ACTION_VIEW) {
            // A missing parameter or null data becomes an empty string, so a link without id
            // reaches the isEmpty check and closes the screen.
            id = intent.data?.getQueryParameter("id") ?: ""
            event_name.text = intent.data?.getQueryParameter("typeCategory") ?: ""
            event_trainer.text = intent.data?.getQueryParameter("trainerName") ?: ""
            loadEventImage(intent.data?.getQueryParameter("image") ?: "")
        } else {
            id = intent.getStringExtra("id") ?: ""
            event_name.text = intent.getStringExtra("typeCategory") ?: ""
            event_trainer.text = intent.getStringExtra("trainerName") ?: ""
            loadEventImage(intent.getStringExtra("image") ?: "")
        }

        if (id.isEmpty()) {
            finishWithError()
            return
        }

        // The three resources are combined so a single observer receives vod, trainers and
        // categories together as one Triple.
        zipResourcesTriple(
            viewModel.getVod(this, id),
            viewModel.getTrainers(this),
            viewModel.getCategories(this)
        ).observe(this, object : ResourceObserver<Triple<Vod?, List<Trainer>, List<Category>>>() {
            override fun onLoading() {
                loadingView.show()
                container.hide()
            }

            override fun onSuccess(data: Triple<Vod?, List<Trainer>, List<Category>>) {
                container.show()
                loadingView.hide()
                trainers.addAll(data.second)
                categories.addAll(data.third)
                // A null vod returns from onSuccess through finishWithError, so nothing is bound.
                bindVod(data.first ?: return finishWithError())
            }

            override fun onError(data: Triple<Vod?, List<Trainer>, List<Category>>?, message: String) {
                finishWithError()
            }
        })

        // Registers two actions, "completedVod" and the download key for this id; changesObserver
        // distinguishes them by it.action.
        LocalChangesManager.registerForActions(VodActivity::class.java, "completedVod", VodHelper.getDownloadKey(id)).observe(this, changesObserver)

    }

    override fun onDestroy() {
        super.onDestroy()
        LocalChangesManager.unregisterActions(VodActivity::class.java, "completedVod", VodHelper.getDownloadKey(vod?.id ?: ""))
    }

    internal fun updateBookmarkIcon() {
        vodBookmark.setImageResource(if (vodBookmarked) R.drawable.ic_revo_bookmarked else R.drawable.ic_revo_bookmark)
    }


    // Needs vod already bound; it is called from bindVod and from changesObserver's "completedVod"
    // branch.
    private fun observeDownloadState() {
        viewModel.getVodCompleted(this, vod!!.id).observe(this, CompletedCallback(this))
    }


    // Blank URLs are skipped without setting imageLoaded, so a later real URL can still load.
    private fun loadEventImage(image: String) {
        if (image.isNotBlank() && !imageLoaded) {
            imageLoaded = true
            event_image.loadUrl(image)
        }
    }

    // Each click starts a new downloadVod observation; its success passes the result to
    // bindDownload, which replaces this click listener.
    private fun setupDownloadClick() {
        vod_download_layout.setOnClickListener {
            viewModel.downloadVod(this, vod!!, categories, trainers).observe(this, object : ResourceObserver<VodDownloaded>() {
                override fun onSuccess(data: VodDownloaded) {
                    bindDownload(data)
                }
            })
        }
    }

    // Each status sets the visibility of the progress bar, the stop button and the download icon.
    // For example, status 2 with progress 40 shows a determinate bar at 40 and the stop button,
    // and hides the download icon. Any status other than 1 to 4 leaves the views unchanged.
    internal fun updateDownloadState(vodDownloaded: VodDownloaded) {
        logD(this, vodDownloaded.toString())
        // status: 1 waiting, 2 downloading, 3 downloaded, 4 not downloaded
        when (vodDownloaded.status) {
            1 -> {
                vod_download_progress.indeterminate = true
                vod_download_progress.show()
                vod_download_stop.show()
                vod_download.hide()
            }

            2 -> {
                vod_download_progress.indeterminate = false
                vod_download_progress.progress = vodDownloaded.progress
                vod_download_progress.show()
                vod_download_stop.show()
                vod_download.hide()
            }

            3 -> {
                vod_download.setImageResource(R.drawable.ic_revo_downloaded)
                vod_download.show()
                vod_download_progress.hide()
                vod_download_stop.hide()
                // Once downloaded, tapping the layout does nothing.
                vod_download_layout.setOnClickListener(null)
            }

            4 -> {
                vod_download.setImageResource(R.drawable.ic_revo_download)
                vod_download.show()
                vod_download_progress.hide()
                vod_download_stop.hide()
                // A not-downloaded state re-arms the click that starts a download.
                setupDownloadClick()
            }

        }
    }

    private fun bindDownload(vodDownloaded: VodDownloaded) {
        // The action listener is set first, so updateDownloadState can override it: status 3
        // clears it and status 4 replaces it with the start-download click.
        vod_download_layout.setOnClickListener(ActionClickListener(this, vodDownloaded))
        updateDownloadState(vodDownloaded)
    }

    private fun bindVod(vod: Vod) {
        logD(this, vod.toString())
        this.vod = vod
        // Matches on userId; when no trainer matches, the trainer name shown is empty.
        val trainer = trainers.firstOrNull { it.userId == vod.trainerId }
        // Shadows the field: only this vod's categories are used for display, play and share,
        // while the field keeps the full list that downloadVod receives.
        val categories = categories.filter { vod.categoriesId.contains(it.id) }

        loadEventImage(vod.getImageUrl())
        event_name.text = vod.title
        // A null date hides the date view instead of leaving it blank.
        vod.date?.let { vod_date.text = it.formatDate("EEEE dd MMMM',' yyyy") } ?: vod_date.hide()
        event_trainer.text = trainer?.name ?: ""
        vod_description.text = vod.description

        if (vod.tag.contains("solnotor")) {
            solnotorLogo.show()
        }

        // Hidden by default; each layout is shown only if a Music or Expertise category is
        // present.
        category_music_layout.hide()
        category_level_layout.hide()

        // If several categories share a type, the last one processed sets the text for that type.
        categories.forEach {
            when (it.type) {
                "Duration" -> {
                    vod_duration.text = getString(com.solnotor.mywellness.southpacifichealthclub.R.string.format_min, it.name)
                }

                "ProgramType" -> {
                    category_type.text = it.name
                }

                "Equipment" -> {
                    category_equipment.setCategory(it)
                    category_equipment.show()
                }

                "Music" -> {
                    vodMusic.setCategory(it)
                    category_music_layout.show()
                }

                "Expertise" -> {
                    vodExpertise.setCategory(it)
                    category_level_layout.show()
                }

            }
        }

        vodSupportedLanguages.setSupportedLanguage(vod.supportedLanguages)

        vodPlay.setOnClickListener(VodClickListener(this, vod, trainer))

        // Without a primary video URL there is nothing to download, so the whole download area is
        // hidden.
        if (vod.getPrimaryVideoUrl().isBlank()) {
            vod_download_layout.hide()
        } else {
            viewModel.getVodDownload(this, vod.id).observe(this, object : ResourceObserver<VodDownloaded?>() {
                override fun onSuccess(data: VodDownloaded?) {
                    // Status 4 only needs the start-download click; any other status also gets the
                    // action listener and its state drawn.
                    if (data!!.status == 4) {
                        setupDownloadClick()
                    } else {
                        bindDownload(data)
                    }
                }

                // When the download lookup fails, the screen falls back to offering a fresh
                // download.
                override fun onError(data: VodDownloaded?, message: String) {
                    setupDownloadClick()
                }
            })
        }

        // The share button gets a listener only after this URI resolves, and shares it as plain
        // text through a chooser.
        viewModel.getVodVideoUri(this, vod, trainer, categories).observe(this, object : ResourceObserver<Uri>() {
            override fun onSuccess(data: Uri) {
                vodShare.setOnClickListener {
                    startActivity(ShareCompat.IntentBuilder.from(this@VodActivity)
                            .setType("text/plain")
                            .setText(data.toString())
                            .createChooserIntent())
                }
            }
        })

        viewModel.isVodBookmarked(this, vod.id).observe(this, FavoriteStateCallback(this, vod))

        observeDownloadState()
    }

    // On "completedVod" the observer re-subscribes to completion state. An action matching this
    // vod's download key instead carries a VodDownloaded in obj, and that value updates the
    // download views.
    private val changesObserver = Observer<LocalChange> {
        if ("completedVod" == it.action) {
            observeDownloadState()
        } else if (it.action == VodHelper.getDownloadKey(vod?.id ?: "")) {
            // A payload of any other type is ignored through the safe cast.
            val vodDownloaded = it.obj as? VodDownloaded
            vodDownloaded?.let {
                updateDownloadState(vodDownloaded)
            }
        }
    }

    companion object IntentFactory {

        fun createIntent(context: Context, vod: Vod, trainer: Trainer?, categories: List<Category>): Intent {
            val id = vod.id
            // The header category is the first category of type "ProgramType", or empty when there
            // is none.
            val typeCategory = categories.firstOrNull { it.type == "ProgramType" }?.name ?: ""
            val trainerName = trainer?.name ?: ""
            val image = vod.getImageUrl()

            return createIntent(context, id, typeCategory, trainerName, image)
        }

        /**
         * The extra keys match the ones onCreate reads in its non-deep-link branch.
         */
        fun createIntent(context: Context, id: String, typeCategory: String, trainerName: String, image: String): Intent {
            val intent = Intent(context, VodActivity::class.java)
            intent.putExtra("typeCategory", typeCategory)
            intent.putExtra("trainerName", trainerName)
            intent.putExtra("id", id)
            intent.putExtra("image", image)

            return intent
        }
    }
}
