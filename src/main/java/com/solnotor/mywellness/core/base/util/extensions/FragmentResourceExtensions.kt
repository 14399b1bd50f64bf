package com.solnotor.mywellness.core.base.util.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** A colour of the app's resources, read through the fragment's context. */
fun Fragment.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/** A dimension of the app's resources in whole pixels. */
fun Fragment.getDimen(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
