/*
 * Builds a collapsible filter picker: a header row with icon, title and selected value sits above
 * a hidden list of FilterItem rows that opens and closes on click. bind must come first, since it
 * stores the items and rebuilds the rows, with dividers between them and rounded bottom corners on
 * the last one. Tapping a row selects it, or clears it if it was already selected, reports the
 * change through onSelectedFilterItem and closes the list. setSelectedId sets the selection from
 * an id without calling the callback.
 */
package com.solnotor.mywellness.vod.features.vod.filter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import app.res.ids.ThemeConfigProvider
import app.res.ids.Typography
import com.solnotor.mywellness.contextutil.asDp
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.getColor
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import com.solnotor.sdk.theme.widget.SolnotorView

class VodFilterListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SolnotorLinearLayout(context, attrs, defStyleAttr) {

    private val header = SolnotorLinearLayout(context)
    private val title = SolnotorTextView(context)
    private val selectedValue = SolnotorTextView(context)
    private val icon = SolnotorImageView(context)
    private val container = SolnotorLinearLayout(context)

    private val theme = ThemeConfigProvider.getInstance(context)

    /**
     * Receives filterId and the tapped item, or null when the selected item is tapped again;
     * setSelectedId does not call it.
     */
    var onSelectedFilterItem: ((filterId: String, FilterItem?) -> Unit)? = null

    /**
     * Holds the items from the last bind; setSelectedId searches only this list, so before bind no
     * id matches.
     */
    private var filterItems: List<FilterItem> = listOf()

    /**
     * Changed only by setSelectedId and by row taps.
     */
    var filterSelected: FilterItem? = null
        private set

    var filterId: String = ""

    init {
        orientation = VERTICAL

        val iconSize = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)

        theme.applyBackground(header)
        theme.setCornerRadius(header, theme.cornerRadius())
        header.orientation = HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL

        val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)

        header.setPadding(padding, padding, padding, padding)
        header.addView(icon, LayoutParams(iconSize, iconSize).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.element_spacing_8dp)
        })
        header.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // MATCH_PARENT with END gravity fills the space left after the title and pushes the value
        // text to the right edge.
        header.addView(selectedValue, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        container.orientation = VERTICAL
        // The list starts closed, which matches the header's fully rounded corners set above.
        container.gone()

        theme.applyBackground(container)
        theme.setCornerRadius(container, theme.cornerRadius())

        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        theme.applyTitleStyle(title)
        theme.setTextStyle(title, Typography.TextStyle.Standard)
        theme.applyTitleStyle(selectedValue)
        theme.setTextStyle(selectedValue, Typography.TextStyle.StandardBold)
        selectedValue.gravity = Gravity.END

        theme.applyIcon(icon)


        // A click on this view, outside the rows, opens or closes the list; each row has its own
        // listener set in bind.
        setOnClickListener {
            toggleExpanded()
        }
    }

    /**
     * When opening, the header's bottom corners are squared so it joins the list, whose rounded
     * bottom comes from the last row styled in bind.
     */
    fun toggleExpanded() {
        if (container.visibility == View.VISIBLE) {
            container.gone()
            theme.setCornerRadius(header, theme.cornerRadius())
        } else {
            container.visible()
            theme.setCornerRadii(header, theme.cornerRadius(), theme.cornerRadius(), 0f, 0f)
        }
    }

    fun bind(filterId: String, @StringRes titleRes: Int, @DrawableRes iconRes: Int, items: List<FilterItem>) {
        this.filterId = filterId
        filterItems = items

        title.setText(titleRes)
        icon.setImageResource(iconRes)

        // Old rows and dividers are discarded, so bind can be called again with a new list.
        container.removeAllViews()

        val dividerColor = Color.parseColor("#4051465a")
        items.forEachIndexed { index, item ->
            val itemView = SolnotorTextView(context).apply {
                theme.applyBackground(this)
                theme.applyTitleStyle(this)
                theme.setTextStyle(this, Typography.TextStyle.Standard)
                text = item.value
                val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    onFilterItemClicked(item)
                }
            }
            container.addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            // Dividers go only between rows: with 3 items, dividers follow rows 0 and 1, and row 2
            // gets rounded bottom corners instead.
            if (index < items.size - 1) {
                container.addView(SolnotorView(context).apply {
                    // View.setForeground needs API 23, so on older devices the 1dp divider view is
                    // added with no colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) foreground =
                        ColorDrawable(getColor(R.color.action_colour))
                }, LayoutParams(LayoutParams.MATCH_PARENT, asDp(1)).apply {
                    marginStart = resources.getDimensionPixelSize(R.dimen.element_spacing)
                    marginEnd = resources.getDimensionPixelSize(R.dimen.element_spacing)
                })
            } else itemView.apply {
                theme.setCornerRadii(this, 0f, 0f, theme.cornerRadius(), theme.cornerRadius())
            }
        }
    }

    /**
     * A null or blank id clears the value text and the selection; in every case the list is closed
     * afterwards.
     */
    fun setSelectedId(selectedId: String?) {
        if (selectedId == null || selectedId.isBlank()) {
            selectedValue.text = ""
            filterSelected = null
        } else {
            // An unknown id leaves the current selection untouched.
            filterItems.find { it.id == selectedId }?.let {
                selectedValue.text = it.value
                filterSelected = it
            }
        }
        container.gone()
    }

    private fun onFilterItemClicked(item: FilterItem) {
        // Matching is by id, so tapping the row that is already selected clears the selection.
        if (filterSelected?.id == item.id) {
            // Deselect.
            selectedValue.text = ""
            filterSelected = null
            onSelectedFilterItem?.invoke(filterId, null)
            container.children.forEach {
                if (it is TextView) theme.setTextStyle(it, Typography.TextStyle.Standard)
            }
        } else {
            // Select.
            selectedValue.text = item.value
            filterSelected = item
            onSelectedFilterItem?.invoke(filterId, item)
            // Rows are matched by their displayed text, so every row whose text equals the item's
            // value turns bold and the rest revert to the standard style.
            container.children.forEach {
                if (it is TextView) it.apply {
                    if (text == item.value) theme.setTextStyle(this, Typography.TextStyle.StandardBold)
                    else theme.setTextStyle(this, Typography.TextStyle.Standard)
                }
            }
        }
        // Rows can be tapped only while the list is open, so this call closes it after each pick.
        toggleExpanded()
    }
}
