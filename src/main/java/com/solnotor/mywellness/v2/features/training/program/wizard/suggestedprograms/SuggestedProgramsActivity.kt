/*
 * Shows a paged list of suggested training programs for a wizard selection that arrives in the
 * intent as JSON. onCreate decodes the selection, builds a header whose layout depends on the
 * selection's training target, attaches a RecyclerView and sets up a view model backed by a
 * repository. It then appends each emitted page to the adapter. The scroll listener asks the view
 * model for the next page when the list end is visible, unless a load is running or a short page
 * has marked the end. The swipe-refresh layout is only a loading indicator: gestures are disabled
 * and its refreshing flag follows the view model's loading state.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.workout.model2.ProgramCategory
import com.solnotor.mywellness.workout.model2.TrainingPlan
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardSelection
import com.solnotor.mywellness.v2.features.training.program.wizard.picture.PictureUrls
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.gradientColors
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.title
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.DirectionalCropImageView
import com.solnotor.mywellness.v2.utils.ModuleInfo
import kotlin.math.abs

class SuggestedProgramsActivity : BaseActivity() {
    companion object {
        private const val EXTRA_SELECTION = "extra_wizard_selection"

        /**
         * The selection is serialized with toJson here and read back with Gson in onCreate, so
         * both must agree on the format; if the extra is missing, onCreate closes the screen.
         */
        fun newIntent(context: Context, wizardSelection: WizardSelection): Intent {
            return Intent(context, SuggestedProgramsActivity::class.java)
                .putExtra(EXTRA_SELECTION, wizardSelection.toJson())
        }
    }

    /**
     * Set to true once a page arrives with fewer than 10 items and never reset, so after that the
     * scroll listener stops requesting pages.
     */
    private var isLastPage = false
    /**
     * Assigned in onCreate only after the selection extra has been decoded.
     */
    private lateinit var viewModel: SuggestedProgramsViewModel

    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Example: 4 visible children, first visible position 6 and 10 items gives 4 + 6 >=
            // 10, so a load is requested. The first >= 0 check excludes the -1 returned when
            // nothing is laid out. The totalCount >= 10 check keeps a first page shorter than 10
            // from triggering a load.
            val visibleCount = layoutManager.childCount
            val totalCount = layoutManager.itemCount
            val first = layoutManager.findFirstVisibleItemPosition()
            // Requests the next page once the end of a full page has been reached
            if (!isLayoutRefreshing() && !isLastPage && (visibleCount + first) >= totalCount && first >= 0 && totalCount >= 10) {
                viewModel.loadNextPage()
            }
        }
    }

    /**
     * The spinner's state serves as the "load in progress" flag, because setRefreshing mirrors the
     * view model's loading value.
     */
    private fun isLayoutRefreshing(): Boolean {
        val layout = findViewById<SwipeRefreshLayout>(ViewIds.layoutWizardLoading)
        return layout.isRefreshing
    }

    /**
     * Sets the title only when it is non-null, but always collapses the app bar without animation.
     * It then installs a fresh AppBarLayout.Behavior with a NonDraggableBehavior drag callback.
     */
    private fun setToolbarTitle(title: String?) {
        title?.let {
            findViewById<Toolbar>(ViewIds.toolbar).title = it
            supportActionBar?.title = it
        }
        val appBar = findViewById<AppBarLayout>(ViewIds.layoutAppBar)
        appBar.setExpanded(false, false)
        val lp = appBar.layoutParams
        lp?.let {
            val layoutParams = it as CoordinatorLayout.LayoutParams
            val behavior = AppBarLayout.Behavior()
            behavior.setDragCallback(NonDraggableBehavior())
            layoutParams.behavior = behavior
        }
        // With nested scrolling off, these containers stop passing their scrolls to the
        // CoordinatorLayout, so scrolling the content cannot expand the collapsed app bar.
        findViewById<SwipeRefreshLayout>(ViewIds.layoutWizardLoading).isNestedScrollingEnabled = false
        findViewById<View>(ViewIds.layoutContainerBody).isNestedScrollingEnabled = false
        findViewById<NestedScrollView>(ViewIds.nestedScrollView).isNestedScrollingEnabled = false
    }

    /**
     * Each branch fills imageUrl, which holds the title text given to the collapsing toolbar and
     * restored by the offset listener below. It does not hold a picture address.
     */
    private fun setupHeader(wizardSelection: WizardSelection) {
        var imageUrl: String? = null
        when (wizardSelection.getTrainingTarget()) {
            // The header text is the reason's name and the toolbar titles start empty. The picture
            // and overlay appear only when widePicturePath returns a path. The description block
            // appears only when plainAbstractPath returns non-blank text.
            ProgramCategory.Wellness -> {
                val title = wizardSelection.reason?.name
                findViewById<MyWellnessTextView>(ViewIds.textHeader).apply {
                    text = title
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_xxlarge))
                }
                findViewById<Toolbar>(ViewIds.toolbar).title = ""
                supportActionBar?.title = ""
                wizardSelection.reason?.also { gc ->
                    PictureUrls.widePicturePath(gc)?.let {
                        findViewById<MyWellnessTextView>(ViewIds.textHeader).show()
                        val imageView = findViewById<DirectionalCropImageView>(ViewIds.imageProgram)
                        imageView.show()
                        findViewById<View>(ViewIds.viewOverlayProgram).show()
                        imageView.load(it, R.drawable.placeholder)
                    }
                }
                wizardSelection.reason?.also { gc ->
                    PictureUrls.plainAbstractPath(gc)?.let {
                        if (!it.isNullOrBlank()) {
                            findViewById<MyWellnessTextView>(ViewIds.textDescriptionLabel).show()
                            findViewById<FrameLayout>(ViewIds.layoutDescription).show()
                            findViewById<MyWellnessTextView>(ViewIds.textDescription).also { textView ->
                                textView.text = it
                                // The line count is read right after the text is set. When it is
                                // exactly 4, the read-more link is hidden. Otherwise a click
                                // animates maxLines up to that count, and the link hides when the
                                // animation ends.
                                if (textView.lineCount == 4) {
                                    findViewById<MyWellnessTextView>(ViewIds.textReadMore).hide()
                                } else {
                                    findViewById<MyWellnessTextView>(ViewIds.textReadMore).setOnClickListener {
                                        val jobAnimator = ObjectAnimator.ofInt(
                                            findViewById<MyWellnessTextView>(ViewIds.textDescription),
                                            "maxLines",
                                            findViewById<TextView>(ViewIds.textDescription).lineCount
                                        ).apply {
                                            addListener(object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    findViewById<MyWellnessTextView>(ViewIds.textReadMore).hide()
                                                }
                                            })
                                        }

                                        // The animation runs 50 ms per line beyond 4. Example: 10
                                        // lines gives (10 - 4) * 50 = 300 ms. Fewer than 4 lines
                                        // gives a negative delta, which is clamped to a 0 ms
                                        // duration.
                                        val delta = (findViewById<TextView>(ViewIds.textDescription).lineCount - 4) * 50
                                        jobAnimator.duration = if (delta < 0) 0 else delta.toLong()
                                        jobAnimator.start()
                                    }
                                }
                            }
                        }
                    }
                }
                imageUrl = title
            }

            // Sports uses the reason's name as the title and keeps the header collapsed through
            // setToolbarTitle.
            ProgramCategory.Sports -> {
                imageUrl = wizardSelection.reason?.name
                setToolbarTitle(imageUrl)
            }
            // The toolbar shows the generic action string while the action bar title is cleared.
            // The header shows the aspirations title over a top-to-bottom gradient from
            // gradientColors. The read-more link is shown and wired only when aspirations is
            // non-null.
            ProgramCategory.Aspirations -> {
                imageUrl = getString(R.string.get_training_program_action)
                findViewById<Toolbar>(ViewIds.toolbar).title = imageUrl
                supportActionBar?.title = ""
                findViewById<MyWellnessTextView>(ViewIds.textHeader).apply {
                    text = wizardSelection.aspirations?.title()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_xxlarge))
                }.show()

                findViewById<View>(ViewIds.viewGradientAspiration).apply {
                    background = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        wizardSelection.aspirations?.gradientColors()
                    )
                }.show()
                findViewById<ImageView>(ViewIds.imageOverlayAspiration).show()
                findViewById<MyWellnessTextView>(ViewIds.textDescriptionLabel).show()
                findViewById<FrameLayout>(ViewIds.layoutDescription).show()
                findViewById<MyWellnessTextView>(ViewIds.textDescription).apply {
                    text = getString(R.string.aspirations_description)
                }.show()
                wizardSelection.aspirations?.also {
                    findViewById<MyWellnessTextView>(ViewIds.textReadMore).apply {
                        setOnClickListener(AspirationMapClickListener(this, it, this@SuggestedProgramsActivity))
                    }.show()
                }
            }

            else -> {
                // Any other target uses the generic action string as title and keeps the header
                // collapsed.
                imageUrl = getString(R.string.get_training_program_action)
                setToolbarTitle(imageUrl)
            }
        }

        findViewById<CollapsingToolbarLayout>(ViewIds.layoutCollapsingToolbar).apply {
            title = imageUrl
        }
        // The title is copied into a val so the listener keeps the value chosen by the branch
        // above.
        val toolbarTitle = imageUrl
        // The title appears only when the bar is fully collapsed, that is, when abs(offset) equals
        // totalScrollRange. Example: with a range of 300, an offset of -300 shows the title, while
        // -120 clears it. In every other position the titles are cleared.
        findViewById<AppBarLayout>(ViewIds.layoutAppBar)
            .addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                if ((abs(verticalOffset) - appBarLayout.totalScrollRange) == 0) {
                    findViewById<Toolbar>(ViewIds.toolbar).title = toolbarTitle
                    supportActionBar?.title = toolbarTitle
                } else {
                    findViewById<Toolbar>(ViewIds.toolbar).title = ""
                    supportActionBar?.title = ""
                }
            }
    }

    private fun setupToolbar() {
        // The status bar is made translucent before the toolbar is installed through the base
        // activity's setupToolbar.
        setTranslucentStatusBar()
        setupToolbar(findViewById(ViewIds.toolbar), true, true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggested_programs)

        // The elvis operator reaches closeScreen only when the extra is missing, because also
        // returns its non-null receiver. A JSON value that Gson decodes to null fails the !!
        // check.
        intent.extras?.getString(EXTRA_SELECTION)
            ?.let { Gson().fromJson(it, WizardSelection::class.java)!! }
            ?.also { wizardSelection ->
                findViewById<SwipeRefreshLayout>(ViewIds.layoutWizardLoading).apply {
                    // Disabled so the user cannot pull to refresh. The view can still show its
                    // spinner when setRefreshing is called.
                    isEnabled = false
                }
                setupToolbar()
                setupHeader(wizardSelection)

                // The adapter starts empty and is filled by the observer below. Tapping a program
                // opens it with its id and the current facility id.
                val adapter = SuggestedProgramsAdapter(mutableListOf()) { program ->
                    TrainingProgramActivity.start(this, program.id, FacilityState.facilityId)
                }
                findViewById<RecyclerView>(ViewIds.recyclerViewPrograms).apply {
                    layoutManager = LinearLayoutManager(this@SuggestedProgramsActivity)
                    this.adapter = adapter
                    addOnScrollListener(recyclerViewOnScrollListener)
                    isNestedScrollingEnabled = false
                }

                // The view model is scoped to this activity through ViewModelProvider, then given
                // a repository over local storage and the remote API together with the selection.
                viewModel = ViewModelProvider(this).get(SuggestedProgramsViewModel::class.java)
                viewModel.setup(
                    TrainingProgramRepository(
                        TrainingProgramStorage(this),
                        ActivityApi(this, ModuleInfo)
                    ),
                    wizardSelection
                )
                // Each emitted list is treated as a new page and appended, not swapped in. The
                // empty-state text therefore depends on all items loaded so far, and a page
                // shorter than 10 ends paging. The value 10 matches the threshold in the scroll
                // listener.
                viewModel.getPrograms().observe(this,
                    Observer<List<TrainingPlan>> { list ->
                        adapter.items.addAll(list)
                        adapter.notifyDataSetChanged()
                        if (adapter.items.isEmpty()) {
                            findViewById<MyWellnessTextView>(ViewIds.textNoPrograms).show()
                        } else {
                            findViewById<MyWellnessTextView>(ViewIds.textNoPrograms).hide()
                        }
                        if (list.size < 10) {
                            isLastPage = true
                        }
                    }
                )
                // The loading state drives the spinner, and the scroll listener reads the spinner
                // back to avoid overlapping page requests.
                viewModel.getLoading().observe(this,
                    Observer<Boolean> { refreshing ->
                        setRefreshing(refreshing)
                    }
                )
            }
            ?: closeScreen()
    }

    private fun setRefreshing(z: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.layoutWizardLoading).isRefreshing = z
    }

    /**
     * The toolbar's up arrow (android.R.id.home) finishes this activity; other items go to the
     * base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
