/*
 * Declares the single SplashPageView held by the splash page item layout, along with the factories
 * for the binding. The inflate overloads without a component fetch DataBindingUtil's default
 * component and forward to deprecated overloads. Those inflate
 * R.layout.view_splash_page_item_layout via inflateInternal. bind wraps a view that already exists
 * and casts the result. A subclass passes spv once through the protected constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_splash_page_item_layout: one final field per view with an id, no variables.
 */
public abstract class ViewSplashPageItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.solbeto.aiyanote.view.SplashPageView spv;

    /**
     * localFieldCount is the number of observed fields, and a subclass passes 0. spv is stored as
     * found in the tree.
     */
    protected ViewSplashPageItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , com.solbeto.aiyanote.view.SplashPageView spv
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.spv = spv;
    }

    @NonNull
    public static ViewSplashPageItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSplashPageItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewSplashPageItemLayoutBinding>inflateInternal(inflater, R.layout.view_splash_page_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSplashPageItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSplashPageItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewSplashPageItemLayoutBinding>inflateInternal(inflater, R.layout.view_splash_page_item_layout, null, false, bindingComponent);
    }

    /**
     * view must root a view_splash_page_item_layout tree for the cast below to hold.
     */
    public static ViewSplashPageItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSplashPageItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ViewSplashPageItemLayoutBinding)bind(bindingComponent, view, R.layout.view_splash_page_item_layout);
    }
}
