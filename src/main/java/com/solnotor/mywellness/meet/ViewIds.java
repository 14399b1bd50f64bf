/*
 * Copies the meeting screens' view ids out of the app's generated R class into static fields of
 * the same name, so meeting code reads ids through ViewIds rather than through R.id. The class
 * holds nothing but these values.
 */
package com.solnotor.mywellness.meet;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * View ids looked up by the meeting screens.
 */
public final class ViewIds {
    /**
     * Each field mirrors the R.id of the same name, so renaming an id in a layout means renaming
     * the matching line here too.
     */
    public static final int attendeeCount = R.id.attendeeCount;
    public static final int button = R.id.button;
    public static final int cameraButton = R.id.cameraButton;
    public static final int countDown = R.id.countDown;
    public static final int endButton = R.id.endButton;
    public static final int fullscreenButton = R.id.fullscreenButton;
    public static final int grid = R.id.grid;
    public static final int gridButton = R.id.gridButton;
    public static final int hrButton = R.id.hrButton;
    public static final int hrView = R.id.hrView;
    public static final int loadingView = R.id.loadingView;
    public static final int micButton = R.id.micButton;
    public static final int optionsButton = R.id.optionsButton;
    public static final int root = R.id.root;
    public static final int trainerContainer = R.id.trainerContainer;
    public static final int userTile = R.id.userTile;
    public static final int userTileContainer = R.id.userTileContainer;
    public static final int videoContainer = R.id.videoContainer;
}
