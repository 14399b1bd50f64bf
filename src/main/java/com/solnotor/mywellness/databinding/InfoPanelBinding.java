/*
 * Binds a training-program summary panel with a header image, a title, description and goal texts,
 * an exercise count, an expertise text and a button. Two superclass fields drive it: a click
 * handler and a user training program. Bit 4 is the full refresh set by invalidateAll; mask 5
 * selects the button wiring and mask 6 selects the program data. setVariable recognises no id and
 * always returns false. The button's listener is a ClickDelegate that wraps the handler and is
 * reused from one pass to the next.
 */
package com.solnotor.mywellness.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.workout.model2.ExpertiseLevel;
import com.solnotor.mywellness.workout.model2.GoalInfo;
import com.solnotor.mywellness.workout.model2.UserTrainingProgram;
import com.solnotor.mywellness.workout.model2.WorkoutSession;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.List;

public class InfoPanelBinding extends WorkoutSummaryBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 10 to 14 of the fifteen mapped slots; the header, the body
        // and the three property icons are passed to the superclass.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.info_header, 10);
        viewsWithIds.put(R.id.info_body, 11);
        viewsWithIds.put(R.id.property_1_icon, 12);
        viewsWithIds.put(R.id.property_2_icon, 13);
        viewsWithIds.put(R.id.property_3_icon, 14);
        sViewsWithIds = viewsWithIds;
    }

    private final RelativeLayout rootLayout;
    private final MyWellnessTextView primaryView;
    private final MyWellnessTextView secondaryView;
    private final LinearLayout badgeLayout;
    /**
     * Created lazily once and then reused, so a rebind swaps the wrapped handler without
     * allocating a new listener.
     */
    private ClickDelegate clickHolder;
    private long dirtyFlags = -1;

    public InfoPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.mClickHandler;
        UserTrainingProgram data = this.mTrainingProgram;
        int dataExercisesCount = 0;
        String userTrainingProgramName = null;
        String userTrainingProgramDescription = null;
        String userTrainingProgramImage = null;
        String levelName = null;
        GoalInfo goalInfo = null;
        String goalInfoName = null;
        ExpertiseLevel goalLevel = null;
        List<WorkoutSession> dataExercises = null;
        String levelDuration = null;
        String dataExercisesCountString = null;
        ClickDelegate clickListener = null;

        boolean isLevelNameNotEmpty = false;
        // With a null handler, clickListener stays null, so below the button's listener is cleared
        // rather than left pointing at an old handler.
        if ((dirtyFlags & 5) != 0 && clickHandler != null) {
            ClickDelegate clickCallback = clickHolder;
            if (clickCallback == null) {
                clickCallback = new ClickDelegate();
                clickHolder = clickCallback;
            }
            clickListener = clickCallback
                    .setListener(clickHandler);
        }

        if ((dirtyFlags & 6) != 0) {
            // A null program leaves all strings null and the count at 0, which is still rendered
            // as the text "0".
            if (data != null) {
                userTrainingProgramName = data.getName();
                userTrainingProgramDescription = data.getDescription();
                goalLevel = data.getExpertiseLevel();
                userTrainingProgramImage = data.getPictureUrl();
                dataExercises = data.getWorkoutSessions();
                levelName = data.getWorkoutDuration();
                goalInfo = data.getSpecificGoal();
            }

            if (goalLevel != null) {
                goalInfoName = goalLevel.getName();
            }

            // TextUtils.isEmpty treats null and "" alike, so either value makes the badge flag
            // false.
            isLevelNameNotEmpty = !TextUtils.isEmpty(levelName);

            if (dataExercises != null) {
                // A null session list counts as 0 exercises; for example, a list of 12 sessions
                // yields the text "12".
                dataExercisesCount = dataExercises.size();
            }

            if (goalInfo != null) {
                levelDuration = goalInfo.getName();
            }

            dataExercisesCountString = String.valueOf(dataExercisesCount);
        }

        if ((dirtyFlags & 6) != 0) {
            // The title gets the workout-duration string. The primary and secondary texts get the
            // description and the specific-goal name, value and unit get the count and the
            // expertise-level name, and label gets the program name.
            TextViewBindingAdapter.setText(title, levelName);

            {
                ImageView iconImageView = icon;
                // The placeholder drawable is resolved from the image view's own context on each
                // data pass and handed over together with the picture URL.
                ViewBindings.loadImageOrPlaceholder(iconImageView, userTrainingProgramImage,
                        AppCompatResources.getDrawable(iconImageView.getContext(), R.drawable.place_holder_workout));
            }

            TextViewBindingAdapter.setText(primaryView, userTrainingProgramDescription);
            TextViewBindingAdapter.setText(secondaryView, levelDuration);
            ViewBindings.setVisibleIf(badgeLayout, isLevelNameNotEmpty);
            TextViewBindingAdapter.setText(value, dataExercisesCountString);
            TextViewBindingAdapter.setText(unit, goalInfoName);
            TextViewBindingAdapter.setText(label, userTrainingProgramName);
        }

        if ((dirtyFlags & 5) != 0)
            button.setOnClickListener(clickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 satisfies both mask 5 and mask 6, so the next pass rewires the
            // button and reloads all program data.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private InfoPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyWellnessTextView) bindings[8]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[1]
                , (MyWellnessTextView) bindings[4]
                , (ImageView) bindings[12]
                , (MyWellnessTextView) bindings[5]
                , (ImageView) bindings[13]
                , (MyWellnessTextView) bindings[6]
                , (ImageView) bindings[14]
                , (MyWellnessButton) bindings[9]
        );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryView = (MyWellnessTextView) bindings[2];
        this.primaryView.setTag(null);
        this.secondaryView = (MyWellnessTextView) bindings[3];
        this.secondaryView.setTag(null);
        this.badgeLayout = (LinearLayout) bindings[7];
        this.badgeLayout.setTag(null);
        this.value.setTag(null);
        this.unit.setTag(null);
        this.label.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Wraps a view click listener so the binding can keep one stable listener object while the
     * target changes.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickDelegate setListener(View.OnClickListener v) {
            listener = v;
            // Returning null for a null target lets the caller install no listener at all, instead
            // of a delegate whose target is null.
            return v == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only while installed, and it is installed only with the value setListener
            // returned for a non-null target.
            listener.onClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
