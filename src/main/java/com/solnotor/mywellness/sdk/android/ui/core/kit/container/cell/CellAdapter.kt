/*
 * Contract for adapters whose whole list of collection items can be swapped at once.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem

interface CellAdapter {
    fun updateItems(items: List<CollectionItem>)
}
