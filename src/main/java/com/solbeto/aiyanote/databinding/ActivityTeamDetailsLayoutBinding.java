/*
 * Declares the typed handle for activity_team_details_layout: six view references fixed at
 * construction and one TeamDetailsActivity variable. The static inflate and bind methods are the
 * entry points. Each funnels into ViewDataBinding, which builds the concrete subclass for this
 * layout and hands it the found views. Callers then call setTeamDetails to wire click handling,
 * and getTeamDetails returns whatever the last setter call stored, including null.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Holds the views of activity_team_details_layout that have an id, and the TeamDetails variable.
 */
public abstract class ActivityTeamDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivVipIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecycle;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvRenewal;

  @Bindable
  protected com.solbeto.aiyanote.activity.team.TeamDetailsActivity mTeamDetails;

  /**
   * Parameters follow the field names in alphabetical order, so a subclass must pass its found
   * views in exactly this order. _localFieldCount is the number of observed fields, which
   * ActivityTeamDetailsLayoutBindingImpl passes as 0.
   */
  protected ActivityTeamDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.ImageView ivVipIcon,
      androidx.recyclerview.widget.RecyclerView rvRecycle,
      android.widget.TextView tvName,
      android.widget.TextView tvPhone,
      android.widget.TextView tvRenewal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivVipIcon = ivVipIcon;
    this.rvRecycle = rvRecycle;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRenewal = tvRenewal;
  }

  /**
   * Implemented to store the activity, mark the binding dirty and schedule a rebind; a null
   * argument makes the next pass remove the click listener from tvRenewal.
   */
  public abstract void setTeamDetails(@Nullable com.solbeto.aiyanote.activity.team.TeamDetailsActivity TeamDetails);

  @Nullable
  public com.solbeto.aiyanote.activity.team.TeamDetailsActivity getTeamDetails() {
    return mTeamDetails;
  }

  @NonNull
  public static ActivityTeamDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so call sites need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_team_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, for callers that
    // attach it themselves, for example through setContentView.
    return ViewDataBinding.<ActivityTeamDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_team_details_layout, null, false, component);
  }

  public static ActivityTeamDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeamDetailsLayoutBinding) bind(component, view, R.layout.activity_team_details_layout);
  }
}
