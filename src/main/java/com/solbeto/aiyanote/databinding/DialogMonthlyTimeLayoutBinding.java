/*
 * Holds typed references to the four id'd views of dialog_monthly_time_layout: a title TextView, a
 * submit TextView and two WheelView pickers. The static inflate and bind entry points all reduce
 * to inflateInternal or bind with this layout id. They use the default component when none is
 * given. The subclass resolves the views and passes them to the protected constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_monthly_time_layout: one final field per view with an id, no variables.
 */
public abstract class DialogMonthlyTimeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTimeTitle;
    @NonNull
    public final com.contrarywind.view.WheelView wvMonth;
    @NonNull
    public final com.contrarywind.view.WheelView wvYear;

    /**
     * Parameters come in field-name order, so tvSubmit precedes tvTimeTitle and wvMonth precedes
     * wvYear. Because each pair shares a type, swapping two of them still compiles but wires the
     * wrong view.
     */
    protected DialogMonthlyTimeLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvTimeTitle
        , com.contrarywind.view.WheelView wvMonth
        , com.contrarywind.view.WheelView wvYear
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvSubmit = tvSubmit;
        this.tvTimeTitle = tvTimeTitle;
        this.wvMonth = wvMonth;
        this.wvYear = wvYear;
    }

    @NonNull
    public static DialogMonthlyTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false applies root's layout parameters without adding the
        // tree to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMonthlyTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogMonthlyTimeLayoutBinding>inflateInternal(inflater, R.layout.dialog_monthly_time_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMonthlyTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMonthlyTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the layout parameters written on the root element in XML
        // are dropped.
        return ViewDataBinding.<DialogMonthlyTimeLayoutBinding>inflateInternal(inflater, R.layout.dialog_monthly_time_layout, null, false, bindingComponent);
    }

    public static DialogMonthlyTimeLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMonthlyTimeLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout's tree for the returned binding to be this
        // type.
        return (DialogMonthlyTimeLayoutBinding)bind(bindingComponent, view, R.layout.dialog_monthly_time_layout);
    }
}
