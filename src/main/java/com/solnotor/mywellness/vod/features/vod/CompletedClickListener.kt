/*
 * Shows a short toast with the completion date formatted with the "dd/MM/yyyy" pattern, using the
 * owning callback's activity as context.
 */
package com.solnotor.mywellness.vod.features.vod

import android.view.View
import com.solnotor.mywellness.contextutil.formatDate
import android.widget.Toast
import java.util.Date

class CompletedClickListener(private val date: Date, private val callback: CompletedCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        Toast.makeText(callback.activity, "Vod completed on " + date.formatDate("dd/MM/yyyy"), Toast.LENGTH_SHORT).show()
    }
}
