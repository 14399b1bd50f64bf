package com.solnotor.mywellness.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.workout.model2.WorkoutStep;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.List;

/**
 * Adapter for the exercise detail
 */
public class ExerciseDetailAdapter extends RecyclerView.Adapter<ExerciseDetailAdapter.ExerciseViewHolder> {
    private Context context;
    private WorkoutStep exercise;
    private List<ExercisePropertySetting> tables;
    private List<PropertyValue> properties;
    private List<ExerciseExecution> addedProperties;
    private Listener listener = null;

    /**
     * Constructs a new {@link ExerciseDetailAdapter} instance
     *
     * @param context  Context used to load the images and inflate the layouts
     * @param listener callback for the User actions
     */
    public ExerciseDetailAdapter(Context context, Listener listener, int repsIndex) {
        this.context = context;
        this.listener = listener;
        // Stable ids are set to the position (see getItemId), so rows keep their ids across
        // notifyDataSetChanged calls.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type == 0) {
            holder.doneBox.setVisibility(View.GONE);
            RequestCreator requestCreator = Picasso.with(context)
                    .load(exercise.getPictureUrl());
            requestCreator.placeholder(R.drawable.place_holder_card_image);
            requestCreator.error(R.drawable.place_holder_card_image);
            requestCreator.into(holder.exerciseImage);

            if (exercise.getVideoUrl() != null && !exercise.getVideoUrl().isEmpty()
                    && ActionStatus.ToDo.equals(exercise.getStatus())) {
                holder.videoButton.setVisibility(View.VISIBLE);
                holder.videoButton.setTag(exercise.getVideoUrl());
            } else {
                holder.videoButton.setVisibility(View.GONE);
            }

            // This second check re-applies the status rule, and it shows the button only for a
            // non-empty URL. Both checks have to agree for the visibility
            // to be as intended.
            if (!ActionStatus.ToDo.equals(exercise.getStatus())) {
                holder.videoButton.setVisibility(View.GONE);
            } else if (exercise.getVideoUrl() != null && !exercise.getVideoUrl().isEmpty()) {
                holder.videoButton.setVisibility(View.VISIBLE);
            }
            // The views are hidden when their text is null. Nothing makes them visible again, so a
            // recycled holder stays hidden.
            if (exercise.getEquipmentName() == null) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(exercise.getEquipmentName());
            }

            if (exercise.getPhysicalActivityName() == null) {
                holder.exerciseNameView.setVisibility(View.GONE);
            } else {
                holder.exerciseNameView.setText(exercise.getPhysicalActivityName());
            }
        } else if (type == 1) {
            holder.propertyTable.populate(context, tables, properties, addedProperties);
        } else if (type == 2) {
            // The add box is tagged with the last added execution. If none have been added, it
            // keeps its old tag, which may be null.
            if (addedProperties != null && !addedProperties.isEmpty()) {
                holder.addPropertyBox.setTag(addedProperties.get(addedProperties.size() - 1));
            }
        }
    }

    /**
     * getDisplayPrescribedActivity() is not null-checked, so a step without details throws here. This method drives
     * both the item count and the view types.
     */
    private boolean isToDo(WorkoutStep exercise) {
        return (exercise.getDisplayPrescribedActivity().getProperties() != null && exercise.getDisplayPrescribedActivity().getProperties().size() > 0)
                && ActionStatus.ToDo.equals(exercise.getStatus());
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_exercise_image_header, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_exercise_property, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_exercise_property_add, parent, false);
        }
        // The holder looks up only the views for its type. Fields for the other types stay null,
        // so bind must use the views that match the type.
        return new ExerciseViewHolder(view, viewType, this, context);
    }

    /**
     * Sets new data to the internal containers
     *
     * @param exercise        the represented exercise
     * @param tables          the tables of properties
     * @param properties      the properties available
     * @param addedProperties the properties added to the exercise
     */
    public void setData(
            WorkoutStep exercise,
            List<ExercisePropertySetting> tables,
            List<PropertyValue> properties,
            List<ExerciseExecution> addedProperties
    ) {
        this.exercise = exercise;
        this.tables = tables;
        this.properties = properties;
        this.addedProperties = addedProperties;
        // The lists are kept by reference, and a full refresh is needed because the row count
        // itself can change between 2 and 3.
        notifyDataSetChanged();
    }

    /**
     * Gets how many items are displayed in the RecyclerView
     *
     * @return the number of displayed items
     */
    @Override
    public int getItemCount() {
        return exercise != null ? (isToDo(exercise) ? 3 : 2) : 0;
    }

    /**
     * Get the type of the item selected
     *
     * @param position the index of the item selected
     * @return the type of item
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 2 is only ever asked for when isToDo holds, since the count is 3 only then.
        // Every position other than 1 and 2 falls back to the header.
        if (isToDo(exercise) && position == 2) {
            type = 2;
        } else {
            if (position == 1) {
                type = 1;
            } else {
                type = 0;
            }
        }
        return type;
    }

    /**
     * Listener used to handle feedback of the Adapter
     */
    public interface Listener {
        /**
         * Listener fired when the User clicks on a Video Tutorial
         *
         * @param videoUrl the URL of the video to be shown
         */
        void onVideoClicked(String videoUrl);

        /**
         * Listener fired when the User clicks on a Property (not added)
         *
         * @param property data regarding the selected property
         * @param position position in the table where the property has been clicked
         */
        void onPropertyClicked(PropertyValue property, int position);

        /**
         * Listener fired when the User clicks on a Property (currently added)
         *
         * @param execution data regarding the property selected
         * @param position  position in the table where the property has been clicked
         */
        void onPropertyEdited(ExerciseExecution execution, int position);

        /**
         * Listener fired when the "Add" button has been selected
         *
         * @param execution data regarding the selected button
         */
        void onAddProperty(ExerciseExecution execution);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, which holds only because each position always maps to
        // the same view type.
        return position;
    }

    /**
     * Base class which represents the ViewHolder of a generic Item in the {@code ExerciseDetailAdapter}
     */
    static class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TablePropertyExercise.OnSingleClickListener {

        private ImageView exerciseImage, videoButton;
        private RelativeLayout doneBox, addPropertyBox;
        private TextView titleView, exerciseNameView;
        private TablePropertyExercise propertyTable;
        ExerciseDetailAdapter adapter;

        public ExerciseViewHolder(View view, int type, ExerciseDetailAdapter adapter, Context context) {
            super(view);
            this.adapter = adapter;
            if (type == 0) {
                exerciseImage = (ImageView) view.findViewById(R.id.imgExercise);
                doneBox = (RelativeLayout) view.findViewById(R.id.boxDoneRound);
                videoButton = (ImageView) view.findViewById(R.id.imgVideoTutorial);
                videoButton.setOnClickListener(ExerciseViewHolder.this);
                titleView = (TextView) view.findViewById(R.id.txtViewTitle);
                exerciseNameView = (TextView) view.findViewById(R.id.txtViewExeName);
            } else if (type == 1) {
                propertyTable = (TablePropertyExercise) view.findViewById(R.id.tableProperty);
                propertyTable.setOnSingleClickListener(ExerciseViewHolder.this);
            } else if (type == 2) {
                addPropertyBox = (RelativeLayout) view.findViewById(R.id.boxAddProp);
                addPropertyBox.setOnClickListener(ExerciseViewHolder.this);
            }
        }

        @Override
        public void onPropertyClick(int colIndex, int rowIndex) {
            if (rowIndex == 0) {
                final PropertyValue value = adapter.properties.get(colIndex);
                if (adapter.listener != null) {
                    adapter.listener.onPropertyClicked(value, colIndex);
                }
            } else if (1 == rowIndex) {
                final ExerciseExecution json = adapter.addedProperties.get(colIndex);
                if (adapter.listener != null) {
                    adapter.listener.onPropertyEdited(json, colIndex);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                if (v.getId() == R.id.imgVideoTutorial) {
                    final String url = (String) v.getTag();
                    adapter.listener.onVideoClicked(url);
                } else if (v.getId() == R.id.boxAddProp) {
                    // The tag set during bind can be null when no execution exists, and the
                    // listener then receives null.
                    ExerciseExecution exercise = (ExerciseExecution) v.getTag();
                    adapter.listener.onAddProperty(exercise);
                }
            }
        }
    }
}
