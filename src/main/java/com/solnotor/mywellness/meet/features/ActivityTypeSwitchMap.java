/*
 * Holds five lookup arrays that turn an `AttendeeType` into a small case number for a switch: the
 * switch reads `array[type.ordinal()]` and branches on the result. The static initializer fills
 * every array once, when the class loads. Each array is sized to the number of enum constants. The
 * plain-named array numbers Other 1, Trainer 2, User 3. The `$$` array numbers Trainer 1, User 2,
 * Other 3. The other three number Trainer 1 and User 2 only.
 */
package com.solnotor.mywellness.meet.features;

import com.solnotor.mywellness.meet.data.MeetAttendee.AttendeeType;

/* Ordinal lookup tables used by switches over AttendeeType. */
public final class ActivityTypeSwitchMap {
    /**
     * Each array maps AttendeeType.ordinal() to a 1-based case number for a separate switch; unlisted
     * roles keep 0 and fall to the default branch.
     */
    public static final int[] $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole = new int[AttendeeType.values().length];
    /**
     * These four arrays are created in the static block and not at their declarations.
     */
    public static final int[] $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$;
    public static final int[] $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$;
    public static final int[] $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$;
    public static final int[] $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$$;

    static {
        AttendeeType other = AttendeeType.Other;
        // For example, if Other has ordinal 2, slot 2 of this array becomes 1, and a switch over
        // Other takes its first case.
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole[other.ordinal()] = 1;
        AttendeeType trainer = AttendeeType.Trainer;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole[trainer.ordinal()] = 2;
        AttendeeType user = AttendeeType.User;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole[user.ordinal()] = 3;
        // Other is left out here, so its slot stays 0.
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$ = new int[AttendeeType.values().length];
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$[trainer.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$[user.ordinal()] = 2;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$ = new int[AttendeeType.values().length];
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$[trainer.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$[user.ordinal()] = 2;
        // The same three constants as the first array, but in a different case order.
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$[other.ordinal()] = 3;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$ = new int[AttendeeType.values().length];
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$[trainer.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$[user.ordinal()] = 2;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$$ = new int[AttendeeType.values().length];
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$$[trainer.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$common$data$model$UserRole$$$$[user.ordinal()] = 2;
    }
}
