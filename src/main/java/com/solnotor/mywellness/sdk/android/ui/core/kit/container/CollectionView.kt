/*
 * Base vertical section layout that shows a collection under a header and swaps in shimmer
 * placeholders while content loads. A subclass builds its children with initHeaderView and
 * initShimmerLayout, stores its binding inputs in the protected fields through saveValues, and
 * configures the header with bindHeader. setLoading then toggles between the shimmer and the rest
 * of the children. headerView and shimmerContainer are lateinit, so they must be created before
 * setLoading, bindHeader or setupInfinityEffect runs, or those calls throw
 * UninitializedPropertyAccessException.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.res.ids.DimenRes
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.sdk.android.core.widget.ShimmerView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView.OnSeeAllClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionBuilder.Orientation

abstract class CollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CollectionBuilder {

    /**
     * Assigned only by initHeaderView, which also adds it as a child of this layout.
     */
    open lateinit var headerView: SectionHeaderView
    /**
     * Assigned only by initShimmerLayout, and read by setLoading to decide what stays visible.
     */
    open lateinit var shimmerContainer: LinearLayout
    protected var mSeeAllListener: OnSeeAllClickListener? = null
    protected var mSpacing: Int = 0
    protected var mInfinityMargin: Int = 0
    /**
     * Null means there is no limit, so shouldShowSeeAll returns true only when see-all is forced.
     */
    protected var mVisibleElements: Int? = null
    protected var mForceSeeAllVisibility: Boolean = false
    /**
     * These defaults are the starting values that saveValues falls back to when an argument is
     * omitted or null.
     */
    protected var mCollection: List<CollectionItem> = ArrayList()
    protected var mCellType: CellType = CellType.PICTURE_INFO_CARD
    protected var mOrientation: Orientation = Orientation.HORIZONTAL
    protected var mSeeAllText: String = ""
    protected var mTitle: String = ""
    protected var mSubtitle: String = ""

    /**
     * Height of a cell for the given cell type and aspect ratio
     *
     * @param cellType See [CellType] for more details
     * @param aspectRatio See [PictureInfoCardView.AspectRatio] for more details
     *
     * @return Height in pixels
     */
    private fun resolveCellHeight(cellType: CellType, aspectRatio: PictureInfoCardView.AspectRatio) =
        when (cellType) {
            // Only picture info cards depend on aspectRatio; every other cell type has one fixed
            // height. getDimension returns a Float, which callers truncate with toInt.
            CellComponents.CellType.PICTURE_INFO_CARD -> {
                when (aspectRatio) {
                    PictureInfoCardView.AspectRatio.PORTRAIT -> resources.getDimension(DimenRes.pictureInfoCardPortraitHeight)
                    PictureInfoCardView.AspectRatio.SQUARE -> resources.getDimension(DimenRes.pictureInfoCardSquareHeight)
                    PictureInfoCardView.AspectRatio.FULL -> resources.getDimension(DimenRes.pictureInfoCardFullHeight)
                    PictureInfoCardView.AspectRatio.LANDSCAPE -> resources.getDimension(DimenRes.pictureInfoCardLandscapeHeight)
                }
            }
            CellComponents.CellType.SQUARE_PICTURE_INFO_CELL -> resources.getDimension(DimenRes.squarePictureInfoCellHeight)
            CellComponents.CellType.AGENDA_CARD -> resources.getDimension(DimenRes.agendaCardHeight)
            CellComponents.CellType.EMBEDDED_INFO_ROW -> resources.getDimension(DimenRes.embeddedInfoRowHeight)
            CellComponents.CellType.CHALLENGE_USER_SCORE_CELL -> resources.getDimension(DimenRes.challengeUserScoreCellHeight)
        }

    /**
     * The Elvis operator binds tighter than ||, so this reads as (limit exceeded, or false when
     * there is no limit) || forced. With visibleElements 3 and size 5 it is true; with 5 and 5 it
     * is false unless forced.
     */
    protected fun shouldShowSeeAll(visibleElements: Int?, collectionSize: Int, forceSeeAllVisibility: Boolean): Boolean {
        return visibleElements?.let {
            collectionSize > visibleElements
        } ?: false || forceSeeAllVisibility
    }

    /**
     * Add and configure a SectionHeaderView to the collection
     */
    protected open fun initHeaderView(collectionOrientation: Orientation) {
        // Makes this layout stack its children vertically. The header lands at whatever child
        // index is next, so calling this before initShimmerLayout puts the header above the
        // shimmer.
        orientation = VERTICAL
        headerView = SectionHeaderView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        addView(headerView)
    }

    /**
     * Add and configure a shimmer to the collection.
     *
     * @param infinityEffect Horizontal margin applied to the shimmers
     * @param hasTitle Adds a header shimmer above the cell shimmer
     * @param customHeight Cell shimmer height; when null it is resolved from [cellType] and [aspectRatio]
     */
    protected fun initShimmerLayout(
        infinityEffect: Int,
        hasTitle: Boolean = false,
        cellType: CellType? = CellType.PICTURE_INFO_CARD,
        aspectRatio: PictureInfoCardView.AspectRatio = PictureInfoCardView.AspectRatio.LANDSCAPE,
        customHeight: Int? = null
    ) {
        // This is a fresh vertical container, so the optional header shimmer sits above the cell
        // shimmer.
        shimmerContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = VERTICAL
        }

        if (hasTitle) {
            // Inside a LinearLayout subclass, LayoutParams is LinearLayout.LayoutParams, a
            // MarginLayoutParams, so the cast below succeeds. The bottom margin equals the header
            // shimmer height, which leaves a gap of that size before the cell shimmer.
            val backShimmer = ShimmerView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimension(DimenRes.shimmerHeaderHeight).toInt()
                )
                (layoutParams as? MarginLayoutParams)?.apply {
                    setMargins(infinityEffect, 0, infinityEffect, resources.getDimension(DimenRes.shimmerHeaderHeight).toInt())
                }
            }
            shimmerContainer.addView(backShimmer)
        }
        val frontShimmer = ShimmerView(context).apply {
            // customHeight takes priority. Without it, cellType!! throws when cellType is null. A
            // resolved height such as 180.7f is truncated to 180 px.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                customHeight ?: resolveCellHeight(cellType!!, aspectRatio).toInt()
            )
            (layoutParams as? MarginLayoutParams)?.apply {
                setMargins(infinityEffect, 0, infinityEffect, 0)
            }
        }
        shimmerContainer.addView(frontShimmer)
        // The container is appended after any children that already exist, so it ends up below the
        // header.
        addView(shimmerContainer)
    }

    /**
     * Save the values used to bind data
     */
    @Suppress("LongParameterList")
    protected fun saveValues(
        collection: List<CollectionItem> = mCollection,
        cellType: CellType = mCellType,
        seeAllText: String? = mSeeAllText,
        title: String? = mTitle,
        subtitle: String? = mSubtitle,
        listener: OnSeeAllClickListener? = mSeeAllListener,
        spacing: Int = mSpacing,
        infinityMargin: Int = mInfinityMargin,
        orientation: Orientation = mOrientation,
        visibleElements: Int? = mVisibleElements,
        forceSeeAllVisibility: Boolean = mForceSeeAllVisibility,
    ) {
        // Omitted arguments default to the current field values and leave them unchanged. Non-null
        // parameters always overwrite their field.
        mCollection = collection
        mCellType = cellType
        // For the nullable text, listener and visibleElements inputs, null means keep the stored
        // value. For example, saveValues(title = null) leaves mTitle as it was, so none of these
        // fields can be cleared by passing null.
        mSeeAllText = seeAllText ?: mSeeAllText
        mTitle = title ?: mTitle
        mSubtitle = subtitle ?: mSubtitle
        mOrientation = orientation
        mSeeAllListener = listener ?: mSeeAllListener
        mSpacing = spacing
        mInfinityMargin = infinityMargin
        mVisibleElements = visibleElements ?: mVisibleElements
        mForceSeeAllVisibility = forceSeeAllVisibility
    }

    /**
     * Configure the headerView with title, subtitle, seeAllText and listener. Hide it when the title is null or empty.
     */
    protected fun bindHeader(
        title: String?,
        subtitle: String?,
        visibleElements: Int?,
        collectionSize: Int,
        seeAllText: String,
        listener: OnSeeAllClickListener?,
        forceSeeAllVisibility: Boolean
    ) {
        // An empty or null title only hides the header, and the other arguments are then ignored.
        // Otherwise title is smart-cast to non-null for configure.
        if (title.isNullOrEmpty()) ViewUtils.hide(headerView) else
            headerView.configure(
                title = title,
                subtitle = subtitle,
                seeAllText = seeAllText,
                isSeeAllVisible = shouldShowSeeAll(visibleElements, collectionSize, forceSeeAllVisibility),
                listener = listener
            )
    }

    /**
     * Show the shimmer while loading, the content otherwise
     */
    open fun setLoading(isLoading: Boolean) {
        // The whole view is made visible first. Then every child is hidden, the header included,
        // and only the shimmer container is shown again.
        if (isLoading) {
            ViewUtils.show(this)
            repeat(childCount) {
                ViewUtils.hide(getChildAt(it))
            }
            ViewUtils.show(shimmerContainer)
        } else {
            // Every child is shown, the shimmer container included, and then the shimmer container
            // alone is hidden again.
            repeat(childCount) {
                ViewUtils.show(getChildAt(it))
            }
            ViewUtils.hide(shimmerContainer)
        }
    }

    /**
     * Apply the infinity margin as horizontal padding to the header
     */
    open fun setupInfinityEffect(infinityMargin: Int) {
        // Only the horizontal padding takes the margin; the top and bottom padding are reset to 0.
        headerView.setPadding(infinityMargin, 0, infinityMargin, 0)
    }
}
