// Stand-in for the Calgenda calendar library (not served): one event row of the agenda.
package g.j.a.f;

public interface c {
    /** The event. */
    f_2 c();

    /** Whether it is the last event of its day. */
    boolean d();
}
