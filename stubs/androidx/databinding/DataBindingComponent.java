// Stand-in for androidx.databinding.DataBindingComponent, not the real library: the data-binding
// runtime is not served here. In a normal build this interface is generated and carries getters for
// binding adapters; this app declares none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
