/*
 * Declares the view references for the team_crews_item layout and the static factories that build
 * a binding for it, either by inflating the layout or by binding a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.team_crews_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class TeamCrewsItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvUserName;
    /**
     * _localFieldCount is the number of observable fields the concrete binding tracks. The views
     * are assigned once here, and the fields are final.
     */
    protected TeamCrewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout itemLayout, ImageView ivAvatar, ImageView ivCheck, View line,
        TextView tvNickname, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.line = line;
        this.tvNickname = tvNickname;
        this.tvUserName = tvUserName;
    }
    @NonNull
    public static TeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TeamCrewsItemBinding>inflateInternal(inflater, R.layout.team_crews_item, root, attachToRoot, component);
    }
    @NonNull
    public static TeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<TeamCrewsItemBinding>inflateInternal(inflater, R.layout.team_crews_item, null, false, component);
    }
    public static TeamCrewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TeamCrewsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view; the result is cast
        // to this type.
        return (TeamCrewsItemBinding)bind(component, view, R.layout.team_crews_item);
    }
}
