/*
 * A function object that writes a string into an InfoView and makes the view visible; invoke
 * delegates to bindContent, so either call does the same thing.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.support.view.InfoView

object InfoFormatter : (InfoView, String) -> Unit {

    fun bindContent(infoView: InfoView, content: String) {
        infoView.content = content
        ViewUtils.show(infoView)
    }

    override fun invoke(infoView: InfoView, content: String) {
        bindContent(infoView, content)
    }

}
