/*
 * Picks a language from a single-choice list that is filled once
 * WellnessViewModel.getAvailableLanguages succeeds. The caller's current id comes in under the
 * "id" extra, the chosen id goes back under the same key, and the activity finishes on the first
 * tap.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.Language
import com.solnotor.mywellness.viewmodel.WellnessViewModel

/**
 * Lists the languages the app offers, with the user's current one checked; a tap returns the
 * chosen language id as the "id" extra.
 */
class SelectLanguageActivity : AppCompatActivity() {

    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }

    companion object {
        private const val EXTRA_ID = "id"

        /**
         * The id passed here is only used to pre-check the matching row.
         */
        fun newIntent(context: Context, languageId: Int): Intent =
            Intent(context, SelectLanguageActivity::class.java).putExtra(EXTRA_ID, languageId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.profile_language)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        setContentView(list)

        // Reads 0 when the extra is missing, so nothing is checked unless some language has id 0.
        val selectedId = intent.getIntExtra(EXTRA_ID, 0)
        viewModel.getAvailableLanguages(this).observe(this, object : ResourceObserver<List<Language>>() {
            override fun onSuccess(data: List<Language>) {
                list.adapter = ArrayAdapter(
                    this@SelectLanguageActivity,
                    android.R.layout.simple_list_item_single_choice,
                    data.map { it.name }
                )
                val index = data.indexOfFirst { it.id == selectedId }
                // indexOfFirst gives -1 when no language matches, and then no row is checked.
                if (index >= 0) list.setItemChecked(index, true)
                // Positions follow the order of data, the same order as the names in the adapter,
                // so data[position] is the tapped language.
                list.setOnItemClickListener { _, _, position, _ ->
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_ID, data[position].id))
                    finish()
                }
            }
        })
    }
}
