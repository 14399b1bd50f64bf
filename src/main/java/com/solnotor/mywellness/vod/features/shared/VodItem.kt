/*
 * Shows one video as a FastAdapter list row with its thumbnail, title, trainer, duration, program
 * type, a logo for some tags and icons for its bookmarked, completed and downloaded state.
 * createList joins each video by id with its trainer and with the bookmark, completion and
 * download records. create then sets each row's identifier from the video id. The view holder
 * looks up its views once and, on each bind, rewrites the text and icon state from the item,
 * because FastAdapter reuses holders across rows.
 */
package com.solnotor.mywellness.vod.features.shared

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.R as AppR

/**
 * Bookmarked, completed and downloaded state is kept on the item and changed through setters;
 * bindView reads it to show or hide the status icons.
 */
class VodItem(
    var vod: Vod,
    val trainer: Trainer?,
    val categories: List<Category>,
    private var bookmarked: Boolean,
    private var completed: Boolean,
    private var downloaded: Boolean
) : AbstractItem<VodItem, VodItem.VodViewHolder>() {

    /**
     * This id resource separates this row type from other row types in the same adapter.
     */
    override fun getType(): Int = R.id.fastadapter_revolutionvoditem_id

    override fun getLayoutRes(): Int = R.layout.item_vod_vod

    fun isCompleted() = completed

    fun isDownloaded() = downloaded

    fun isBookmarked() = bookmarked

    /**
     * The setters change only the stored flags. The row shows a change only after it is bound
     * again.
     */
    fun setBookmarked(isBookmarked: Boolean) {
        this.bookmarked = isBookmarked
    }

    fun setCompleted(isCompleted: Boolean) {
        this.completed = isCompleted
    }

    fun setDownloaded(isDownloaded: Boolean) {
        this.downloaded = isDownloaded
    }

    override fun getViewHolder(v: View): VodViewHolder {
        return VodViewHolder(v)
    }

    class VodViewHolder(view: View) : FastAdapter.ViewHolder<VodItem>(view) {
        /**
         * Views are found once per holder and reused for every item later bound to it.
         */
        private val vodImage: ImageView = view.findViewById<SolnotorImageView>(AppR.id.vod_image)
        private val downloadIcon: ImageView = view.findViewById<SolnotorImageView>(AppR.id.vod_download_icon)
        private val markedIcon: ImageView = view.findViewById<SolnotorImageView>(AppR.id.vod_marked_icon)
        private val doneIcon: ImageView = view.findViewById<SolnotorImageView>(AppR.id.vod_done_icon)
        private val durationText: TextView = view.findViewById<SolnotorTextView>(AppR.id.vod_duration)
        private val typeText: TextView = view.findViewById<SolnotorTextView>(AppR.id.vod_type)
        private val trainerText: TextView = view.findViewById<SolnotorTextView>(AppR.id.vod_trainer)
        private val musicText: TextView = view.findViewById<SolnotorTextView>(AppR.id.vod_music)
        private val logo: ImageView = view.findViewById<SolnotorImageView>(AppR.id.solnotorLogo)

        override fun bindView(item: VodItem, payloads: List<Any>) {
            trainerText.text = item.trainer?.name ?: ""
            // A blank thumbnail URL skips loading. The image view is not cleared, so it keeps
            // whatever an earlier bind loaded.
            item.vod.getThumbnailUrl().takeIf {
                it.isNotBlank()
            }?.run {
                with(vodImage) {
                    loadCenterCropWithTransforms(item.vod.getThumbnailUrl(), mutableListOf(RoundedCornersTransformation(ViewUtils.cornerRadius(vodImage, 4), 0)))
                }
            }
            typeText.text = item.vod.title

            // Only categories whose id is in the vod's categoriesId are shown; with no Duration or
            // ProgramType match, the text views stay empty.
            val programType = item.categories.filter { item.vod.categoriesId.contains(it.id) }
            // Both texts are cleared first so a recycled row never shows another video's values.
            // If several matching categories share a type, the last one wins, so Duration "20"
            // then "30" leaves "30".
            durationText.text = ""
            musicText.text = ""
            programType.forEach {
                when (it.type) {
                    "Duration" -> durationText.text = durationText.context.getString(com.solnotor.mywellness.southpacifichealthclub.R.string.format_min, it.name)
                    "ProgramType" -> musicText.text = it.name
                }
            }

            // Each status icon is shown or hidden on every bind from the item state.
            if (item.isBookmarked()) ViewUtils.show(markedIcon) else ViewUtils.hide(markedIcon)
            if (item.isCompleted()) ViewUtils.show(doneIcon) else ViewUtils.hide(doneIcon)
            if (item.isDownloaded()) ViewUtils.show(downloadIcon) else ViewUtils.hide(downloadIcon)
            // The tag must match "solnotor" exactly, case included.
            if (item.vod.tag.contains("solnotor")) {
                // contains matches the text anywhere in the tag, so a tag such as "solnotor-live"
                // also shows the logo.
                ViewUtils.show(logo)
            } else {
                ViewUtils.hide(logo)
            }
        }

        override fun unbindView(item: VodItem) {

        }
    }

    companion object {
        fun create(
            vod: Vod,
            trainer: Trainer?,
            categories: List<Category>,
            bookmarked: Boolean,
            completed: Boolean,
            downloaded: Boolean
        ): VodItem {
            // Equal vod ids give equal identifiers, because the identifier is the id's hashCode
            // widened to Long.
            return VodItem(vod, trainer, categories, bookmarked, completed, downloaded)
                .withIdentifier(vod.id.hashCode().toLong())
        }

        fun createList(
            list: List<Vod>,
            trainer: List<Trainer>,
            categories: List<Category>,
            vodsBookmark: List<VodBookmark>,
            vodsCompleted: List<VodCompleted>,
            vodsDownloaded: List<VodDownloaded>
        ): List<VodItem> {
            val resultList = mutableListOf<VodItem>()
            list.forEach { vod ->
                val t = trainer.find { t -> t.userId == vod.trainerId }
                // Any bookmark or completion record with this vod id sets the flag, and duplicate
                // records change nothing.
                val isBookmark = vodsBookmark.find { it.vodId == vod.id } != null
                val isCompleted = vodsCompleted.find { it.vodId == vod.id } != null
                // only entries with status 3 count as downloaded
                val isDownloaded = vodsDownloaded.find { it.vodId == vod.id && it.status == 3 } != null
                resultList.add(create(vod, t, categories, isBookmark, isCompleted, isDownloaded))
            }
            return resultList
        }
    }

}
