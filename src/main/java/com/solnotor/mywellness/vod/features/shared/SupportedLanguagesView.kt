/*
 * A text view that turns language tags into a comma-separated list of language names in the
 * default locale, and hides itself when given none.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** The audio languages a vod is offered in, by their names; hidden when it names none. */
class SupportedLanguagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setSupportedLanguage(languages: List<String>) {
        // Each tag is resolved through Locale; a tag the JDK cannot name gives a blank name, and
        // the raw tag is shown instead. For example, "en" and "it" under an English locale give
        // "English, Italian".
        text = languages.joinToString(", ") { Locale.forLanguageTag(it).displayLanguage.ifBlank { it } }
        // The text is set even for an empty list, so the view ends up both blank and GONE.
        visibility = if (languages.isEmpty()) View.GONE else View.VISIBLE
    }
}
