/*
 * Contract for code that fills an inflated cell view from one collection item.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import android.view.View
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem

interface CellBinder {
    fun bind(view: View, item: CollectionItem)
}
