/*
 * Exposes the two views in the privacy lock layout that have an id, the root ConstraintLayout
 * clRoot and the TextView tvLock, as final fields set once by the constructor. A binding is
 * obtained by inflating R.layout.view_privacy_lock_layout with or without a parent, or by binding
 * an existing root view. The overloads without a component parameter supply DataBindingUtil's
 * default one and delegate to the deprecated overloads, which call ViewDataBinding.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_privacy_lock_layout: one final field per view with an id, no variables.
 */
public abstract class ViewPrivacyLockLayoutBinding extends ViewDataBinding {
    /**
     * The layout's root ConstraintLayout. It is final and assigned only in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    /**
     * The layout's TextView with the id tvLock.
     */
    @NonNull
    public final android.widget.TextView tvLock;

    /**
     * The order clRoot then tvLock is fixed. Both have different types, so a swap would not
     * compile.
     */
    protected ViewPrivacyLockLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , android.widget.TextView tvLock
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.clRoot = clRoot;
        this.tvLock = tvLock;
    }

    @NonNull
    public static ViewPrivacyLockLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root or only uses its layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPrivacyLockLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates view_privacy_lock_layout and returns the binding typed by the explicit type
        // argument.
        return ViewDataBinding.<ViewPrivacyLockLayoutBinding>inflateInternal(inflater, R.layout.view_privacy_lock_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPrivacyLockLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Parentless inflation. The caller must add the root view somewhere to show it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPrivacyLockLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null root with false attach keeps the returned tree detached.
        return ViewDataBinding.<ViewPrivacyLockLayoutBinding>inflateInternal(inflater, R.layout.view_privacy_lock_layout, null, false, bindingComponent);
    }

    public static ViewPrivacyLockLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view that already came from view_privacy_lock_layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPrivacyLockLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only if the binding registered for this layout id is a
        // ViewPrivacyLockLayoutBinding.
        return (ViewPrivacyLockLayoutBinding)bind(bindingComponent, view, R.layout.view_privacy_lock_layout);
    }
}
