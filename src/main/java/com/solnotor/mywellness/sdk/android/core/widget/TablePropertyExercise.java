/*
 * Shows a read-only table of exercise properties. First come titled rows for the current
 * properties, each followed by a one-pixel gray separator. Then, for past executions, comes a
 * summary row of labels taken from the first execution, followed by one column of formatted values
 * per execution. Values are formatted from the setting found by physical property, the measurement
 * format and the unit. Each clickable row carries a Bundle tag with a row type (0 for a current
 * property, 1 for an execution) and a position, which dispatchClick reads to report clicks to the
 * OnSingleClickListener.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.ExerciseLoadType;
import com.solnotor.mywellness.data.workout.MeasurementFormat;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.sdk.android.core.utils.LayoutUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.core.utils.PropertyRowFactory;

import java.util.ArrayList;
import java.util.List;

public class TablePropertyExercise extends FrameLayout implements
    View.OnClickListener, PropertyRowView.OnClickPropertyListener {

  /**
   * type is 0 for a current-property row and 1 for an execution row; idx is the position within
   * that group, counted from 0.
   */
  public interface OnSingleClickListener {
    public void onPropertyClick(int idx, int type);
  }

  private LayoutInflater inflater;
  private LinearLayout container;
  private OnSingleClickListener clickListener;

  public TablePropertyExercise(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TablePropertyExercise(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.inflater = LayoutInflater.from(context);
    container = LayoutUtils.createVerticalLayout(context, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    addView(container);
  }

  /**
   * Formats by measurement format. The single-digit formats and FrmtNumber use the property's
   * number of decimals. FrmtTimeShort becomes a duration in milliseconds. Any other format uses
   * the property's own formatted value.
   */
  private String formatValue(PropertyValue property) {
    if (MeasurementFormat.FrmtSingle1Digit.equals(property.getMeasurementUnitFormat()) ||
        MeasurementFormat.FrmtSingle2Digit.equals(property.getMeasurementUnitFormat())
        || MeasurementFormat.FrmtSingle3Digit.equals(property.getMeasurementUnitFormat())) {
      return MeasureFormatter.formatDecimalPattern(property.getDisplayValue(), property.getNumberOfDecimals());
    }
    else if (MeasurementFormat.FrmtTimeShort.equals(property.getMeasurementUnitFormat())) {
      if (property.getUnitOfMeasure().equals(UnitOfMeasure.Sec)) {
        // Seconds to milliseconds: 90 Sec becomes 90000.
        return MeasureFormatter.formatDuration((long) (property.getDisplayValue() * 1000),
            2);
      }
      else {
        // Any unit other than Sec is taken as minutes: 1.5 becomes 1.5 × 60 × 1000 = 90000 ms.
        return MeasureFormatter.formatDuration((long) (property.getDisplayValue() * 60 * 1000),
            2);
      }
    }
    if (MeasurementFormat.FrmtNumber.equals(property.getMeasurementUnitFormat())) {
      return MeasureFormatter.formatDecimalPattern(property.getDisplayValue(), property.getNumberOfDecimals());
    }
    return property.getFormattedDisplayValue();
  }

  /**
   * Plates always show as a whole number. With no setting, or with a setting that is neither a
   * discrete range nor a weight stack, the property's own formatted value is used.
   */
  private String resolveValue(ExercisePropertySetting setting, PropertyValue property) {
    // se UOM è Plate devo rappresentare solamente il valore
    if (property.getUnitOfMeasure() != null
        && property.getUnitOfMeasure().equals(UnitOfMeasure.Plates)) {
      return MeasureFormatter.formatDecimalPattern(property.getDisplayValue(), 0);
    }
    else {
      if (setting != null) {
        if (setting.getConstraintType().equals(ExerciseLoadType.DiscreteRange)) {
          // A Duration in Minute under a discrete range keeps the property's own formatting
          // instead of going through formatValue.
          if (property.getPhysicalProperty().equals(WorkoutMetricType.Duration)
              && property.getUnitOfMeasure().equals(UnitOfMeasure.Minute)) {
            return property.getFormattedDisplayValue();
          }
          return formatValue(property);
        }
        else if (setting.getConstraintType().equals(ExerciseLoadType.WeightStack)) {
          return MeasureFormatter.formatDecimalPattern(property.getDisplayValue(), property.getNumberOfDecimals());
        }
      }
      return property.getFormattedDisplayValue();
    }
  }

  /**
   * Returns the first setting whose physical property matches, or null when none does; both
   * callers treat null as having no setting.
   */
  private ExercisePropertySetting findDefinition(List<ExercisePropertySetting> defs,
      WorkoutMetricType metric) {
    ExercisePropertySetting ret = null;
    for (ExercisePropertySetting def : defs) {
      if (def.getPhysicalProperty().equals(metric)) {
        ret = def;
        break;
      }
    }
    return ret;
  }

  private String resolveTitle(Context context, PropertyValue property) {
    String ret = null;
    // TextUtils.isEmpty also treats a null display name as empty, so the type label is used then.
    if (TextUtils.isEmpty(property.getDisplayName())) {
      ret = MeasureFormatter.getDataTypeLabel(context, property.getPhysicalProperty());
    }
    else {
      ret = property.getDisplayName();
    }
    return ret;
  }

  private void addPropertyRow(Context context, List<ExercisePropertySetting> settings,
      PropertyValue current, int idx) {
    String title = resolveTitle(context, current);
    BasePropertyRow row = null;
    // With no matching setting, the row falls back to the property's own formatted value.
    ExercisePropertySetting setting = findDefinition(settings, current.getPhysicalProperty());
    if (setting != null) {
      String formattedValue = resolveValue(setting, current);
      row = PropertyRowFactory.createPropertyRow(context, title, formattedValue,
          current.getUnitOfMeasureShortString(),
          current.getPhysicalProperty());
    }
    else {
      row = PropertyRowFactory.createPropertyRow(context, title, current
          .getFormattedDisplayValue(),
          current.getUnitOfMeasureShortString(),
          current.getPhysicalProperty());
    }

    // The tag tells dispatchClick that this is a current-property row (type 0) and at which
    // position.
    Bundle arg = new Bundle();
    arg.putInt("args_type", 0);
    arg.putInt("args_index", idx);
    row.setTag(arg);
    // These rows report clicks through PropertyRowView's own callback rather than
    // View.OnClickListener.
    row.setOnClickProperty(this);

    container.addView(row);
    View separator = LayoutUtils.createColorView(context, LayoutParams.MATCH_PARENT, 1,
        Color.GRAY);
    container.addView(separator);
  }

  private void addMultiLineRow(Context context, ArrayList<String> column, int idx) {
    LinearLayout columnLayout = (LinearLayout) inflater.inflate(PropertyLayoutIds.columnLayout,
        container, false);
    // Clears any children the inflated layout carries so only the value texts remain.
    columnLayout.removeAllViews();
    for (String item : column) {

      TextView tv = (TextView) inflater.inflate(PropertyLayoutIds.labelText, columnLayout,
          false);
      tv.setText(item);
      columnLayout.addView(tv);
    }

    Bundle arg = new Bundle();
    arg.putInt("args_type", 1);
    arg.putInt("args_index", idx);
    columnLayout.setTag(arg);
    // Execution rows use a plain click listener, which onClick passes to dispatchClick.
    columnLayout.setOnClickListener(this);

    container.addView(columnLayout);
    View separator = LayoutUtils.createColorView(context, LayoutParams.MATCH_PARENT, 1,
        Color.GRAY);
    container.addView(separator);
  }

  /**
   * The labels come only from the passed execution's properties, with no suffix. The value columns
   * of later executions line up with them only if those executions list the same properties in the
   * same order.
   */
  private void addSummaryRows(Context context, ExerciseExecution example) {
    ArrayList<String> maxValues = new ArrayList<String>();
    for (PropertyValue property : example.getProperties()) {
      maxValues.add(MeasureFormatter.getLabelWithSuffix(context, property, null));
    }
    LinearLayout columnLayout = (LinearLayout) inflater.inflate(PropertyLayoutIds.columnLayout,
        container, false);
    columnLayout.removeAllViews();
    for (String propertyDesc : maxValues) {
      TextView textView = (TextView) inflater.inflate(PropertyLayoutIds.summaryText, columnLayout,
          false);
      textView.setText(propertyDesc);
      columnLayout.addView(textView);
      columnLayout.invalidate();
    }
    columnLayout.setClickable(false);
    container.addView(columnLayout);
  }

  @Override
  public void onClickProperty(PropertyRowView view) {
    // The cast holds for rows built by PropertyRowFactory in addPropertyRow.
    dispatchClick((BasePropertyRow) view);

  }

  public void populate(final Context context,
      List<ExercisePropertySetting> settings,
      List<PropertyValue> currentProperties,
      List<ExerciseExecution> executionsProperties) {
    // Clears the previous rows first, so calling populate again rebuilds the whole table.
    container.removeAllViews();
    container.invalidate();
    if (currentProperties != null && currentProperties.size() > 0) {
      int cnt = 0;
      for (PropertyValue property : currentProperties) {
        // aggiungo la riga al layout
        addPropertyRow(context, settings, property, cnt);
        cnt++;
      }
    }

    if (executionsProperties != null && executionsProperties.size() > 0) {
      // la prima esecuzione fornisce la riga di summary
      int cnt = 0;
      addSummaryRows(context, executionsProperties.get(0));
      // One list is reused for every execution; addMultiLineRow copies each string into a TextView
      // before the next clear, so clearing does not change earlier rows.
      ArrayList<String> column = new ArrayList<String>();
      for (ExerciseExecution value : executionsProperties) {
        column.clear();
        for (PropertyValue property : value.getProperties()) {
          String formattedValue =
              resolveValue(findDefinition(settings, property.getPhysicalProperty()),
                  property);
          column.add(formattedValue);
        }
        addMultiLineRow(context, column, cnt);
        cnt++;
      }
    }
    container.invalidate();
  }

  @Override
  public void onClick(View view) {
    dispatchClick(view);
  }

  /**
   * Reads the row's Bundle tag. A missing args_type reads as -1 and dispatches nothing; a missing
   * args_index reads as 0.
   */
  private void dispatchClick(View view) {
    if (this.clickListener == null) {
      return;
    }
    if (view.getTag() != null) {
      Bundle arg = (Bundle) view.getTag();
      Integer idx = arg.getInt("args_index");
      if (arg.getInt("args_type", -1) == 0) {
        this.clickListener.onPropertyClick(idx, 0);
      }
      else if (1 == arg.getInt("args_type", -1)) {
        this.clickListener.onPropertyClick(idx, 1);
      }
    }
  }

  /**
   * @param singleClickListener the clickListener to set
   */
  public void setOnSingleClickListener(OnSingleClickListener singleClickListener) {
    this.clickListener = singleClickListener;
  }
}
