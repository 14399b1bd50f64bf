/*
 * Collects integer arrays and integer positions in the shape of Android's R.styleable attribute
 * tables. The upper part holds fixed literal values. The lower part copies entries from the app's
 * generated R.styleable class: each int[] lists the attributes of one group, and each
 * GroupName_attribute int gives that attribute's zero-based position in the group's array. All
 * fields are static final and nothing here computes them at run time, so they are read in place by
 * other code.
 */
package com.solnotor.mywellness.res.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class StyleableIds {
    /**
     * Literal arrays keep the numbers written here and do not follow changes to the generated
     * resources, unlike the R.styleable copies further down.
     */
    public static final int[] styleableArrayA = {2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586};
    public static final int indexA = 2;
    public static final int indexB = 3;
    public static final int indexC = 4;
    public static final int indexD = 5;
    public static final int indexE = 6;
    /**
     * This array has eight entries, so positions 0 to 7 are valid; indexG through indexL take 0 to
     * 5 and reach the first six.
     */
    public static final int[] styleableArrayH = {2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895};
    public static final int indexG = 0;
    public static final int indexH = 1;
    public static final int indexI = 2;
    public static final int indexJ = 3;
    public static final int indexK = 4;
    public static final int indexL = 5;
    public static final int[] styleableArrayP = {2130968756};
    public static final int[] styleableArrayR = {2130968914};
    public static final int indexN = 0;
    public static final int indexO = 1;
    public static final int indexP = 2;
    public static final int indexQ = 3;
    /**
     * Four entries; indexS to indexU hold 0 to 2 and address the first three.
     */
    public static final int[] styleableArrayT = {2130968939, 2130968940, 2130968941, 2130968942};
    public static final int indexS = 0;
    public static final int indexT = 1;
    public static final int indexU = 2;
    /**
     * Seven entries; indexW through indexA0 hold 0 to 4 and reach the first five.
     */
    public static final int[] styleableArrayX = {2130968639, 2130968640, 2130968947, 2130969442, 2130969461, 2130969462, 2130969557};
    public static final int indexW = 0;
    public static final int indexX = 1;
    public static final int indexY = 2;
    public static final int indexZ = 3;
    public static final int indexA0 = 4;
    /**
     * Six entries; indexBLower to indexGLower run 0 to 5 and cover each entry exactly once.
     */
    public static final int[] styleableArrayF = {2130969340, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346};
    public static final int indexBLower = 0;
    public static final int indexCLower = 1;
    public static final int indexDLower = 2;
    public static final int indexELower = 3;
    public static final int indexFLower = 4;
    public static final int indexGLower = 5;
    public static final int[] styleableArrayM = {2130969504, 2130969505, 2130969506, 2130969507};
    public static final int indexILower = 0;
    public static final int indexJLower = 1;
    public static final int indexKLower = 2;
    public static final int indexLLower = 3;
    public static final int indexMLower = 4;
    public static final int indexNLower = 5;
    public static final int indexOLower = 6;
    public static final int[] styleableArrayRUpper = {2130969542, 2130969543, 2130969544};
    public static final int indexQLower = 0;
    public static final int[] styleableArrayV = {2130969531, 2130969532, 2130969533, 2130969534, 2130969535};
    /**
     * Several constants share a value: indexSLower, indexULower and indexYLower are all 0, so
     * different names do not imply different slots.
     */
    public static final int indexSLower = 0;
    public static final int indexULower = 0;
    public static final int indexVLower = 1;
    public static final int indexWLower = 2;
    public static final int indexYLower = 0;
    public static final int indexZLower = 1;
    /**
     * These values are read from R.styleable, so they track the generated resources; the int[] is
     * the attribute set and each int after it is a position in that set.
     */
    public static final int[] sectionHeader = R.styleable.SectionHeaderView;
    public static final int sectionHeaderTitle = R.styleable.SectionHeaderView_sectionTitle;
    public static final int sectionHeaderSubtitle = R.styleable.SectionHeaderView_sectionSubtitle;
    public static final int sectionHeaderSeeAllText = R.styleable.SectionHeaderView_sectionSeeAllText;
    public static final int sectionHeaderSeeAllVisible = R.styleable.SectionHeaderView_sectionSeeAllVisible;
    /**
     * The eight int fields that follow each give one named attribute's zero-based position inside
     * this ChallengeUserScoreCellView array.
     */
    public static final int[] ChallengeUserScoreCellView = R.styleable.ChallengeUserScoreCellView;
    public static final int ChallengeUserScoreCellView_color = R.styleable.ChallengeUserScoreCellView_color;
    public static final int ChallengeUserScoreCellView_rank = R.styleable.ChallengeUserScoreCellView_rank;
    public static final int ChallengeUserScoreCellView_scoreValue = R.styleable.ChallengeUserScoreCellView_scoreValue;
    public static final int ChallengeUserScoreCellView_scoreLabel = R.styleable.ChallengeUserScoreCellView_scoreLabel;
    public static final int ChallengeUserScoreCellView_userId = R.styleable.ChallengeUserScoreCellView_userId;
    public static final int ChallengeUserScoreCellView_userImageUrl = R.styleable.ChallengeUserScoreCellView_userImageUrl;
    public static final int ChallengeUserScoreCellView_userNickname = R.styleable.ChallengeUserScoreCellView_userNickname;
    public static final int ChallengeUserScoreCellView_widthPercent = R.styleable.ChallengeUserScoreCellView_widthPercent;
    public static final int[] agendaCardAttrs = R.styleable.AgendaCardView;
    /**
     * Taken from the platform android:id attribute as declared in the AgendaCardView group, so
     * this is that attribute's position in agendaCardAttrs, not a view id.
     */
    public static final int agendaCardId = R.styleable.AgendaCardView_android_id;
    public static final int agendaCardImageUrl = R.styleable.AgendaCardView_imageUrl;
    public static final int agendaCardInfo = R.styleable.AgendaCardView_info;
    public static final int agendaCardSecondaryImageUrl = R.styleable.AgendaCardView_secondaryImageUrl;
    public static final int agendaCardSubtitle = R.styleable.AgendaCardView_subtitle;
    public static final int agendaCardTitle = R.styleable.AgendaCardView_title;
    /**
     * Despite its general name, this comes from the AgendaCardView group, so it is a position in
     * agendaCardAttrs only.
     */
    public static final int cellWidthPercent = R.styleable.AgendaCardView_widthPercent;
    public static final int[] squarePictureInfoCellView = R.styleable.SquarePictureInfoCellView;
    /**
     * These positions belong with the squarePictureInfoCellView array; using one with another
     * group's array would read a different attribute.
     */
    public static final int squarePictureInfoCellViewId = R.styleable.SquarePictureInfoCellView_android_id;
    public static final int squarePictureInfoCellViewImageUrl = R.styleable.SquarePictureInfoCellView_imageUrl;
    public static final int squarePictureInfoCellViewSubtitle = R.styleable.SquarePictureInfoCellView_subtitle;
    public static final int squarePictureInfoCellViewTitle = R.styleable.SquarePictureInfoCellView_title;
    public static final int squarePictureInfoCellViewWidthPercent = R.styleable.SquarePictureInfoCellView_widthPercent;
}
