/*
 * A base fragment that takes its layout through the Fragment constructor and prepares each
 * attached context for on-demand modules.
 */
package com.solnotor.mywellness.v2.features.shared.common

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    // ========================= Lifecycle  ============================================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // SplitCompat.install makes the code and resources of modules installed after app start
        // reachable through this context.
        com.google.android.play.core.splitcompat.SplitCompat.install(context)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
