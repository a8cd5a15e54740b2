package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_todo_chunk_assign_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterTodoChunkAssignItemLayoutBinding extends ViewDataBinding {
    /**
     * The root of this layout: the subclass passes slot 0 here, so it is the same view as
     * getRoot().
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    /**
     * Typed as a Material Components ShapeableImageView so callers can set its shape without
     * casting.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCheck;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * The parameter order must match the casts in the subclass's private constructor, which reads
     * each view by slot number.
     */
    protected AdapterTodoChunkAssignItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , com.google.android.material.imageview.ShapeableImageView ivAvatar
        , android.widget.ImageView ivCheck
        , android.widget.TextView tvNickname
        , android.widget.TextView tvUserName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.itemLayout = itemLayout;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.tvNickname = tvNickname;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static AdapterTodoChunkAssignItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTodoChunkAssignItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The four-argument form also accepts an explicit component; with attachToRoot false, root
        // is used only to build layout parameters.
        return ViewDataBinding.<AdapterTodoChunkAssignItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_todo_chunk_assign_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterTodoChunkAssignItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterTodoChunkAssignItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned row is detached and its root layout
        // attributes are not applied.
        return ViewDataBinding.<AdapterTodoChunkAssignItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_todo_chunk_assign_item_layout, null, false, bindingComponent);
    }

    public static AdapterTodoChunkAssignItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterTodoChunkAssignItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (AdapterTodoChunkAssignItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_todo_chunk_assign_item_layout);
    }
}
