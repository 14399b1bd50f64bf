/*
 * Holds dimension resource ids for card, cell, row and shimmer heights, taken from the app's R
 * class. Each is an id, not a size, so a caller resolves it through Resources, for example
 * getDimensionPixelSize, to get pixels.
 */
package com.solnotor.mywellness.res.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The dimensions of the ui kit's cells and shimmers.
 */
public final class DimenRes {
    public static final int pictureInfoCardPortraitHeight = R.dimen.picture_info_card_portrait_height;
    public static final int pictureInfoCardSquareHeight = R.dimen.picture_info_card_square_height;
    public static final int pictureInfoCardFullHeight = R.dimen.picture_info_card_full_height;
    public static final int pictureInfoCardLandscapeHeight = R.dimen.picture_info_card_landscape_height;
    public static final int squarePictureInfoCellHeight = R.dimen.square_picture_info_cell_height;
    public static final int agendaCardHeight = R.dimen.agenda_card_height;
    public static final int embeddedInfoRowHeight = R.dimen.embedded_info_row_height;
    public static final int challengeUserScoreCellHeight = R.dimen.challenge_user_score_cell_height;
    /**
     * Used for the header of the shimmer placeholder.
     */
    public static final int shimmerHeaderHeight = R.dimen.shimmer_header_height;
}
