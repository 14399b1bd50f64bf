/*
 * Declares how a collection container is configured and returned as a CollectionView, either from
 * a built-in cell type or from a custom layout resource bound by a CellBinder. updateCollection
 * takes only a new item list, so the other settings come from a setup call. Orientation carries
 * one direction in the constants both LinearLayout and RecyclerView expect.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellViewBinder
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView.OnSeeAllClickListener

interface CollectionBuilder {

    /**
     * seeAllText and title have no defaults, so every caller must pass them; all other arguments
     * default to a horizontal PICTURE_INFO_CARD list with zero spacing and margin.
     */
    fun setup(
        collection: List<CollectionItem> = ArrayList<CollectionItem>(),
        cellType: CellType = CellType.PICTURE_INFO_CARD,
        seeAllText: String,
        title: String?,
        subtitle: String? = null,
        listener: OnSeeAllClickListener? = null,
        spacing: Int = 0,
        infinityMargin: Int = 0,
        orientation: Orientation = Orientation.HORIZONTAL,
        visibleElements: Int? = null,
        forceSeeAllVisibility: Boolean = false,
        showDivider: Boolean = false
    ): CollectionView

    fun updateCollection(
        collection: List<CollectionItem>
    )

    /**
     * Takes a layoutResource and a CellBinder, defaulting to CellViewBinder, in place of cellType;
     * the remaining arguments and defaults match setup.
     */
    fun setupWithCustomViews(
        collection: List<CollectionItem> = ArrayList<CollectionItem>(),
        layoutResource: Int,
        cellBinder: CellBinder = CellViewBinder(),
        seeAllText: String,
        title: String?,
        subtitle: String? = null,
        listener: OnSeeAllClickListener? = null,
        spacing: Int = 0,
        infinityMargin: Int = 0,
        orientation: Orientation = Orientation.HORIZONTAL,
        visibleElements: Int? = null,
        forceSeeAllVisibility: Boolean = false,
        showDivider: Boolean = false
    ): CollectionView

    /**
     * Each constant holds the same direction twice, so an implementation reads linearLayout for a
     * LinearLayout container or linearLayoutManager for a RecyclerView one.
     */
    enum class Orientation(val linearLayout: Int, val linearLayoutManager: Int) {
        HORIZONTAL(LinearLayout.HORIZONTAL, RecyclerView.HORIZONTAL),
        VERTICAL(LinearLayout.VERTICAL, RecyclerView.VERTICAL)
    }

}
