package androidx.databinding;

/**
 * Generated into every app by the data binding compiler (it is in no AAR). ViewDataBinding and
 * DataBindingUtil name it in their signatures. It has one getter per class that declares
 * instance (non-static) binding adapters; the app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
