// Stand-in for the Calgenda calendar library (not served): makes and binds the agenda's rows.
package g.j.a.e;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface c {
    /** Makes a date row. */
    RecyclerView.ViewHolder a(LayoutInflater layoutInflater, ViewGroup parent);

    /** Makes the row of a day without events. */
    RecyclerView.ViewHolder b(LayoutInflater layoutInflater, ViewGroup parent);

    /** Binds the row of a day without events. */
    void c(RecyclerView.ViewHolder holder);

    /** Makes an event row. */
    RecyclerView.ViewHolder d(LayoutInflater layoutInflater, ViewGroup parent);

    /** Binds an event row. */
    void e(g.j.a.f.c event, RecyclerView.ViewHolder holder);

    /** Binds a date row with the events of its day. */
    void f(g.j.a.f.b dayItem, List<g.j.a.f.c> events, RecyclerView.ViewHolder holder);
}
