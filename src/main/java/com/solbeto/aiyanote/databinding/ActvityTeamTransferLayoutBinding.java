/*
 * Gives typed access to the views of actvity_team_transfer_layout and carries one bindable
 * TeamTransferActivity variable. A caller gets an instance from an inflate overload, or from bind
 * for a view that is already inflated. Every overload ends in ViewDataBinding.inflateInternal or
 * bind with the same layout resource, so the data binding runtime picks the concrete subclass.
 * That subclass implements setTeam, which stores the activity in mTeam and schedules a rebind;
 * getTeam only reads the field back.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.team.TeamTransferActivity;
import com.solbeto.aiyanote.view.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActvityTeamTransferLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvRecycle;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setTeam in the concrete subclass and read by getTeam; it stays null until a team is
   * passed in.
   */
  @Bindable
  protected TeamTransferActivity mTeam;

  /**
   * The subclass passes in view arguments it has pulled from the array of views found in the
   * inflated layout, and _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected ActvityTeamTransferLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText etSearch, ImageView ivBack, ImageView ivConfirm,
      LinearLayout llTop, RecyclerView rvRecycle, SmartRefreshLayout srRefresh,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.llTop = llTop;
    this.rvRecycle = rvRecycle;
    this.srRefresh = srRefresh;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation also marks the binding dirty, so the new value reaches the views only after
   * the scheduled rebind runs.
   */
  public abstract void setTeam(@Nullable TeamTransferActivity team);

  @Nullable
  public TeamTransferActivity getTeam() {
    return mTeam;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ActvityTeamTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActvityTeamTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActvityTeamTransferLayoutBinding>inflateInternal(inflater, R.layout.actvity_team_transfer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view has no parent layout parameters and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ActvityTeamTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActvityTeamTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActvityTeamTransferLayoutBinding>inflateInternal(inflater, R.layout.actvity_team_transfer_layout, null, false, component);
  }

  /**
   * The view must have been inflated from actvity_team_transfer_layout, because the result is tied
   * to that layout resource.
   */
  @NonNull
  public static ActvityTeamTransferLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActvityTeamTransferLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActvityTeamTransferLayoutBinding)bind(component, view, R.layout.actvity_team_transfer_layout);
  }
}
