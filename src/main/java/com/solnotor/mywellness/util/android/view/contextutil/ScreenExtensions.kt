package com.solnotor.mywellness.util.android.view.contextutil

import android.content.Context

/** Width of the screen in pixels. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
