/*
 * Lets the user swipe a workout row to the right to delete it, as an ItemTouchHelper callback.
 * Each row's WorkoutItem is read from its view tag under R.id.physical_activity. getSwipeDirs uses
 * that item to decide whether the row can be swiped at all. While the row is being dragged,
 * onChildDraw paints a colored strip and a tinted delete icon behind it. A completed swipe hands
 * the item to the WorkoutDeleteListener.
 */
package com.solnotor.mywellness.activity.workout_results.workout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutStatusUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

   @NonNull
   private Drawable deleteIcon;

   @NonNull
   private ColorDrawable background;

   /**
    * Horizontal gap in pixels between the row's left edge and the delete icon, converted once from
    * 20dp.
    */
   private int iconMargin;

   /**
    * Pixel value of 2dp; it widens the painted background past the drag offset and trims it at the
    * row's bottom.
    */
   private int backgroundInset;

   @NonNull
   private WorkoutDeleteListener listener;

   public interface WorkoutDeleteListener {
      void onDelete(WorkoutItem workoutItem);
   }

   public SwipeToDeleteCallback(@NonNull Context context, @NonNull WorkoutDeleteListener listener) {
      // Drag flags of 0 turn off drag-and-drop, and onMove also refuses moves, so a right swipe is
      // the only gesture.
      super(0, ItemTouchHelper.RIGHT);
      this.listener = listener;
      deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_charcoal_grey_24px);
      background = new ColorDrawable(ContextCompat.getColor(context, R.color.color_facility_primary));
      iconMargin = (int) GraphicUtils.DisplayUtils.dpToPx(context.getResources(), 20);
      backgroundInset = (int) GraphicUtils.DisplayUtils.dpToPx(context.getResources(), 2);
   }

   private WorkoutItem getWorkout(RecyclerView.ViewHolder viewHolder) {
      // Yields null when the row has no tag under this key or the tag is not a WorkoutItem.
      Object o = viewHolder.itemView.getTag(R.id.physical_activity);
      return (o != null && o instanceof WorkoutItem) ? (WorkoutItem) o : null;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
      // Only RIGHT is enabled in the constructor, so this check only filters out any other
      // direction value.
      if (swipeDir == ItemTouchHelper.RIGHT) {
         listener.onDelete(getWorkout(viewHolder));
      }
   }

   @Override
   public int getSwipeDirs(@NonNull RecyclerView recyclerView,
                           @NonNull RecyclerView.ViewHolder viewHolder) {
      // A holder with NO_POSITION is being removed or is not yet bound to an adapter position, so
      // it is treated as having no item and cannot be swiped.
      WorkoutItem workoutItem = (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) ?
            getWorkout(viewHolder) : null;
      if (workoutItem != null) {
         SessionExercise exercise = workoutItem.getExercise();
         // Swiping is allowed only when the item has measurable entries or its exercise is
         // completed; any other row returns 0 and stays locked.
         if (WorkoutHelper.containsMeasurable(workoutItem.getItems()) || WorkoutStatusUtils.isCompletedWorkout(exercise)) {
            return super.getSwipeDirs(recyclerView, viewHolder);
         }
      }
      return 0;
   }

   @Override
   public boolean onMove(RecyclerView recyclerView,
                         RecyclerView.ViewHolder from,
                         RecyclerView.ViewHolder to) {
      // Returning false rejects every move, so rows are never reordered.
      return false;
   }
   @Override
   public void onChildDraw(@NonNull Canvas canvas,
                           @NonNull RecyclerView recyclerView,
                           @NonNull RecyclerView.ViewHolder viewHolder,
                           float dX,
                           float dY,
                           int actionState,
                           boolean isCurrentlyActive) {
      //Se lo swipe è verso destra (cioè si vuole visualizzare il tasto di delete)
      if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive && dX > 0) {
         View itemView = viewHolder.itemView;
         //Imposto la posizione del background
         background.setBounds(itemView.getLeft(), itemView.getTop(),
               itemView.getLeft() + (int) dX + backgroundInset, itemView.getBottom() - backgroundInset);
         //Disegno il background
         background.draw(canvas);
         //Memorizzo il drawable per semplificare la leggibilità del codice
         Drawable icon = deleteIcon;
         //Calcolo alcune info per il disegno del tasto
         int intrinsicWidth = icon.getIntrinsicWidth();
         int intrinsicHeight = icon.getIntrinsicWidth();
         // Centers the icon vertically in the row height minus the inset; for example, top 100,
         // bottom 260, inset 4 and size 48 give 100 + (156 - 48) / 2 = 154.
         int top = itemView.getTop() + ((itemView.getBottom() - itemView.getTop() - backgroundInset) - intrinsicHeight) / 2;
         int left = itemView.getLeft() + iconMargin;
         int right = itemView.getLeft() + iconMargin + intrinsicWidth;
         int bottom = top + intrinsicHeight;
         //Assegno al tasto delete il colore secondario della palestra
         icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.color_facility_secondary), PorterDuff.Mode.SRC_IN);
         //Imposto la posizione del tasto delete
         icon.setBounds(left, top, right, bottom);
         //Disegno il tasto delete
         icon.draw(canvas);

      }

      // The default implementation applies the row's offset by dX, which uncovers the strip and
      // icon painted above.
      super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
   }

   @Override
   public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
      // The row must travel 65% of its width before the swipe counts; a 1080px row needs 702px.
      return 0.65f;
   }

   @Override
   public float getSwipeEscapeVelocity(float defaultValue) {
      // The platform default escape velocity is kept, so a quick fling can also trigger a
      // delete.
      return defaultValue;
   }

}
