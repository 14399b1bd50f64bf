/*
 * Shows EditPropertyDialogFragment in DialogHostActivity with property values and the discrete
 * ranges that bound them, then works its pickers and buttons and checks what reaches
 * OnPropertyEditedListener. Ranges are built from JSON with Gson, and values are built through the
 * PropertyValue setters, with the display value also used as the raw value. The helper find walks
 * the view tree to reach the NumberPicker or TimePicker inside the property table. The helper
 * press clicks a button and idles the main looper, so the callback and the dismissal have run
 * before any assertion.
 */
package com.solnotor.mywellness.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.resources.ids.ViewIds;
import com.solnotor.mywellness.sdk.android.core.widget.TableEditPropertyExercise;
import com.solnotor.mywellness.sdk.android.core.widget.TimePicker;
import com.solnotor.mywellness.ui.dialog.DialogHostActivity;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditPropertyDialogFragmentTest {

    private DialogHostActivity host;
    /**
     * Listener calls are recorded in order as "delete:index" or "saved:index", and saved keeps the
     * list from the most recent save.
     */
    private final List<String> events = new ArrayList<>();
    private List<PropertyValue> saved;

    private final EditPropertyDialogFragment.OnPropertyEditedListener listener = new EditPropertyDialogFragment.OnPropertyEditedListener() {
        @Override
        public void onDeleteRequested(int index) {
            events.add("delete:" + index);
        }

        @Override
        public void onPropertiesSaved(int index, List<PropertyValue> properties, boolean areSteps) {
            events.add("saved:" + index);
            saved = properties;
        }
    };

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
    }

    private static ExercisePropertySetting range(String metric, double min, double max, double step) {
        // Java prints a double such as 1 as 1.0, so the JSON reads for example
        // "min":1.0,"max":3.0,"step":0.5 and stays valid.
        return new Gson().fromJson("{\"physicalProperty\":\"" + metric + "\",\"constraintType\":\"DiscreteRange\","
                + "\"discreteRange\":{\"min\":" + min + ",\"max\":" + max + ",\"step\":" + step + "}}", ExercisePropertySetting.class);
    }

    private static PropertyValue value(WorkoutMetricType metric, UnitOfMeasure unit, double displayValue) {
        // The raw value is set equal to the display value, and one decimal is requested.
        return new PropertyValue().setPhysicalProperty(metric).setUnitOfMeasure(unit).setUnitOfMeasureShortString(unit.toString())
                .setDisplayValue(displayValue).setValue(displayValue).setNumberOfDecimals(1);
    }

    private AlertDialog show(EditPropertyDialogFragment fragment) {
        // The listener is set before show, so it is in place before any button can be pressed.
        fragment.setCallback(listener);
        fragment.show(host.getSupportFragmentManager(), "edit");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    /**
     * Searches depth-first, checking a parent before its children, and returns the first view of
     * the type or null if the tree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingARangeValueAndSavingReturnsIt() {
        ArrayList<ExercisePropertySetting> settings = new ArrayList<>();
        settings.add(range("Speed", 1, 3, 0.5));
        AlertDialog dialog = show(EditPropertyDialogFragment.newInstance(0, value(WorkoutMetricType.Speed, UnitOfMeasure.Km_h, 2), settings));

        TableEditPropertyExercise table = dialog.findViewById(ViewIds.tableEditProperty);
        NumberPicker picker = find(table, NumberPicker.class);
        assertNotNull(picker);
        // A range from 1 to 3 in steps of 0.5 gives (3 − 1) / 0.5 + 1 = 5 entries, each shown with
        // one decimal.
        assertArrayEquals(new String[]{"1.0", "1.5", "2.0", "2.5", "3.0"}, picker.getDisplayedValues());
        // The start value 2 sits at index (2 − 1) / 0.5 = 2.
        assertEquals(2, picker.getValue());

        // the user scrolls the wheel to 2.5
        picker.setValue(3);
        // NumberPicker.setValue does not notify its value-change listener, so the table's handler
        // is called by hand with the old and the new index.
        table.onValueChange(picker, 2, 3);
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(List.of("saved:0"), events);
        // Index 3 maps to 1 + 3 × 0.5 = 2.5.
        assertEquals(2.5, saved.get(0).getValue(), 0.0);
        assertEquals("2.5", saved.get(0).getFormattedDisplayValue());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savingADurationSnapsItToTheRangeStep() {
        ArrayList<ExercisePropertySetting> settings = new ArrayList<>();
        // 0 to 10 minutes in half-minute steps
        settings.add(range("Duration", 0, 10, 0.5));
        AlertDialog dialog = show(EditPropertyDialogFragment.newInstance(0, value(WorkoutMetricType.Duration, UnitOfMeasure.Minute, 1), settings));

        TimePicker timePicker = find(dialog.findViewById(ViewIds.tableEditProperty), TimePicker.class);
        // 2 minutes 40 seconds is about 2.67 minutes. The saved result lands on the 2.5 step and
        // is stored as 150 seconds, while the display value stays in minutes.
        timePicker.setCurrentTime(2, 40);
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        PropertyValue duration = saved.get(0);
        assertEquals(150.0, duration.getValue(), 0.0);
        assertEquals(2.5, duration.getDisplayValue(), 0.0);
        assertEquals("02:30", duration.getFormattedDisplayValue());

        // above the range it is clamped to the maximum
        dialog = show(EditPropertyDialogFragment.newInstance(0, value(WorkoutMetricType.Duration, UnitOfMeasure.Minute, 1), settings));
        // 12 minutes 10 seconds exceeds the 10 minute maximum, which gives 10 × 60 = 600 seconds.
        find(dialog.findViewById(ViewIds.tableEditProperty), TimePicker.class).setCurrentTime(12, 10);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(600.0, saved.get(0).getValue(), 0.0);
    }

    @Test
    public void deleteReportsTheIndexAndCancelReportsNothing() {
        ArrayList<ExercisePropertySetting> settings = new ArrayList<>();
        settings.add(range("Speed", 1, 3, 0.5));
        settings.add(range("Duration", 0, 10, 0.5));
        ArrayList<PropertyValue> values = new ArrayList<>();
        values.add(value(WorkoutMetricType.Speed, UnitOfMeasure.Km_h, 2));
        values.add(value(WorkoutMetricType.Duration, UnitOfMeasure.Sec, 90));

        // With delete enabled, the negative button reports the index passed to
        // newInstanceWithDelete, 4, rather than a list position.
        AlertDialog dialog = show(EditPropertyDialogFragment.newInstanceWithDelete(4, values, settings, true, true));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("delete:4"), events);

        // A dialog made without delete is closed by its neutral button, and no listener call is
        // added.
        dialog = show(EditPropertyDialogFragment.newInstance(0, values.get(0), settings));
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(List.of("delete:4"), events);
        assertFalse(dialog.isShowing());
    }
}
