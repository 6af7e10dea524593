package androidx.databinding;

/**
 * The binding component type the data-binding compiler would generate. The app's binding
 * adapters (AMRecyleViewDataBindAdapter) are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
