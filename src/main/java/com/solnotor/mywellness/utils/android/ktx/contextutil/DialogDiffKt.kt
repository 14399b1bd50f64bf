/*
 * Two UI helpers: one applies a DiffUtil result to a RecyclerView adapter around a data swap, and
 * the other builds, shows and returns a two-button AppCompat alert dialog.
 */
package com.solnotor.mywellness.utils.android.ktx.contextutil

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Works out the changes described by [diffCallback], runs [swap] (which puts the new items in the
 * adapter) and then tells the adapter which rows moved, changed, came or went.
 */
fun dispatchDiff(adapter: RecyclerView.Adapter<*>, diffCallback: DiffUtil.Callback, swap: () -> Unit) {
    // The diff is computed before swap, while the callback can still read the old items; the work
    // runs on the calling thread.
    val result = DiffUtil.calculateDiff(diffCallback)
    swap()
    // Dispatched only after swap, so the adapter reads the new data when it rebinds the reported
    // positions.
    result.dispatchUpdatesTo(adapter)
}

/**
 * A confirmation dialog: a negative button (closes the dialog, then its listener if any) and a
 * positive one.
 */
fun showDialog(
    context: Context,
    title: String,
    message: String,
    negativeButton: String?,
    negativeListener: DialogInterface.OnClickListener?,
    positiveButton: String,
    positiveListener: DialogInterface.OnClickListener?
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(title)
    .setMessage(message)
    .setNegativeButton(negativeButton, negativeListener)
    .setPositiveButton(positiveButton, positiveListener)
    .show()
