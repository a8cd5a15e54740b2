/*
 * Exposes the four views with ids in a foldable group header row: two image views, a
 * ConstraintLayout and a name text view. It also provides static factories to inflate or bind the
 * row. The ConstraintLayout is the row's root and is a public field. All overloads forward to
 * ViewDataBinding with this layout's id, and DataBindingUtil's default component is used when none
 * is given.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_note_folder_copy_group_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterNoteFolderCopyGroupLayoutBinding extends ViewDataBinding {
    /**
     * ivRoleIcon and ivUnfold are both ImageViews, so their order in the constructor matters and
     * is not checked by the compiler.
     */
    @NonNull
    public final android.widget.ImageView ivRoleIcon;
    @NonNull
    public final android.widget.ImageView ivUnfold;
    /**
     * llName is the row's root, taken from slot 0 by the subclass rather than by an id lookup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llName;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Parameters follow alphabetical field order, which differs from the slot order the subclass
     * uses.
     */
    protected AdapterNoteFolderCopyGroupLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivRoleIcon
        , android.widget.ImageView ivUnfold
        , androidx.constraintlayout.widget.ConstraintLayout llName
        , android.widget.TextView tvName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivRoleIcon = ivRoleIcon;
        this.ivUnfold = ivUnfold;
        this.llName = llName;
        this.tvName = tvName;
    }

    @NonNull
    public static AdapterNoteFolderCopyGroupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNoteFolderCopyGroupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the header to root at once. False uses root only for layout
        // parameters.
        return ViewDataBinding.<AdapterNoteFolderCopyGroupLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_copy_group_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNoteFolderCopyGroupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Creates a detached header row.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNoteFolderCopyGroupLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the XML root's layout_* attributes are not resolved against any
        // container.
        return ViewDataBinding.<AdapterNoteFolderCopyGroupLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_copy_group_layout, null, false, bindingComponent);
    }

    public static AdapterNoteFolderCopyGroupLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNoteFolderCopyGroupLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view is this layout's root.
        return (AdapterNoteFolderCopyGroupLayoutBinding)bind(bindingComponent, view, R.layout.adapter_note_folder_copy_group_layout);
    }
}
