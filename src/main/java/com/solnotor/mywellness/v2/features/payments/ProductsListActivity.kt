/*
 * Shows a paged list of payment products and opens a product's detail screen on tap. onCreate
 * builds the adapter and RecyclerView, attaches an endless-scroll listener, then requests the
 * first window of 10. The listener computes each later window from the adapter's current item
 * count. Every request goes through getProductsPage, and its observer appends to the shared
 * adapter and switches between the loading, empty and list views.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.showDialog as showDialogByResIds
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.view.decoration.SpacingDecoration
import com.solnotor.mywellness.view.decoration.SpacingItemDecoration
import com.solnotor.mywellness.v2.features.payments.shared.ProductListItem
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView

class ProductsListActivity : BaseActivity() {
    /**
     * Created lazily through ViewModelProvider on first access, so it is scoped to this activity.
     */
    private val viewModel: PaymentsRepository by lazy {
        ViewModelProvider(this).get(PaymentsRepository::class.java)
    }

    private var fastItemAdapter: FastItemAdapter<ProductListItem>? by autoCleared()

    /**
     * Loads the next page of products when the list reaches its end.
     */
    class EndlessScrollListener(private val recyclerView: RecyclerView,private  val activity: ProductsListActivity) : EndlessRecyclerOnScrollListener() {
        // The count read and the request run in a Runnable posted to the RecyclerView, after the
        // current scroll callback returns. With 0 items it requests 0..10, with 10 it requests
        // 11..20 and with 20 it requests 21..30. With 15 items it requests nothing.
        override fun onLoadMore(currentPage: Int) {
            recyclerView.post {
                val count: Int = activity.fastItemAdapter?.adapterItemCount ?: 0
                val to = count + 10
                // Only request more when the pages loaded so far were full
                if (count % 10 == 0) {
                    activity.loadProducts(if (count > 0) count + 1 else count, to)
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ProductsListActivity::class.java)
        }
    }

    private fun loadProducts(from: Int, to: Int) {
        logD("download: from: $from to: $to")
        // Each call observes a new LiveData with the activity as lifecycle owner. Page size 10
        // matches the step used in onLoadMore.
        viewModel.getProductsPage(this, from, to, 10).observe(this, object : ResourceObserver<List<Product>>() {
            override fun onSuccess(data: List<Product>) {
                // New items are appended after earlier pages, so the empty check below sees the
                // combined count.
                fastItemAdapter?.add(ProductListItem.createList(data))
                ViewUtils.hide(findViewById(R.id.loadingView))
                val emptyView: LinearLayout = findViewById(R.id.empty)
                // If the adapter is null, the safe call yields null, which is not 0, so the list
                // branch is taken.
                if (fastItemAdapter?.itemCount == 0) {
                    ViewUtils.show(emptyView)
                } else {
                    ViewUtils.show(findViewById(R.id.recyclerView))
                }
            }

            override fun onError(data: List<Product>?, message: String) {
                // A dialog appears only while nothing has loaded yet, so a failed later page
                // leaves the existing items on screen silently.
                if (fastItemAdapter?.itemCount == 0) {
                    AnalyticsHelper.getInstance().logEvent("serviceProblem")
                    this@ProductsListActivity.showDialogByResIds(
                        R.string.payments_service_down_title,
                        R.string.payments_service_down_message,
                        R.string.common_ok,
                        { showCommonError() }
                    )
                }
            }

            override fun onLoading() {
                // The spinner replaces the list only for an empty adapter, so loading later pages
                // never hides items already shown.
                if (fastItemAdapter?.itemCount == 0) {
                    val progress: MyWellnessLoadingView = findViewById(R.id.loadingView)
                    ViewUtils.show(progress)
                    val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
                    ViewUtils.hide(recyclerView)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_list)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        // The adapter must exist before the click listener, the RecyclerView wiring, the scroll
        // listener and the first loadProducts call, because they all use it.
        fastItemAdapter = FastItemAdapter()
        fastItemAdapter?.withOnClickListener(object : OnClickListener<ProductListItem> {
            override fun onClick(v: View?, adapter: IAdapter<ProductListItem>, item: ProductListItem, position: Int): Boolean {
                val intent: Intent = ProductActivity.createIntent(item.product, this@ProductsListActivity)
                startActivity(intent)
                return true
            }
        })
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = fastItemAdapter
        recyclerView.setHasFixedSize(true)
        val default_margin = recyclerView.resources.getDimensionPixelSize(R.dimen.element_spacing)
        val itemDecoration: SpacingItemDecoration = SpacingItemDecoration(default_margin, true, false)
        itemDecoration.isEnabled = true
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(SpacingDecoration(default_margin, true, true))
        recyclerView.addOnScrollListener(EndlessScrollListener(recyclerView, this))
        // The first window is requested directly, and the scroll listener requests every later
        // one.
        loadProducts(0, 10)
    }
}
