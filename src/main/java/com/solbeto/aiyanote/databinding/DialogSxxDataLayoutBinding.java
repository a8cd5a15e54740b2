/*
 * Holds typed references to the fifteen views of dialog_sxx_data_layout, including a CalendarView,
 * and a bindable SxxDataDialog variable that a concrete subclass fills in. The subclass
 * constructor looks up the views and passes them here, where final fields fix them for the life of
 * the binding. The static inflate methods create the view tree and binding together through
 * ViewDataBinding.inflateInternal. The bind methods wrap a tree that already exists. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.SxxDataDialog;

public abstract class DialogSxxDataLayoutBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View centerView;

    public final CalendarView cvCalendarView;

    public final ImageView next;

    public final ImageView pre;

    public final RelativeLayout rlRemindTimeLayout;

    public final TextView tvEndTime;

    public final TextView tvExpired;

    public final TextView tvMonth;

    public final TextView tvNextMonth;

    public final TextView tvNextWeek;

    public final TextView tvStartTime;

    public final TextView tvToDay;

    public final TextView tvTomorrow;

    public final TextView tvWeek;

    public final TextView tvYearMonth;

    /**
     * Read by the subclass's executeBindings to wire the click listeners. The value may be null,
     * and getDialog returns it unchanged.
     */
    @Bindable
    protected SxxDataDialog mDialog;

    protected DialogSxxDataLayoutBinding(Object _bindingComponent,
                                         View _root,
                                         int _localFieldCount,
                                         View centerView,
                                         CalendarView cvCalendarView,
                                         ImageView next,
                                         ImageView pre,
                                         RelativeLayout rlRemindTimeLayout,
                                         TextView tvEndTime,
                                         TextView tvExpired,
                                         TextView tvMonth,
                                         TextView tvNextMonth,
                                         TextView tvNextWeek,
                                         TextView tvStartTime,
                                         TextView tvToDay,
                                         TextView tvTomorrow,
                                         TextView tvWeek,
                                         TextView tvYearMonth) {
        // The superclass must be set up before the view fields are assigned. _localFieldCount
        // sizes the set of observable fields tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerView = centerView;
        this.cvCalendarView = cvCalendarView;
        this.next = next;
        this.pre = pre;
        this.rlRemindTimeLayout = rlRemindTimeLayout;
        this.tvEndTime = tvEndTime;
        this.tvExpired = tvExpired;
        this.tvMonth = tvMonth;
        this.tvNextMonth = tvNextMonth;
        this.tvNextWeek = tvNextWeek;
        this.tvStartTime = tvStartTime;
        this.tvToDay = tvToDay;
        this.tvTomorrow = tvTomorrow;
        this.tvWeek = tvWeek;
        this.tvYearMonth = tvYearMonth;
    }

    public abstract void setDialog(@Nullable SxxDataDialog dialog);

    @Nullable
    public SxxDataDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogSxxDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSxxDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root,
        // following LayoutInflater's rules.
        return ViewDataBinding.<DialogSxxDataLayoutBinding>inflateInternal(inflater, R.layout.dialog_sxx_data_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSxxDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSxxDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is detached and the caller adds it
        // where needed.
        return ViewDataBinding.<DialogSxxDataLayoutBinding>inflateInternal(inflater, R.layout.dialog_sxx_data_layout, null, false, component);
    }

    public static DialogSxxDataLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSxxDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from this same layout, since ViewDataBinding.bind chooses
        // the binding class by the layout id.
        return (DialogSxxDataLayoutBinding)bind(component, view, R.layout.dialog_sxx_data_layout);
    }
}
