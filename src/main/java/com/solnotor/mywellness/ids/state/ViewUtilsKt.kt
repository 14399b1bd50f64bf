package com.solnotor.mywellness.ids.state

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout

// Calls func with the tag of the selected tab.
fun <T> TabLayout.addOnTabSelectedTagListener(func: (T) -> Unit): TabLayout.OnTabSelectedListener {
    // Only onTabSelected forwards the tab's tag, through an unchecked cast to T; the others do
    // nothing.
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            func(tab.tag as T)
        }

        override fun onTabUnselected(tab : TabLayout.Tab) {}
        override fun onTabReselected(tab : TabLayout.Tab) {}
    }
    addOnTabSelectedListener(listener)

    // The listener is returned so the caller can remove it later.
    return listener
}

val View.relativeLayoutParams: RelativeLayout.LayoutParams? get() = layoutParams as? RelativeLayout.LayoutParams

// Looks up a string resource by name, falling back to placeholder when it doesn't exist.
fun Context.getString(stringKey: String, placeholder: String = "" ): String{
    return try {
        // An unknown name gives identifier 0, so getString throws NotFoundException and the
        // placeholder is returned.
        resources.getIdentifier(stringKey, "string", packageName).let{ resources.getString(it) }
    } catch (ex : Resources.NotFoundException){
        placeholder
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun Context.isStringAvailable(stringKey: String): Boolean{
    return try {
        // The string is read only so that a missing name throws; its value is discarded.
        resources.getIdentifier(stringKey, "string", packageName).apply {
            resources.getString(this)
        }
        true
    } catch (ex : Resources.NotFoundException){
        false
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}
