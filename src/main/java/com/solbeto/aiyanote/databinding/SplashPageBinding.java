/*
 * Exposes the splash_page layout's ViewPager2, image, text view and root container as typed final
 * fields, with static factories to create or attach the binding. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.splash_page, while bind wraps a view already
 * inflated. The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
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
public abstract class SplashPageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iv3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout splashPage;
    @NonNull
    public final android.widget.TextView tvJump;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vPage;
    /**
     * Each view field is assigned once here; localFieldCount goes to the base class unchanged.
     */
    protected SplashPageBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView iv3
        , androidx.constraintlayout.widget.ConstraintLayout splashPage
        , android.widget.TextView tvJump
        , androidx.viewpager2.widget.ViewPager2 vPage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.iv3 = iv3;
        this.splashPage = splashPage;
        this.tvJump = tvJump;
        this.vPage = vPage;
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.SplashPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component in place of a caller-supplied one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.SplashPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only sized against
        // it.
        return (SplashPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.splash_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.SplashPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(android.view.LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.SplashPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the layout's root gets no parent layout parameters until the
        // caller adds it somewhere.
        return (SplashPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.splash_page, null, false, bindingComponent);
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.SplashPageBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.SplashPageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Resolves the binding by the splash_page layout id; the cast assumes view came from that
        // layout.
        return (SplashPageBinding)bind(bindingComponent, view, R.layout.splash_page);
    }
}
