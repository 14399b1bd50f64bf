package com.solnotor.mywellness.v2.features.coach.actionplan.item;

import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan.ActionPlanType;

// Maps each action plan category to its case index for switch statements.
public final class ActionCategorySwitchMap {
    public static final int[] actionCategoryMap;

    static {
        // Sized by the enum, so every ordinal indexes safely. Unlisted types read 0.
        int[] map = new int[ActionPlanType.values().length];
        actionCategoryMap = map;
        // Starts at 1, with 0 left for unmapped types.
        map[ActionPlanType.Movement.ordinal()] = 1;
        map[ActionPlanType.Nutrition.ordinal()] = 2;
        map[ActionPlanType.Social.ordinal()] = 3;
    }
}
