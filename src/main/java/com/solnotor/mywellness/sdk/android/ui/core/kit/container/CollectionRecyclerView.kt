/*
 * Shows a list of CollectionItem values in a RecyclerView placed after the header that the
 * CollectionView base class sets up. setup (a cell type built through CellFactory) or
 * setupWithCustomViews (a layout resource filled by a CellBinder through CellLayoutAdapter) must
 * run first. Either one stores the values, builds the RecyclerView, spacing decoration, shimmer
 * and header, and trims the data to visibleElements. updateCollection later reuses the stored
 * values to push new items into the existing adapter through refreshCollection. The view and its
 * scroll bar are shown or hidden by the full collection size.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellFactory
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellLayoutAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.GravitySnapHelperFactory
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.SpacingItemDecoration
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView.OnSeeAllClickListener
import com.solnotor.mywellness.sdk.android.ui.core.widget.HorizontalScrollBarView

/**
 * View for collections based on RecyclerView.
 */
class CollectionRecyclerView : CollectionView {

    /**
     * Created only in initHeaderView, so any use before setup or setupWithCustomViews throws for
     * an uninitialized lateinit property.
     */
    private lateinit var collectionContainer: RecyclerView
    /**
     * Holds the adapter from the last setup call; while it is null, refreshCollection leaves the
     * items untouched.
     */
    private var mAdapter: CellAdapter? = null
    /**
     * RecyclerView removes decorations by the exact instance, so refreshCollection removes the
     * current object before it builds a replacement.
     */
    private lateinit var spaceDecoration: SpacingItemDecoration
    /**
     * Only shown or hidden here, by setupVisibility.
     */
    private var scrollBarView = HorizontalScrollBarView(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {}

    /**
     * The base call runs first, so addView appends the RecyclerView after whatever the base header
     * setup has added.
     */
    override fun initHeaderView(collectionOrientation: CollectionBuilder.Orientation) {
        super.initHeaderView(collectionOrientation)

        collectionContainer = RecyclerView(getContext())
        collectionContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The orientation's linearLayoutManager value picks horizontal or vertical; reverseLayout
        // false keeps items in list order.
        collectionContainer.layoutManager = LinearLayoutManager(collectionContainer.context, collectionOrientation.linearLayoutManager, false)
        collectionContainer.itemAnimator = DefaultItemAnimator()
        addView(collectionContainer)

    }

    override fun setup(collection: List<CollectionItem>, cellType: CellType, seeAllText: String, title: String?, subtitle: String?, listener: OnSeeAllClickListener?, spacing: Int, infinityMargin: Int, orientation: CollectionBuilder.Orientation, visibleElements: Int?, forceSeeAllVisibility: Boolean, showDivider: Boolean): CollectionView {

        // The decoration is built before initHeaderView, but it is attached only after the
        // RecyclerView exists and has an adapter.
        saveValues(collection, cellType, seeAllText, title, subtitle, listener, spacing, infinityMargin, orientation, visibleElements, forceSeeAllVisibility)
        spaceDecoration = SpacingItemDecoration(orientation.linearLayoutManager, spacing, infinityMargin)
        initHeaderView(orientation)
        initShimmerLayout(infinityMargin, !title.isNullOrEmpty(), cellType)
        // A margin of zero skips the infinity effect; the margin is still passed to the decoration
        // and shimmer.
        if (0 != infinityMargin) {
            setupInfinityEffect(infinityMargin)
        }

        var data = collection
        // min keeps subList in range: 10 items with visibleElements 3 give items 0 to 2, while 2
        // items with visibleElements 5 give both items. A null visibleElements shows everything.
        visibleElements?.let {
            data = collection.subList(0, Math.min(collection.size, it))
        }
        mAdapter = CellFactory(cellType, data)
        // mAdapter is typed as CellAdapter, so it is cast to the concrete class before it goes to
        // setAdapter.
        collectionContainer.adapter = mAdapter as CellFactory
        collectionContainer.addItemDecoration(spaceDecoration)
        setLoading(false)
        // The header gets the untrimmed size, so the see-all logic can compare it with
        // visibleElements.
        bindHeader(title, subtitle, visibleElements, collection.size, seeAllText, listener, forceSeeAllVisibility)
        setupVisibility(collection.size)

        return this
    }

    override fun updateCollection(collection: List<CollectionItem>) {
        // Only the items are new; title, subtitle, seeAllText and listener are not passed, so the
        // header text stays as the last setup left it.
        refreshCollection(collection, mCellType, mOrientation, mVisibleElements, mSpacing, mInfinityMargin, mForceSeeAllVisibility)
    }

    override fun setupWithCustomViews(collection: List<CollectionItem>, layoutResource: Int, cellBinder: CellBinder, seeAllText: String, title: String?, subtitle: String?, listener: OnSeeAllClickListener?, spacing: Int, infinityMargin: Int, orientation: CollectionBuilder.Orientation, visibleElements: Int?, forceSeeAllVisibility: Boolean, showDivider: Boolean): CollectionView {
        saveValues(collection, seeAllText = seeAllText, title = title, subtitle = subtitle, listener = listener,
                spacing = spacing, infinityMargin = infinityMargin, orientation = orientation,
                visibleElements = visibleElements, forceSeeAllVisibility = forceSeeAllVisibility)
        spaceDecoration = SpacingItemDecoration(orientation.linearLayoutManager, spacing, infinityMargin)
        initHeaderView(orientation)
        initShimmerLayout(infinityMargin, !title.isNullOrEmpty())
        if (0 != infinityMargin) {
            setupInfinityEffect(infinityMargin)
        }

        var data = collection
        visibleElements?.let {
            data = collection.subList(0, Math.min(collection.size, it))
        }
        mAdapter = CellLayoutAdapter(context, layoutResource, cellBinder, data)
        collectionContainer.adapter = mAdapter as CellLayoutAdapter
        collectionContainer.addItemDecoration(spaceDecoration)
        setLoading(false)
        // As in setup, the header gets the full collection size, not the trimmed adapter count.
        bindHeader(title, subtitle, visibleElements, collection.size, seeAllText, listener, forceSeeAllVisibility)
        setupVisibility(collection.size)

        return this
    }

    /**
     * The snap helper is chosen by gravity and attached to the RecyclerView, so this must follow
     * setup.
     */
    fun setSnap(gravity: Int) {
        val snapHelper = GravitySnapHelperFactory.createSnapHelper(gravity)
        snapHelper.attachToRecyclerView(collectionContainer)
    }

    private fun refreshCollection(collection: List<CollectionItem>, cellType: CellType, orientation: CollectionBuilder.Orientation, visibleElements: Int?, spacing: Int, infinityMargin: Int, forceSeeAllVisibility: Boolean = false) {
        // Header strings are not passed here, so they are left to whatever saveValues does with
        // its defaults.
        saveValues(collection, cellType, spacing = spacing,
                infinityMargin = infinityMargin, orientation = orientation,
                visibleElements = visibleElements, forceSeeAllVisibility = forceSeeAllVisibility)
        collectionContainer.removeItemDecoration(spaceDecoration)
        spaceDecoration = SpacingItemDecoration(orientation.linearLayoutManager, spacing, infinityMargin)
        mAdapter?.let {
            // Re-attaches the stored adapter if the RecyclerView has none, so updateItems changes
            // what is displayed.
            if (collectionContainer.adapter == null) {
                collectionContainer.adapter = it as RecyclerView.Adapter<*>
            }
            var data = collection
            visibleElements?.let { visible ->
                data = collection.subList(0, Math.min(collection.size, visible))
            }
            it.updateItems(data)
            // Only the see-all visibility is refreshed: 10 items with visibleElements 3 pass 3 and
            // 10 to shouldShowSeeAll.
            headerView.setSeeAllVisibility(shouldShowSeeAll(visibleElements, collection.size, forceSeeAllVisibility))
        }
        // removing first keeps the decoration from being added twice
        collectionContainer.removeItemDecoration(spaceDecoration)
        collectionContainer.addItemDecoration(spaceDecoration)
        setLoading(false)
        // The full size is used, so trimming to visibleElements never hides the view by itself.
        setupVisibility(collection.size)
    }

    /**
     * An empty collection hides the whole view and a single item shows the view but hides the
     * scroll bar.
     */
    private fun setupVisibility(collectionSize: Int) {
        // For example, 0 items hide the whole view, 1 item shows it without the scroll bar, and 2
        // or more show both.
        when (collectionSize) {
            0 -> {
                ViewUtils.hide(this)
            }
            1 -> {
                ViewUtils.show(this)
                ViewUtils.hide(scrollBarView)
            }
            else -> {
                ViewUtils.show(this)
                ViewUtils.show(scrollBarView)
            }
        }
    }


}
