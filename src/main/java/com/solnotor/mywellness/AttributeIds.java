/*
 * Holds the attribute id arrays that custom views use to read their XML styling, as int arrays
 * declared in this class plus two taken from the generated R styleable class. Each array's entries
 * are listed in ascending order. A TypedArray obtained with one of these arrays is read by
 * position, so index i in it maps to the i-th id here. The fields near the end reuse some of these
 * arrays under the names their views read them by.
 */
package com.solnotor.mywellness;

// Styleable attribute id arrays.
public final class AttributeIds {

    /**
     * Five ids, read through the AddActivityView alias, so that view reads indexes 0 to 4 of its
     * TypedArray in this order.
     */
    public static final int[] themeAttrsA = new int[] {
        2130968576,
        2130968577,
        2130968578,
        2130968579,
        2130968580
    };

    public static final int[] themeAttrsB = new int[] {
        2130968721
    };

    public static final int[] themeAttrsC = new int[] {
        2130968752,
        2130968753,
        2130968754,
        2130968755
    };

    public static final int[] themeAttrsD = new int[] {
        2130968759,
        2130968760,
        2130968761,
        2130968762,
        2130968763,
        2130968764,
        2130968765,
        2130968766
    };

    public static final int[] themeAttrsE = new int[] {
        2130968797,
        2130968798
    };

    public static final int[] themeAttrsF = new int[] {
        2130968679,
        2130969260,
        2130969289,
        2130969399,
        2130969402,
        2130969403
    };

    public static final int[] themeAttrsG = new int[] {
        2130968756
    };

    /**
     * Single id, also exposed as countDownWidget below, so that view only ever reads index 0.
     */
    public static final int[] themeAttrsH = new int[] {
        2130968914
    };

    public static final int[] themeAttrsI = new int[] {
        2130969052,
        2130969779
    };

    public static final int[] themeAttrsJ = new int[] {
        2130969025,
        2130969026,
        2130969027,
        2130969028,
        2130969029,
        2130969030
    };

    /**
     * Three ids, also exposed as hrConnectionViewAttrs, giving that view indexes 0 to 2.
     */
    public static final int[] themeAttrsK = new int[] {
        2130969055,
        2130969056,
        2130969057
    };

    public static final int[] themeAttrsL = new int[] {
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969073
    };

    public static final int[] themeAttrsM = new int[] {
        2130969082,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087
    };

    public static final int[] themeAttrsN = new int[] {
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969098,
        2130969099
    };

    public static final int[] themeAttrsO = new int[] {
        2130969124,
        2130969125,
        2130969126,
        2130969127,
        2130969128,
        2130969129
    };

    public static final int[] themeAttrsP = new int[] {
        16842964,
        2130968757,
        2130969022,
        2130969218,
        2130969478,
        2130969563,
        2130969765
    };

    public static final int[] themeAttrsQ = new int[] {
        2130969675
    };

    public static final int[] themeAttrsR = new int[] {
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303
    };

    public static final int[] themeAttrsS = new int[] {
        2130969446,
        2130969447,
        2130969448,
        2130969449,
        2130969450,
        2130969451
    };

    /**
     * Five ids, also exposed under the plain name themeAttrs; inserting or reordering an entry
     * shifts the index every reader of either name uses.
     */
    public static final int[] themeAttrsT = new int[] {
        2130969452,
        2130969453,
        2130969454,
        2130969455,
        2130969456
    };

    public static final int[] themeAttrsU = new int[] {
        2130968642,
        2130969035,
        2130969036,
        2130969081,
        2130969584,
        2130969585
    };

    /**
     * Six ids, also exposed as WorkoutPropertyView, so that view reads indexes 0 to 5 in this
     * order.
     */
    public static final int[] themeAttrsV = new int[] {
        2130969733,
        2130969734,
        2130969735,
        2130969736,
        2130969737,
        2130969738
    };

    public static final int[] themeAttrsW = new int[] {
        2130968644,
        2130968645,
        2130968646,
        2130968647,
        2130968648,
        2130968649,
        2130968650,
        2130968651,
        2130968652,
        2130968653,
        2130968654,
        2130968655,
        2130968656,
        2130968657
    };

    public static final int[] themeAttrsX = new int[] {
        16843173
    };

    /**
     * Three ids, also exposed as userRatingViewAttrs.
     */
    public static final int[] themeAttrsY = new int[] {
        2130969767,
        2130969768,
        2130969769
    };

    public static final int[] themeAttrsZ = new int[] {
        2130969489,
        2130969491,
        2130969492,
        2130969493,
        2130969495,
        2130969702
    };

    // The arrays above under the names their views read them by.
    public static final int[] themeAttrs = themeAttrsT;
    /**
     * Each alias refers to the same array object as its source field, not a copy; the references
     * are final but the elements are not, so writing an element through one name changes it under
     * the other too.
     */
    public static final int[] hrConnectionViewAttrs = themeAttrsK;
    public static final int[] countDownWidget = themeAttrsH;
    public static final int[] AddActivityView = themeAttrsA;
    public static final int[] WorkoutPropertyView = themeAttrsV;
    public static final int[] userRatingViewAttrs = themeAttrsY;

    // Styleables of the custom-colour button and the count-down cell (res/values/attrs_p6.xml).
    public static final int[] buttonCustomColor = com.solnotor.mywellness.southpacifichealthclub.R.styleable.ButtonCustomColor;
    /**
     * Unlike the literal arrays above, these two point at R.styleable arrays of the
     * southpacifichealthclub package, so their contents and order come from that generated class.
     */
    public static final int[] countDownCellWidget = com.solnotor.mywellness.southpacifichealthclub.R.styleable.CountDownCellWidget;
}
