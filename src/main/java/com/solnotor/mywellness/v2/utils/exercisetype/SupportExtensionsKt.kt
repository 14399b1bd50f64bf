package com.solnotor.mywellness.v2.utils.exercisetype

import android.content.Context
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Opens the member support web page (the address is the support_web_address setting).
 */
fun Context.showWebSupport() = openWebPage(getString(R.string.support_web_address))
