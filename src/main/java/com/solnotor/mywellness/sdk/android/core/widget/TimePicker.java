/*
 * Provides a minutes-and-seconds picker made of two NumberPickers inflated from a layout: minutes
 * run from 0 to 500 and seconds from 0 to 59, both shown with at least two digits. currentMinute
 * and currentSecond hold the time. Scrolling a picker updates them and notifies the listener. The
 * setters update them, move the matching picker and also notify. The listener starts as a no-op so
 * notifications never need a null check, and SavedState carries the time through state saving.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.resources.ids.ViewIds;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class TimePicker extends FrameLayout {

  /** 
   * A no-op callback used in the constructor to avoid null checks later in the code.
   */
  private static final OnTimeChangedListener NO_OP_LISTENER = new OnTimeChangedListener() {
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minutes) {
    }
  };

  /**
   * Both the minute and the second are saved.
   */
  private static class SavedState extends View.BaseSavedState {

    private final int minute;
    private final int second;

    /**
     * Reads minute then second, the same order writeToParcel writes them; changing one order
     * without the other would swap the two values.
     */
    private SavedState(Parcel in) {
      super(in);
      this.minute = in.readInt();
      this.second = in.readInt();
    }

    private SavedState(Parcelable superState, int minute, int second) {
      super(superState);
      this.minute = minute;
      this.second = second;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);

      dest.writeInt(minute);
      dest.writeInt(second);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    /**
     * @return the minute
     */
    public int getMinute() {
      return this.minute;
    }

    /**
     * @return the second
     */
    public int getSecond() {
      return this.second;
    }
  }

  /**
   * The callback interface used to indicate the time has been adjusted.
   */
  public interface OnTimeChangedListener {

    /**
     * @param view The view associated with this listener.
     * @param minute The current minute.
     * @param seconds The current second.
     */
    void onTimeChanged(TimePicker view, int minute, int seconds);
  }

  /**
   * Used to format numbers in the formatter only used to format number to be two digits.
   */
  public static final NumberPicker.Formatter TWO_DIGIT_FORMATTER = new NumberPicker.Formatter() {
    @Override
    public String format(int value) {
      // 5 becomes "05"; a three-digit value such as 500 is shown unchanged.
      return String.format("%02d", value);
    }
  };

  /**
   * Both start at 0 and are replaced in the constructor by the clock's current minute and second.
   */
  private int currentMinute = 0;
  private int currentSecond = 0;

  private final NumberPicker minutePicker;
  private final NumberPicker secondPicker;
  private OnTimeChangedListener timeChangedListener;

  public TimePicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TimePicker(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is attached to this view and must contain NumberPickers with the minutePicker and
    // secondPicker ids, or the casts below fail.
    inflater.inflate(PropertyLayoutIds.timePickerLayout, this, true);

    minutePicker = (NumberPicker) findViewById(ViewIds.minutePicker);
    minutePicker.setMinValue(0);
    // Minutes go up to 500 with no wrapping, so durations past one hour are entered as minutes.
    minutePicker.setMaxValue(500);
    minutePicker.setWrapSelectorWheel(false);
    minutePicker.setFormatter(TWO_DIGIT_FORMATTER);
    minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        currentMinute = newVal;
        notifyTimeChanged();

      }
    });

    secondPicker = (NumberPicker) findViewById(ViewIds.secondPicker);
    secondPicker.setMinValue(0);
    secondPicker.setMaxValue(59);
    secondPicker.setFormatter(TWO_DIGIT_FORMATTER);
    secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        currentSecond = newVal;
        notifyTimeChanged();
      }
    });

    // initialize to current time
    Calendar cal = Calendar.getInstance();

    // This must run before the setCurrentMinute and setCurrentSecond calls below, because each
    // setter notifies the listener.
    setOnTimeChangedListener(NO_OP_LISTENER);

    // The picker shows the clock's current minute and second until setCurrentTime or the setters
    // replace them.
    currentMinute = cal.get(Calendar.MINUTE);
    currentSecond = cal.get(Calendar.SECOND);

    // date format symbols
    DateFormatSymbols dfs = new DateFormatSymbols();
    final String[] amPmStrings = dfs.getAmPmStrings();

    // update controls to initial state
    setCurrentMinute(currentMinute);
    setCurrentSecond(currentSecond);

    // Passes a disabled state already set on this view down to both inner pickers.
    if (!isEnabled()) {
      setEnabled(false);
    }
  }

  private void notifyTimeChanged() {
    timeChangedListener.onTimeChanged(this, getCurrentMinute(), getCurrentSeconds());
  }

  /**
   * Unlike the scroll path, the setters move the picker and also notify, so setCurrentTime
   * notifies twice, once for each field.
   */
  private void syncMinutePicker() {
    minutePicker.setValue(currentMinute);
    timeChangedListener.onTimeChanged(this, getCurrentMinute(), getCurrentSeconds());
  }

  private void syncSecondPicker() {
    secondPicker.setValue(currentSecond);
    timeChangedListener.onTimeChanged(this, getCurrentMinute(), getCurrentSeconds());
  }

  public void setCurrentTime(Integer selectedMinute, Integer selectedSecond) {
    setCurrentMinute(selectedMinute);
    setCurrentSecond(selectedSecond);
  }

  /**
   * @return The current minute.
   */
  public Integer getCurrentMinute() {
    return currentMinute;
  }

  /**
   * @return The current second.
   */
  public Integer getCurrentSeconds() {
    return currentSecond;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // The state must be the SavedState built by onSaveInstanceState. Restoring goes through the
    // setters, so the listener hears the restored time.
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());

    setCurrentMinute(ss.getMinute());
    setCurrentSecond(ss.getSecond());
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    return new SavedState(superState, currentMinute, currentSecond);
  }

  /**
   * Set the current minute.
   */
  public void setCurrentMinute(Integer currentMinute) {
    this.currentMinute = currentMinute;
    syncMinutePicker();
  }

  /**
   * Set the current second.
   */
  public void setCurrentSecond(Integer currentSecond) {
    this.currentSecond = currentSecond;
    syncSecondPicker();
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Keeps both inner pickers in the same enabled state as this view.
    super.setEnabled(enabled);
    minutePicker.setEnabled(enabled);
    secondPicker.setEnabled(enabled);
  }

  /**
   * Set the callback that indicates the time has been adjusted.
   * 
   * @param onTimeChangedListener the callback, should not be null.
   */
  public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
    this.timeChangedListener = onTimeChangedListener;
  }

}
