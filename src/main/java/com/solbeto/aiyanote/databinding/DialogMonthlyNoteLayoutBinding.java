/*
 * Declares typed fields for the two id'd views of dialog_monthly_note_layout, a RecyclerView and
 * an add-note TextView, plus one bindable MonthlyNoteDialog slot. Every inflate overload ends in
 * inflateInternal with this layout id, and bind casts the binding built for an existing view. The
 * concrete subclass supplies setMonthlyNote and resolves the views. The two-argument inflate
 * builds the tree with no parent and leaves it unattached.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_monthly_note_layout: one final field per view with an id, no variables.
 */
public abstract class DialogMonthlyNoteLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecycle;
    @NonNull
    public final android.widget.TextView tvAddNote;

    /**
     * Written only through setMonthlyNote in the subclass. getMonthlyNote returns the last value
     * set, or null before any call.
     */
    @androidx.databinding.Bindable
    protected com.solbeto.aiyanote.view.MonthlyNoteDialog mMonthlyNote;

    /**
     * The subclass resolves the views before calling. This base only stores them, so the argument
     * order must match the parameter order here.
     */
    protected DialogMonthlyNoteLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvRecycle
        , android.widget.TextView tvAddNote
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvRecycle = rvRecycle;
        this.tvAddNote = tvAddNote;
    }

    public abstract void setMonthlyNote(@Nullable com.solbeto.aiyanote.view.MonthlyNoteDialog monthlyNote);

    @Nullable
    public com.solbeto.aiyanote.view.MonthlyNoteDialog getMonthlyNote() {
        return mMonthlyNote;
    }

    @NonNull
    public static DialogMonthlyNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMonthlyNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added under root. With false, root only lends its
        // layout parameters and may be null.
        return ViewDataBinding.<DialogMonthlyNoteLayoutBinding>inflateInternal(inflater, R.layout.dialog_monthly_note_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMonthlyNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMonthlyNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogMonthlyNoteLayoutBinding>inflateInternal(inflater, R.layout.dialog_monthly_note_layout, null, false, bindingComponent);
    }

    /**
     * Uses the default component, which is null when the app has never set one.
     */
    public static DialogMonthlyNoteLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMonthlyNoteLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the binding lookup which class to build. The result is then cast
        // back to this type.
        return (DialogMonthlyNoteLayoutBinding)bind(bindingComponent, view, R.layout.dialog_monthly_note_layout);
    }
}
