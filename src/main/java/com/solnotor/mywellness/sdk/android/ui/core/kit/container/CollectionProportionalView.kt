/*
 * Lays out item cells in one LinearLayout where every shown cell gets an equal share of the row or
 * column. setup and updateCollection turn CollectionItem data into cell views through CellFactory
 * and store the items in mCollection. populateCells then saves the settings, refills the container
 * and shows or hides the view. The container is created in initHeaderView, which must run before
 * any cell is added.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellFactory
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView

class CollectionProportionalView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollectionStaticView(context, attrs, defStyleAttr) {

    override fun setup(collection: List<CollectionItem>, cellType: CellComponents.CellType,
                       seeAllText: String, title: String?, subtitle: String?,
                       listener: SectionHeaderView.OnSeeAllClickListener?,
                       spacing: Int, infinityMargin: Int, orientation: CollectionBuilder.Orientation,
                       visibleElements: Int?, forceSeeAllVisibility: Boolean, showDivider: Boolean): CollectionView {
        val cellViews = CellFactory.create(context, collection, cellType)
        mCollection = collection
        setupCollection(cellViews, cellType, seeAllText, title, subtitle, listener, spacing, infinityMargin, orientation, visibleElements, forceSeeAllVisibility, showDivider)

        return this
    }

    override fun updateCollection(collection: List<CollectionItem>) {
        // Set before populateCells, which saves mCollection rather than the new cell views; cell
        // type, orientation, visible count and spacing come from the last setup.
        mCollection = collection

        val cellViewList = CellFactory.create(context, collection, mCellType)

        populateCells(cellViewList, mOrientation, mVisibleElements, mSpacing, mCellType)
    }


    override fun initHeaderView(collectionOrientation: CollectionBuilder.Orientation) {
        super.initHeaderView(collectionOrientation)
        collectionContainer = LinearLayout(context)
        collectionContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        collectionContainer.orientation = collectionOrientation.linearLayout
        this.addView(collectionContainer)
    }

    /**
     * The index, indexMax, orientation and spacing arguments are ignored; the weight of 1.0 gives
     * each of four cells a quarter of the container.
     */
    override fun addCustomView(view: View, index: Int?, indexMax: Int?, orientation: CollectionBuilder.Orientation?, spacing: Int?) {
        // equal weight so that every cell takes the same share of the container
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
        collectionContainer.addView(view)
    }

    override fun populateCells(collection: List<CellView>, orientation: CollectionBuilder.Orientation,
                               visibleElements: Int?, spacing: Int, cellType: CellComponents.CellType) {
        // Settings are saved even if the list is empty and the view ends up hidden.
        saveValues(mCollection, cellType, mSeeAllText, mTitle, mSubtitle, mSeeAllListener, spacing, mInfinityMargin, orientation, visibleElements, mForceSeeAllVisibility)

        if (collection.isNotEmpty()) {
            collectionContainer.removeAllViews()

            // The visible limit is passed even when it exceeds the number of cells.
            if (visibleElements!= null) {
                ViewUtils.setChildCount(collectionContainer, visibleElements)
            } else{
                ViewUtils.setChildCount(collectionContainer, collection.size)
            }

            setLoading(false)

            // With a limit of 3 and five cells, only the first three are added, each filling a
            // third; a limit of 0 adds nothing yet still shows the view.
            if (visibleElements!= null) {
                for ((i, view) in collection.withIndex()) {
                    if (i < visibleElements) {
                        addCustomView(view)
                    }
                }
            } else {
                for (view in collection) {
                    addCustomView(view)
                }
            }

            ViewUtils.show(this)

        } else {
            // An empty list hides the view and leaves the previous cells in the container.
            ViewUtils.hide(this)
        }
    }
}
