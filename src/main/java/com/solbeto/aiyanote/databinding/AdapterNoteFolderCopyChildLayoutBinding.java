/*
 * Wraps a row whose only view with an id is a RecyclerView, which points to a nested list inside a
 * list item. The static factories inflate or bind this layout through ViewDataBinding, falling
 * back to DataBindingUtil's default component when none is passed.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_note_folder_copy_child_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterNoteFolderCopyChildLayoutBinding extends ViewDataBinding {
    /**
     * The nested list. Its adapter and layout manager are not set here, so a caller must set them
     * after inflation.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecycle;

    /**
     * Stores the already-resolved RecyclerView once. The root ConstraintLayout is not passed,
     * because it has no public field.
     */
    protected AdapterNoteFolderCopyChildLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvRecycle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvRecycle = rvRecycle;
    }

    @NonNull
    public static AdapterNoteFolderCopyChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards parent-aware inflation to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNoteFolderCopyChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the row joins root immediately. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<AdapterNoteFolderCopyChildLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_copy_child_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNoteFolderCopyChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNoteFolderCopyChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent leaves the XML root's layout_* attributes unresolved against any
        // container.
        return ViewDataBinding.<AdapterNoteFolderCopyChildLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_copy_child_layout, null, false, bindingComponent);
    }

    public static AdapterNoteFolderCopyChildLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNoteFolderCopyChildLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of this layout.
        return (AdapterNoteFolderCopyChildLayoutBinding)bind(bindingComponent, view, R.layout.adapter_note_folder_copy_child_layout);
    }
}
