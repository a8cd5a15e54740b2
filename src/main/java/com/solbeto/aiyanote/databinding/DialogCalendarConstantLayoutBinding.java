/*
 * Gives typed access to two CheckedTextViews, ctDoneAll and ctJumpAll, a content text and cancel
 * and submit texts in dialog_calendar_constant_layout, with no binding variables. inflate builds
 * the view tree with its binding, and bind attaches a binding to a root view inflated elsewhere.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one. The concrete subclass supplies the five views through the protected
 * constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_calendar_constant_layout: one final field per view with an id, no variables.
 */
public abstract class DialogCalendarConstantLayoutBinding extends ViewDataBinding {
    /**
     * The binding only holds this view. It never reads or changes the checked state of either
     * CheckedTextView.
     */
    @NonNull
    public final android.widget.CheckedTextView ctDoneAll;
    @NonNull
    public final android.widget.CheckedTextView ctJumpAll;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Parameters are in alphabetical order of field name, not layout order. The subclass maps each
     * slot to its parameter, and swapped TextViews would pass the cast unnoticed.
     */
    protected DialogCalendarConstantLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.CheckedTextView ctDoneAll
        , android.widget.CheckedTextView ctJumpAll
        , android.widget.TextView tvCancel
        , android.widget.TextView tvContent
        , android.widget.TextView tvSubmit
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ctDoneAll = ctDoneAll;
        this.ctJumpAll = ctJumpAll;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static DialogCalendarConstantLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCalendarConstantLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root may be null and only provides layout parameters. With it
        // true, the inflated view is added to root.
        return ViewDataBinding.<DialogCalendarConstantLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_constant_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCalendarConstantLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCalendarConstantLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root element's XML layout parameters are not resolved against any
        // container.
        return ViewDataBinding.<DialogCalendarConstantLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_constant_layout, null, false, bindingComponent);
    }

    public static DialogCalendarConstantLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCalendarConstantLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view has to be the root of this layout. Other views make the lookup fail.
        return (DialogCalendarConstantLayoutBinding)bind(bindingComponent, view, R.layout.dialog_calendar_constant_layout);
    }
}
