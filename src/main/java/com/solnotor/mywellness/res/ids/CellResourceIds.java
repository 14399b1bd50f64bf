package com.solnotor.mywellness.res.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The view ids of the ui kit's cells and sheets, looked up by name.
 */
public final class CellResourceIds {
    public static final int textMessage = R.id.textMessage;
    public static final int pickerLayout = R.id.pickerLayout;
    public static final int buttonCancel = R.id.buttonCancel;
    public static final int buttonConfirm = R.id.buttonConfirm;
    public static final int titleBarTitle = R.id.titleBarTitle;
    public static final int titleBarSubtitle = R.id.titleBarSubtitle;
    public static final int titleBarSeeAll = R.id.titleBarSeeAll;
}
