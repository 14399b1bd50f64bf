/*
 * Shows the two privacy levels as a single-choice list, checks the profile's current level once
 * WellnessViewModel.getUserProfile succeeds, and hands each tap to select. select either finishes
 * at once for an unchanged level or saves a copy of the profile through updateProfile and waits
 * for the result.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity.PrivacyLevel
import com.solnotor.mywellness.viewmodel.WellnessViewModel

/**
 * Lets the user choose whether other members see the profile; a new choice is saved to the server
 * with the profile and the screen closes with RESULT_OK, so the caller reloads the profile.
 */
class SelectPrivacyActivity : AppCompatActivity() {

    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }
    /**
     * Must stay in the same order as the labels in the adapter: position 0 is PUBLIC and position
     * 1 is PRIVATE.
     */
    private val levels = listOf(PrivacyLevel.PUBLIC, PrivacyLevel.PRIVATE)

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SelectPrivacyActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.profile_privacy)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_single_choice,
            listOf(getString(R.string.profile_privacy_public), getString(R.string.profile_privacy_private))
        )
        setContentView(list)

        viewModel.getUserProfile(this).observe(this, object : ResourceObserver<UserProfileEntity>() {
            override fun onSuccess(data: UserProfileEntity) {
                list.setItemChecked(levels.indexOf(data.privacy), true)
                // The tap handler is set only after the profile has loaded, since select needs
                // that profile to compare against and to copy.
                list.setOnItemClickListener { _, _, position, _ -> select(data, levels[position]) }
            }
        })
    }

    private fun select(profile: UserProfileEntity, level: PrivacyLevel) {
        // Choosing the level already set saves nothing and finishes without setResult, so the
        // caller receives RESULT_CANCELED.
        if (profile.privacy == level) {
            finish()
            return
        }
        // Only privacy differs from the loaded profile; every other field is sent back as it was
        // loaded.
        val changed = profile.copy(privacy = level)
        viewModel.updateProfile(this, changed).observe(this, object : ResourceObserver<Boolean?>() {
            override fun onSuccess(data: Boolean?) {
                setResult(RESULT_OK)
                finish()
            }

            // On failure the screen stays open and no result is set, so the user can tap again.
            override fun onError(data: Boolean?, message: String) {
                Toast.makeText(this@SelectPrivacyActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
