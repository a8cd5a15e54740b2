/*
 * Holds typed references to the eight child views of the team details child item layout: two image
 * views, a ConstraintLayout, a RelativeLayout and four text views. Static factories inflate
 * adapter_team_details_child_item_layout or attach to an existing root of it. Each overload ends
 * in ViewDataBinding.inflateInternal or bind, using DataBindingUtil's default component when none
 * is passed. The library returns the concrete subclass, which finds the views and fills these
 * final fields once through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class AdapterTeamDetailsChildItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ImageView ivRoleIcon;

  /**
   * llName and llOperate are both children of the root; the subclass holds the root separately as
   * a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llName;

  @NonNull
  public final RelativeLayout llOperate;

  @NonNull
  public final TextView tvEmptyOperate;

  @NonNull
  public final TextView tvMyRole;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * The parameters are in alphabetical order by field, which differs from the id slot order, so
   * the subclass passes each view by slot rather than by position.
   */
  protected AdapterTeamDetailsChildItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivOperate, ImageView ivRoleIcon, ConstraintLayout llName,
      RelativeLayout llOperate, TextView tvEmptyOperate, TextView tvMyRole, TextView tvName,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOperate = ivOperate;
    this.ivRoleIcon = ivRoleIcon;
    this.llName = llName;
    this.llOperate = llOperate;
    this.tvEmptyOperate = tvEmptyOperate;
    this.tvMyRole = tvMyRole;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static AdapterTeamDetailsChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterTeamDetailsChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // added to root.
    return ViewDataBinding.<AdapterTeamDetailsChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_team_details_child_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTeamDetailsChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterTeamDetailsChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which leaves the result detached.
    return ViewDataBinding.<AdapterTeamDetailsChildItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_team_details_child_item_layout, null, false, component);
  }

  public static AdapterTeamDetailsChildItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTeamDetailsChildItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be this layout's root; otherwise the cast of the library's result cannot
    // hold.
    return (AdapterTeamDetailsChildItemLayoutBinding)bind(component, view, R.layout.adapter_team_details_child_item_layout);
  }
}
