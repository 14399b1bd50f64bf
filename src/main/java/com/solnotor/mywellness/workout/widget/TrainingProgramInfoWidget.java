/*
 * Shows a TrainingProgram in a data-bound layout inflated into this LinearLayout.
 * setTrainingProgram fills the text fields and switches sections on or off from the program's
 * subtitle, code, category, duration and end date. It also passes HR connection clicks to the
 * OnTrainingProgramInfoListener. The binding's click listener is the widget itself, and a click
 * expands the sections left collapsed.
 */
package com.solnotor.mywellness.workout.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnotor.mywellness.databinding.TrainingProgramInfoBinding;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.hr.view.HrConnectionView;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.TrainingProgram;

public class TrainingProgramInfoWidget extends LinearLayout implements View.OnClickListener {

    private TrainingProgramInfoBinding binding;
    /**
     * These two flags are set by setTrainingProgram and read by onClick, so a click before any
     * program is set only expands the footer and hides the duration.
     */
    private boolean hasDescription;
    private boolean hasSummary;
    private TrainingProgram trainingProgram;
    private OnTrainingProgramInfoListener listener;

    public TrainingProgramInfoWidget(Context context) {
        this(context, null);
    }

    public TrainingProgramInfoWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingProgramInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // attachToRoot is true, so the layout's views become children of this widget.
        binding = TrainingProgramInfoBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (hasSummary) {
            // Lifts the line limit so the whole subtitle shows.
            binding.trainingDescription.setMaxLines(Integer.MAX_VALUE);
        }
        if (hasDescription) {
            // The height is changed on the existing LayoutParams, and it takes effect on the next
            // layout pass.
            binding.caloriesContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.footerContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.durationContainer.setVisibility(GONE);

        invalidate();
    }

    public void setOnTrainingProgramInfoListener(OnTrainingProgramInfoListener listener) {
        this.listener = listener;
    }

    public void setTrainingProgram(TrainingProgram trainingProgram) {
        // A null program is ignored and the previous contents stay on screen.
        if(trainingProgram != null) {
            this.trainingProgram = trainingProgram;
            // TextUtils.isEmpty treats both null and "" as empty, so either leaves its flag false.
            hasDescription = !TextUtils.isEmpty(trainingProgram.getCode());
            hasSummary = !TextUtils.isEmpty(this.trainingProgram.getSubtitle());

            // With no HR data, the HR view keeps whatever it was given before.
            if (trainingProgram.getHrConnectionData() != null) {
                binding.hrConnectionView.setHrConnectionData(trainingProgram.getHrConnectionData());
            }

            binding.infoContainer.setVisibility(trainingProgram.isActive() ? VISIBLE : GONE);
            // Each call replaces the HR listener. The listener field is read at click time, so a
            // listener set later still receives clicks.
            binding.hrConnectionView.setOnHrConnectionListener(new HrConnectionView.OnHrConnectionListener() {
                @Override
                public void onConnectionClicked(HrConnectionData hrConnectionData) {
                    if (listener != null)
                        listener.onHrConnectionClicked(hrConnectionData);
                }
            });

            if (hasSummary) {
                binding.levelContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.trainingDescription.setText(this.trainingProgram.getSubtitle());
            }
            if (hasDescription) {
                binding.caloriesValue.setText(this.trainingProgram.getCode());
                // With a subtitle, the level container is expanded instead, and the calories
                // container opens only on click.
                if (!hasSummary) {
                    binding.caloriesContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            // Footer reads the localized label, a colon and the duration, such as the label
            // followed by ": 12".
            binding.footerText.setText(getContext().getString(R.string.training_program_workouts_count).concat(": ").concat(String.valueOf(this.trainingProgram.getDuration())));
            if (!TextUtils.isEmpty(this.trainingProgram.getCategory())) {
                binding.trainingName.setVisibility(VISIBLE);
                binding.trainingName.setText(getContext().getString(R.string.workout_author) + " " + this.trainingProgram.getCategory());
            } else {
                binding.trainingName.setVisibility(GONE);
            }

            // The expiry line appears only when an end date exists, and it is formatted by
            // MeasureFormatter.
            if (this.trainingProgram.getEndDate() != null) {
                binding.durationValue.setVisibility(VISIBLE);
                binding.durationValue.setText(getContext().getString(R.string.workout_expireson) + " " + MeasureFormatter.formatDate(getContext(), this.trainingProgram.getEndDate()));
            }else{
                binding.durationValue.setVisibility(GONE);
            }
        }
    }

    public interface OnTrainingProgramInfoListener {
        void onHrConnectionClicked(HrConnectionData hrConnectionData);
    }
}
