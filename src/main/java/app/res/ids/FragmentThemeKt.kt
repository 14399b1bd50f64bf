package app.res.ids

import androidx.fragment.app.Fragment

/**
 * Extension function to retrieve the ThemeConfigProvider instance for the Fragment's context.
 * This is a convenience method to access theme-related configurations in fragments.
 */
fun Fragment.solnotorTheme() = ThemeConfigProvider.getInstance(requireContext())
