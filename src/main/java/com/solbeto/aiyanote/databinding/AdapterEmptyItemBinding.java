/*
 * Holds the single text view of an empty-state row and offers static factories to inflate or bind
 * it. Each overload delegates to ViewDataBinding with this layout's id, and the overloads without
 * a component use DataBindingUtil's default.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_empty_item: one final field per view with an id, no variables.
 */
public abstract class AdapterEmptyItemBinding extends ViewDataBinding {
    /**
     * The only view with an id that is exposed. The root container is not public on this type.
     */
    @NonNull
    public final android.widget.TextView tvEmptyItem;

    /**
     * Receives the text view that the subclass has already resolved and stores it once.
     */
    protected AdapterEmptyItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvEmptyItem
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvEmptyItem = tvEmptyItem;
    }

    @NonNull
    public static AdapterEmptyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the parent-aware path in one place by forwarding to the overload that takes a
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterEmptyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the row is added to root during inflation. Otherwise root
        // only shapes the layout parameters.
        return ViewDataBinding.<AdapterEmptyItemBinding>inflateInternal(inflater, R.layout.adapter_empty_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterEmptyItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterEmptyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the row is created detached and its root layout attributes are not
        // resolved against a container.
        return ViewDataBinding.<AdapterEmptyItemBinding>inflateInternal(inflater, R.layout.adapter_empty_item, null, false, bindingComponent);
    }

    public static AdapterEmptyItemBinding bind(@NonNull android.view.View view) {
        // Attaches a binding to a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterEmptyItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, which holds only if the view came from this layout.
        return (AdapterEmptyItemBinding)bind(bindingComponent, view, R.layout.adapter_empty_item);
    }
}
