/*
 * Exposes the root ConstraintLayout and the two TextViews of the week group header as fields, and
 * provides inflate and bind factories for R.layout.adapter_calendar_week_group_item_layout. The
 * convenience overloads add DataBindingUtil's default component and call the deprecated ones. The
 * deprecated overloads pass the layout id to ViewDataBinding.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_calendar_week_group_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCalendarWeekGroupItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHead;
    @NonNull
    public final android.widget.TextView tvSolarCalendar;
    @NonNull
    public final android.widget.TextView tvWeekDay;

    /**
     * tvSolarCalendar comes before tvWeekDay here even though tvWeekDay has the lower slot; both
     * are TextView, so a mix-up would compile and silently swap the two fields.
     */
    protected AdapterCalendarWeekGroupItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clHead
        , android.widget.TextView tvSolarCalendar
        , android.widget.TextView tvWeekDay
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.clHead = clHead;
        this.tvSolarCalendar = tvSolarCalendar;
        this.tvWeekDay = tvWeekDay;
    }

    @NonNull
    public static AdapterCalendarWeekGroupItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null parent and attachToRoot false, the root gets layout parameters from that
     * parent but stays detached.
     */
    @Deprecated
    @NonNull
    public static AdapterCalendarWeekGroupItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarWeekGroupItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_week_group_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCalendarWeekGroupItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCalendarWeekGroupItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCalendarWeekGroupItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_calendar_week_group_item_layout, null, false, bindingComponent);
    }

    /**
     * Delegates to the two-argument bind with DataBindingUtil's default component.
     */
    public static AdapterCalendarWeekGroupItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the component and layout id to ViewDataBinding.bind and casts what it returns.
     */
    @Deprecated
    public static AdapterCalendarWeekGroupItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (AdapterCalendarWeekGroupItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_calendar_week_group_item_layout);
    }
}
