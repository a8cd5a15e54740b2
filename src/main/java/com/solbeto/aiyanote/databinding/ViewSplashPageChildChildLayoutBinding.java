/*
 * Declares the two ImageViews of the splash page child-child layout and the factories that make
 * the binding. Each inflate overload without a component passes DataBindingUtil's default
 * component on to its deprecated twin. That twin calls inflateInternal with
 * R.layout.view_splash_page_child_child_layout. bind casts whatever binding ViewDataBinding.bind
 * builds for an existing view. A subclass supplies iv1 and iv2 once, through the protected
 * constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_splash_page_child_child_layout: one final field per view with an id, no variables.
 */
public abstract class ViewSplashPageChildChildLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iv1;
    @NonNull
    public final android.widget.ImageView iv2;

    /**
     * localFieldCount counts observed fields, and the subclass passes 0. iv1 and iv2 arrive
     * already found in the tree, so this only stores them.
     */
    protected ViewSplashPageChildChildLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView iv1
        , android.widget.ImageView iv2
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
    }

    @NonNull
    public static ViewSplashPageChildChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSplashPageChildChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new tree to root. With false, root only provides layout
        // params and the view stays detached.
        return ViewDataBinding.<ViewSplashPageChildChildLayoutBinding>inflateInternal(inflater, R.layout.view_splash_page_child_child_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSplashPageChildChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSplashPageChildChildLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewSplashPageChildChildLayoutBinding>inflateInternal(inflater, R.layout.view_splash_page_child_child_layout, null, false, bindingComponent);
    }

    /**
     * view should be the root of a view_splash_page_child_child_layout tree, since the result is
     * cast to this type.
     */
    public static ViewSplashPageChildChildLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSplashPageChildChildLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ViewSplashPageChildChildLayoutBinding)bind(bindingComponent, view, R.layout.view_splash_page_child_child_layout);
    }
}
