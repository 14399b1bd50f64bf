/*
 * Base binding for collapsing-toolbar layouts. It keeps the app bar, collapsing toolbar, header
 * image, list, subtitle and toolbar views as final fields and declares a nullable selected flag
 * whose setter a subclass such as CollapsingRoutinesBinding implements.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AspectRatioImageView headerImage;
    @NonNull
    public final RecyclerView routinesList;
    @NonNull
    public final MyWellnessTextView subtitle;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written by the subclass's setSelected and read in its executeBindings; null is treated there
     * the same as false.
     */
    protected Boolean mSelected;

    /**
     * The coordinator argument is accepted but not stored; only the other six views become fields.
     */
    protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, AspectRatioImageView headerImage, RecyclerView routinesList, MyWellnessTextView subtitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.routinesList = routinesList;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the value in mSelected, mark it dirty and request a rebind instead of
     * touching views directly.
     */
    public abstract void setSelected(@Nullable Boolean selected);
}
