/*
 * Lets rows of an expandable workout list be swiped to the right to toggle an exercise between
 * done and not done, while dragging is turned off. For each row, getSwipeDirs reads the
 * ExerciseTag stored on the item view. It allows a swipe only for item types 1 or 3, positions up
 * to the listener's limit, and rounds that still have unfinished sets. During the swipe,
 * onChildDraw paints a coloured strip behind the row with a done or undone icon, and a finished
 * swipe hands the tag to the listener. Drawables and sizes are loaded in the constructor.
 */
package com.solnotor.mywellness.workout.ui.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.round.adapter.ExpandableWorkoutAdapter;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;

import java.util.List;

public class WorkoutSwipeCallback extends ItemTouchHelper.SimpleCallback {
    private Context context;
    /**
     * Root item whose children are indexed by an exercise's position in hasPendingSets.
     */
    private WorkoutItem workout;
    private Drawable backgroundDrawable;
    private Drawable undoneIcon;
    private Drawable doneIcon;
    private Drawable binDrawable;
    private Paint textPaint;
    private int iconStartMargin;
    /**
     * Lets onChildDraw load resources if they are not yet set.
     */
    private boolean initialized;
    private int verticalInset;

    private SwipeListener listener;

    public interface SwipeListener {
        void onExerciseSwiped(ExpandableWorkoutAdapter.ExerciseTag exercise);

        /** highest position that may be swiped (limit included) */
        int getSwipeLimit();
    }

    public WorkoutSwipeCallback(Context context, int dragDirs, int swipeDirs, WorkoutItem workout,
                                SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.context = context;
        this.listener = listener;
        this.workout = workout;
        loadResources();
    }

    /**
     * Counts children of the round at the exercise's position whose status is Done or
     * DoneAsModified. For example, 3 of 4 done leaves one pending and returns true, 4 of 4 returns
     * false, and an empty round also returns false.
     */
    private boolean hasPendingSets(WorkoutItem exercise) {
        int index = exercise.getPosition();
        List<WorkoutItem> orderlyDataList = workout.getItems().get(index).getItems();

        int done = 0;
        for (WorkoutItem se : orderlyDataList) {
            if (se.getExercise().getExecutionStatus().equals(ActionStatus.Done) ||
                    se.getExercise().getExecutionStatus().equals(ActionStatus.DoneAsModified)) {
                done++;
            }
        }

        return done < orderlyDataList.size() ;
    }

    private void loadResources() {
        backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context,
                 R.color.dandelion));
        binDrawable = ContextCompat.getDrawable(context, R.drawable.bin);
        binDrawable.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
        // Margins are given in dp and converted to pixels for the current display density.
        iconStartMargin = (int) GraphicUtils.DisplayUtils.dpToPx(context.getResources(), 20);
        verticalInset = (int) GraphicUtils.DisplayUtils.dpToPx(context.getResources(), 2);
        initialized = true;

        doneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_done);
        undoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_undone);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_18));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects every move, so rows cannot be reordered by dragging.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Rows without a tag are ignored; getSwipeDirs already keeps them from being swiped.
        if (viewHolder.itemView.getTag() != null) {
            ExpandableWorkoutAdapter.ExerciseTag tag = (ExpandableWorkoutAdapter.ExerciseTag) viewHolder.itemView.getTag();
            ActionStatus status = tag.getExercise().getExercise().getExecutionStatus();
            listener.onExerciseSwiped(tag);
        }
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView,
                 RecyclerView.ViewHolder viewHolder) {
        // A zero result disables swiping for this row.
        if (viewHolder.itemView.getTag() == null)
            return 0;

        WorkoutItem exercise = ((ExpandableWorkoutAdapter.ExerciseTag) viewHolder.itemView.getTag()).getExercise();

        // only items of type 1 or 3 can be swiped
        if (exercise.getType() != 1 && exercise.getType() != 3)
            return 0;
        // The limit itself may still be swiped; only higher positions are blocked.
        if (exercise.getPosition() > listener.getSwipeLimit())
            return 0;
        if (!hasPendingSets(exercise))
            return 0;

        return ItemTouchHelper.RIGHT;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                  float dY, int actionState, boolean isCurrentlyActive) {

        View itemView = viewHolder.itemView;
        // the holder has no position any more
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        if (!initialized) {
            loadResources();
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX > 0) {
                // The strip runs from the row's left edge to the swipe distance, so it grows as
                // the row moves right.
                backgroundDrawable.setBounds(itemView.getLeft(), itemView.getTop(),
                        itemView.getLeft() + ((int) dX) + verticalInset, itemView.getBottom() - verticalInset);
                backgroundDrawable.draw(c);

                WorkoutItem exercise = ((ExpandableWorkoutAdapter.ExerciseTag) itemView.getTag()).getExercise();
                boolean isDone;
                if (exercise.isMultiSet()) {
                    isDone = !exercise.hasCompletedSet();
                } else {
                    isDone = exercise.getExercise().getExecutionStatus().equals(ActionStatus.ToDo);
                }
                Drawable drawable = isDone ? doneIcon : undoneIcon;

                // The icon sits iconStartMargin from the left and is centred vertically in the row
                // height minus the inset. For example, a 100 px row, 2 px inset and 48 px icon
                // give a top of the row's top plus 25.
                int itemHeight = itemView.getBottom() - itemView.getTop() - verticalInset;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicWidth();
                int xMarkLeft = itemView.getLeft() + iconStartMargin;
                int xMarkRight = itemView.getLeft() + iconStartMargin + intrinsicWidth;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                drawable.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_facility_secondary),
                        PorterDuff.Mode.SRC_ATOP);
                drawable.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);
                drawable.draw(c);
            }
        }
        // The base call applies the swipe translation to the row after the background has been
        // painted beneath it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
