/*
 * Holds styleable data for reading view attributes: int arrays of attribute resource ids, plus
 * index constants that each give a position inside one of those arrays. An array and its indexes
 * work as a pair, the way Android's obtainStyledAttributes takes the array and the returned
 * TypedArray is read at the index, so textAttrsIndex5 only has meaning together with textAttrs.
 * The first part writes both arrays and indexes as fixed numbers, with the indexes of different
 * arrays interleaved rather than grouped by array. The last block instead takes every array and
 * index from this app's generated R class.
 */
package com.solnotor.mywellness.resources.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class StyleableIds {
    /**
     * Last position of the seven-entry backgroundAttrs; its other indexes, 0 to 5, are declared
     * further down.
     */
    public static final int backgroundAttrsIndex6 = 6;
    /**
     * consecutiveQuadAttrs has four entries, so 3 is its last position; its indexes 1 and 2 are
     * declared near the end of this block.
     */
    public static final int consecutiveQuadAttrsIndex3 = 3;
    public static final int consecutiveQuadAttrsIndex0 = 0;
    /**
     * quadAttrsIndex0 to quadAttrsIndex3 cover all four entries of quadAttrs.
     */
    public static final int quadAttrsIndex0 = 0;
    public static final int quadAttrsIndex1 = 1;
    /**
     * otherSingleAttrs holds a single id, so 0 is its only valid position.
     */
    public static final int otherSingleAttrsIndex0 = 0;
    public static final int quadAttrsIndex2 = 2;
    public static final int quadAttrsIndex3 = 3;
    /**
     * textAttrsIndex0 to textAttrsIndex14 cover all fifteen entries of textAttrs, one constant per
     * position, spread among other arrays' indexes.
     */
    public static final int textAttrsIndex0 = 0;
    public static final int textAttrsIndex1 = 1;
    /**
     * sharedTripleAttrsFirst, Second and Third get constants only for positions 0 and 2; position
     * 1 has no named index for them.
     */
    public static final int sharedTripleAttrsFirstIndex0 = 0;
    public static final int textAttrsIndex2 = 2;
    public static final int sharedTripleAttrsFirstIndex2 = 2;
    public static final int textAttrsIndex3 = 3;
    public static final int textAttrsIndex4 = 4;
    /**
     * The four sharedTripleAttrs arrays hold the same three ids in the same order, so for example
     * sharedTripleAttrsFirstIndex2 and sharedTripleAttrsSecondIndex2 both equal 2 and reach the
     * same id, each through its own array.
     */
    public static final int sharedTripleAttrsSecondIndex0 = 0;
    public static final int textAttrsIndex5 = 5;
    public static final int sharedTripleAttrsSecondIndex2 = 2;
    public static final int textAttrsIndex6 = 6;
    public static final int textAttrsIndex7 = 7;
    public static final int sharedTripleAttrsThirdIndex0 = 0;
    public static final int textAttrsIndex8 = 8;
    public static final int sharedTripleAttrsThirdIndex2 = 2;
    public static final int textAttrsIndex9 = 9;
    public static final int textAttrsIndex10 = 10;
    public static final int sharedTripleAttrsFourthIndex0 = 0;
    public static final int textAttrsIndex11 = 11;
    /**
     * sharedTripleAttrsFourth is the only one of the four shared arrays with a constant for
     * position 1.
     */
    public static final int sharedTripleAttrsFourthIndex1 = 1;
    public static final int textAttrsIndex12 = 12;
    public static final int sharedTripleAttrsFourthIndex2 = 2;
    public static final int textAttrsIndex13 = 13;
    public static final int textAttrsIndex14 = 14;
    /**
     * mixedQuadAttrsIndex0 to mixedQuadAttrsIndex3 cover all four entries of mixedQuadAttrs.
     */
    public static final int mixedQuadAttrsIndex0 = 0;
    public static final int mixedQuadAttrsIndex1 = 1;
    /**
     * otherTripleAttrsIndex0 to otherTripleAttrsIndex2 cover all three entries of
     * otherTripleAttrs.
     */
    public static final int otherTripleAttrsIndex0 = 0;
    public static final int mixedQuadAttrsIndex2 = 2;
    public static final int otherTripleAttrsIndex1 = 1;
    public static final int mixedQuadAttrsIndex3 = 3;
    public static final int otherTripleAttrsIndex2 = 2;
    /**
     * fullRangeAttrs has 24 entries and gets a constant for each position, 0 to 23.
     */
    public static final int fullRangeAttrsIndex0 = 0;
    /**
     * compactBackgroundAttrsIndex0 to compactBackgroundAttrsIndex4 cover all five entries of
     * compactBackgroundAttrs.
     */
    public static final int compactBackgroundAttrsIndex0 = 0;
    public static final int fullRangeAttrsIndex1 = 1;
    public static final int compactBackgroundAttrsIndex1 = 1;
    /**
     * singleAttrs holds one id, so 0 is its only valid position.
     */
    public static final int singleAttrsIndex0 = 0;
    public static final int fullRangeAttrsIndex2 = 2;
    public static final int compactBackgroundAttrsIndex2 = 2;
    public static final int fullRangeAttrsIndex3 = 3;
    public static final int compactBackgroundAttrsIndex3 = 3;
    /**
     * tripleAttrsIndex0 to tripleAttrsIndex2 cover all three entries of tripleAttrs.
     */
    public static final int tripleAttrsIndex0 = 0;
    public static final int fullRangeAttrsIndex4 = 4;
    public static final int compactBackgroundAttrsIndex4 = 4;
    public static final int tripleAttrsIndex1 = 1;
    public static final int fullRangeAttrsIndex5 = 5;
    public static final int tripleAttrsIndex2 = 2;
    public static final int fullRangeAttrsIndex6 = 6;
    public static final int fullRangeAttrsIndex7 = 7;
    /**
     * orientationBackgroundAttrsIndex0 to orientationBackgroundAttrsIndex8 cover all nine entries
     * of orientationBackgroundAttrs.
     */
    public static final int orientationBackgroundAttrsIndex0 = 0;
    public static final int fullRangeAttrsIndex8 = 8;
    public static final int orientationBackgroundAttrsIndex1 = 1;
    public static final int fullRangeAttrsIndex9 = 9;
    public static final int orientationBackgroundAttrsIndex2 = 2;
    public static final int fullRangeAttrsIndex10 = 10;
    public static final int orientationBackgroundAttrsIndex3 = 3;
    public static final int fullRangeAttrsIndex11 = 11;
    public static final int orientationBackgroundAttrsIndex4 = 4;
    public static final int fullRangeAttrsIndex12 = 12;
    public static final int orientationBackgroundAttrsIndex5 = 5;
    public static final int fullRangeAttrsIndex13 = 13;
    public static final int orientationBackgroundAttrsIndex6 = 6;
    public static final int fullRangeAttrsIndex14 = 14;
    public static final int orientationBackgroundAttrsIndex7 = 7;
    public static final int fullRangeAttrsIndex15 = 15;
    public static final int orientationBackgroundAttrsIndex8 = 8;
    public static final int fullRangeAttrsIndex16 = 16;
    public static final int fullRangeAttrsIndex17 = 17;
    /**
     * partialRangeAttrs has 22 entries, but only positions 0 and 1 get named constants here.
     */
    public static final int partialRangeAttrsIndex0 = 0;
    public static final int fullRangeAttrsIndex18 = 18;
    public static final int partialRangeAttrsIndex1 = 1;
    public static final int fullRangeAttrsIndex19 = 19;
    public static final int fullRangeAttrsIndex20 = 20;
    /**
     * backgroundAttrsIndex0 to backgroundAttrsIndex6 cover all seven entries of backgroundAttrs.
     */
    public static final int backgroundAttrsIndex0 = 0;
    public static final int fullRangeAttrsIndex21 = 21;
    public static final int backgroundAttrsIndex1 = 1;
    public static final int fullRangeAttrsIndex22 = 22;
    public static final int backgroundAttrsIndex2 = 2;
    public static final int fullRangeAttrsIndex23 = 23;
    public static final int backgroundAttrsIndex3 = 3;
    public static final int backgroundAttrsIndex4 = 4;
    public static final int consecutiveQuadAttrsIndex1 = 1;
    public static final int backgroundAttrsIndex5 = 5;
    public static final int consecutiveQuadAttrsIndex2 = 2;
    /**
     * Every array below lists its ids in ascending order; putting a new id anywhere but at the end
     * shifts all later positions, and each index constant after that point would then need
     * renumbering.
     */
    public static final int[] singleAttrs = {2130968660};
    public static final int[] tripleAttrs = {2130968704, 2130968905, 2130969239};
    public static final int[] orientationBackgroundAttrs = {16842948, 16842964, 2130968757, 2130968997, 2130969330, 2130969407, 2130969529, 2130969561, 2130969563};
    /**
     * Repeats most of fullRangeAttrs' ids, but at other positions: the id at fullRangeAttrs
     * position 0 sits at position 2 here, so one array's index constants cannot be used to read
     * the other.
     */
    public static final int[] partialRangeAttrs = {2130968986, 2130968987, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969422, 2130969423, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969434};
    /**
     * Shares ids with orientationBackgroundAttrs, textAttrs and compactBackgroundAttrs at
     * different positions, for example its first id is at position 1 in orientationBackgroundAttrs
     * and position 2 in textAttrs.
     */
    public static final int[] backgroundAttrs = {16842964, 2130968757, 2130969022, 2130969218, 2130969478, 2130969563, 2130969765};
    public static final int[] quadAttrs = {2130969214, 2130969383, 2130969562, 2130969732};
    /**
     * These four fields hold equal contents but are separate array objects, so each can be paired
     * with its own index constants.
     */
    public static final int[] sharedTripleAttrsFirst = {2130969305, 2130969306, 2130969307};
    public static final int[] sharedTripleAttrsSecond = {2130969305, 2130969306, 2130969307};
    public static final int[] sharedTripleAttrsThird = {2130969305, 2130969306, 2130969307};
    public static final int[] sharedTripleAttrsFourth = {2130969305, 2130969306, 2130969307};
    public static final int[] mixedQuadAttrs = {2130969314, 2130969315, 2130969316, 2130969480};
    /**
     * Twenty-four ids that rise by exactly one from the first entry to the last.
     */
    public static final int[] fullRangeAttrs = {2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435};
    public static final int[] consecutiveQuadAttrs = {2130969578, 2130969579, 2130969580, 2130969581};
    public static final int[] otherSingleAttrs = {2130969700};
    public static final int[] textAttrs = {16842901, 16842904, 16842964, 2130968799, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969216, 2130969477, 2130969478, 2130969711, 2130969722};
    public static final int[] otherTripleAttrs = {2130968698, 2130968699, 2130968915};
    /**
     * Its first id is also the first id of backgroundAttrs.
     */
    public static final int[] compactBackgroundAttrs = {16842964, 2130968988, 2130968989, 2130968990, 2130969478};

    // Styleables of the sdk.android.core widgets (res/values/attrs_p6.xml)
    public static final int[] MyWellnessTextView = R.styleable.MyWellnessTextView;
    /**
     * From here on each index is read from R beside the array it belongs to, so it follows
     * whatever position the resource build assigns. The Java names drop the mywellness_ or mw_
     * prefix the R field carries.
     */
    public static final int MyWellnessTextView_style = R.styleable.MyWellnessTextView_mywellness_style;
    public static final int MyWellnessTextView_styleFont = R.styleable.MyWellnessTextView_mywellness_style_font;
    public static final int MyWellnessTextView_minTextSize = R.styleable.MyWellnessTextView_mw_minTextSize;
    public static final int[] MyWellnessButton = R.styleable.MyWellnessButton;
    public static final int MyWellnessButton_style = R.styleable.MyWellnessButton_mywellness_style;
    public static final int MyWellnessButton_styleFont = R.styleable.MyWellnessButton_mywellness_style_font;
    public static final int[] MyWellnessEditText = R.styleable.MyWellnessEditText;
    public static final int MyWellnessEditText_style = R.styleable.MyWellnessEditText_mywellness_style;
    public static final int MyWellnessEditText_styleFont = R.styleable.MyWellnessEditText_mywellness_style_font;
    public static final int[] MyWellnessNumberPicker = R.styleable.MyWellnessNumberPicker;
    public static final int MyWellnessNumberPicker_style = R.styleable.MyWellnessNumberPicker_mywellness_style;
    public static final int MyWellnessNumberPicker_styleFont = R.styleable.MyWellnessNumberPicker_mywellness_style_font;
    public static final int[] NumEditText = R.styleable.NumEditText;
    /**
     * The four NumEditText indexes all point into the NumEditText array on the line above.
     */
    public static final int NumEditText_numOfIntegers = R.styleable.NumEditText_mw_numOfIntegers;
    public static final int NumEditText_numOfFractionals = R.styleable.NumEditText_mw_numOfFractionals;
    public static final int NumEditText_separator = R.styleable.NumEditText_mw_separator;
    public static final int NumEditText_measurementSystemType = R.styleable.NumEditText_mw_measurementSystemType;
    /**
     * Named in lower case but reads R.styleable.TriangleSeparator; the three constants below index
     * into it.
     */
    public static final int[] triangleSeparator = R.styleable.TriangleSeparator;
    public static final int triangleSeparatorColor = R.styleable.TriangleSeparator_mw_triangleColor;
    public static final int triangleSeparatorBackgroundColor = R.styleable.TriangleSeparator_mw_triangleBackgroundColor;
    public static final int triangleSeparatorDirection = R.styleable.TriangleSeparator_mw_triangleDirection;
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    public static final int AspectRatioImageView_aspectRatio = R.styleable.AspectRatioImageView_mw_aspectRatio;
    /**
     * The only array in this block without index constants here; it reads
     * R.styleable.AspectRationFrameLayout under its own spelling.
     */
    public static final int[] aspectRatioLayout = R.styleable.AspectRationFrameLayout;
    public static final int[] FloatingAppButton = R.styleable.FloatingAppButton;
    public static final int FloatingAppButton_keepInPlace = R.styleable.FloatingAppButton_mw_keepInPlace;
    public static final int FloatingAppButton_reversed = R.styleable.FloatingAppButton_mw_reversed;
    /**
     * Pairs with tintableImageViewTint below, its one index.
     */
    public static final int[] tintableImageView = R.styleable.TintableImageView;
    public static final int tintableImageViewTint = R.styleable.TintableImageView_mw_tint;
    public static final int[] LineTriangleSeparator = R.styleable.LineTriangleSeparator;
    public static final int LineTriangleSeparator_strokeColor = R.styleable.LineTriangleSeparator_mw_strokeColor;
    public static final int LineTriangleSeparator_fillColor = R.styleable.LineTriangleSeparator_mw_fillColor;
    public static final int LineTriangleSeparator_strokeWidth = R.styleable.LineTriangleSeparator_mw_strokeWidth;
    public static final int LineTriangleSeparator_triangleWidth = R.styleable.LineTriangleSeparator_mw_triangleWidth;
    /**
     * TabTrapezeView has two indexes here, fillColor and strokeWidth.
     */
    public static final int[] TabTrapezeView = R.styleable.TabTrapezeView;
    public static final int TabTrapezeView_fillColor = R.styleable.TabTrapezeView_mw_fillColor;
    public static final int TabTrapezeView_strokeWidth = R.styleable.TabTrapezeView_mw_strokeWidth;
    public static final int[] ShimmerView = R.styleable.ShimmerView;
    public static final int ShimmerView_cornerRadius = R.styleable.ShimmerView_mw_cornerRadius;
    public static final int ShimmerView_fillColor = R.styleable.ShimmerView_mw_fillColor;
    public static final int ShimmerView_shapeType = R.styleable.ShimmerView_mw_shapeType;
    /**
     * BezelImageView's three indexes follow, the last entries of this class.
     */
    public static final int[] BezelImageView = R.styleable.BezelImageView;
    public static final int BezelImageView_backgroundDrawable = R.styleable.BezelImageView_mw_backgroundDrawable;
    public static final int BezelImageView_foregroundDrawable = R.styleable.BezelImageView_mw_foregroundDrawable;
    public static final int BezelImageView_tintOnPress = R.styleable.BezelImageView_mw_tintOnPress;
}
