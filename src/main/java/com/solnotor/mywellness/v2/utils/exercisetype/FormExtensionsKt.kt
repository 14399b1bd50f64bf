package com.solnotor.mywellness.v2.utils.exercisetype

import android.util.Patterns
import android.view.Menu
import android.view.MenuItem

/** True when the text has the form of an e-mail address. */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** The menu's items, in menu order. */
fun Menu.toItemList(): List<MenuItem> = (0 until size()).map { getItem(it) }
