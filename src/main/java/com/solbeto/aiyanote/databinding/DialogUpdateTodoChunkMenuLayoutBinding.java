package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_update_todo_chunk_menu_layout: one final field per view with an id, no variables.
 */
public abstract class DialogUpdateTodoChunkMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMenu;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
     * rvMenu must already be the view from the same inflated tree.
     */
    protected DialogUpdateTodoChunkMenuLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvMenu
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvMenu = rvMenu;
    }

    @NonNull
    public static DialogUpdateTodoChunkMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root only lends layout params unless attachToRoot is true,
        // in which case the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdateTodoChunkMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogUpdateTodoChunkMenuLayoutBinding>inflateInternal(inflater, R.layout.dialog_update_todo_chunk_menu_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogUpdateTodoChunkMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdateTodoChunkMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned view is detached and has no parent layout params.
        return ViewDataBinding.<DialogUpdateTodoChunkMenuLayoutBinding>inflateInternal(inflater, R.layout.dialog_update_todo_chunk_menu_layout, null, false, bindingComponent);
    }

    public static DialogUpdateTodoChunkMenuLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpdateTodoChunkMenuLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps an existing root of this layout rather than inflating one. The cast relies on the
        // layout id picking this binding type.
        return (DialogUpdateTodoChunkMenuLayoutBinding)bind(bindingComponent, view, R.layout.dialog_update_todo_chunk_menu_layout);
    }
}
