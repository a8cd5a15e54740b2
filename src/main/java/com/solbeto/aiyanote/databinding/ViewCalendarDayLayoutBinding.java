/*
 * Exposes the single RecyclerView in the day calendar layout as a public field, next to static
 * factories that either inflate the layout or bind an existing root. Each two-argument factory
 * substitutes DataBindingUtil's default component and forwards to a deprecated overload, which
 * hands R.layout.view_calendar_day_layout to ViewDataBinding.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_calendar_day_layout: one final field per view with an id, no variables.
 */
public abstract class ViewCalendarDayLayoutBinding extends ViewDataBinding {
    /**
     * The list that the layout identifies as rvRecycle. It is assigned once in the constructor and
     * is final after that.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecycle;

    /**
     * root_ and localFieldCount go straight to ViewDataBinding. The subclass supplies rvRecycle
     * from its binding slots.
     */
    protected ViewCalendarDayLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvRecycle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvRecycle = rvRecycle;
    }

    @NonNull
    public static ViewCalendarDayLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers don't need to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCalendarDayLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated tree to root. false uses root only for layout
        // params.
        return ViewDataBinding.<ViewCalendarDayLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_day_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewCalendarDayLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // For callers without a parent, such as list items that are attached later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCalendarDayLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null parent and false attach, so the returned root stays detached.
        return ViewDataBinding.<ViewCalendarDayLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_day_layout, null, false, bindingComponent);
    }

    public static ViewCalendarDayLayoutBinding bind(@NonNull android.view.View view) {
        // Wraps a view that was already inflated from view_calendar_day_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalendarDayLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast only succeeds when the binding registered for this layout id is of this type.
        return (ViewCalendarDayLayoutBinding)bind(bindingComponent, view, R.layout.view_calendar_day_layout);
    }
}
