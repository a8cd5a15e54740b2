/*
 * Gives typed, final access to the four id-bearing views of the remind_item layout, plus static
 * factories that create or attach its binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.remind_item, and bind attaches to a view that is
 * already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Abstract: a concrete subclass looks up the views and passes them into this constructor.
 */
public abstract class RemindItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvNickname;
    /**
     * Each view is assigned once here, and localFieldCount is passed up unchanged for the base
     * class's bookkeeping.
     */
    protected RemindItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivCancel
        , android.widget.TextView tvNickname
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.itemLayout = itemLayout;
        this.ivAvatar = ivAvatar;
        this.ivCancel = ivCancel;
        this.tvNickname = tvNickname;
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.RemindItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.RemindItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (RemindItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.remind_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.RemindItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(android.view.LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.RemindItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the layout's root is created without layout parameters
        // from a parent, which the caller must supply when adding it.
        return (RemindItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.remind_item, null, false, bindingComponent);
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.RemindItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.RemindItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks the binding up by the remind_item layout id; the cast holds only if view was
        // inflated from that layout.
        return (RemindItemBinding)bind(bindingComponent, view, R.layout.remind_item);
    }
}
