package com.solnotor.mywellness.common.picker

import android.view.View
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.Language
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Picker row for one language; both item classes return the same layout and type id, so language
 * and time zone rows share one view type.
 */
class LanguageItem(val language: Language) : AbstractItem<LanguageItem, LanguageItem.LanguageViewHolder>() {

    /**
     * Selection is fixed when the item is built, so a new selection means rebuilding the items
     * with createItems.
     */
    constructor(language: Language, selected: Boolean) : this(language) {
        withSetSelected(selected)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_select
    }

    override fun getType(): Int {
        return R.id.fastadapter_selectitem_id
    }

    override fun getViewHolder(view: View): LanguageViewHolder {
        return LanguageViewHolder(view)
    }

    class LanguageViewHolder(view: View) : FastAdapter.ViewHolder<LanguageItem>(view) {
        private val rootView: View = view
        private var nameView = view.findViewById<MyWellnessTextView>(ViewIds.name)

        /**
         * Only adds the icon when selected; a recycled holder shows no stale icon only because unbindView
         * clears the drawables on unbind.
         */
        override fun bindView(languageItem: LanguageItem, payloads: List<Any>) {
            nameView.text = languageItem.language.name
            // The selected entry shows a check icon at the end of its text
            if (languageItem.isSelected) {
                val icon = ContextCompat.getDrawable(rootView.context, R.drawable.ic_thirdpart_connected)
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            }
        }

        /**
         * Removes the end icon so the view can be reused for an unselected row.
         */
        override fun unbindView(languageItem: LanguageItem) {
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object Factory {
        // Wraps each language in an item, marking the one whose id equals selectedId
        fun createItems(languages: List<Language>, selectedId: Int): List<LanguageItem> {
            val list = ArrayList<LanguageItem>()
            for (language in languages) {
                // Plain id comparison: an id matching no language leaves every item unselected,
                // and duplicate ids mark every match.
                list.add(LanguageItem(language, language.id == selectedId))
            }
            return list
        }
    }
}
