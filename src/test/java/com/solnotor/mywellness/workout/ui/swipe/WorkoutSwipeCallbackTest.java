/*
 * Tests WorkoutSwipeCallback.getSwipeDirs for one row at a time. swipeDirs builds a callback that
 * allows only right swipes over a group, with a listener whose only input is the swipe limit. It
 * tags a bare View with an ExerciseTag for the row and asks which directions that row may swipe.
 * In these fixtures a row's position is its round index, and its type marks whether it counts as a
 * set.
 */
package com.solnotor.mywellness.workout.ui.swipe;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.round.adapter.ExpandableWorkoutAdapter;
import com.solnotor.mywellness.workout.round.adapter.WorkoutGroupData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WorkoutSwipeCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static WorkoutItem set(int round, int type, ActionStatus status) {
        // The position doubles as the round index and the execution status sits on the session
        // exercise; types 1 and 3 are swipeable here and type 0 is not.
        return new WorkoutItem().setPosition(round).setType(type).setExercise(new SessionExercise().setExecutionStatus(status));
    }

    private int swipeDirs(WorkoutItem group, WorkoutItem row, int swipeLimit) {
        // The drag directions are 0 and the swipe direction is RIGHT, so an allowed row returns
        // RIGHT and a refused row returns 0.
        WorkoutSwipeCallback callback = new WorkoutSwipeCallback(context, 0, ItemTouchHelper.RIGHT, group,
                new WorkoutSwipeCallback.SwipeListener() {
                    @Override
                    public void onExerciseSwiped(ExpandableWorkoutAdapter.ExerciseTag exercise) {
                    }

                    @Override
                    public int getSwipeLimit() {
                        return swipeLimit;
                    }
                });
        View itemView = new View(context);
        // ExerciseTag is an inner class, so an adapter over the same group is built only to create
        // it; the tag gives the row, its round taken from the row's position, and 0.
        itemView.setTag(new ExpandableWorkoutAdapter(new WorkoutGroupData(group), "", null).new ExerciseTag(row, row.getPosition(), 0));
        // ViewHolder is abstract, hence the empty anonymous subclass; the bare RecyclerView is
        // only an argument.
        return callback.getSwipeDirs(new RecyclerView(context), new RecyclerView.ViewHolder(itemView) { });
    }

    @Test
    public void onlyRowsOfAnOpenRoundUpToTheLimitCanBeSwiped() {
        WorkoutItem doneSet = set(0, 1, ActionStatus.Done);
        WorkoutItem modifiedSet = set(0, 1, ActionStatus.DoneAsModified);
        WorkoutItem pendingSet = set(1, 1, ActionStatus.ToDo);
        // This set is done, but round 1 still has pendingSet to do, so its rows stay swipeable.
        WorkoutItem secondSet = set(1, 3, ActionStatus.Done);
        WorkoutItem group = new WorkoutItem().setItems(Arrays.asList(
                new WorkoutRound().setRound(0).setItems(Arrays.asList(doneSet, modifiedSet)),
                new WorkoutRound().setRound(1).setItems(Arrays.asList(pendingSet, secondSet))));

        // a round with a set still to do, within the limit
        assertEquals(ItemTouchHelper.RIGHT, swipeDirs(group, pendingSet, 1));
        assertEquals(ItemTouchHelper.RIGHT, swipeDirs(group, secondSet, 1));
        // every set of the round done, done as modified included
        assertEquals(0, swipeDirs(group, doneSet, 1));
        // a round past the limit
        assertEquals(0, swipeDirs(group, pendingSet, 0));
        // rows other than sets
        assertEquals(0, swipeDirs(group, set(1, 0, ActionStatus.ToDo), 1));
    }
}
