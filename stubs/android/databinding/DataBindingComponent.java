/*
 * Stand-in for android.databinding.DataBindingComponent of the old data-binding runtime
 * (com.android.databinding:library, not served). The data-binding compiler generates this
 * interface with a getter per binding-adapter instance; the app has no instance adapters, so it is
 * empty.
 */
package android.databinding;

public interface DataBindingComponent {
}
