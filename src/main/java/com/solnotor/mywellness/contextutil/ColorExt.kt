package com.solnotor.mywellness.contextutil

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of a resource, for callers that hold a context rather than a view. */
fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
