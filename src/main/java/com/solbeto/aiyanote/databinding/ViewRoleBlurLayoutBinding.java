/*
 * Declares the typed views of the role blur layout and the static factories that produce them. The
 * inflate overloads without a component fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those inflate R.layout.view_role_blur_layout through inflateInternal.
 * bind wraps a view that already exists and casts the binding that ViewDataBinding.bind returns. A
 * subclass hands in the three views through the protected constructor, so each field is set once
 * and never changes afterwards.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_role_blur_layout: one final field per view with an id, no variables.
 */
public abstract class ViewRoleBlurLayoutBinding extends ViewDataBinding {
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurView;
    @NonNull
    public final android.widget.ImageView ivSubmit;
    @NonNull
    public final android.widget.TextView tvBlurNote;

    /**
     * localFieldCount is the number of observed fields, and the subclass passes 0. The parameters
     * come in alphabetical order, not in the slot order the subclass maps, so every cast there
     * must line up with its parameter here.
     */
    protected ViewRoleBlurLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , eightbitlab.com.blurview.BlurView blurView
        , android.widget.ImageView ivSubmit
        , android.widget.TextView tvBlurNote
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.blurView = blurView;
        this.ivSubmit = ivSubmit;
        this.tvBlurNote = tvBlurNote;
    }

    @NonNull
    public static ViewRoleBlurLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRoleBlurLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a root and attachToRoot false, root only lends layout params. The two-argument form
        // below passes null and false, so that view comes back detached.
        return ViewDataBinding.<ViewRoleBlurLayoutBinding>inflateInternal(inflater, R.layout.view_role_blur_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewRoleBlurLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRoleBlurLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewRoleBlurLayoutBinding>inflateInternal(inflater, R.layout.view_role_blur_layout, null, false, bindingComponent);
    }

    public static ViewRoleBlurLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast trusts that view was inflated from this same layout.
     */
    @Deprecated
    public static ViewRoleBlurLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ViewRoleBlurLayoutBinding)bind(bindingComponent, view, R.layout.view_role_blur_layout);
    }
}
