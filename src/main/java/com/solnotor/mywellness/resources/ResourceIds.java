/*
 * Copies view ids used by the video screens from the app's R class into static fields, so their
 * code names views through this class. Each field holds the same int as its R.id entry. A lookup
 * finds a view only in a layout that declares that id, and returns null elsewhere.
 */
package com.solnotor.mywellness.resources;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * View ids looked up by the video-on-demand screens.
 */
public final class ResourceIds {
    public static final int bookmarkIcon = R.id.bookmarkIcon;
    public static final int close_end = R.id.close_end;
    public static final int close_resume = R.id.close_resume;
    public static final int close_view = R.id.close_view;
    public static final int completedIcon = R.id.completedIcon;
    public static final int cover_image = R.id.cover_image;
    public static final int duration_live = R.id.duration_live;
    public static final int duration_view = R.id.duration_view;
    public static final int elapsed_timer = R.id.elapsed_timer;
    public static final int emptyText = R.id.emptyText;
    public static final int hr_view = R.id.hr_view;
    public static final int layer_view = R.id.layer_view;
    /**
     * loadingView and loading_view are distinct ids, as are the three recycler ids below. Each
     * matches only views declared with its exact name.
     */
    public static final int loadingView = R.id.loadingView;
    public static final int loading_view = R.id.loading_view;
    public static final int no_live = R.id.no_live;
    public static final int pause_view = R.id.pause_view;
    public static final int playButton = R.id.playButton;
    public static final int progress_bar = R.id.progress_bar;
    public static final int recycler = R.id.recycler;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int seekback_view = R.id.seekback_view;
    public static final int seekforward_view = R.id.seekforward_view;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int timer_view = R.id.timer_view;
    public static final int title_view = R.id.title_view;
    public static final int toolbar = R.id.toolbar;
}
