/*
 * Holds the share note dialog's views: six CheckedTextView options, a password EditText with a
 * ConstraintLayout Group, the containers they sit in, and the title, validity and submit texts.
 * Factories route inflate through ViewDataBinding.inflateInternal and bind through
 * ViewDataBinding.bind with R.layout.dialog_share_note_layout. No checked-state logic lives here,
 * so toggling the options and keeping any choice exclusive falls to the code that uses the
 * binding.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_share_note_layout: one final field per view with an id, no variables.
 */
public abstract class DialogShareNoteLayoutBinding extends ViewDataBinding {
    /**
     * A CheckedTextView changes its checked state only when setChecked or toggle is called, so
     * each option here needs outside handling to react to taps.
     */
    @NonNull
    public final android.widget.CheckedTextView cb1d;
    @NonNull
    public final android.widget.CheckedTextView cb30d;
    @NonNull
    public final android.widget.CheckedTextView cb7d;
    @NonNull
    public final android.widget.CheckedTextView cbPermanent;
    @NonNull
    public final android.widget.CheckedTextView cbPrivate;
    @NonNull
    public final android.widget.CheckedTextView cbPublic;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPrivate;
    /**
     * Text typed here is read straight from the view; the binding keeps no copy of it.
     */
    @NonNull
    public final android.widget.EditText etPrivatePassWord;
    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to every view it
     * references in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group gpPrivatePassWord;
    @NonNull
    public final android.widget.LinearLayout llValidity;
    @NonNull
    public final android.widget.TextView tvShareTitle;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvValidity;

    /**
     * Thirteen views arrive in alphabetical field order. That is why cb1d, cb30d and cb7d come
     * first and in string order rather than numeric order.
     */
    protected DialogShareNoteLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.CheckedTextView cb1d
        , android.widget.CheckedTextView cb30d
        , android.widget.CheckedTextView cb7d
        , android.widget.CheckedTextView cbPermanent
        , android.widget.CheckedTextView cbPrivate
        , android.widget.CheckedTextView cbPublic
        , androidx.constraintlayout.widget.ConstraintLayout clPrivate
        , android.widget.EditText etPrivatePassWord
        , androidx.constraintlayout.widget.Group gpPrivatePassWord
        , android.widget.LinearLayout llValidity
        , android.widget.TextView tvShareTitle
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvValidity
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cb1d = cb1d;
        this.cb30d = cb30d;
        this.cb7d = cb7d;
        this.cbPermanent = cbPermanent;
        this.cbPrivate = cbPrivate;
        this.cbPublic = cbPublic;
        this.clPrivate = clPrivate;
        this.etPrivatePassWord = etPrivatePassWord;
        this.gpPrivatePassWord = gpPrivatePassWord;
        this.llValidity = llValidity;
        this.tvShareTitle = tvShareTitle;
        this.tvSubmit = tvSubmit;
        this.tvValidity = tvValidity;
    }

    /**
     * Delegates with DataBindingUtil's default component. attachToRoot decides whether the dialog
     * tree is added to root or root only supplies layout params.
     */
    @NonNull
    public static DialogShareNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogShareNoteLayoutBinding>inflateInternal(inflater, R.layout.dialog_share_note_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static DialogShareNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogShareNoteLayoutBinding>inflateInternal(inflater, R.layout.dialog_share_note_layout, null, false, bindingComponent);
    }

    /**
     * Wraps an existing root of the share note layout using the default component.
     */
    public static DialogShareNoteLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareNoteLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogShareNoteLayoutBinding)bind(bindingComponent, view, R.layout.dialog_share_note_layout);
    }
}
