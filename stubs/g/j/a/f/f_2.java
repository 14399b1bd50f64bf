// Stand-in for the Calgenda calendar library (not served): an event shown on the calendar.
package g.j.a.f;

import java.util.Date;

public interface f_2 {
    /** The day of the event. */
    Date a();
}
