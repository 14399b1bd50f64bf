/*
 * ChatCardLayout reads a value's ordinal to choose the bubble's padding, the arrow's edge and its
 * place along that edge.
 */
package com.solnotor.mywellness.v2.features.coach.chat.view;

/**
 * Where the arrow of a chat bubble sits: the side of the card first, then its place along that side.
 */
public enum BubbleAlignment {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
