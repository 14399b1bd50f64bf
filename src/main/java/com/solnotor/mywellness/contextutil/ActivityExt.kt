/*
 * Extension helpers that run fragment transactions in a container under a tag, which defaults to
 * the fragment's class name, and change system UI flags on the window's decor view. The add and
 * set helpers skip the transaction once the activity is finishing or destroyed. immersiveMode and
 * extImmersiveMode overwrite every other flag, including the light status bar bit, while the
 * toggle and status bar helpers change only their own bits.
 */
package com.solnotor.mywellness.contextutil

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * The class name serves as both the tag and the back stack name, and getFragment(Class) looks
 * fragments up by that same name.
 */
fun AppCompatActivity.addFragment(frag: Fragment, containerId: Int, addToBackStack: Boolean = true): Unit = addFragment(frag, containerId, frag::class.java.name, addToBackStack)

fun AppCompatActivity.addFragment(frag: Fragment, containerId: Int, tag: String, addToBackStack: Boolean = true) {
    // INITIALIZED ranks above only DESTROYED, so this check skips the transaction only for a
    // destroyed or finishing activity.
    if (!isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(containerId, frag, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }
}

fun Activity.clearLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Masking with inv() clears only the light status bar bit and keeps every other flag.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

fun Activity.extImmersiveMode() {
    if (!isInImmersiveMode()) return
    // This runs only when the immersive bit is set, and it keeps just the three layout flags.
    this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

fun <T : Fragment> AppCompatActivity.getFragment(id: Int) = supportFragmentManager.findFragmentById(id) as? T

/**
 * This finds a fragment whose tag equals the class name, which is the default tag used by
 * addFragment and setFragment.
 */
fun <T : Fragment> AppCompatActivity.getFragment(c: Class<*>): T? = getFragment<T>(c.name)

fun <T : Fragment> AppCompatActivity.getFragment(tag: String) = supportFragmentManager.findFragmentByTag(tag) as? T

fun Activity.immersiveMode() {
    if (isInImmersiveMode()) return
    this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE)
}

/**
 * Or-ing in the immersive flag leaves the value unchanged only when that bit is already set; the
 * other hide flags are not checked.
 */
fun Activity.isInImmersiveMode(): Boolean = this.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE == this.window.decorView.systemUiVisibility

fun AppCompatActivity.removeFragment(fragment: Fragment?): Boolean {
    if(fragment != null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
        return true
    }
    return false
}

fun AppCompatActivity.setFragment(frag: Fragment, containerId: Int, addToBackStack: Boolean = true): Unit = setFragment(frag, containerId, frag::class.java.name, addToBackStack)

fun AppCompatActivity.setFragment(frag: Fragment, containerId: Int, tag: String, addToBackStack: Boolean = true) {
    if (!isFinishing && this.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        // replace removes the fragments already in the container before it adds this one.
        val transaction = supportFragmentManager.beginTransaction()
            .replace(containerId, frag, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }
}

fun Activity.setLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun Activity.toggleImmersiveMode() {
    val uiOptions = window.decorView.systemUiVisibility
    if (isInImmersiveMode()) logI(this, "Turning immersive mode mode off. ")
    else logI(this, "Turning immersive mode mode on.")
    // Each xor flips its own bit. Starting from immersiveMode's flags, all three bits clear and
    // the layout flags stay. Starting from no flags, all three are set but no layout flags are
    // added.
    val newUiOptions = uiOptions xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION xor View.SYSTEM_UI_FLAG_FULLSCREEN xor View.SYSTEM_UI_FLAG_IMMERSIVE
    this.window.decorView.systemUiVisibility = newUiOptions
}
