/*
 * Exposes the single RecyclerView of dialog_more_module_view_layout as a typed field. The inflate
 * overloads differ only in parent handling and component, and each delegates to inflateInternal
 * with this layout id. bind attaches to a tree that is already inflated. The subclass finds the
 * recycler and hands it to the constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_more_module_view_layout: one final field per view with an id, no variables.
 */
public abstract class DialogMoreModuleViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvModule;

    protected DialogMoreModuleViewLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvModule
    ) {
        // localFieldCount is the number of observable fields the base tracks. The subclass passes
        // 0.
        super(bindingComponent, root_, localFieldCount);
        this.rvModule = rvModule;
    }

    @NonNull
    public static DialogMoreModuleViewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMoreModuleViewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogMoreModuleViewLayoutBinding>inflateInternal(inflater, R.layout.dialog_more_module_view_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMoreModuleViewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as passing a null parent with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMoreModuleViewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogMoreModuleViewLayoutBinding>inflateInternal(inflater, R.layout.dialog_more_module_view_layout, null, false, bindingComponent);
    }

    public static DialogMoreModuleViewLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMoreModuleViewLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this layout. The layout id decides which
        // binding class is built.
        return (DialogMoreModuleViewLayoutBinding)bind(bindingComponent, view, R.layout.dialog_more_module_view_layout);
    }
}
