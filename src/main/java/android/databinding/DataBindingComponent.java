package android.databinding;

/**
 * Holds the instance binding adapters of a build. This app's binding adapters are all static, so
 * the component declares no getters; bindings only pass it along.
 */
public interface DataBindingComponent {
}
