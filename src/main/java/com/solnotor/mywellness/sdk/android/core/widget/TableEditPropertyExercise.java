/*
 * Builds an editable table for a list of workout properties: an optional row of labels, then one
 * row of pickers. Duration and RowingSplit properties get a minute and second TimePicker. Every
 * other property gets a NumberPicker that scrolls over preformatted strings. populate turns each
 * property's setting (discrete range, finite set or weight stack) into four parallel lists of
 * maximum index, minimum index, selected index and display strings, and addValuePickers reads
 * those lists by position. Each picker is tagged with its property's position, and this view
 * forwards every picker change, with that position, to the PropertyChangeListener.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solnotor.mywellness.data.workout.ExerciseLoadType;
import com.solnotor.mywellness.data.workout.FiniteSetInfo;
import com.solnotor.mywellness.data.workout.FiniteSetValue;
import com.solnotor.mywellness.data.workout.PlateRange;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WeightStack;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.sdk.android.core.utils.LayoutUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.core.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TableEditPropertyExercise extends FrameLayout implements NumberPicker.OnValueChangeListener,
TimePicker.OnTimeChangedListener {

  /**
   * Receives edits by property position: number picker edits as the chosen display string, time
   * picker edits as a minute and second pair.
   */
  public static interface PropertyChangeListener {

    public void onValueChanged(int idx, String selectedValue);

    public void onTimeChanged(int idx, Integer selectedMinute, Integer selectedSecond);
  }

  private LinearLayout container;
  /**
   * Null until setListener is called; picker callbacks are dropped while it is null.
   */
  private PropertyChangeListener listener;

  public TableEditPropertyExercise(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TableEditPropertyExercise(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Every row goes into this vertical layout, which is the frame's only child; populate appends
    // to it without clearing, so calling populate twice stacks a second table below the first.
    container = LayoutUtils.createVerticalLayout(context, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    addView(container);
  }

  /**
   * Adds a non-clickable row with one text per property in list order, each a label followed by a
   * space and the unit's short string.
   */
  private void addLabelRow(final Context context, List<PropertyValue> properties) {
    ArrayList<String> propertiesDescription = new ArrayList<String>();
    for (PropertyValue value : properties) {
      propertiesDescription.add(MeasureFormatter.getLabelWithSuffix(context, value, " "
          + value.getUnitOfMeasureShortString()));
    }
    LinearLayout columnLayout = (LinearLayout) LayoutInflater.from(context).inflate(
        PropertyLayoutIds.columnLayout, container, false);
    // Clears any children the inflated layout carries so only the property texts remain.
    columnLayout.removeAllViews();
    for (String propertyDesc : propertiesDescription) {
      TextView textView = (TextView) LayoutInflater.from(context).inflate(PropertyLayoutIds.summaryText,
          columnLayout, false);
      textView.setText(propertyDesc);
      columnLayout.addView(textView);
      columnLayout.invalidate();
    }
    columnLayout.setClickable(false);
    container.addView(columnLayout);
  }

  /**
   * Entry i of every list and of properties describes the same property, and the loop length comes
   * from maxValues, so every list needs at least that many entries in the same order.
   */
  private void addValuePickers(final Context context, final ArrayList<Integer> maxValues,
      final ArrayList<Integer> minValues,
      final ArrayList<Integer> currentValues,
      final ArrayList<String[]> displayedValues, List<PropertyValue> properties,
      boolean showPropertyLabel) {
    LinearLayout columnLayout = (LinearLayout) LayoutInflater.from(context).inflate(
        PropertyLayoutIds.columnLayout, container, false);
    columnLayout.removeAllViews();
    for (int i = 0; i < maxValues.size(); i++) {
      int maxValue = maxValues.get(i);
      PropertyValue property = properties.get(i);
      // inserisco l'etichetta della proprietà
      if (showPropertyLabel) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(PropertyLayoutIds.labelText,
            columnLayout, false);
        textView.setTextSize(24);
        textView.setText(MeasureFormatter.getDataTypeLabel(context,
            property.getPhysicalProperty()));
        columnLayout.addView(textView);
      }
      // Duration and RowingSplit always get a TimePicker here, whatever their constraint type, so
      // the -1 placeholders populate stores for them are not used.
      if (WorkoutMetricType.Duration.equals(property.getPhysicalProperty())
          || WorkoutMetricType.RowingSplit.equals(property.getPhysicalProperty())) {
        int selectedMinute = 0;
        int selectedSecond = 0;
        if (UnitOfMeasure.Minute.equals(property.getUnitOfMeasure())
            || UnitOfMeasure.Min_500m.equals(property.getUnitOfMeasure())) {
          // Fractional minutes: a value of 2.5 in Minute gives minute 2 and second 0.5 × 60 = 30;
          // the cast drops any fraction of a second.
          selectedMinute = property.getDisplayValue().intValue();
          selectedSecond = (int) ((property.getDisplayValue() - selectedMinute) * 60);
        }
        else if (UnitOfMeasure.Sec.equals(property.getUnitOfMeasure())
            || UnitOfMeasure.Sec_500m.equals(property.getUnitOfMeasure())) {
          // Whole seconds: a value of 150 in Sec gives minute 2 and second 30. Any other unit
          // leaves the picker at 0:00.
          selectedMinute = (int) (property.getDisplayValue() / 60);
          selectedSecond = (int) (property.getDisplayValue() % 60);
        }

               
        TimePicker timePicker =
            (TimePicker) LayoutInflater.from(context).inflate(PropertyLayoutIds.timePickerItem, columnLayout, false);
        // The time is set before this view is registered as listener, so the initial value reaches
        // only the picker's no-op listener and never PropertyChangeListener.
        timePicker.setCurrentTime(selectedMinute, selectedSecond);
        timePicker.setOnTimeChangedListener(this);
        // The tag carries the property position back through onTimeChanged.
        timePicker.setTag(i);
        columnLayout.addView(timePicker);
      }
      else {
        // A property with a null display list gets no picker, leaving no entry for it in the row.
        if (displayedValues.get(i) != null) {// discrete values
          int minValue = minValues.get(i);
          int currentValue = currentValues.get(i);
          NumberPicker valuePickerView = (NumberPicker)
              LayoutInflater.from(context).
              inflate(PropertyLayoutIds.numberPickerItem, columnLayout, false);
          // The bounds are indices into the displayed strings, not the values themselves, so the
          // display array must hold at least max − min + 1 strings for NumberPicker to accept it.
          valuePickerView.setMaxValue(maxValue);
          valuePickerView.setMinValue(minValue);
          valuePickerView.setDisplayedValues(displayedValues.get(i));
          valuePickerView.setValue(currentValue);
          // Wrapping is off, so scrolling stops at the first and last choice.
          valuePickerView.setWrapSelectorWheel(false);
          valuePickerView.setOnValueChangedListener(this);
          valuePickerView.setTag(i);
          columnLayout.addView(valuePickerView);
        }
      }
    }
    container.addView(columnLayout);
  }

  /**
   * For each property, the setting with the same physical property is used. If none matches, the
   * setting at the same position is used. The setting's constraint type decides how the choices
   * are built.
   */
  public void populate(final Context context,
      List<PropertyValue> properties,
      ArrayList<ExercisePropertySetting> settings,
      boolean showRow,
      boolean showPropertyLabels) {
    if (showRow) {
      // inserisco la label riga
      addLabelRow(context, properties);
    }

    // calcolo i possibili valori per ogni proprietà 
    ArrayList<Integer> maxValues = new ArrayList<Integer>();
    ArrayList<Integer> minValues = new ArrayList<Integer>();
    ArrayList<Integer> currentValues = new ArrayList<Integer>();
    ArrayList<String[]> displayedValues = new ArrayList<String[]>();

    for (int i = 0; i < properties.size(); i++) {
      PropertyValue property = properties.get(i);
      ExercisePropertySetting selectedSetting = null;
      for (ExercisePropertySetting setting : settings) {
        if (setting.getPhysicalProperty().equals(property.getPhysicalProperty())) {
          selectedSetting = setting;
          break;
        }
      }
      // This fallback needs settings to hold at least as many entries as properties whenever a
      // property has no matching setting.
      if (selectedSetting == null) {
        selectedSetting = settings.get(i);
      }
      if (ExerciseLoadType.DiscreteRange.equals(selectedSetting.getConstraintType())) {
        if (WorkoutMetricType.Duration.equals(property.getPhysicalProperty())
            || WorkoutMetricType.RowingSplit.equals(property.getPhysicalProperty())) {
          // Placeholders keep the four lists aligned with properties; addValuePickers builds a
          // TimePicker for these properties instead.
          maxValues.add(-1);
          minValues.add(-1);
          currentValues.add(-1);
          displayedValues.add(new String[1]);
        }
        else {
          // Range bounds and step are rounded to one decimal, so all choices lie on a one-decimal
          // grid.
          Double max =
              NumberUtils.roundToDecimals(selectedSetting.getDiscreteRange().getMax(), 1);
          Double min =
              NumberUtils.roundToDecimals(selectedSetting.getDiscreteRange().getMin(), 1);
          Double step =
              NumberUtils.roundToDecimals(selectedSetting.getDiscreteRange().getStep(), 1);

          // A zero step would stop the loop below from advancing, so it is replaced by 0.1.
          if (step == 0.0) {
            step = 0.1;
          }
          // The number of steps becomes the picker's maximum index: min 10, max 20 and step 2.5
          // give len 4 and the choices 10, 12.5, 15, 17.5 and 20 at indices 0 to 4.
          Double len =
              NumberUtils.roundToDecimals((max - min) / step, 1);
          Double currentValue =
              NumberUtils.roundToDecimals(property.getDisplayValue(), 1);
          minValues.add(0);
          maxValues.add(len.intValue());
          String[] vals = new String[len.intValue() + 1];
          int cnt = 0;
          double cur = min;
          int selIdx = 0;
          // Each value is rounded again to one decimal before it is formatted and compared, which
          // stops repeated addition of the step from drifting. The index whose value equals the
          // rounded display value is selected; with no match, index 0 is selected.
          while (cur <= max) {
            cur = NumberUtils.roundToDecimals(cur, 1);
            vals[cnt] = MeasureFormatter.formatDecimalPattern(cur,
                property.getNumberOfDecimals());
            if (currentValue == cur) {
              selIdx = cnt;
            }
            cnt++;
            cur += step;
          }
          currentValues.add(selIdx);
          displayedValues.add(vals);
        }
      }
      else if (ExerciseLoadType.FinitSet.equals(selectedSetting.getConstraintType())) {
        // The choices are the finite set's display strings, in the order the set returns them.
        FiniteSetInfo finitSet = selectedSetting.getFiniteSet();
        String[] vals = new String[finitSet.getDisplayFinitSetValues().size()];
        int cnt = 0;
        int selIdx = 0;
        for (FiniteSetValue val : finitSet.getDisplayFinitSetValues()) {
          vals[cnt] = val.getDisplayValue();
          // The selection compares the display string, parsed as a number, with the property's
          // display value. A string that does not parse falls back to comparing the value id with
          // the display value.
          try {
            Double selectedValue = property.getDisplayValue();
            Double val_to_verify = Double.valueOf(val.getDisplayValue());
            if (val_to_verify.equals(selectedValue)) {
              selIdx = cnt;
            }        
          }
          catch (Exception e) {
            e.printStackTrace();
            if (property.getDisplayValue().doubleValue() == val.getValueId().doubleValue()) {
              selIdx = cnt;
            }           
          }
          cnt++;
        }
        minValues.add(0);
        // After the loop cnt equals the number of values, so one less is the last index; an empty
        // set gives a maximum of -1.
        cnt--;
        maxValues.add(cnt);
        currentValues.add(selIdx);
        displayedValues.add(vals);
      }
      else if (ExerciseLoadType.WeightStack.equals(selectedSetting.getConstraintType())) {
        WeightStack weightStack = selectedSetting.getWeightStack();
        Double weight = 0d;
        ArrayList<String> weights = new ArrayList<String>();
        int cnt = 0;
        int selIdx = 0;
        // When zero load is allowed, it takes index 0 and shifts every plate choice up by one.
        if (weightStack.getCanSetZeroLoad()) {
          // aggiungo il carico 0
          weights.add(MeasureFormatter.formatDecimalPattern(weight, property.getNumberOfDecimals()));
          Double displayVal = property.getDisplayValue();
          cnt++;
        }
        // weight keeps adding up across plate ranges, with each plate adding its range's weight.
        // When an additional weight is set, each plate also yields a second choice with that
        // weight added: plates of 5 up to 15 with 2.5 extra give 5, 7.5, 10, 12.5, 15 and 17.5.
        for (PlateRange plateRange : weightStack.getPlates()) {
          for (int plateIndex = 0; plateIndex < plateRange.getNumberOfPlates(); plateIndex++) {
            weight += plateRange.getWeight();
            weights.add(MeasureFormatter.formatDecimalPattern(weight, property.getNumberOfDecimals()));
            // The selection uses exact Double equality with the display value; with no match,
            // index 0 stays selected.
            if (property.getDisplayValue().equals(weight)) {
              selIdx = cnt;
            }
            cnt++;

            if (weightStack.getAdditionalWeight() != null && weightStack.getAdditionalWeight() > 0) {
              weights.add(MeasureFormatter.formatDecimalPattern(weight + weightStack.getAdditionalWeight(),
                  property.getNumberOfDecimals()));
              if (property.getDisplayValue().equals(weight + weightStack.getAdditionalWeight())){
                selIdx = cnt;
              }
              cnt++;
            }
            // Leaves this range once its maximum weight is reached, even if it has plates left.
            if (weight >= plateRange.getMaxWeight()) {
              break;
            }
          }
        }
        // Inserisco il range di peso
        minValues.add(0);
        maxValues.add(weights.size() - 1);
        currentValues.add(selIdx);
        // trasformo le stringhe in un array
        displayedValues.add(weights.toArray(new String[weights.size()]));
      }
    }
    // aggiungo i picker in tabella con al centro il valore selezionato
    addValuePickers(context, maxValues, minValues, currentValues, displayedValues, properties,
        showPropertyLabels);
  }

  /**
   * Receives the minute and second from a TimePicker, in the parameters named hourOfDay and
   * minute, and forwards them with the property position stored in the tag.
   */
  @Override
  public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
    if ( listener == null )
      return;

    if ( view.getTag() != null ) {
      Integer idx = (Integer) view.getTag();
      listener.onTimeChanged(idx, hourOfDay, minute);
    }
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    if ( listener == null )
      return;

    if ( picker.getTag() != null ) {
      Integer idx = (Integer) picker.getTag();
      // newVal is an index into the displayed strings, so the listener gets the string shown at
      // that index and not a number.
      listener.onValueChanged(idx, picker.getDisplayedValues()[newVal]);
    }
  }

  /**
   * @param listener the listener to set
   */
  public void setListener(PropertyChangeListener listener) {
    this.listener = listener;
  }

}
