/*
 * Shows one group of the other module's menu as rows built in code; the group is looked up by id
 * anywhere in the module's item tree. onCreate reads the group id, opens the preferences file,
 * looks up the module and calls refresh(true). A forced refresh observes getOther, finds the
 * group, caches its children in items and renders them, while refresh(false) only re-renders that
 * cache. Row listeners receive the item, this activity, the row's index and the list size.
 * Permission results are passed on to the module.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.sdk.theme.widget.SolnotorButton

/**
 * One group of the "other" menu (settings, notification settings, my clubs...), named by the
 * "itemId" extra: its entries are listed by type; an entry or button is handed to the "other"
 * module, a switch is kept in the preferences under the entry's id and sent to the server.
 */
class SettingsActivity : MyWellnessActivity() {

    var listener: OtherInterface? = null
    var preferences: SharedPreferences? = null

    /**
     * Empty until onCreate reads the extra; a missing extra falls back to OtherInterface.SETTINGS.
     */
    private var itemId = ""
    /**
     * Holds the non-null children of the group last found; refresh(false) redraws from this list
     * without asking the module again.
     */
    private var items: List<OtherInterface.OtherItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        itemId = intent.getStringExtra("itemId") ?: OtherInterface.SETTINGS
        // Opened before refresh so the switch rows can read their saved state while they are
        // built.
        preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        listener = InterfaceRegistry.getOtherInterface(this)
        refresh(true)
    }

    /** Shows the group's entries again; with force the menu is read again from the module first. */
    fun refresh(force: Boolean) {
        // With no module nothing is drawn, not even the cached items.
        val other = listener ?: return
        if (!force) {
            showItems(items)
            return
        }
        // The activity is the lifecycle owner, so results are delivered only while it is started.
        other.getOther(this).observe(this, object : ResourceObserver<List<OtherInterface.OtherItem?>>() {
            override fun onSuccess(data: List<OtherInterface.OtherItem?>) {
                val group = findItem(data.filterNotNull(), itemId)
                // If no entry has the id, the toolbar keeps its title and the screen is emptied,
                // because items becomes an empty list.
                if (group != null) supportActionBar?.title = group.title
                items = group?.items?.filterNotNull() ?: emptyList()
                showItems(items)
            }
        })
    }

    /**
     * Searches depth-first and checks an entry before its children, so the first match in that
     * order wins. With [A{B}, B] and id B, A's child is returned, not the second top-level B. Null
     * children are skipped, and no match at any depth gives null.
     */
    private fun findItem(list: List<OtherInterface.OtherItem>, id: String): OtherInterface.OtherItem? {
        for (item in list) {
            if (item.id == id) return item
            findItem(item.items.filterNotNull(), id)?.let { return it }
        }
        return null
    }

    private fun showItems(list: List<OtherInterface.OtherItem>) {
        val container = findViewById<LinearLayout>(R.id.settings_container)
        container.removeAllViews()
        val inflater = layoutInflater
        list.forEachIndexed { index, item ->
            val row: View = when (item.type) {
                OtherInterface.ItemType.TITLE -> text(item.title, true)
                // Content is appended after a space only when it is not blank: title A with
                // content B gives "A B", and blank content gives just "A".
                OtherInterface.ItemType.TEXT -> text(item.title + if (item.content.isBlank()) "" else " " + item.content, false).apply {
                    // a text row (the version) still reports its taps to the module
                    setOnClickListener(OtherItemClickListener(item, this@SettingsActivity, index, list.size, inflater))
                }
                OtherInterface.ItemType.SWITCH -> SwitchCompat(this).apply {
                    text = item.title
                    setPadding(padding, padding, padding, padding)
                    // A switch whose id was never stored shows as on, and so does every switch
                    // when preferences is null.
                    isChecked = preferences?.getBoolean(item.id, true) ?: true
                    // ToggleListener gets the same index and size as the other listeners, plus the
                    // item whose id is the key read above.
                    setOnCheckedChangeListener(ToggleListener(item, this@SettingsActivity, index, list.size, inflater))
                }
                OtherInterface.ItemType.BUTTON -> SolnotorButton(this).apply {
                    text = item.title
                    setOnClickListener(OtherItemTapListener(item, this@SettingsActivity, index, list.size, inflater))
                }
                // An image row with icon 0 stays blank but can still be tapped.
                OtherInterface.ItemType.IMAGE -> ImageView(this).apply {
                    if (item.icon != 0) setImageResource(item.icon)
                    setOnClickListener(OtherItemTapListener(item, this@SettingsActivity, index, list.size, inflater))
                }
                else -> text(item.title, false).apply {
                    if (item.icon != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                    compoundDrawablePadding = padding
                    setOnClickListener(OtherItemClickListener(item, this@SettingsActivity, index, list.size, inflater))
                }
            }
            // The id tag lets a row be found again with findViewWithTag on the container.
            row.tag = item.id
            container.addView(row)
        }
    }

    /** Sends the switches, the user's notification preferences, to the server. */
    fun sendSettings() {
        // A new repository and its storages are built on every call. The returned LiveData is
        // observed with an empty body, so the outcome is never shown, and the observer ends with
        // the activity.
        UserRepository(applicationContext, DataStorage.newInstance(this), UserStorage(this), MyWellnessService(this, ModuleInfo))
            .updateNotificationPreferences().observe(this) { }
    }

    /**
     * A getter, so the dimension is read from resources on each use rather than cached.
     */
    private val padding get() = resources.getDimensionPixelSize(R.dimen.element_spacing)

    private fun text(value: String, header: Boolean): TextView = MyWellnessTextView(this).apply {
        text = value
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        // Only headers, which are TITLE rows, are drawn in capitals.
        if (header) isAllCaps = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go on to the module only after the base class has handled them.
        listener?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    companion object {
        /**
         * Where the switches of the menu are kept, each under its entry id: DataStorage's user
         * settings, which the server's settings fill and the notification preferences are sent from.
         */
        const val PREFERENCES = "data_storage_settings"
    }
}
