package androidx.databinding;

/**
 * The app's binding component. The layouts use no binding adapters of their own, so it declares
 * nothing; the data-binding build step would normally generate it.
 */
public interface DataBindingComponent {
}
