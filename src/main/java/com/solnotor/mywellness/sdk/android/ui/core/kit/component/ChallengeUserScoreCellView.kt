package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.res.ids.LayoutIds
import com.solnotor.mywellness.res.ids.StyleableIds
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.contextutil.ViewUtils

/**
 * The type Challenge user score cell view.
 *
 * In the context of challenges a single block of code that gives details about the user that are involved
 * in a challenge and the current score that he reached. The score is represented both as value and
 * as a label.
 */
class ChallengeUserScoreCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CellView(context, attrs, defStyleAttr) {

    override var type = CellComponents.CellType.CHALLENGE_USER_SCORE_CELL

    override var item: CollectionItem? = null

    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Attaching to this makes the inflated children reachable through findViewById, which
        // findCachedView relies on.
        LayoutInflater.from(context).inflate(LayoutIds.challenge_user_score_cell_view, this, true)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.ChallengeUserScoreCellView, 0, 0)
            val userId = a.getString(StyleableIds.ChallengeUserScoreCellView_userId)
            val userImageUrl = a.getString(StyleableIds.ChallengeUserScoreCellView_userImageUrl)
            // A rank of -1 is used when the attribute is absent and is shown as the text "-1".
            val rank = a.getInt(StyleableIds.ChallengeUserScoreCellView_rank, -1)
            val userNickname = a.getString(StyleableIds.ChallengeUserScoreCellView_userNickname)
            val scoreValue = a.getString(StyleableIds.ChallengeUserScoreCellView_scoreValue)
            // Score label fallback below turns a missing attribute into an empty string, so
            // setScoreName is skipped for it in bindChallengeItem.
            val scoreLabel = a.getString(StyleableIds.ChallengeUserScoreCellView_scoreLabel)
            var widthPercent = a.getInt(StyleableIds.ChallengeUserScoreCellView_widthPercent, -1)
            val color = a.getColor(
                StyleableIds.ChallengeUserScoreCellView_color,
                ContextCompat.getColor(context, R.color.default_cell_color)
            )

            // Without a userId attribute every such cell gets the same id.
            val userId1 = userId ?: "defaultId"
            val imageUrl = userImageUrl ?: ""
            val nickname = userNickname ?: ""
            val value = scoreValue ?: ""
            val label = scoreLabel ?: ""

            // Only widths between 10 and 100 percent are accepted from the attributes
            if (!(10 <= widthPercent && 100 >= widthPercent)) {
                // Widths outside 10..100 become -1, which setWidthPercent would clamp to 0.
                widthPercent = -1
            }
            setUserData(userId1, imageUrl, rank, nickname, value, label, null, widthPercent)
            setColor(color)

            // The TypedArray is recycled only after every attribute has been read; it must not be
            // accessed afterwards.
            a.recycle()
        }
    }

    override fun bindItem(item: CollectionItem): ChallengeUserScoreCellView {
        // The base binding runs first so the rank and score name set below are the last to write
        // these views.
        super.bindItem(item)

        item.rank?.let {
            setRank(it)
        }
        // An empty or null score name leaves the current unit label untouched instead of clearing
        // it.
        item.scoreName?.takeIf { it.isNotEmpty() }?.let {
            setScoreName(it)
        }
        // accentEnabled is nullable; comparing with true treats null the same as false, so no
        // accent is applied.
        if (item.accentEnabled == true) {
            val accentColor = item.accentColor
            setAccentColor(accentColor!!)
        }
        return this
    }

    fun setUserData(
        id: String, imageUrl: String,
        rank: Int, nickname: String, scoreValue: String?,
        scoreName: String?, listener: CellComponents.CellClickListener? = null,
        widthPercent: Int? = null
    ): ChallengeUserScoreCellView {
        val item = CollectionItem(
            id = id,
            imageUrl = imageUrl,
            title = nickname,
            subtitle = scoreValue,
            listener = listener,
            widthPercent = widthPercent,
            scoreName = scoreName,
            rank = rank
        )

        bindItem(item)
        return this
    }

    /**
     * Sets accent color.
     *
     * The accent color is used as a color for the background of the rank element and of the image container.
     *
     * @param color the color
     */
    fun setAccentColor(color: Int) {
        val backgroundBlob = findCachedView(CellResourceIds.cell_rank) as MyWellnessTextView
        val backgroundFilter = backgroundBlob.background
        // SRC_IN keeps the drawable's shape and replaces its colour, so the rank badge keeps its
        // outline.
        backgroundFilter.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)

        // The image container shares the same accent colour as the rank badge.
        val backgroundCircle = findCachedView(CellResourceIds.cell_image_container) as RelativeLayout
        val backgroundCircleFilter = backgroundCircle.background
        backgroundCircleFilter.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
    }

    /**
     * Sets color.
     *
     * The color is used as a color for the background of the score unit element.
     * @param color the color
     */
    fun setColor(color: Int) {
        // cell_unit is also the view whose text setScoreName changes; this only tints its
        // background.
        val background = findCachedView(CellResourceIds.cell_unit) as MyWellnessTextView
        val backgroundFilter = background.background
        backgroundFilter.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
    }

    /**
     * Sets rank.
     *
     * Change the rank shown in the view
     * @param rank of the user
     */
    fun setRank(rank: Int) {
        val rankView = findCachedView(CellResourceIds.cell_rank) as MyWellnessTextView
        rankView.text = rank.toString()
    }

    /**
     * Sets score name.
     *
     * Changes the score name label shown in the view
     * @param scoreName the score name
     */
    fun setScoreName(scoreName: CharSequence?) {
        val score = findCachedView(CellResourceIds.cell_unit) as MyWellnessTextView
        score.text = scoreName
    }

    override fun setWidthPercent(widthPercent: Int) {
        // Out-of-range values are clamped rather than rejected: 150 is applied as 100 and -5 as 0;
        // values 0 to 100 pass through unchanged.
        if (widthPercent > 100) {
            val cardView = findCachedView(CellResourceIds.cell_container) as RelativeLayout
            ViewUtils.applyWidthPercent(cardView, 100)
        } else if (widthPercent < 0) {
            val cardView = findCachedView(CellResourceIds.cell_container) as RelativeLayout
            ViewUtils.applyWidthPercent(cardView, 0)
        } else {
            val cardView = findCachedView(CellResourceIds.cell_container) as RelativeLayout
            ViewUtils.applyWidthPercent(cardView, widthPercent)
        }
    }

    /**
     * Find cached view.
     *
     * When a view is not cached, the parent 'findViewById' call is made and the resulting view is
     * stored in cache. Once the view was retrieved once, this function is faster to execute.
     * @param id the id
     * @return the view, or null if no view with this id exists
     */
    fun findCachedView(id: Int): View? {
        // The cache is created lazily on first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing id is stored as null and so is looked up again on every call; only found views
        // are effectively cached.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
