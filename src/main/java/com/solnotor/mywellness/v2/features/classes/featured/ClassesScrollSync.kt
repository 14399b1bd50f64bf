package com.solnotor.mywellness.v2.features.classes.featured

import androidx.recyclerview.widget.RecyclerView

// Forwards adapter data changes to the given presenter
class ClassesScrollSync(private val presenter: g.p.a.c) : RecyclerView.AdapterDataObserver() {

    /**
     * Any full data change on the observed adapter triggers the presenter call.
     */
    override fun onChanged() {
        super.onChanged()
        presenter.m()
    }

}
