/*
 * Gives typed access to the five id'd views of R.layout.dialog_join_team_vip_expired_layout: one
 * image view and four text views. Callers get an instance from a static inflate method, which
 * inflates the layout, or from bind, which wraps a root already inflated from it. The library
 * builds the concrete subclass, which resolves each view once and passes it to the protected
 * constructor. The fields are final, so they keep referring to the same views for the binding's
 * whole life.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_join_team_vip_expired_layout: one final field per view with an id, no variables.
 */
public abstract class DialogJoinTeamVipExpiredLayoutBinding extends ViewDataBinding {
    /**
     * Set once by the constructor. The layout must hold each field's id with the declared view
     * type, or the subclass's cast fails.
     */
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvTeamName;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvVipTitle;

    /**
     * Only the concrete subclass calls this. localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected DialogJoinTeamVipExpiredLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.TextView tvCopy
        , android.widget.TextView tvTeamName
        , android.widget.TextView tvUserName
        , android.widget.TextView tvVipTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCancel = ivCancel;
        this.tvCopy = tvCopy;
        this.tvTeamName = tvTeamName;
        this.tvUserName = tvUserName;
        this.tvVipTitle = tvVipTitle;
    }

    /**
     * Fills in the library's default component. A parent with attachToRoot false lets the root
     * take that parent's layout params without being added to it.
     */
    @NonNull
    public static DialogJoinTeamVipExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here, passing this layout's id to the library's shared inflate
     * path.
     */
    @Deprecated
    @NonNull
    public static DialogJoinTeamVipExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogJoinTeamVipExpiredLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_team_vip_expired_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the returned root is unattached and its XML layout params are ignored
     * until it is placed in a parent.
     */
    @NonNull
    public static DialogJoinTeamVipExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogJoinTeamVipExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogJoinTeamVipExpiredLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_team_vip_expired_layout, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated root of this layout instead of inflating new views.
     */
    public static DialogJoinTeamVipExpiredLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJoinTeamVipExpiredLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogJoinTeamVipExpiredLayoutBinding)bind(bindingComponent, view, R.layout.dialog_join_team_vip_expired_layout);
    }
}
