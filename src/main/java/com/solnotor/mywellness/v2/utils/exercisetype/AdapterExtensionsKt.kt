/*
 * Builds a FastAdapter over several adapters and maps an item adapter's own positions to positions
 * in the combined list.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemAdapter

fun <Item : IItem<*, *>> createFastAdapter(vararg adapter: IAdapter<out Item>): FastAdapter<Item> =
    FastAdapter.with<Item, IAdapter<out Item>>(adapter.asList())!!

val IItemAdapter<*, *>.globalLastPosition: Int
    get() = getGlobalPosition(lastPosition)

fun <Item : IItem<*, *>> IItemAdapter<*, Item>.getGlobalPosition(item: Item): Int {
    // Local index 2 behind adapters holding 5 items gives 7.
    return getAdapterPosition(item) + fastAdapter.getPreItemCountByOrder(order)
}

/**
 * Is -1 when empty.
 */
val IItemAdapter<*, *>.lastPosition: Int
    get() = adapterItemCount - 1
