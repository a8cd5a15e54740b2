/*
 * Declares the six id'd views of the splash page child layout and the factories for the binding.
 * These are a nested ConstraintLayout, four ImageViews and a ViewPager2. Each inflate overload
 * without a component forwards with DataBindingUtil's default component to a deprecated overload.
 * That overload calls inflateInternal for R.layout.view_splash_page_child_layout. bind casts the
 * binding made for an existing view. A subclass hands all six views in once through the protected
 * constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_splash_page_child_layout: one final field per view with an id, no variables.
 */
public abstract class ViewSplashPageChildLayoutBinding extends ViewDataBinding {
    /**
     * cl2 is an inner ConstraintLayout with its own id. It is not the layout root, which has no
     * field here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl2;
    @NonNull
    public final android.widget.ImageView iv1;
    @NonNull
    public final android.widget.ImageView iv2;
    @NonNull
    public final android.widget.ImageView iv3;
    @NonNull
    public final android.widget.ImageView ivPageHead;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vPage;

    /**
     * Parameters come in alphabetical order, cl2, iv1, iv2, iv3, ivPageHead, vPage, not in slot
     * order. A subclass must match each cast to its position, and localFieldCount is 0.
     */
    protected ViewSplashPageChildLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl2
        , android.widget.ImageView iv1
        , android.widget.ImageView iv2
        , android.widget.ImageView iv3
        , android.widget.ImageView ivPageHead
        , androidx.viewpager2.widget.ViewPager2 vPage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cl2 = cl2;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivPageHead = ivPageHead;
        this.vPage = vPage;
    }

    @NonNull
    public static ViewSplashPageChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSplashPageChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewSplashPageChildLayoutBinding>inflateInternal(inflater, R.layout.view_splash_page_child_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSplashPageChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSplashPageChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached and
        // without parent layout params.
        return ViewDataBinding.<ViewSplashPageChildLayoutBinding>inflateInternal(inflater, R.layout.view_splash_page_child_layout, null, false, bindingComponent);
    }

    public static ViewSplashPageChildLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSplashPageChildLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes view roots a view_splash_page_child_layout tree.
        return (ViewSplashPageChildLayoutBinding)bind(bindingComponent, view, R.layout.view_splash_page_child_layout);
    }
}
