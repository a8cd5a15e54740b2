/*
 * Gives typed access to the six views of the team crews item layout: a ConstraintLayout, two image
 * views, a plain View named line and two text views. Static factories either inflate
 * adapter_team_crews_item or attach to a view already built from it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind, and supplies DataBindingUtil's default component when
 * the caller passes none. The library picks and builds the concrete subclass, which fills these
 * fields through the protected constructor.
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

public abstract class AdapterTeamCrewsItemBinding extends ViewDataBinding {
  /**
   * itemLayout is a child of the root, not the root itself; the subclass holds the root
   * separately.
   */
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
   * Each field receives exactly the view the subclass passes, in this parameter order.
   */
  protected AdapterTeamCrewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static AdapterTeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterTeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // added to root.
    return ViewDataBinding.<AdapterTeamCrewsItemBinding>inflateInternal(inflater, R.layout.adapter_team_crews_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterTeamCrewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which leaves the view detached.
    return ViewDataBinding.<AdapterTeamCrewsItemBinding>inflateInternal(inflater, R.layout.adapter_team_crews_item, null, false, component);
  }

  public static AdapterTeamCrewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTeamCrewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of this layout, so that the library's result can be
    // cast.
    return (AdapterTeamCrewsItemBinding)bind(component, view, R.layout.adapter_team_crews_item);
  }
}
