/*
 * Handles swipe-to-toggle on exercise rows of a RecyclerView. Rows move only to the right and
 * cannot be dragged, and a completed swipe hands the row's WorkoutItem to a SwipeListener. The
 * item is read from the tag on the row's exerciseItem view, and rows without such a tag are not
 * swipeable. While a row is swiped, a colored band grows behind it with a done or undone icon.
 * setWorkoutStats supplies the session used to lock some Added exercises; until it is set, that
 * check is skipped.
 */
package com.solnotor.mywellness.training.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface SwipeListener {
        void onSwipeRight(WorkoutItem exercise);
    }

    private SwipeListener listener;

    private Drawable markDoneIcon;
    private Drawable markUndoneIcon;
    private ColorDrawable background;
    private Paint paint;
    private int iconMargin;
    private int strokeWidth;
    private CurrentWorkoutSession workoutStats;

    public SwipeCallback(Context context, SwipeListener listener) {
        // No drag directions, and RIGHT as the only swipe direction.
        super(0, ItemTouchHelper.RIGHT);
        this.listener = listener;

        markDoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_done);
        markUndoneIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_undone);
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.color_facility_primary));
        // Sizes given in dp are converted once to pixels for drawing.
        iconMargin = (int) GraphicUtils.DisplayUtils.dpToPx(context.getResources(), 20.0F);
        strokeWidth = (int) GraphicUtils.DisplayUtils.dpToPx(context.getResources(), 2.0F);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.color_facility_secondary));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

    }

    /**
     * Returns null when the row has no exerciseItem view or its tag is missing or not a
     * WorkoutItem.
     */
    private WorkoutItem getExerciseAt(RecyclerView.ViewHolder viewHolder) {
        View container = viewHolder.itemView.findViewById(R.id.exerciseItem);
        if (container != null) {
            Object tag = container.getTag();
            if (tag != null && tag instanceof WorkoutItem) {
                return (WorkoutItem) tag;
            }
        }
        return null;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction == ItemTouchHelper.RIGHT) {
            listener.onSwipeRight(getExerciseAt(viewHolder));
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerview, RecyclerView.ViewHolder viewholder, RecyclerView.ViewHolder viewholder1) {
        return false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The row must travel 65% of its width before a release counts as a swipe.
        return 0.65f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Replaces the default fling speed with a fixed 0.2, ignoring defaultValue.
        return 0.2f;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows with no adapter position, such as ones being removed, get no movement flags and
        // cannot be swiped.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return 0;
        }
        WorkoutItem exercise = getExerciseAt(viewHolder);
        if (exercise == null) {
            return 0;
        }
        // Added exercises before the last executed step cannot be swiped
        if (workoutStats != null && !exercise.isMultiSet() && exercise.getExercise().getExecutionStatus().equals(ActionStatus.Added) && exercise.getExercise().getPosition() < ModelUtils.TrainingEffectUtils.getLastStep(workoutStats)) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    public void setWorkoutStats(CurrentWorkoutSession workoutStats) {
        this.workoutStats = workoutStats;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Action state 1 is ItemTouchHelper's swipe state; the band and icon are drawn only while
        // the finger is down and the row has moved right.
        if (actionState == 1 && isCurrentlyActive) {

            if (dX > 0) {
                View itemView = viewHolder.itemView;
                // The band spans from the row's left edge to dX plus strokeWidth, and stops
                // strokeWidth above the bottom.
                background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX + strokeWidth, itemView.getBottom() - strokeWidth);
                background.draw(canvas);

                int itemHeight = itemView.getBottom() - itemView.getTop() - strokeWidth;
                WorkoutItem exercise = getExerciseAt(viewHolder);
                boolean markAsDone = exercise.isMultiSet() ? !exercise.hasCompletedSet() : exercise.getExercise().getExecutionStatus().equals(ActionStatus.ToDo);
                Drawable icon = markAsDone ? markDoneIcon : markUndoneIcon;
                int intrinsicWidth = icon.getIntrinsicWidth();
                int intrinsicHeight = icon.getIntrinsicWidth();

                int leftBound = itemView.getLeft() + iconMargin;
                int rightBound = itemView.getLeft() + iconMargin + intrinsicWidth;
                // Centers the icon in the row height minus strokeWidth. With top 100, bottom 300,
                // stroke 4 and an icon 48 px wide, itemHeight is 196 and the icon spans 174 to
                // 222.
                int topBound = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int bottomBound = topBound + intrinsicHeight;
                icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.color_facility_secondary), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds(leftBound, topBound, rightBound, bottomBound);
                icon.draw(canvas);
            }
        }

        // Always called, so the row itself is still translated by dX.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
