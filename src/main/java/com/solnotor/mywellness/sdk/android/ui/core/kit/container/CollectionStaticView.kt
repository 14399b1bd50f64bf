package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView.OnSeeAllClickListener

/**
 * Base for collections that lay out every cell directly inside a LinearLayout. Subclasses decide
 * how cells are placed through populateCells and addCustomView.
 */
abstract class CollectionStaticView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollectionView(context, attrs, defStyleAttr) {

    /**
     * Must be assigned by a subclass before any cell is added. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var collectionContainer: LinearLayout

    override fun setupWithCustomViews(
        collection: List<CollectionItem>,
        layoutResource: Int,
        cellBinder: CellBinder,
        seeAllText: String,
        title: String?,
        subtitle: String?,
        listener: OnSeeAllClickListener?,
        spacing: Int,
        infinityMargin: Int,
        orientation: CollectionBuilder.Orientation,
        visibleElements: Int?,
        forceSeeAllVisibility: Boolean,
        showDivider: Boolean
    ): CollectionView {
        TODO("not implemented")
    }
    /**
     * Steps run in a fixed order. The header and shimmer exist before loading starts, cells are
     * placed while loading shows, and bindHeader runs last because it needs collection.size to
     * decide on the see-all action. An empty list still builds the header and shimmer. A zero
     * infinityMargin skips the infinity effect.
     */
    open fun setupCollection(
        collection: List<CellView>,
        cellType: CellType,
        seeAllText: String,
        title: String?,
        subtitle: String?,
        listener: OnSeeAllClickListener?,
        spacing: Int,
        infinityMargin: Int,
        orientation: CollectionBuilder.Orientation,
        visibleElements: Int?,
        forceSeeAllVisibility: Boolean,
        showDivider: Boolean
    ): CollectionView {
        //save the values passed for setup
        saveValues(mCollection, cellType, seeAllText, title, subtitle, listener, spacing, infinityMargin, orientation, visibleElements, forceSeeAllVisibility)

        //we set the initial part of the layout where there is the collection header
        initHeaderView(orientation)

        //we set the shimmer part of the layout
        initShimmerLayout(infinityMargin, title.isNullOrEmpty().not(), cellType)

        //animation loader
        setLoading(true)

        //the collection place into the container and the cells are placed inside it
        populateCells(collection, orientation, visibleElements, spacing, cellType)

        //in case we are using infinity effect in the collection
        if (infinityMargin != 0) setupInfinityEffect(infinityMargin)

        //we populate the layout of the collections with the header: the title, subtitle and the see all action
        bindHeader(title, subtitle, visibleElements, collection.size, seeAllText, listener, forceSeeAllVisibility)

        // Returns this so setup calls can be chained.
        return this
    }

    /**
     * Populates the passed collection into the defined layout
     */
    protected abstract fun populateCells(collection: List<CellView>, orientation: CollectionBuilder.Orientation, visibleElements: Int?, spacing: Int, cellType: CellType)

    /**
     * Every positional argument defaults to null, so a view can be added without a position, bound
     * or spacing.
     */
    protected abstract fun addCustomView(view: View, index: Int? = null, indexMax: Int? = null, orientation: CollectionBuilder.Orientation? = null, spacing: Int? = null)
}
