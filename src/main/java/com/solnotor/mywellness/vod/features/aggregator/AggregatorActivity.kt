/*
 * Hosts one aggregator screen. createIntent puts the aggregator's label, content type and id into
 * extras. onCreate reads them back to title the toolbar and to place the matching fragment in the
 * container. Category shows CategoryAggregatorFragment and Vod shows VodAggregatorFragment. A
 * blank type or id ends the activity through finishWithError.
 */
package com.solnotor.mywellness.vod.features.aggregator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.contextutil.setFragment
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.vod.data.local.model.Aggregator

class AggregatorActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aggregator)
        setupToolbar(findViewById<Toolbar>(ResourceIds.toolbar), true)
        // Missing extras become empty strings, so the blank check below catches them.
        val type = intent.getStringExtra(TYPE_ARG) ?: ""
        val id = intent.getStringExtra(ID_ARG) ?: ""

        supportActionBar?.let { ab ->
            ab.title = intent.getStringExtra(NAME_ARG) ?: ""
        }

        // The return stops before any fragment is added.
        if (type.isBlank() || id.isBlank()) {
            finishWithError()
            return
        }

        // The type is matched against each enum constant's toString. Any other type leaves the
        // container empty without finishing the activity.
        when (type) {
            Aggregator.AggregatorType.Category.toString() -> {
                setFragment(
                    CategoryAggregatorFragment.newInstance(id),
                    R.id.container,
                    false
                )
            }
            Aggregator.AggregatorType.Vod.toString() -> {
                setFragment(
                    VodAggregatorFragment.newInstance(id),
                    R.id.container,
                    false
                )
            }
        }
    }

    companion object {
        private const val NAME_ARG = "name"
        private const val TYPE_ARG = "type"
        private const val ID_ARG = "id"

        fun createIntent(context: Context, aggregator: Aggregator): Intent = Intent(context, AggregatorActivity::class.java)
            .putExtra(NAME_ARG, aggregator.label)
            .putExtra(TYPE_ARG, aggregator.contentType)
            .putExtra(ID_ARG, aggregator.id)
    }
}
