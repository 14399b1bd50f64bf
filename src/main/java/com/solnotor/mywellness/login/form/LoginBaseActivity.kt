/*
 * Hosts the login form fragments in one container. replaceFragment swaps them, adds each to the
 * back stack, can run a shared-element move transition, and refreshes the toolbar from the
 * fragment's values. Back either pops the stack and refreshes the toolbar from the fragment now on
 * top, or finishes with RESULT_CANCELED. Toolbar views are looked up through getCachedView, which
 * keeps the findViewById results that are found. The activity also shows error dialogs, sets up a
 * transparent status bar, and passes activity results on to the welcome fragments.
 */
package com.solnotor.mywellness.login.form

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.login.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeFragment
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeBackFragment
import androidx.core.graphics.ColorUtils
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet

open class LoginBaseActivity : AppCompatActivity() {

    /**
     * Created lazily on the first getCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    protected var currentFragment: BaseFormFragment? = null
    protected var fragmentQueue: MutableList<BaseFormFragment> = mutableListOf()

    protected fun replaceFragment(fragment: BaseFormFragment, sharedElements: List<View?> = emptyList()) {
        // If the container view is missing, nothing happens: no transaction is made and
        // currentFragment stays unchanged.
        val container = getCachedView(R.id.fl_container) as FrameLayout?
        if (container != null) {
            val tx = supportFragmentManager.beginTransaction()
            // The move transition is set up only when at least one shared view is non-null, and
            // each view is registered under its own transitionName.
            if (sharedElements.filterNotNull().isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val transitionSet = TransitionSet()
                transitionSet.addTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move))
                fragment.sharedElementEnterTransition = transitionSet
                for (viewData in sharedElements) {
                    if (viewData != null) {
                        tx.addSharedElement(viewData, viewData.transitionName)
                    }
                }
            }
            tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            tx.replace(R.id.fl_container, fragment)
            val titleRes = fragment.getLayoutResource()
            // The back stack entry is named after that resource's string, or "" when the resource
            // is 0.
            tx.addToBackStack(if (titleRes == 0) "" else getString(titleRes))
            tx.commit()
            currentFragment = fragment
            updateToolbar(fragment.showsWeightField(), fragment.getLayoutResource(), fragment.getTitleResource(), fragment.getBackgroundStyle())
        }
    }

    protected fun hasCustomTitle(): Boolean {
        // True only for a non-empty customer string that does not contain "com.mywellness",
        // ignoring case.
        val value = resources.getString(R.string.com_mywellness_customer)
        return value.isNotEmpty() && !value.contains(other = "com.mywellness", ignoreCase = true)
    }

    protected fun updateToolbar(showBack: Boolean, titleTextRes: Int, buttonTextRes: Int, background: BaseFormFragment.BackgroundStyle) {
        // The non-null casts throw if the layout lacks any of these views.
        val toolbarBack = getCachedView(R.id.image_toolbar_back) as ImageView
        ViewUtils.setVisible(toolbarBack, showBack)

        val toolbarTitle = getCachedView(R.id.text_toolbar_title) as MyWellnessTextView

        toolbarTitle.text = if (titleTextRes == 0) "" else getString(titleTextRes)

        val toolbarMainTitle = getCachedView(R.id.text_toolbar_action) as MyWellnessTextView
        toolbarMainTitle.text = if (buttonTextRes != 0) getString(buttonTextRes) else ""

        val toolbarBackground = getCachedView(R.id.iv_activity_background) as ImageView
        toolbarBackground.setImageResource(background.imageResource)
    }

    protected fun showErrorDialog(title: String = "", message: String = "", listener: DialogCallback? = null) {
        val builder = AlertDialog.Builder(this, R.style.AppTheme_LoginActivity_Menu)
        // A blank title or message falls back to the generic error strings. The dialog cannot be
        // cancelled, so only OK closes it and invokes the listener.
        builder.setTitle(title.ifBlank { getString(R.string.common_error) })
            .setMessage(message.ifBlank { getString(R.string.common_generic_error) })
            .setPositiveButton(getString(R.string.com_mywellness_ok)) { _, _ -> listener?.onConfirmed() }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only WelcomeFragment and WelcomeBackFragment instances receive the forwarded result.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is WelcomeFragment || fragment is WelcomeBackFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        val current = currentFragment
        // The stack is popped only if no fragment is tracked or the tracked one shows the weight
        // field, and the stack does not hold exactly one entry. Every other case ends the activity
        // as cancelled.
        if ((current == null || current.showsWeightField()) && supportFragmentManager.backStackEntryCount != 1) {
            super.onBackPressed()
            if (supportFragmentManager.fragments.isNotEmpty()) {
                val last = supportFragmentManager.fragments.lastOrNull() as? BaseFormFragment
                if (last != null) {
                    // The back arrow of the newly shown fragment is hidden once a single back
                    // stack entry remains.
                    updateToolbar(last.showsWeightField() && supportFragmentManager.backStackEntryCount != 1, last.getLayoutResource(), last.getTitleResource(), last.getBackgroundStyle())
                }
            }
            return
        }

        setResult(RESULT_CANCELED)
        finish()
    }

    protected fun FragmentManager.clearBackStack() {
        val stackSize = backStackEntryCount
        // The inclusive range makes stackSize + 1 calls; once the stack is empty,
        // popBackStackImmediate just returns false.
        for (i in 0..stackSize) {
            popBackStackImmediate()
        }
    }

    protected fun configureStatusBar() {
        val primaryColor = ContextCompat.getColor(this, R.color.login_core_brand_primary)
        // A luminance below 0.5 counts as dark. Only a light colour gets the light status bar flag
        // below.
        val isBackgroundDark = ColorUtils.calculateLuminance(primaryColor) < 0.5

        val window = this.window
        // From Lollipop the app draws a transparent status bar itself; KitKat can only use the
        // translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        val decorView: View = window.decorView
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw under the status bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            // On API 23 and up a light brand colour gets the light status bar flag.
            decorView.systemUiVisibility = if (!isBackgroundDark) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    interface DialogCallback {

        fun onConfirmed()
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null lookup is stored but searched again on the next call, because null means "not
        // cached" here.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
