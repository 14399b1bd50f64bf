// Stand-in for the Calgenda calendar library (not served): the date row of one day in the agenda.
package g.j.a.f;

import java.util.Date;

public interface b {
    /** The day. */
    Date a();
}
