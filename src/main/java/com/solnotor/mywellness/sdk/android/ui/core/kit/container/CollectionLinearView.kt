/*
 * A titled collection view that lays its cells out in a single LinearLayout: horizontal rows sit
 * inside a HorizontalScrollView with the scrollbar hidden, and vertical lists are added directly.
 * Items become cells through CellFactory. Configuration goes through setCollectionItems, then
 * setCellCollection, which saves the settings, builds the header and container, shows a shimmer,
 * fills the cells and binds the header. updateCollection and populateCells read the saved cell
 * type, orientation, spacing and visible count, and they use collectionContainer, so
 * setCellCollection must have run first.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellFactory
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView

class CollectionLinearView : CollectionStaticView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun setupHorizontalContainer() {
        // The scroll view spans the full width while the inner row wraps its content, so a row
        // wider than the screen can scroll sideways.
        val scrollView: HorizontalScrollView = HorizontalScrollView(context)
        scrollView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        scrollView.isHorizontalScrollBarEnabled = false
        collectionContainer = LinearLayout(context)
        collectionContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        collectionContainer.orientation = LinearLayout.HORIZONTAL
        scrollView.addView(collectionContainer)
        addView(scrollView)
    }

    private fun setupVerticalContainer() {
        // No scroll container here, so the vertical list grows with its content and relies on any
        // outer scrolling.
        collectionContainer = LinearLayout(context)
        collectionContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        collectionContainer.orientation = LinearLayout.VERTICAL
        addView(collectionContainer)
    }

    /**
     * Spacing is a bottom margin in vertical lists and an end margin in horizontal rows. The cast
     * expects MarginLayoutParams, and a view with null params gets no spacing.
     */
    private fun applyItemMargin(view: View, orientation: CollectionBuilder.Orientation, dpSpacing: Int) {
        when (orientation) {
            CollectionBuilder.Orientation.VERTICAL -> {
                if (view.layoutParams != null) {
                    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = dpSpacing
                }
            }
            CollectionBuilder.Orientation.HORIZONTAL -> {
                if (view.layoutParams != null) {
                    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginEnd = dpSpacing
                }
            }
        }
    }

    /**
     * Forwards everything to setCollectionItems and returns this view.
     */
    override fun setup(collection: List<CollectionItem>, cellType: CellComponents.CellType, seeAllText: String, title: String?, subtitle: String?, listener: SectionHeaderView.OnSeeAllClickListener?, spacing: Int, visibleElements: Int, orientation: CollectionBuilder.Orientation, margin: Int?, seeAllVisibility: Boolean, divider: Boolean): CollectionView {
        return this.setCollectionItems(collection, cellType, seeAllText, title, subtitle, listener, spacing, visibleElements, orientation, margin, seeAllVisibility, divider)
    }

    /**
     * Only the items change here. Cell type, orientation, visible count and spacing come from the
     * values saved by the last populateCells or setCellCollection call.
     */
    override fun updateCollection(collection: List<CollectionItem>) {
        mCollection = collection
        populateCells(CellFactory.create(context, collection, mCellType), mOrientation, mVisibleElements, mSpacing, mCellType)
    }

    /**
     * This method creates collectionContainer and adds it as a child, so each call adds another
     * container after the header.
     */
    override fun initHeaderView(collectionOrientation: CollectionBuilder.Orientation) {
        super.initHeaderView(collectionOrientation)
        when (collectionOrientation) {
            CollectionBuilder.Orientation.VERTICAL -> setupVerticalContainer()
            CollectionBuilder.Orientation.HORIZONTAL -> setupHorizontalContainer()
        }
    }

    /**
     * The view is added before its margin is set, so the container has already given it layout
     * params. The last index gets no margin, which keeps spacing between items only. For example,
     * with three cells (totalElements 2), indices 0 and 1 get spacing and index 2 does not.
     * orientation and spacing must be non-null for every other item.
     */
    override fun addCustomView(view: View, element: Int?, totalElements: Int?, orientation: CollectionBuilder.Orientation?, spacing: Int?) {
        collectionContainer.addView(view)
        if (element != totalElements) {
            applyItemMargin(view, orientation!!, spacing!!)
        }
    }

    override fun populateCells(collection: List<CellView>, orientation: CollectionBuilder.Orientation, visibleElements: Int?, spacing: Int, cellType: CellComponents.CellType) {
        // Saving first lets a later updateCollection rebuild with the same settings.
        saveValues(cellType = cellType, orientation = orientation, spacing = spacing, visibleElements = visibleElements)

        // An empty list hides this whole view and leaves the old children and the loading state
        // untouched.
        if (collection.isNotEmpty()) {
            collectionContainer.removeAllViews()
            setLoading(false)
            // With a limit, only the first visibleElements cells are added, and the last one is
            // taken to be at index limit - 1. For example, five cells with a limit of 2 add
            // indices 0 and 1, and only index 0 gets spacing.
            visibleElements?.let {
                collection.forEachIndexed { index, view ->
                    if (index < it) {
                        addCustomView(view, index, it - 1, orientation, spacing)
                    }
                }
            } ?: run {
                collection.forEachIndexed { index, view ->
                    addCustomView(view, index, collection.size - 1, orientation, spacing)
                }
            }
            ViewUtils.show(this)
        } else {
            ViewUtils.hide(this)
        }
    }

    override fun setupInfinityEffect(dpMargin: Int) {
        super.setupInfinityEffect(dpMargin)
        // Only the left and right padding is set, so the first and last cells are inset from the
        // container edges.
        collectionContainer.setPadding(dpMargin, 0, dpMargin, 0)
    }

    /**
     * Init linear collection view
     *
     * @param collection - data collection
     * @param cellType - cell type component
     * @param seeAllText - see all label
     * @param title - optional title label
     * @param subtitle - optional subtitle label
     * @param listener - optional listener to manage see all click action
     * @param dpSpacing - cell spacing
     * @param dpMargin - container margin
     * @param collectionOrientation - collection orientation
     * @param elementsToDisplay - optional number of displayed elements
     * @param showSeeAll - see all visibility
     * @param showDivider - divider visibility
     */
    fun setCollectionItems(
        collection: List<CollectionItem>,
        cellType: CellComponents.CellType,
        seeAllText: String,
        title: String?,
        subtitle: String?,
        listener: SectionHeaderView.OnSeeAllClickListener?,
        dpSpacing: Int,
        dpMargin: Int,
        collectionOrientation: CollectionBuilder.Orientation,
        elementsToDisplay: Int?,
        showSeeAll: Boolean,
        showDivider: Boolean
    ): CollectionLinearView {
        // setCellCollection passes mCollection to saveValues, so it has to be set first.
        mCollection = collection
        setCellCollection(CellFactory.create(context, collection, cellType), cellType, seeAllText, title, subtitle, listener, dpSpacing, dpMargin, collectionOrientation, elementsToDisplay, showSeeAll, showDivider)
        return this
    }

    /**
     * Set cell collection to feed collection view items
     *
     * @param collection - cell collection
     * @param cellType - cell type component
     * @param seeAllText - see all label
     * @param title - optional title label
     * @param subtitle - optional subtitle label
     * @param listener - optional listener to manage see all click action
     * @param dpSpacing - cell spacing
     * @param dpMargin - container margin
     * @param collectionOrientation - collection orientation
     * @param elementsToDisplay - optional number of displayed elements
     * @param showSeeAll - see all visibility
     * @param showDivider - divider visibility
     */
    fun setCellCollection(
        collection: List<CellView>,
        cellType: CellComponents.CellType,
        seeAllText: String,
        title: String?,
        subtitle: String?,
        listener: SectionHeaderView.OnSeeAllClickListener?,
        dpSpacing: Int,
        dpMargin: Int,
        collectionOrientation: CollectionBuilder.Orientation,
        elementsToDisplay: Int?,
        showSeeAll: Boolean,
        showDivider: Boolean
    ): CollectionLinearView {
        // initHeaderView creates collectionContainer, and populateCells then writes into it, so
        // this order must be kept.
        saveValues(mCollection, cellType, seeAllText, title, subtitle, listener, dpSpacing, dpMargin, collectionOrientation, elementsToDisplay, showSeeAll)
        initHeaderView(collectionOrientation)
        val isSectionTitleVisible: Boolean = !title.isNullOrEmpty()

        initShimmerLayout(dpMargin, isSectionTitleVisible, cellType)
        // The shimmer stays on only if populateCells gets an empty list, because a non-empty list
        // switches loading off.
        setLoading(true)
        populateCells(collection, collectionOrientation, elementsToDisplay, dpSpacing, cellType)
        // A zero margin skips the padding entirely.
        if (dpMargin != 0) {
            setupInfinityEffect(dpMargin)
        }
        // The header gets the full cell count together with elementsToDisplay, not the number of
        // cells actually shown.
        bindHeader(title, subtitle, elementsToDisplay, collection.size, seeAllText, listener, showSeeAll)

        return this
    }

}
