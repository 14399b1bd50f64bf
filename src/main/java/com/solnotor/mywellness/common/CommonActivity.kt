/*
 * Builds one small settings screen, chosen by the "type" extra that newIntent sets: a single
 * switch for music or for outdoor voice feedback, or, for the calendar, a sync switch plus a radio
 * list of device calendars. Each control writes every change straight to its own store
 * (DataStorage, the default SharedPreferences or DeviceCalendarUtils), so the activity keeps no
 * state of its own. Any other type leaves the container empty.
 */
package com.solnotor.mywellness.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.remoteaudiostore.BluetoothAudioStoreService
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.utils.DeviceCalendarUtils

/**
 * The small settings screens of the "other" menu, chosen by the "type" extra: 1 music on the
 * equipment (the Bluetooth audio store), 2 outdoor voice feedback, 3 the device calendar for
 * booked classes.
 */
class CommonActivity : MyWellnessActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        val container = findViewById<LinearLayout>(R.id.settings_container)
        // A missing extra reads as 0, which matches no case, so the screen shows only the toolbar
        // with no title set.
        when (intent.getIntExtra(EXTRA_TYPE, 0)) {
            MUSIC -> {
                supportActionBar?.setTitle(R.string.unity_music_text)
                val storage = DataStorage.getInstance(this)
                // The switch starts from the stored value. A change saves the new value first,
                // then starts or stops the Bluetooth audio store service to match.
                container.addView(switch(R.string.unity_music_message, storage.getBoolean(KEY_MUSIC)) { checked ->
                    storage.putBoolean(KEY_MUSIC, checked)
                    if (checked) BluetoothAudioStoreService.startBluetoothMusic(this)
                    else BluetoothAudioStoreService.stopBluetoothMusic(this)
                })
            }
            OUTDOOR -> {
                supportActionBar?.setTitle(R.string.menu_outdoor)
                // the key OutdoorSpeech reads: voice feedback is on until switched off
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                // The change is saved with apply(), so the write happens in the background and
                // does not block the click.
                container.addView(switch(R.string.outdoor_voice_feedback, preferences.getBoolean(KEY_OUTDOOR, true)) { checked ->
                    preferences.edit().putBoolean(KEY_OUTDOOR, checked).apply()
                })
            }
            CALENDAR -> {
                supportActionBar?.setTitle(R.string.class_calendar)
                val util = DeviceCalendarUtils(this)
                container.addView(switch(R.string.class_calendar_sync_message, util.isCalendarClassEnabled()) { checked ->
                    util.setCalendarClassEnabled(checked)
                })
                // The radio list is added only when the device has calendars; with none, only the
                // sync switch is shown.
                val calendars = util.getDeviceCalendars()
                if (calendars.isNotEmpty()) {
                    val selected = util.getCalendarId()
                    val group = RadioGroup(this)
                    calendars.forEach { calendar ->
                        group.addView(RadioButton(this).apply {
                            // The calendar id doubles as the view id, so the checkedId the group
                            // reports is the calendar id itself.
                            id = calendar.id
                            text = if (calendar.accountName.isBlank()) calendar.name else "${calendar.name} (${calendar.accountName})"
                            // This is set before the group's listener exists, so showing the saved
                            // choice does not write it back.
                            isChecked = calendar.id == selected
                        })
                    }
                    group.setOnCheckedChangeListener { _, checkedId -> util.setCalendarId(checkedId) }
                    container.addView(group)
                }
            }
        }
    }

    /**
     * isChecked is set before the listener is attached, so the starting value never calls
     * onChange. The padding is the element_spacing dimension on all four sides.
     */
    private fun switch(text: Int, checked: Boolean, onChange: (Boolean) -> Unit) = SwitchCompat(this).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)
        setPadding(padding, padding, padding, padding)
        setText(text)
        isChecked = checked
        setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        const val MUSIC = 1
        const val OUTDOOR = 2
        const val CALENDAR = 3

        /** The stored setting BluetoothAudioStoreService starts from. */
        const val KEY_MUSIC = "unity_music_connect_enable"
        const val KEY_OUTDOOR = "outdoor"

        /**
         * Callers pass MUSIC, OUTDOOR or CALENDAR as type.
         */
        fun newIntent(type: Int, context: Context): Intent =
            Intent(context, CommonActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
