package com.solnotor.mywellness.lib.android.resources.ui.fragment;

/**
 * What a screen's fragments ask of their activity when the network goes away and comes back.
 */
public interface BaseFragmentCallback {

    /** The user asks to try again: the offline notice goes away. */
    void onRetry();

    /** The network is gone: the offline notice shows. */
    void onOffline();
}
