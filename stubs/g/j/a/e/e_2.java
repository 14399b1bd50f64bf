// Stand-in for the Calgenda calendar library (not served): makes and binds the month grid's day cells.
package g.j.a.e;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface e_2 {
    /** Binds a day cell. */
    void a(g.j.a.f.e_2 item, RecyclerView.ViewHolder holder);

    /** Makes a day cell. */
    RecyclerView.ViewHolder b(LayoutInflater layoutInflater, ViewGroup parent);
}
