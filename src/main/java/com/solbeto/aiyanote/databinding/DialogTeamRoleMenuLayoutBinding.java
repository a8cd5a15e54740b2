/*
 * Holds final references to the two text views of dialog_team_role_menu_layout, tvTeamManager and
 * tvTeamMember, with no bindable variable, so callers work with the views directly. The inflate
 * methods create the view tree and binding together through ViewDataBinding.inflateInternal. bind
 * attaches a binding to a tree that already exists. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class DialogTeamRoleMenuLayoutBinding extends ViewDataBinding {

    public final TextView tvTeamManager;

    public final TextView tvTeamMember;

    protected DialogTeamRoleMenuLayoutBinding(Object _bindingComponent,
                                              View _root,
                                              int _localFieldCount,
                                              TextView tvTeamManager,
                                              TextView tvTeamMember) {
        // The superclass must be set up before the two view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTeamManager = tvTeamManager;
        this.tvTeamMember = tvTeamMember;
    }

    @NonNull
    public static DialogTeamRoleMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTeamRoleMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root,
        // following LayoutInflater's rules.
        return ViewDataBinding.<DialogTeamRoleMenuLayoutBinding>inflateInternal(inflater, R.layout.dialog_team_role_menu_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTeamRoleMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTeamRoleMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes a null parent and false, so the returned tree has no parent until the caller adds
        // it.
        return ViewDataBinding.<DialogTeamRoleMenuLayoutBinding>inflateInternal(inflater, R.layout.dialog_team_role_menu_layout, null, false, component);
    }

    public static DialogTeamRoleMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTeamRoleMenuLayoutBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // The cast assumes the view came from this same layout, since ViewDataBinding.bind chooses
        // the binding class by the layout id.
        return (DialogTeamRoleMenuLayoutBinding)bind(component, view, R.layout.dialog_team_role_menu_layout);
    }
}
