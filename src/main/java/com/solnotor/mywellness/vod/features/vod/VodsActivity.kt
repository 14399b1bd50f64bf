/*
 * Hosts a video listing chosen from intent extras. The companion builders pack type, id and name.
 * onCreate titles the toolbar with the name and loads the fragment for a Category or Vod type.
 */
package com.solnotor.mywellness.vod.features.vod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.contextutil.setFragment
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.vod.data.local.model.Aggregator
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.resources.ResourceIds

class VodsActivity : BaseActivity() {
    companion object {
        fun newCategoryIntent(context: Context, category: Category): Intent {
            return newIntent(context, Aggregator.AggregatorType.Category.name, category.id, category.name)
        }

        /**
         * search_views is checked first, so an aggregator tagged with both gets 1, and one with
         * neither tag gets 0. contentType becomes the type extra that onCreate matches against the
         * AggregatorType names.
         */
        fun newAggregatorIntent(context: Context, aggregator: Aggregator): Intent {
            // sort mode is picked from the aggregator's search tags
            return newIntent(context, aggregator.contentType, aggregator.id, aggregator.label).putExtra("sort", if (aggregator.tags.contains("search_views")) 1 else if (aggregator.tags.contains("search_recent")) 2 else 0)
        }

        fun newIntent(context: Context, type: String, id: String, name: String): Intent {
            return Intent(context, VodsActivity::class.java).putExtra("type", type).putExtra("id", id).putExtra("name", name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vods)
        findViewById<Toolbar>(ResourceIds.toolbar).let {
            setupToolbar(it, true)
            // A missing name extra gives an empty title.
            supportActionBar?.setTitle(intent.getStringExtra("name") ?: "")
        }

        val type = intent.getStringExtra("type") ?: ""
        val id = intent.getStringExtra("id") ?: ""

        // A missing or blank type or id ends the activity with an error. A type matching neither
        // Category nor Vod leaves the container empty and raises no error.
        if (type.isNotBlank() && id.isNotBlank()) {
            if (type == Aggregator.AggregatorType.Category.name)
                setFragment(CategoryFragment.newInstance(id), R.id.container, false)
            else if (type == Aggregator.AggregatorType.Vod.name)
                // Reads the sort set by newAggregatorIntent, defaulting to 0 when the extra is
                // absent.
                setFragment(VodListFragment.newInstance(intent.getIntExtra("sort", 0)), R.id.container, false)
        } else
            finishWithError()
    }
}
