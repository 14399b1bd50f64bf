/*
 * Feeds an expandable RecyclerView with one group per workout round, each holding that round's
 * exercise rows followed by one rest row. WorkoutGroupData supplies the rounds and their items,
 * and the adapter adds the rest child itself. Child positions below the round's item count are
 * exercises with view type 1, and the position equal to that count is the rest row with view type
 * 0. Only the first round's header shows the workout's name, move count and image. Exercise rows
 * carry an ExerciseTag, which onClick reads to hand the tapped WorkoutItem to the
 * ExerciseClickListener.
 */
package com.solnotor.mywellness.workout.round.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.widget.recycler.h6ah4i.ExpandableItemIndicator;
import com.solnotor.mywellness.training.util.WorkoutHelper.ModelMapper;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;
import com.solnotor.mywellness.workout.model2.ActionStatus;

public class ExpandableWorkoutAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<
        ExpandableWorkoutAdapter.GroupHeaderViewHolder,
        ExpandableWorkoutAdapter.BaseItemViewHolder
        > implements View.OnClickListener {

    /**
     * Source of rounds and items, and of the workout whose group name, repetitions and round rest
     * time appear in headers and rest rows.
     */
    private WorkoutGroupData data;
    /**
     * Picture shown only in the header of round 0, and only when the string is non-empty.
     */
    private String imageUrl;
    /**
     * May be null, in which case onClick does nothing.
     */
    private ExerciseClickListener listener;

    public ExpandableWorkoutAdapter(WorkoutGroupData data, String workoutImageUrl, ExerciseClickListener listener) {
        this.listener = listener;
        this.data = data;
        this.imageUrl = workoutImageUrl;
        // Stable ids come from getGroupId (the round number) and getChildId (the item index, or
        // one past the last index for the rest row).
        setHasStableIds(true);
    }

    private static void bindExercise(ExerciseViewHolder vh, WorkoutItem item, View.OnClickListener listener) {

        vh.doneMarker.setVisibility(ActionStatus.ToDo.equals(item.getExercise().getExecutionStatus()) ? View.GONE : View.VISIBLE);
        vh.rightIcon.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);

        // Picasso shows the placeholder while loading and the same drawable on failure; fit plus
        // centerCrop sizes the picture to the ImageView bounds.
        RequestCreator requestCreator = Picasso.with(vh.itemView.getContext()).load(item.getExercise().getPictureUrl());
        requestCreator.placeholder(R.drawable.place_holder_card_image);
        requestCreator.error(R.drawable.place_holder_card_image);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(vh.imageView);
        // The description is built from the exercise's steps with 0 as the second argument of
        // describeGroup.
        vh.descriptionView.setText(ModelMapper.describeGroup(item.getExercise().getSteps(), 0));
        vh.titleView.setText(item.getExercise().getName());
        // This WorkoutItem tag is replaced by an ExerciseTag in onBindChildViewHolder straight
        // after this helper returns.
        vh.itemView.setTag(item);
        vh.itemView.setOnClickListener(listener);
    }

    /**
     * The rest duration is passed as seconds into the string resource's format placeholder, so the
     * resource text decides the unit shown.
     */
    private static void bindRest(RestViewHolder holder, int seconds) {
        String label = String.format(holder.itemView.getContext().getString(R.string.rest_time_duration_placeholder), seconds);
        holder.restTimeView.setText(label);
    }

    /**
     * Used when the item has no exercise and takes name, picture and steps from
     * getExerciseDetail() instead. Both the right icon and the done marker are always hidden for
     * these rows.
     */
    private static void bindAlternateExercise(ExerciseViewHolder vh, WorkoutItem item, View.OnClickListener listener) {

        vh.rightIcon.setVisibility(View.GONE);
        vh.doneMarker.setVisibility(View.GONE);

        RequestCreator requestCreator = Picasso.with(vh.itemView.getContext()).load(item.getExerciseDetail().getPictureUrl());
        requestCreator.placeholder(R.drawable.place_holder_card_image);
        requestCreator.error(R.drawable.place_holder_card_image);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(vh.imageView);
        vh.descriptionView.setText(ModelMapper.describeGroup(item.getExerciseDetail().getSteps(), 0));
        vh.titleView.setText(item.getExerciseDetail().getName());
        vh.itemView.setTag(item);
        vh.itemView.setOnClickListener(listener);
    }

    @Override
    public void onBindChildViewHolder(BaseItemViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // view type 0 is the rest row that follows the exercises of a round
        if (viewType == 0) {
            // Every round shows the same rest time, taken from the workout's group rather than
            // from the round being bound.
            bindRest((RestViewHolder) holder,
                    data.getWorkout().getWorkoutGroup().getRoundRestTime());
        }
        else {
            // Safe only because type 1 is given solely to positions below countChildren, which
            // childAt accepts.
            WorkoutItem item = data.childAt(groupPosition, childPosition);
            if (item.getExercise() != null) {
                bindExercise((ExerciseViewHolder) holder, item, this);
            }
            //alternate exercise
            else {
                bindAlternateExercise((ExerciseViewHolder) holder, item, this);
            }
            // Overwrites the WorkoutItem tag the bind helpers set; onClick casts the tag to
            // ExerciseTag, so without this step a tap would throw ClassCastException.
            ExerciseTag exerciseTag = new ExerciseTag(item,
                    groupPosition,
                    childPosition);
            ((ExerciseViewHolder) holder).itemView.setTag(exerciseTag);
            // The listener is set again here to this adapter, matching the listener the helpers
            // already received.
            holder.itemView.setOnClickListener(this);

        }
    }

    /**
     * Binds a round header and refreshes its expanded look. Views are recycled, so the header
     * block must be made visible for round 0 and gone for every other round, or a recycled
     * first-round header would leak into later rounds.
     */
    @Override
    public void onBindGroupViewHolder(GroupHeaderViewHolder holder, int groupPosition, int viewType) {
        WorkoutRound item = data.groupAt(groupPosition);
        if (item.getRound() == 0) {
            holder.groupHeader.setVisibility(View.VISIBLE);
            holder.groupName.setText(data.getWorkout().getWorkoutGroup().getName());
            // The move count is the workout's repetitions followed by the moves string, for
            // example 12 gives "12 " plus that text.
            holder.groupMoves.setText(data.getWorkout().getRepetitions() + " "
                    + holder.itemView.getContext().getString(R.string.common_moves));
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator builder = Picasso.with(holder.itemView.getContext()).load(imageUrl);
                builder.fit();
                builder.centerInside();
                builder.into(holder.groupImage);
            }
        }
        else {
            holder.groupHeader.setVisibility(View.GONE);
        }

        // Round numbers are zero-based, so round 0 is labelled with 1, round 1 with 2, and so on.
        holder.label.setText(holder.itemView.getContext().getString(R.string.circuit_round) + " " + (item.getRound() + 1));
        // Keeps the header clickable so onCheckCanExpandOrCollapseGroup lets the group expand or
        // collapse.
        holder.itemView.setClickable(true);

        // expand-state flags of the group holder
        final int expandState = holder.getExpandStateFlags();

        // The background and indicator are refreshed only when the top bit of the flags is set.
        // Bit 4 chooses the expanded background and expanded indicator, and bit 8 decides whether
        // the indicator change animates.
        if ((expandState & 0x80000000) != 0) {
            boolean animate = (expandState & 8) != 0;

            int res;
            boolean expanded = false;

            if ((expandState & 4) != 0) {
                res = R.drawable.bg_group_item_expanded_state;
                expanded = true;
            }
            else {
                res = R.drawable.bg_group_item_normal_state;
            }

            holder.container.setBackgroundResource(res);
            holder.indicator.setExpanded(expanded, animate);
        }
    }

    /**
     * Lets a tap expand or collapse a group only when the header view is both enabled and
     * clickable; the touch coordinates and direction are ignored.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupHeaderViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return (holder.itemView.isEnabled() && holder.itemView.isClickable());
    }

    /**
     * View type 0 inflates the rest row layout; any other type inflates the exercise row, matching
     * getChildItemViewType.
     */
    @Override
    public BaseItemViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new RestViewHolder(LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.listitem_workout_physical_activity_group_rest, viewGroup, false));
        }
        return new ExerciseViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.listitem_workout_physical_activity, viewGroup, false));
    }

    /**
     * The view type is ignored, so every round uses the same header layout.
     */
    @Override
    public GroupHeaderViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        return new GroupHeaderViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.listitem_workout_physical_activity_group_round, viewGroup, false));
    }

    /**
     * For the rest row, the id is one more than the index of the round's last item. For example,
     * items with indices 5, 6 and 7 give the rest row id 8. A round with no items makes childAt
     * receive -1 and throw IndexOutOfBoundsException.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition == data.countChildren(groupPosition) ?
                data.childAt(groupPosition, childPosition - 1).getIndex() + 1
                : data.childAt(groupPosition, childPosition).getIndex();
    }

    /**
     * With 3 exercises, positions 0 to 2 return 1 and position 3, the rest row, returns 0.
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return childPosition < data.countChildren(groupPosition) ?
                1
                : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The round number doubles as the stable group id, so ids stay unique only while round
        // numbers differ across groups.
        return data.groupAt(groupPosition).getRound();
    }

    @Override
    public int getGroupCount() {
        return data.countGroups();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The round's exercises plus the trailing rest row.
        return data.countChildren(groupPosition) + 1;
    }

    /**
     * Returns the round's item count plus one; onCreateGroupViewHolder ignores the value.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return data.countChildren(groupPosition) + 1;
    }

    /**
     * Receives taps on exercise rows, whose tag is always an ExerciseTag once
     * onBindChildViewHolder has run.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            WorkoutItem item = ((ExerciseTag) view.getTag()).getExercise();
            listener.onExerciseClick(item);
        }
    }

    /**
     * Holds an exercise together with its group/child positions.
     */
    public class ExerciseTag {

        private Integer groupPosition;
        private Integer childPosition;
        private WorkoutItem exercise;

        public ExerciseTag(WorkoutItem exercise, Integer groupPosition, Integer childPosition) {
            this.exercise = exercise;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public WorkoutItem getExercise() {
            return exercise;
        }

        public Integer getChildPosition() {
            return childPosition;
        }

        public Integer getGroupPosition() {
            return groupPosition;
        }
    }

    /**
     * Implemented by the screen hosting the list to react when an exercise or alternate exercise
     * row is tapped.
     */
    public interface ExerciseClickListener {
        void onExerciseClick(WorkoutItem exercise);
    }

    public static class ExerciseViewHolder extends BaseItemViewHolder {

        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;
        public View rightIcon;
        public View doneMarker;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            doneMarker = itemView.findViewById(R.id.done_marker);
            rightIcon = itemView.findViewById(R.id.right_icon);
            titleView = (TextView) itemView.findViewById(R.id.txtViewExTitle);
            descriptionView = (TextView) itemView.findViewById(R.id.txtViewExDescription);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewExercise);
        }
    }

    /**
     * Looks up the container and label shared by group headers and, through BaseItemViewHolder, by
     * child rows.
     */
    public abstract static class BaseGroupViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {
        public FrameLayout container;
        public TextView label;

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            label = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * Common base type for both child row holders, so the adapter can be declared with a single
     * child holder type.
     */
    public static abstract class BaseItemViewHolder extends BaseGroupViewHolder {

        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GroupHeaderViewHolder extends BaseGroupViewHolder {

        public View groupHeader;
        public TextView groupName;
        public TextView groupMoves;
        public ImageView groupImage;
        public ExpandableItemIndicator indicator;

        /**
         * The name and moves views are looked up inside the group header block, so hiding that
         * block in onBindGroupViewHolder also hides them.
         */
        public GroupHeaderViewHolder(View itemView) {
            super(itemView);

            groupHeader = itemView.findViewById(R.id.group_header);
            groupImage = (ImageView) itemView.findViewById(R.id.group_image);
            groupName = (TextView) groupHeader.findViewById(R.id.group_name);
            groupMoves = (TextView) groupHeader.findViewById(R.id.group_moves);
            indicator = (ExpandableItemIndicator) itemView.findViewById(R.id.indicator);
        }
    }

    public static class RestViewHolder extends BaseItemViewHolder {

        public TextView restTimeView;

        public RestViewHolder(View itemView) {
            super(itemView);
            restTimeView = (TextView) itemView.findViewById(R.id.rest_time_duration);
        }
    }
}
