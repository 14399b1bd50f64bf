/*
 * Checks CollectionView, the home's header-plus-list widget. setHeaderAndAdapter fills the header
 * text and installs the adapter, a blank header hides the header, and the see-all link stays
 * hidden until a click handler is set. Each test builds the view with a fresh AppCompatActivity as
 * its context.
 */
package com.solnotor.mywellness.v2.features.home.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solnotor.mywellness.ViewIds;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCollectionViewTest {

    private CollectionView newView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        return new CollectionView(activity);
    }

    @Test
    public void headerAndListAreShownAndSeeAllRunsTheLatestHandler() {
        CollectionView view = newView();
        // An adapter with no items is enough here, since only its identity is checked.
        RecyclerView.Adapter<?> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        view.setHeaderAndAdapter("Featured classes", adapter);

        SolnotorTextView header = view.findViewById(ViewIds.header);
        assertEquals("Featured classes", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());
        // assertSame requires the very adapter that was passed in, not a copy or a wrapper.
        assertSame(adapter, ((RecyclerView) view.findViewById(ViewIds.collection)).getAdapter());

        // the see-all link shows only once it has somewhere to lead
        assertEquals(View.GONE, view.findViewById(ViewIds.seeAll).getVisibility());
        AtomicInteger clicks = new AtomicInteger();
        // The handler is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE. Setting the handler is what makes the link visible.
        view.setOnSeeAllClicked(() -> { clicks.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.seeAll).getVisibility());
        view.findViewById(ViewIds.seeAll).performClick();
        // One click runs the handler exactly once.
        assertEquals(1, clicks.get());
    }

    @Test
    public void blankHeaderHidesTheHeader() {
        CollectionView view = newView();
        // A header of only spaces counts as blank, so the header is hidden. The empty
        // ConcatAdapter only fills the adapter argument.
        view.setHeaderAndAdapter("   ", new androidx.recyclerview.widget.ConcatAdapter());
        assertEquals(View.GONE, view.findViewById(ViewIds.header).getVisibility());
    }
}
