/*
 * Holds typed references to the views of the dialog_share_note_successful_layout layout, plus a
 * bindable ShareNoteSuccessfulDialog variable that a concrete subclass fills in. The static
 * inflate methods build the view tree and the binding together through
 * ViewDataBinding.inflateInternal. The bind methods attach a binding to a view tree that already
 * exists. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The subclass constructor looks up the views and hands them to the constructor here, which stores
 * them in final fields, so they stay fixed for the life of the binding.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.ShareNoteSuccessfulDialog;

public abstract class DialogShareNoteSuccessfulLayoutBinding extends ViewDataBinding {

    /**
     * This field and the other view fields are assigned once in the constructor and cannot be
     * replaced later. Their order in the constructor's parameter list must match the order of the
     * arguments the subclass passes.
     */
    public final TextView cbLink;

    public final TextView cbPrivatePwd;

    public final LinearLayout llRootLayout;

    public final TextView tvCancel;

    public final TextView tvCopy;

    public final TextView tvUpdate;

    public final TextView tvValidityNote;

    public final TextView tvValidityTypeNote;

    /**
     * Written only through the abstract setter, so the subclass decides whether a change marks
     * bindings dirty. The value may be null.
     */
    @Bindable
    protected ShareNoteSuccessfulDialog mShareNoteDialog;

    protected DialogShareNoteSuccessfulLayoutBinding(Object _bindingComponent,
                                                     View _root,
                                                     int _localFieldCount,
                                                     TextView cbLink,
                                                     TextView cbPrivatePwd,
                                                     LinearLayout llRootLayout,
                                                     TextView tvCancel,
                                                     TextView tvCopy,
                                                     TextView tvUpdate,
                                                     TextView tvValidityNote,
                                                     TextView tvValidityTypeNote) {
        // The superclass must be set up first. _localFieldCount sizes the set of observable fields
        // the binding can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLink = cbLink;
        this.cbPrivatePwd = cbPrivatePwd;
        this.llRootLayout = llRootLayout;
        this.tvCancel = tvCancel;
        this.tvCopy = tvCopy;
        this.tvUpdate = tvUpdate;
        this.tvValidityNote = tvValidityNote;
        this.tvValidityTypeNote = tvValidityTypeNote;
    }

    public abstract void setShareNoteDialog(@Nullable ShareNoteSuccessfulDialog shareNoteDialog);

    @Nullable
    public ShareNoteSuccessfulDialog getShareNoteDialog() {
        return mShareNoteDialog;
    }

    @NonNull
    public static DialogShareNoteSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareNoteSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource. With attachToRoot true and a non-null root, the new
        // tree is added to root, following LayoutInflater's rules.
        return ViewDataBinding.<DialogShareNoteSuccessfulLayoutBinding>inflateInternal(inflater, R.layout.dialog_share_note_successful_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShareNoteSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareNoteSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        // Passes a null parent and false, so the returned tree has no parent.
        return ViewDataBinding.<DialogShareNoteSuccessfulLayoutBinding>inflateInternal(inflater, R.layout.dialog_share_note_successful_layout, null, false, component);
    }

    public static DialogShareNoteSuccessfulLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareNoteSuccessfulLayoutBinding bind(@NonNull View view,
                                                              @Nullable Object component) {
        // The cast assumes the view was inflated from this same layout; ViewDataBinding.bind picks
        // the binding class by the layout id.
        return (DialogShareNoteSuccessfulLayoutBinding)bind(component, view, R.layout.dialog_share_note_successful_layout);
    }
}
