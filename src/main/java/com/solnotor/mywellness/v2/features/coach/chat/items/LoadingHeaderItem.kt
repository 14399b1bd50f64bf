/*
 * Defines a header row with no model and no binding. Its look comes only from the loading layout,
 * and its type id keeps it apart from the other row types in the adapter.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.mikepenz.fastadapter.items.AbstractItem

class LoadingHeaderItem : AbstractItem<LoadingHeaderItem, LoadingHeaderItem.LoadingHeaderViewHolder>() {

    override fun getType() = R.id.fastadapter_header_loading_id
    override fun getLayoutRes() = R.layout.item_chat_header_loading
    override fun getViewHolder(view: View) = LoadingHeaderViewHolder(view)
    class LoadingHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
