/*
 * Gets view models scoped to the host activity, so fragments in one activity share an instance per
 * class; throws when detached.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.v2.features.home.HomeViewModel

fun Fragment.homeViewModel(): HomeViewModel = getViewModel(HomeViewModel::class.java)

fun <T : ViewModel> Fragment.getViewModel(className: Class<T>): T =
    ViewModelProvider(requireActivity()).get(className)
