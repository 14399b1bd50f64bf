/*
 * Builds its two text views in code and stacks them vertically; setPermission fills them.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.payments.local.model.Permission
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * One permission group of a product: the group's name over the list of what it grants, one line
 * each.
 */
class PermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val nameView = SolnotorTextView(context)
    private val permissionsView = SolnotorTextView(context)

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(permissionsView)
    }

    fun setPermission(permission: Permission) {
        nameView.text = permission.name
        // Each entry gets a bullet on its own line, so [A, B] becomes two lines, "• A" and "• B".
        // An empty list leaves the text empty under the name.
        permissionsView.text = permission.permissions.joinToString("\n") { "• $it" }
    }
}
