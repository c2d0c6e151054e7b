package androidx.databinding;

/**
 * Written into the app by the data-binding compiler; empty, as the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
