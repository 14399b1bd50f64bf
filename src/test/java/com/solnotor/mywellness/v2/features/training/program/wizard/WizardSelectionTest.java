/*
 * Checks the training wizard's selection state against a fixed set of options parsed with Gson:
 * two weekly frequencies, and two training targets with two and one specific goals. Each test
 * calls selectItem with a page and an index into that page's option list. It then reads the
 * selection back through its getters and matchesStep.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.ProgramCategory;
import com.solnotor.mywellness.workout.model2.TrainingOptions;
import com.solnotor.mywellness.workout.model2.WeeklyFrequency;

import org.junit.Test;

public class WizardSelectionTest {

    /**
     * Index order matters to the tests: frequency 0 is OnePerWeek and 1 is ThreePerWeek. Goal 0 is
     * Wellness with Sleep and Stress, and goal 1 is Sports with only Tennis.
     */
    private static final TrainingOptions OPTIONS = new Gson().fromJson("{"
            + "\"timesForWeek\":[{\"timesForWeekType\":\"OnePerWeek\"},{\"timesForWeekType\":\"ThreePerWeek\"}],"
            + "\"userTrainingTarget\":["
            + "{\"name\":\"Feel better\",\"userTrainingTargetType\":\"Wellness\",\"specificGoals\":[{\"name\":\"Sleep\"},{\"name\":\"Stress\"}]},"
            + "{\"name\":\"Sport\",\"userTrainingTargetType\":\"Sports\",\"specificGoals\":[{\"name\":\"Tennis\"}]}]}",
            TrainingOptions.class);

    @Test
    public void choosingAGoalTakesItsSpecificGoalsAndAnotherGoalReplacesThem() {
        WizardSelection selection = new WizardSelection();
        assertTrue(selection.getSpecificGoals().isEmpty());

        selection.selectItem(OPTIONS, WizardPage.GOAL, 0);
        assertEquals(ProgramCategory.Wellness, selection.getTrainingTarget());
        assertEquals(2, selection.getSpecificGoals().size());
        assertEquals("Sleep", selection.getSpecificGoals().get(0).getName());

        // A second goal pick replaces the list rather than appending to it: the count falls from 2
        // to 1, so a leftover Sleep or Stress would fail the size check.
        selection.selectItem(OPTIONS, WizardPage.GOAL, 1);
        assertEquals(ProgramCategory.Sports, selection.getTrainingTarget());
        assertEquals(1, selection.getSpecificGoals().size());
        assertEquals("Tennis", selection.getSpecificGoals().get(0).getName());
    }

    @Test
    public void aPageMatchesOnlyTheOptionPickedOnIt() {
        WizardSelection selection = new WizardSelection();
        selection.selectItem(OPTIONS, WizardPage.FREQUENCY, 1);

        assertEquals(WeeklyFrequency.ThreePerWeek, selection.getFrequency());
        // matchesStep holds only for the index picked on that page, so index 0 of the same page
        // gives false.
        assertTrue(selection.matchesStep(OPTIONS, WizardPage.FREQUENCY, 1));
        assertFalse(selection.matchesStep(OPTIONS, WizardPage.FREQUENCY, 0));
        // other pages keep no choice, and the goal list stays empty
        assertTrue(selection.getSpecificGoals().isEmpty());
    }
}
