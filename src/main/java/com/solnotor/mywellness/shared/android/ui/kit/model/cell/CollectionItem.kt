package com.solnotor.mywellness.shared.android.ui.kit.model.cell

import android.view.View
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView

/**
 * One cell of a ui kit collection: the values the cell views, the cell adapters and the binders
 * read. The first five values are positional (id, image, title, subtitle, listener); the rest are
 * optional and named.
 */
data class CollectionItem(
    val id: String,
    val imageUrl: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val listener: CellComponents.CellClickListener? = null,
    val secondaryImageUrl: String? = null,
    val widthPercent: Int? = null,
    val buttonText: String? = null,
    val info: String? = null,
    val infoValue: Any? = null,
    val hintText: String? = null,
    val originalObject: Any? = null,
    val imageResource: Int = 0,
    val backgroundColor: Int = 0,
    val aspectRatio: PictureInfoCardView.AspectRatio? = null,
    val tint: Int? = null,
    val embeddedView: View? = null,
    val badge: String? = null,
    val countDownMillis: Long? = null,
    val timeInMillis: Long? = null,
    val width: Int? = null,
    val caption: String? = null,
    val trainerImageUrl: String? = null,
    val rank: Int? = null,
    val scoreName: String? = null,
    val accentEnabled: Boolean? = null,
    val accentColor: Int? = null
)
