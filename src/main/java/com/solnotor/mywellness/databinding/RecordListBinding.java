/*
 * Abstract binding for the record list screen. It exposes the list, a content layout and the
 * toolbar, holds one Boolean variable and declares its setter. The subclass uses that flag to
 * choose which of the list and the content layout is visible.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecordListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    public final Toolbar toolbar;
    // variables
    protected Boolean flag;

    protected RecordListBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout contentLayout
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setFlag(Boolean flag);
}
