/*
 * Gives typed access to the note folder footer layout, whose only view is its root, through static
 * factories that either inflate the layout or attach to a view that already exists. Each overload
 * without a component argument fetches DataBindingUtil's default component and delegates to the
 * overload that takes one. That overload calls inflateInternal or bind with this layout's id, so
 * every path ends in the same library routine and returns the concrete subclass.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_note_folder_footer_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterNoteFolderFooterLayoutBinding extends ViewDataBinding {

    /**
     * Takes no view arguments because the layout has no views with ids. localFieldCount goes
     * straight to ViewDataBinding, and the concrete subclass always passes 0 here.
     */
    protected AdapterNoteFolderFooterLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

    @NonNull
    public static AdapterNoteFolderFooterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNoteFolderFooterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterNoteFolderFooterLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_footer_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNoteFolderFooterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNoteFolderFooterLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root comes back detached and
        // its layout attributes are not resolved against any parent. Use the three-argument
        // overload when those layout parameters matter.
        return ViewDataBinding.<AdapterNoteFolderFooterLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_footer_layout, null, false, bindingComponent);
    }

    public static AdapterNoteFolderFooterLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNoteFolderFooterLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from this layout, because bind picks the binding
        // class by the layout id passed here.
        return (AdapterNoteFolderFooterLayoutBinding)bind(bindingComponent, view, R.layout.adapter_note_folder_footer_layout);
    }
}
