// Stand-in for the build-generated androidx.databinding.DataBindingComponent (the binding compiler writes it; no artifact holds it).
package androidx.databinding;

/**
 * The component handed to bindings; the app's layouts use no instance binding adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
