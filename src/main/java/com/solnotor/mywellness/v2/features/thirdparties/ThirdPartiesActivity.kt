/*
 * Hosts the third-party account screen: a scrolling page holding a lifestyle fragment, an
 * other-apps fragment and a loading view. The activity and its fragments share one
 * ThirdPartiesViewModel scoped to this activity. The fragments write its loading flag and scroll
 * offsets, and the activity observes them to show or hide the loading view and to scroll the page.
 * Activity results are passed on to both fragments so they can react after an external flow.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.features.thirdparties.apps.ThirdPartiesAppsFragment
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.ThirdPartiesLifestyleFragment
import kotlin.math.roundToInt

class ThirdPartiesActivity : BaseActivity() {

    /**
     * Callers open the screen through start, which fires a plain explicit intent with no extras.
     */
    companion object Launcher {

        fun start(activity: Context) {
            activity.startActivity(Intent(activity, ThirdPartiesActivity::class.java))
        }
    }

    /**
     * Created on first use and scoped to this activity, so fragments that ask ViewModelProvider
     * for it with their activity get this same instance.
     */
    private val vm by lazy {
        ViewModelProvider(this).get(ThirdPartiesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_third_parties)

        val toolbar: Toolbar = findViewById(ViewIds.toolbar)

        setupToolbar(toolbar, true, true, true)

        supportActionBar?.setTitle(R.string.third_parties_title_account)

        // Only true and false change the loading view; a null value leaves it as it is.
        getViewModel().loading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isLoading: Boolean?) {
                if (isLoading == true) {
                    val loadingView = findViewById<MyWellnessLoadingView>(ViewIds.loadingView)
                    ViewUtils.show(loadingView)
                }
                else if (isLoading == false) {
                    val loadingView = findViewById<MyWellnessLoadingView>(ViewIds.loadingView)
                    ViewUtils.hide(loadingView)
                }
            }
        })

        getViewModel().scrollPosition.observe(this, object : Observer<Pair<Float, Float>> {
            override fun onChanged(offsets: Pair<Float, Float>) {
                var appsFragment = supportFragmentManager.findFragmentById(ViewIds.otherAppsFragment)

                // Scrolls to the position reported by the other apps list
                appsFragment?.view?.let {
                    // Adds three offsets: the apps fragment's y in the page, the list's y in the
                    // fragment and the row's y in the list. For example, 400 + 50 + 120.6 gives
                    // 570.6, which rounds to a scroll target of 571.
                    var toRect = it.y + offsets.first + offsets.second

                    var scrollView = findViewById<NestedScrollView>(ViewIds.scrollView)
                    scrollView.smoothScrollTo(0, toRect.roundToInt())
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Each time the screen comes back to the front, the page scrolls back to the top.
        var scrollView = findViewById<NestedScrollView>(ViewIds.scrollView)
        scrollView.smoothScrollTo(0, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handed to each fragment that is present in the layout; a missing fragment is
        // skipped by the null-safe call.
        val frag1 = findFragment(R.id.lifestyle_fragment) as ThirdPartiesLifestyleFragment?
        frag1?.onActivityResult(requestCode, resultCode, data)

        val frag2 = findFragment(ViewIds.otherAppsFragment) as ThirdPartiesAppsFragment?
        frag2?.onActivityResult(requestCode, resultCode, data)

    }

    private fun getViewModel(): ThirdPartiesViewModel {
        return vm
    }
}
