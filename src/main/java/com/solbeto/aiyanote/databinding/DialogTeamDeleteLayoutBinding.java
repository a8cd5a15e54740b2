/*
 * Holds final references to the eight views of dialog_team_delete_layout: two ImageViews and six
 * TextViews. A concrete subclass looks these views up and passes them to the constructor. There is
 * no bindable variable, so callers reach the views only through these fields, for example to set
 * text or listeners. The static inflate methods build the view tree with the binding through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class DialogTeamDeleteLayoutBinding extends ViewDataBinding {

    public final ImageView ivCancel;

    public final ImageView ivIcon;

    public final TextView tvCancel;

    public final TextView tvDelete;

    public final TextView tvDisband;

    public final TextView tvNote1;

    public final TextView tvNote2;

    public final TextView tvTitle;

    protected DialogTeamDeleteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView ivCancel,
                                            ImageView ivIcon,
                                            TextView tvCancel,
                                            TextView tvDelete,
                                            TextView tvDisband,
                                            TextView tvNote1,
                                            TextView tvNote2,
                                            TextView tvTitle) {
        // The superclass must be set up before the view fields are assigned. The argument order
        // must match what the subclass passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.ivIcon = ivIcon;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvDisband = tvDisband;
        this.tvNote1 = tvNote1;
        this.tvNote2 = tvNote2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTeamDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTeamDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root,
        // following LayoutInflater's rules.
        return ViewDataBinding.<DialogTeamDeleteLayoutBinding>inflateInternal(inflater, R.layout.dialog_team_delete_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTeamDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTeamDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Passes a null parent and false, so the returned tree has no parent until the caller adds
        // it.
        return ViewDataBinding.<DialogTeamDeleteLayoutBinding>inflateInternal(inflater, R.layout.dialog_team_delete_layout, null, false, component);
    }

    public static DialogTeamDeleteLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTeamDeleteLayoutBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The cast assumes the view was inflated from this same layout, since ViewDataBinding.bind
        // picks the binding class by the layout id.
        return (DialogTeamDeleteLayoutBinding)bind(component, view, R.layout.dialog_team_delete_layout);
    }
}
