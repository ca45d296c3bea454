package android.databinding;

/**
 * The component that binding classes receive. The app has no instance binding adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
