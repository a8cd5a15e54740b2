/*
 * Gives typed access to the four views of a folder child row: the row container, the folder icon,
 * the unfold button and the text. Callers inflate R.layout.folder_child_layout through an inflate
 * overload, or wrap an existing row with bind. ViewDataBinding then builds the concrete subclass,
 * which passes the found views to the protected constructor. The fields are final, so each binding
 * stays tied to one row's views.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.folder_child_layout: one final field per view with an id, no variables.
 */
public abstract class FolderChildLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout groupLayout;
    @NonNull
    public final android.widget.ImageView ivFolderIcon;
    @NonNull
    public final android.widget.ImageButton ivUnfold;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The subclass passes the views it found. groupLayout is the root of the tree, not a child of
     * it.
     */
    protected FolderChildLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.LinearLayout groupLayout
        , android.widget.ImageView ivFolderIcon
        , android.widget.ImageButton ivUnfold
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        // groupLayout is the root container itself, so changes to it affect the whole row.
        this.groupLayout = groupLayout;
        this.ivFolderIcon = ivFolderIcon;
        this.ivUnfold = ivUnfold;
        this.tvContent = tvContent;
    }

    @NonNull
    public static FolderChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the row is added to root; otherwise
        // root only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FolderChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FolderChildLayoutBinding>inflateInternal(inflater, R.layout.folder_child_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FolderChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FolderChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a row with no parent and no parent layout params, left for the caller to attach.
        return ViewDataBinding.<FolderChildLayoutBinding>inflateInternal(inflater, R.layout.folder_child_layout, null, false, bindingComponent);
    }

    public static FolderChildLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FolderChildLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a row already inflated from this layout. The cast depends on the layout id
        // resolving to this binding type.
        return (FolderChildLayoutBinding)bind(bindingComponent, view, R.layout.folder_child_layout);
    }
}
