/*
 * Edits one or more workout property values in a dialog built around TableEditPropertyExercise and
 * hands the result to a listener. The factories serialize the index, value list, constraint list
 * and flags into the arguments. onCreateDialog reads them back, fills the table and registers
 * itself as the table's change listener. Each onTimeChanged or onValueChanged call writes the new
 * number straight into the PropertyValue objects held in properties. On save, applyConstraints
 * adjusts each duration against its discrete range before the same list goes to onPropertiesSaved;
 * the delete button, shown only on request, calls onDeleteRequested instead.
 */
package com.solnotor.mywellness.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.data.workout.ExerciseLoadType;
import com.solnotor.mywellness.data.workout.FiniteSetValue;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.resources.ids.DialogStringIds;
import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.resources.ids.StringIds;
import com.solnotor.mywellness.resources.ids.ViewIds;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.core.widget.TableEditPropertyExercise;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EditPropertyDialogFragment extends DialogFragment implements TableEditPropertyExercise.PropertyChangeListener {
    /**
     * Set only through setCallback; nothing restores it from the arguments, so it is null on a
     * recreated instance until it is set again.
     */
    private OnPropertyEditedListener callback;
    private View contentView;
    /**
     * Passed back to the listener; with a single property it also selects the one constraint taken
     * from constraints.
     */
    private int index;
    private  boolean areSteps;
    private boolean showDelete;
    /**
     * Both lists are filled in onCreateDialog from the arguments and stay null if either key is
     * missing.
     */
    private ArrayList<ExercisePropertySetting> constraints;
    private ArrayList<PropertyValue> properties;
    private TableEditPropertyExercise propertyView;

    /**
     * Wraps the single value in a list and goes through the legacy factory, so areSteps is false
     * and the delete button stays hidden. The debug log records the creation time in milliseconds.
     */
    public static EditPropertyDialogFragment newInstance(int index, PropertyValue data, ArrayList<ExercisePropertySetting> constraints) {
        ArrayList<PropertyValue> tmp = new ArrayList();
        tmp.add(data);
        Log.d("EditDialogFragment", "newInstance" + new Date().getTime());
        return newInstanceLegacy(index, tmp, constraints, false);
    }

    @Deprecated
    public static EditPropertyDialogFragment newInstanceLegacy(int index, ArrayList<PropertyValue> data, ArrayList<ExercisePropertySetting> constraints, boolean areSteps) {
        EditPropertyDialogFragment fragment = new EditPropertyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("args_index", index);
        args.putSerializable("args_property", data);
        args.putSerializable("args_constraint_list", constraints);
        args.putSerializable("args_are_steps", areSteps);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as the legacy factory plus the flag that adds the delete button.
     */
    public static EditPropertyDialogFragment newInstanceWithDelete(int index, ArrayList<PropertyValue> data, ArrayList<ExercisePropertySetting> constraints, boolean areSteps, boolean showDelete) {
        EditPropertyDialogFragment fragment = new EditPropertyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("args_index", index);
        args.putSerializable("args_property", data);
        args.putSerializable("args_constraint_list", constraints);
        args.putSerializable("args_are_steps", areSteps);
        args.putSerializable("args_show_delete", showDelete);
        fragment.setArguments(args);
        return fragment;
    }

    // Clamps a duration to its discrete range and snaps it to the nearest step.
    private void applyConstraints(PropertyValue value) {
        // Scans every constraint without breaking, so when several share the physical property,
        // the last one wins.
        ExercisePropertySetting tmp = null;
        Iterator it = this.constraints.iterator();
        while (it.hasNext()) {
            ExercisePropertySetting cnstr = (ExercisePropertySetting) it.next();
            if (cnstr.getPhysicalProperty().equals(value.getPhysicalProperty())) {
                tmp = cnstr;
            }
        }
        // Only duration properties with a discrete range are adjusted; every other value is saved
        // exactly as edited.
        if (tmp != null && tmp.getConstraintType().equals(ExerciseLoadType.DiscreteRange) && tmp.getPhysicalProperty().equals(WorkoutMetricType.Duration)) {
            double valueLocal;
            double valueMinLocal;
            double valueMaxLocal;
            double valueStepLocal;
            // Minute values are converted to whole seconds, so value, range and step are compared
            // in one unit; other units are used as stored.
            if (UnitOfMeasure.Minute.equals(value.getUnitOfMeasure())) {
                valueLocal = MeasureFormatter.roundTo(value.getDisplayValue() * 60.0d, 0);
                valueMinLocal = MeasureFormatter.roundTo(tmp.getDiscreteRange().getMin() * 60.0d, 0);
                valueMaxLocal = MeasureFormatter.roundTo(tmp.getDiscreteRange().getMax() * 60.0d, 0);
                valueStepLocal = MeasureFormatter.roundTo(tmp.getDiscreteRange().getStep() * 60.0d, 0);
            } else {
                valueLocal = value.getDisplayValue();
                valueMinLocal = tmp.getDiscreteRange().getMin();
                valueMaxLocal = tmp.getDiscreteRange().getMax();
                valueStepLocal = tmp.getDiscreteRange().getStep();
            }
            // Values outside the range are clamped to the bound and not snapped to the step grid.
            if (valueLocal < valueMinLocal) {
                valueLocal = valueMinLocal;
            } else if (valueLocal > valueMaxLocal) {
                valueLocal = valueMaxLocal;
            } else {
                // Snaps to the nearest step counted from the minimum, with halves rounding up.
                // Example in minutes: value 2.3, range 1..5 and step 0.5 become 138, 60..300 and
                // 30 seconds; (138-60) % 30 = 18, and since 18 >= 15 the result is 138 + 30 - 18 =
                // 150 seconds, stored back as 2.5 minutes.
                double tmpVal = (valueLocal - valueMinLocal) % valueStepLocal;
                if (tmpVal != 0.0d) {
                    if (tmpVal >= valueStepLocal / 2.0d) {
                        valueLocal += valueStepLocal;
                    }
                    valueLocal -= tmpVal;
                }
            }
            // Only the display value goes back to minutes; setValue always gets valueLocal, and
            // the formatted text treats valueLocal as seconds (times 1000 for milliseconds).
            if (UnitOfMeasure.Minute.equals(value.getUnitOfMeasure())) {
                value.setDisplayValue(valueLocal / 60.0d);
            } else {
                value.setDisplayValue(valueLocal);
            }
            value.setValue(valueLocal);
            value.setFormattedDisplayValue(MeasureFormatter.formatDuration((long) (1000.0d * valueLocal), 2));
        }
    }

    public void setCallback(OnPropertyEditedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeChanged(int propertyIndex, Integer minutes, Integer seconds) {
        // Changes are ignored until properties is loaded. propertyIndex must be a valid position
        // in that list, and minutes and seconds must be non-null because they are unboxed.
        if (this.properties != null && this.properties.size() > 0) {
            PropertyValue value = this.properties.get(propertyIndex);
            Double valueToStore = Double.valueOf(0.0d);
            long timeMills = 0;
            // Example: 2 min 30 s on a Minute unit stores 2.5 for display and 150000 ms; on a Sec
            // unit it stores 150 and the same 150000 ms. Any other unit leaves both at zero.
            if (UnitOfMeasure.Minute.equals(value.getUnitOfMeasure()) || UnitOfMeasure.Min_500m.equals(value.getUnitOfMeasure())) {
                valueToStore = Double.valueOf(((double) minutes.intValue()) + (((double) seconds.intValue()) / 60.0d));
                timeMills = (long) ((valueToStore.doubleValue() * 60.0d) * 1000.0d);
            } else if (UnitOfMeasure.Sec.equals(value.getUnitOfMeasure()) || UnitOfMeasure.Sec_500m.equals(value.getUnitOfMeasure())) {
                valueToStore = Double.valueOf((((double) minutes.intValue()) * 60.0d) + ((double) seconds.intValue()));
                timeMills = (long) (valueToStore.doubleValue() * 1000.0d);
            }
            value.setDisplayValue(valueToStore.doubleValue());
            // The stored value is kept in seconds whatever the display unit.
            value.setValue(((double) timeMills) / 1000.0d);
            value.setFormattedDisplayValue(MeasureFormatter.formatDuration(timeMills, 2));
        }
    }

    @Override
    public void onValueChanged(int propertyIndex, String value) {
        // Same guard as onTimeChanged; value must be non-null because it is used directly in
        // replace.
        if (this.properties != null && this.properties.size() > 0) {
            Double valueToStore = Double.valueOf(0.0d);
            PropertyValue property = this.properties.get(propertyIndex);
            String displayValue = value;
            try {
                // A comma is accepted as the decimal separator: "12,5" parses to 12.5 and is shown
                // in the trimmed form MeasureFormatter produces.
                valueToStore = Double.valueOf(Double.valueOf(value.replace(",", ".")).doubleValue());
                displayValue = MeasureFormatter.formatTrimmed(valueToStore);
            } catch (NumberFormatException e) {
                // Not a number: look the text up in the finite sets of the matching constraints
                Iterator valRoundTo = this.constraints.iterator();
                // The inner break leaves only the value scan and the outer loop goes on, so a
                // later matching finite set can overwrite an earlier match. With no match, the
                // stored number stays 0 while the typed text is kept as the display text.
                while (true) {
                    if (valRoundTo.hasNext()) {
                        ExercisePropertySetting setting = (ExercisePropertySetting) valRoundTo.next();
                        if (setting.getPhysicalProperty().equals(property.getPhysicalProperty()) && setting.getConstraintType().equals(ExerciseLoadType.FinitSet)) {
                            Iterator it = setting.getFiniteSet().getValues().iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    FiniteSetValue val = (FiniteSetValue) it.next();
                                    // Compared exactly and case-sensitively against each set
                                    // entry's display text.
                                    if (val.getDisplayValue().equals(value)) {
                                        valueToStore = Double.valueOf(val.getValueId().doubleValue());
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            // Here the display value and the stored value are the same number, unlike in the time
            // path.
            property.setDisplayValue(valueToStore.doubleValue());
            property.setValue(valueToStore.doubleValue());
            property.setFormattedDisplayValue(displayValue);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), StringIds.dialogTheme);
        builder.setCancelable(true);
        // An args_error argument switches to a fixed error message whose only button just closes
        // the dialog.
        if (getArguments().containsKey("args_error")) {
            builder.setTitle(DialogStringIds.errorTitle);
            builder.setMessage(DialogStringIds.errorMessage);
            builder.setPositiveButton(DialogStringIds.errorConfirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            this.contentView = LayoutInflater.from(getActivity()).inflate(PropertyLayoutIds.editPropertyDialog, null);
            this.propertyView = (TableEditPropertyExercise) this.contentView.findViewById(ViewIds.tableEditProperty);
            this.propertyView.setListener(this);
            // -1 marks a missing index. Together with null lists, it leads to the "Invalid data"
            // toast, while the dialog is still built with its buttons.
            this.index = getArguments().getInt("args_index", -1);
            this.areSteps = getArguments().getBoolean("args_are_steps");
            this.showDelete = getArguments().getBoolean("args_show_delete");
            // Both keys must be present; otherwise both lists stay null.
            if (getArguments().containsKey("args_constraint_list") && getArguments().containsKey("args_property")) {
                this.constraints = (ArrayList<ExercisePropertySetting>) getArguments().getSerializable("args_constraint_list");
                this.properties = (ArrayList<PropertyValue>) getArguments().getSerializable("args_property");
            }
            if (this.index == -1 || this.constraints == null || this.properties == null) {
                Toast.makeText(getActivity(), "Invalid data", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    ArrayList<ExercisePropertySetting> cnst = new ArrayList<>();
                    // With one property, only the constraint at index is passed, so index must be
                    // a valid position in constraints; with several properties, every constraint
                    // goes to the table.
                    if (this.properties.size() == 1) {
                        cnst.add(this.constraints.get(this.index));
                    } else {
                        cnst = this.constraints;
                    }
                    this.propertyView.populate(getActivity(), this.properties, cnst, true, false);
                    this.propertyView.setListener(this);
                } catch (Exception exc) {
                    Log.e("EditDialogFragment", "Error while init TableEditProperty", exc);
                    Toast.makeText(getActivity(), "Property not valid data", Toast.LENGTH_SHORT).show();
                }
            }
            builder.setView(this.contentView);
            builder.setNeutralButton(DialogStringIds.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EditPropertyDialogFragment.this.dismiss();
                }
            });
            // Only newInstanceWithDelete can turn this on.
            if (this.showDelete) {
                builder.setNegativeButton(DialogStringIds.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (EditPropertyDialogFragment.this.callback != null) {
                            // Delete skips applyConstraints and passes back only the index.
                            EditPropertyDialogFragment.this.callback.onDeleteRequested(EditPropertyDialogFragment.this.index);
                        }
                        EditPropertyDialogFragment.this.dismiss();
                    }
                });
            }
            builder.setPositiveButton(DialogStringIds.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the lists were never loaded there is nothing to save, so the dialog
                    // just closes.
                    if (EditPropertyDialogFragment.this.properties == null || EditPropertyDialogFragment.this.constraints == null) {
                        dialog.dismiss();
                        return;
                    }
                    // Constraints are applied in place to the same PropertyValue objects, so the
                    // list handed to the listener already holds the adjusted values.
                    for (PropertyValue property : EditPropertyDialogFragment.this.properties) {
                        EditPropertyDialogFragment.this.applyConstraints(property);
                    }
                    if (EditPropertyDialogFragment.this.callback != null) {
                        EditPropertyDialogFragment.this.callback.onPropertiesSaved(EditPropertyDialogFragment.this.index, EditPropertyDialogFragment.this.properties, EditPropertyDialogFragment.this.areSteps);
                    }
                    dialog.dismiss();
                }
            });
        }
        return builder.create();
    }

    public interface OnPropertyEditedListener {
        void onDeleteRequested(int index);

        void onPropertiesSaved(int index, List<PropertyValue> properties, boolean areSteps);
    }
 }
