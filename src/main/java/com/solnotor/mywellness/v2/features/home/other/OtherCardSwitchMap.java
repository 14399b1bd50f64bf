/*
 * Builds a table indexed by ItemType ordinal so a switch can branch on CARD as 1 and CARD_FULL as
 * 2.
 */
package com.solnotor.mywellness.v2.features.home.other;

import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.ItemType;

public final class OtherCardSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType;

    static {
        // The length comes from ItemType.values(), so every ordinal is in range, and each type not
        // set below reads as 0.
        int[] iArr = new int[ItemType.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType = iArr;
        iArr[ItemType.CARD.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.CARD_FULL.ordinal()] = 2;
    }
}
