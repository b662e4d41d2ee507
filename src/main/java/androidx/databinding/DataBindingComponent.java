package androidx.databinding;

/**
 * Generated per app: the binding adapters of this app are static, so the component has no getter.
 */
public interface DataBindingComponent {
}
