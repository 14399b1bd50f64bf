/*
 * Builds TeamItem from TeamResult objects parsed by Gson, inflates the item's own layout, binds it
 * through the item's view holder and reads the texts back. The joined flag, the second constructor
 * argument, switches the participant text from the team's total to the user plus the others.
 * Another flag combination selects the ranked holder, which shows position and score.
 */
package com.solnotor.mywellness.challengenew.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnotor.mywellness.ViewIds;
import com.solnotor.mywellness.challenge.model.TeamResult;
import com.mikepenz.fastadapter.FastAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TeamItemTest {

    private static TeamResult team(String json) {
        return new Gson().fromJson(json, TeamResult.class);
    }

    /**
     * getViewHolder returns a raw holder type, hence the unchecked cast. The FrameLayout parent
     * supplies layout params for inflation without attaching the view.
     */
    @SuppressWarnings("unchecked")
    private static View bind(TeamItem item) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutRes(), parent, false);
        FastAdapter.ViewHolder<TeamItem> holder = item.getViewHolder(view);
        // An empty payload list requests a full bind.
        holder.bindView(item, Collections.emptyList());
        return view;
    }

    private static String people(TeamItem item) {
        return ((TextView) bind(item).findViewById(ViewIds.teamPeople)).getText().toString();
    }

    @Test
    public void aJoinedTeamCountsTheOthersBesideTheUser() {
        TeamResult five = team("{\"name\":\"Red\",\"participants\":5}");
        TeamResult one = team("{\"name\":\"Red\",\"participants\":1}");
        TeamResult two = team("{\"name\":\"Red\",\"participants\":2}");
        // Counts exclude the user: 5 participants read You and 4 people, 1 reads You alone, and 2
        // uses the singular person.
        assertEquals("You and 4 people", people(new TeamItem(five, true, false, false, false, false)));
        assertEquals("You", people(new TeamItem(one, true, false, false, false, false)));
        assertEquals("You and 1 person", people(new TeamItem(two, true, false, false, false, false)));
    }

    @Test
    public void anOtherTeamCountsAllItsParticipants() {
        // Counts are shown as given: 0 reads No participants, 1 is singular and 7 is plural.
        assertEquals("No participants", people(new TeamItem(team("{\"participants\":0}"), false, false, false, false, false)));
        assertEquals("1 participant", people(new TeamItem(team("{\"participants\":1}"), false, false, false, false, false)));
        assertEquals("7 participants", people(new TeamItem(team("{\"participants\":7}"), false, false, false, false, false)));
    }

    @Test
    public void aRankedTeamShowsItsPositionAndScore() {
        // This flag combination selects the ranked layout showing position and score.
        TeamItem item = new TeamItem(team("{\"name\":\"Blue\",\"position\":3,\"counterDisplayValue\":\"12 km\"}"),
                false, true, true, true, false);
        View view = bind(item);
        assertEquals("3", ((TextView) view.findViewById(ViewIds.teamPosition)).getText().toString());
        assertEquals("12 km", ((TextView) view.findViewById(ViewIds.teamScore)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.teamScore).getVisibility());
        // Calling getViewHolder again on the same view yields the ranked holder type for these
        // flags.
        assertTrue(item.getViewHolder(view) instanceof TeamItem.RankedTeamViewHolder);
    }
}
