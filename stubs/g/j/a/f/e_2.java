// Stand-in for the Calgenda calendar library (not served): one day cell of the month grid.
package g.j.a.f;

import java.util.Date;
import java.util.List;

public interface e_2 {
    /** The events of the day. */
    List<? extends f_2> a();

    /** The day. */
    Date b();

    /** Whether the day is the selected one. */
    boolean c();

    /** Whether the day is today. */
    boolean d();
}
