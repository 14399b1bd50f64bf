/*
 * Shows a five-star rating screen after a workout and reports the result, or a skip, to the host
 * through Listener. onAttach takes the host as listener. onCreateView inflates the binding and
 * styles buttonLeft with the facility colours. onViewCreated routes clicks on both buttons and all
 * five star icons to onClick. onClick keeps the chosen star count in rating and forwards it to the
 * listener. It reads the binding, so it relies on onCreateView having run first.
 */
package com.solnotor.mywellness.workout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.databinding.WorkoutSessionCompletedBinding;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * A Fragment which asks the User to rate a finished Workout
 */
public class RatingFragment extends Fragment implements View.OnClickListener {

    /**
     * Stays null when the host context does not implement Listener; onClick then ignores every
     * click, star taps included.
     */
    private Listener listener = null;
    /**
     * Holds -1 until a star branch of onClick sets it to a value from 1 to 5. It is a boxed
     * Integer and is unboxed when passed to onRatingSelected(int).
     */
    private Integer rating = -1;
    private WorkoutSessionCompletedBinding binding;

    /**
     * Static method to obtain an instance of the Rating Fragment
     *
     * @return a new instance of the {@link RatingFragment}
     */
    public static RatingFragment newInstance() {
        return new RatingFragment();
    }

    /**
     * Interface for the callback of the Fragment
     */
    public interface Listener {
        /**
         * Fires when the User sent the Rating.
         */
        void onRatingSelected(int rating);

        /**
         * Fires when the User skipped the Feedback
         */
        void onSkipped();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host that implements Listener is kept; any other host gets no callbacks.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == R.id.btnConfirm) {
                // Hiding the other button while this one shows loading leaves a single visible
                // action once the choice is sent; the skip branch mirrors this with the buttons
                // swapped.
                binding.buttonRight.setVisibility(View.INVISIBLE);
                binding.buttonLeft.startLoading();
                listener.onRatingSelected(rating);
            } else if (v.getId() == R.id.btnSkip) {
                binding.buttonLeft.setVisibility(View.INVISIBLE);
                binding.buttonRight.startLoading();
                listener.onSkipped();
            } else if (v.getId() == R.id.rate_1) {
                // Each star branch fills the icons up to the tapped one and resets the rest. For
                // example, rate_3 fills icons one to three, empties four and five and sets rating
                // to 3.
                binding.iconOne.setImageResource(R.drawable.ic_star_filled);
                binding.iconTwo.setImageResource(R.drawable.ic_star);
                binding.iconThree.setImageResource(R.drawable.ic_star);
                binding.iconFour.setImageResource(R.drawable.ic_star);
                binding.iconFive.setImageResource(R.drawable.ic_star);
                rating = 1;
                // Every star branch ends by enabling buttonLeft, which onCreateView leaves
                // disabled.
                binding.buttonLeft.setEnabled(true);
            } else if (v.getId() == R.id.rate_2) {
                binding.iconOne.setImageResource(R.drawable.ic_star_filled);
                binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
                binding.iconThree.setImageResource(R.drawable.ic_star);
                binding.iconFour.setImageResource(R.drawable.ic_star);
                binding.iconFive.setImageResource(R.drawable.ic_star);
                rating = 2;
                binding.buttonLeft.setEnabled(true);
            } else if (v.getId() == R.id.rate_3) {
                binding.iconOne.setImageResource(R.drawable.ic_star_filled);
                binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
                binding.iconThree.setImageResource(R.drawable.ic_star_filled);
                binding.iconFour.setImageResource(R.drawable.ic_star);
                binding.iconFive.setImageResource(R.drawable.ic_star);
                rating = 3;
                binding.buttonLeft.setEnabled(true);
            } else if (v.getId() == R.id.rate_4) {
                binding.iconOne.setImageResource(R.drawable.ic_star_filled);
                binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
                binding.iconThree.setImageResource(R.drawable.ic_star_filled);
                binding.iconFour.setImageResource(R.drawable.ic_star_filled);
                binding.iconFive.setImageResource(R.drawable.ic_star);
                rating = 4;
                binding.buttonLeft.setEnabled(true);
            } else if (v.getId() == R.id.rate_5) {
                binding.iconOne.setImageResource(R.drawable.ic_star_filled);
                binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
                binding.iconThree.setImageResource(R.drawable.ic_star_filled);
                binding.iconFour.setImageResource(R.drawable.ic_star_filled);
                binding.iconFive.setImageResource(R.drawable.ic_star_filled);
                rating = 5;
                binding.buttonLeft.setEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkoutSessionCompletedBinding.inflate(inflater, container, false);
        int primaryColor = getResources().getColor(R.color.color_facility_primary);
        int secondaryColor = getResources().getColor(R.color.color_facility_secondary);

        RoundButton.Builder builder = RoundButton.builder();
        builder.setBackgroundColor(secondaryColor);
        builder.setTextColor(primaryColor);
        builder.setPressedBackgroundColor(secondaryColor);
        builder.setPressedTextColor(primaryColor);
        // The disabled state uses the same two colours at 50 opacity through GraphicUtils, so
        // buttonLeft looks dimmed until a star is tapped.
        builder.setDisabledBackgroundColor(GraphicUtils.colorWithOpacity(secondaryColor, 50.0F));
        builder.setDisabledTextColor(GraphicUtils.colorWithOpacity(primaryColor, 50.0F));

        binding.buttonLeft.setCustomizations(builder);

        // Starts disabled; only the star branches of onClick enable it again.
        binding.buttonLeft.setEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has assigned binding, so onClick runs
        // with the binding already set.
        binding.buttonLeft.setOnClickListener(this);
        binding.buttonRight.setOnClickListener(this);

        binding.iconOne.setOnClickListener(this);
        binding.iconTwo.setOnClickListener(this);
        binding.iconThree.setOnClickListener(this);
        binding.iconFour.setOnClickListener(this);
        binding.iconFive.setOnClickListener(this);
    }
}
