/*
 * Turns swipes on NotificationsAdapter rows into listener calls; dragging is disabled because
 * onMove always returns false.
 */
package com.solnotor.mywellness.v2.features.notifications

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes on the notifications list: a swipe to the left deletes the row, one to the right marks it
 * read.
 */
class SwipeActionCallback(dragDirs: Int, swipeDirs: Int, private val listener: NotificationListener) :
    ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The cast assumes the callback is attached only to a list backed by NotificationsAdapter.
        val holder = viewHolder as NotificationsAdapter.ViewHolder
        val position = holder.bindingAdapterPosition
        // A holder that was never bound has no item, and the swipe is ignored.
        val id = holder.item?.id ?: return
        if (direction == ItemTouchHelper.LEFT) {
            listener.onDeleteClick(id, position)
        } else {
            listener.onMarkUnreadClick(id, position)
        }
    }
}
