// Stand-in for the data-binding runtime (androidx.databinding), which the package registry does not serve: only the members this app calls.
package androidx.databinding;

public interface DataBindingComponent {
}
