/*
 * Keeps a state machine of ready, progress and done, and rebuilds its background drawable and text
 * colours from one merged look whenever the state or the customizations change. setCustomizations
 * merges a Builder into that look and redraws. showProgress, showDone and reset move between
 * states, swapping the text and turning clicks off or on. The ready label is saved on leaving
 * ready and restored on return. performClick can enter progress before the click listener runs,
 * and the animation listener hears when progress starts and when it ends.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

/**
 * Pill-shaped button whose colours come from a {@link Builder}. It moves between three states:
 * ready (its label), in progress (dots instead of the label, clicks ignored) and done (a check
 * mark in the trigger colours). Animation listeners hear when the progress starts and ends.
 */
public class RoundButton extends MyWellnessButton {

    /** The look of the progress indicator. */
    public enum IconType { DOTS }

    /**
     * Like IconType, this and LoadingStyle each have one value; the Builder accepts them and
     * changes nothing.
     */
    public enum ProgressType { DOTS }

    public enum LoadingStyle { DOTS }

    /**
     * This class calls only onAnimationStart, when progress begins, and onAnimationEnd, when
     * progress gives way to ready or done; the other two methods are not called here.
     */
    public interface ButtonAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    /**
     * Shown in place of the label in progress and done; the label itself is kept in the label
     * field until reset.
     */
    private static final String PROGRESS_TEXT = "\u2022\u2022\u2022";
    private static final String DONE_TEXT = "\u2713";

    /**
     * The button is made non-clickable on leaving READY and clickable again only when reset
     * returns it to READY.
     */
    private enum State { READY, PROGRESS, DONE }

    /** Colours and options; values left unset keep the button's current ones. */
    public static class Builder {
        /**
         * Every option is boxed so that null means unset; setCustomizations copies only non-null
         * values, and shape and applyLook fall back to another value or leave things alone on
         * null.
         */
        Integer background;
        Integer pressedBackground;
        Integer disabledBackground;
        Integer text;
        Integer pressedText;
        Integer disabledText;
        Integer border;
        Integer pressedBorder;
        Integer borderWidth;
        Boolean borderEnabled;
        Integer ripple;
        CharSequence label;
        Integer progressColor;
        Integer triggerColor;
        Integer triggerTextColor;
        Boolean progressOnClick;
        Boolean loadingEnabled;

        public Builder setBackgroundColor(int color) { background = color; return this; }
        /**
         * Each alias forwards to the canonical setter above it, so every name for one option
         * writes the same field.
         */
        public Builder backgroundColor(int color) { return setBackgroundColor(color); }
        public Builder withBackgroundColor(int color) { return setBackgroundColor(color); }

        public Builder setPressedBackgroundColor(int color) { pressedBackground = color; return this; }
        public Builder pressedBackgroundColor(int color) { return setPressedBackgroundColor(color); }
        public Builder withBackgroundColorPressed(int color) { return setPressedBackgroundColor(color); }
        public Builder setPressedColor(int color) { return setPressedBackgroundColor(color); }

        public Builder setDisabledBackgroundColor(int color) { disabledBackground = color; return this; }

        public Builder setTextColor(int color) { text = color; return this; }
        public Builder textColor(int color) { return setTextColor(color); }
        public Builder withTextColor(int color) { return setTextColor(color); }
        public Builder labelColor(int color) { return setTextColor(color); }

        public Builder setPressedTextColor(int color) { pressedText = color; return this; }
        public Builder pressedLabelColor(int color) { return setPressedTextColor(color); }
        public Builder withTextColorPressed(int color) { return setPressedTextColor(color); }

        public Builder setDisabledTextColor(int color) { disabledText = color; return this; }

        public Builder setBorderColor(int color) { border = color; return this; }
        public Builder borderColor(int color) { return setBorderColor(color); }
        public Builder withBorderColor(int color) { return setBorderColor(color); }
        public Builder setStrokeColor(int color) { return setBorderColor(color); }
        public Builder strokeColor(int color) { return setBorderColor(color); }
        public Builder withStrokeColor(int color) { return setBorderColor(color); }

        public Builder setPressedBorderColor(int color) { pressedBorder = color; return this; }
        public Builder pressedBorderColor(int color) { return setPressedBorderColor(color); }
        public Builder withBorderColorPressed(int color) { return setPressedBorderColor(color); }

        public Builder setBorderWidth(int width) { borderWidth = width; return this; }
        public Builder setStrokeWidth(int width) { return setBorderWidth(width); }
        public Builder setBorderEnabled(boolean enabled) { borderEnabled = enabled; return this; }

        public Builder setRippleColor(int color) { ripple = color; return this; }

        public Builder setText(CharSequence text) { label = text; return this; }
        public Builder label(CharSequence text) { return setText(text); }

        /** The progress indicator is drawn in the progress colour. */
        public Builder setProgressColor(int color) { progressColor = color; return this; }
        public Builder progressColor(int color) { return setProgressColor(color); }
        public Builder setLoadingColor(int color) { return setProgressColor(color); }
        public Builder setIconColor(int color) { return setProgressColor(color); }
        public Builder withIconColor(int color) { return setProgressColor(color); }
        public Builder setIconTint(int color) { return setProgressColor(color); }

        /** Dots are the one progress indicator there is. */
        public Builder setIcon(IconType type) { return this; }
        public Builder setIconType(IconType type) { return this; }
        public Builder progressType(ProgressType type) { return this; }
        public Builder setLoadingStyle(LoadingStyle style) { return this; }
        /**
         * Unlike the other icon setters, this one acts: it turns the progress state on or off
         * through loadingEnabled.
         */
        public Builder setShowIcon(boolean show) { return setLoadingEnabled(show); }

        public Builder setLoadingEnabled(boolean enabled) { loadingEnabled = enabled; return this; }

        /** A click puts the button in progress before the click listener runs. */
        public Builder progressOnClick(boolean enabled) { progressOnClick = enabled; return this; }

        /** Colours of the done state. */
        public Builder setTriggerColor(int color) { triggerColor = color; return this; }
        public Builder setTriggerTextColor(int color) { triggerTextColor = color; return this; }
    }

    /**
     * Both factories return a new, empty Builder; builders share nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The merged look the button draws from; only setCustomizations writes it, so options from
     * earlier calls persist until overwritten.
     */
    private final Builder look = new Builder();
    private State state = State.READY;
    /**
     * The ready-state text, saved on leaving READY and set back by reset; setCustomizations also
     * replaces it while the button is not ready.
     */
    private CharSequence label;
    private ButtonAnimationListener animationListener;

    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Merges field by field: a later call overrides only what it sets, and a value once set cannot
     * be made unset again. Example: set background A, then call with only text B; the background
     * stays A.
     */
    public void setCustomizations(Builder builder) {
        if (builder.background != null) look.background = builder.background;
        if (builder.pressedBackground != null) look.pressedBackground = builder.pressedBackground;
        if (builder.disabledBackground != null) look.disabledBackground = builder.disabledBackground;
        if (builder.text != null) look.text = builder.text;
        if (builder.pressedText != null) look.pressedText = builder.pressedText;
        if (builder.disabledText != null) look.disabledText = builder.disabledText;
        if (builder.border != null) look.border = builder.border;
        if (builder.pressedBorder != null) look.pressedBorder = builder.pressedBorder;
        if (builder.borderWidth != null) look.borderWidth = builder.borderWidth;
        if (builder.borderEnabled != null) look.borderEnabled = builder.borderEnabled;
        if (builder.ripple != null) look.ripple = builder.ripple;
        if (builder.progressColor != null) look.progressColor = builder.progressColor;
        if (builder.triggerColor != null) look.triggerColor = builder.triggerColor;
        if (builder.triggerTextColor != null) look.triggerTextColor = builder.triggerTextColor;
        if (builder.progressOnClick != null) look.progressOnClick = builder.progressOnClick;
        if (builder.loadingEnabled != null) look.loadingEnabled = builder.loadingEnabled;
        // Outside READY the screen shows the progress or done text, so a new label is stored for
        // reset instead of being shown now.
        if (builder.label != null) {
            if (state == State.READY) {
                setText(builder.label);
            } else {
                label = builder.label;
            }
        }
        applyLook();
    }

    /**
     * Builds one pill shape: a null fill draws transparent, and a stroke is drawn only when a
     * stroke colour is given and borderEnabled is not false, a null borderEnabled counting as on.
     */
    private GradientDrawable shape(Integer fill, Integer stroke) {
        GradientDrawable drawable = new GradientDrawable();
        // a radius larger than any button height gives round ends
        drawable.setCornerRadius(10000f);
        drawable.setColor(fill != null ? fill : Color.TRANSPARENT);
        boolean borderOn = look.borderEnabled == null || look.borderEnabled;
        if (stroke != null && borderOn) {
            // With no set width the stroke is one density unit in whole pixels, at least 1:
            // density 2.75 gives 2, density 0.75 gives 1. A set width of 0 or less draws no
            // stroke.
            int width = look.borderWidth != null ? look.borderWidth
                    : Math.max(1, (int) getResources().getDisplayMetrics().density);
            if (width > 0) {
                drawable.setStroke(width, stroke);
            }
        }
        return drawable;
    }

    private void applyLook() {
        // In DONE with a trigger colour the background is one shape with no pressed or disabled
        // variants; otherwise a state list is built only when a background or border is set, else
        // the current background stays.
        if (state == State.DONE && look.triggerColor != null) {
            setBackgroundWithRipple(shape(look.triggerColor, look.triggerColor));
        } else if (look.background != null || look.border != null) {
            Integer fill = look.background;
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first matching entry, so disabled must precede pressed
            // and the empty set, which matches any state, must come last or it would hide the
            // others.
            states.addState(new int[]{-android.R.attr.state_enabled},
                    shape(look.disabledBackground != null ? look.disabledBackground : fill, look.border));
            // Missing pressed colours fall back to the normal fill and border, so a button with
            // only a background looks the same when pressed.
            states.addState(new int[]{android.R.attr.state_pressed},
                    shape(look.pressedBackground != null ? look.pressedBackground : fill,
                            look.pressedBorder != null ? look.pressedBorder : look.border));
            states.addState(new int[]{}, shape(fill, look.border));
            setBackgroundWithRipple(states);
        }
        // Progress colour in PROGRESS and trigger text colour in DONE, each falling back to the
        // normal text colour when unset.
        Integer textColor = look.text;
        if (state == State.PROGRESS && look.progressColor != null) {
            textColor = look.progressColor;
        } else if (state == State.DONE && look.triggerTextColor != null) {
            textColor = look.triggerTextColor;
        }
        if (textColor != null) {
            // Pressed and disabled text colours apply only in READY; in other states all three
            // entries share one colour. Example: text A, pressed B gives B on press when ready,
            // but A on press during progress.
            int pressed = state == State.READY && look.pressedText != null ? look.pressedText : textColor;
            int disabled = state == State.READY && look.disabledText != null ? look.disabledText : textColor;
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                    new int[]{disabled, pressed, textColor}));
        }
    }

    private void setBackgroundWithRipple(Drawable content) {
        // With a ripple colour the content is wrapped in a RippleDrawable with no mask, so the
        // ripple is bounded by the content layers; without one the content is set directly.
        setBackground(look.ripple != null ? new RippleDrawable(ColorStateList.valueOf(look.ripple), content, null) : content);
    }

    private void enter(State next) {
        // Saved only when leaving READY, so going from PROGRESS to DONE does not store the
        // progress text as the label.
        if (state == State.READY) {
            label = getText();
        }
        state = next;
        setText(next == State.PROGRESS ? PROGRESS_TEXT : DONE_TEXT);
        // With clickable off, taps no longer reach the click listener until reset sets it back.
        setClickable(false);
        applyLook();
    }

    /** Shows the progress dots in place of the label; clicks are ignored until {@link #reset()}. */
    public void showProgress() {
        // Already in progress, or loading turned off, means no change and no listener call; a null
        // loadingEnabled counts as on. From DONE, progress can start again.
        if (state == State.PROGRESS || Boolean.FALSE.equals(look.loadingEnabled)) {
            return;
        }
        enter(State.PROGRESS);
        // Called after state and text are set, so isAnimating already returns true inside
        // onAnimationStart.
        if (animationListener != null) {
            animationListener.onAnimationStart();
        }
    }

    /**
     * This and startAnimation forward to showProgress with the same checks.
     */
    public void startLoading() {
        showProgress();
    }

    public void startAnimation() {
        showProgress();
    }

    /** Leaves progress or done and shows the label again. */
    public void reset() {
        if (state == State.READY) {
            return;
        }
        // Only an ending progress is reported; leaving DONE calls no listener.
        boolean wasAnimating = state == State.PROGRESS;
        state = State.READY;
        setText(label);
        setClickable(true);
        applyLook();
        if (wasAnimating && animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    public void stopAnimation() {
        reset();
    }

    /** Shows the check mark in the trigger colours; the button takes no more clicks. */
    public void showDone() {
        // Read before enter changes the state; showDone from READY or DONE reports no end.
        boolean wasAnimating = state == State.PROGRESS;
        enter(State.DONE);
        if (wasAnimating && animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    public void showSuccess() {
        showDone();
    }

    /**
     * True only in PROGRESS; DONE is neither animating nor ready.
     */
    public boolean isAnimating() {
        return state == State.PROGRESS;
    }

    public boolean isReady() {
        return state == State.READY;
    }

    public void setButtonAnimationListener(ButtonAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public boolean performClick() {
        // Progress starts before super.performClick, so the click listener already sees
        // isAnimating true; with loading off, showProgress does nothing and only the click runs.
        if (state == State.READY && Boolean.TRUE.equals(look.progressOnClick)) {
            showProgress();
        }
        return super.performClick();
    }
}
