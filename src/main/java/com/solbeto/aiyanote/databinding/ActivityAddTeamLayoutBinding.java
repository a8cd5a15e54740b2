/*
 * Holds typed handles for the twelve identified views of R.layout.activity_add_team_layout, plus
 * static factories that inflate or wrap that layout. It declares no binding variables, so callers
 * only read the view fields. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * this layout id.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;

public abstract class ActivityAddTeamLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout NetLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText etKeyWord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * tvCheckAll, tvSubmit and tvUnCheckAll are typed ImageView, not TextView, despite their prefix.
   */
  @NonNull
  public final ImageView tvCheckAll;

  @NonNull
  public final TextView tvNetText;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final ImageView tvSubmit;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final ImageView tvUnCheckAll;

  /**
   * Must be called with views in exactly this parameter order; _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ActivityAddTeamLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout NetLayout, RelativeLayout contentLayout,
      EditText etKeyWord, ImageView ivBack, RecyclerView recyclerview, LinearLayout titleLayout,
      ImageView tvCheckAll, TextView tvNetText, TextView tvNote, ImageView tvSubmit,
      TextView tvSync, ImageView tvUnCheckAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NetLayout = NetLayout;
    this.contentLayout = contentLayout;
    this.etKeyWord = etKeyWord;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
    this.tvCheckAll = tvCheckAll;
    this.tvNetText = tvNetText;
    this.tvNote = tvNote;
    this.tvSubmit = tvSubmit;
    this.tvSync = tvSync;
    this.tvUnCheckAll = tvUnCheckAll;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated root is added to root or
   * root only supplies layout params.
   */
  @NonNull
  public static ActivityAddTeamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTeamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTeamLayoutBinding>inflateInternal(inflater, R.layout.activity_add_team_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static ActivityAddTeamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTeamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTeamLayoutBinding>inflateInternal(inflater, R.layout.activity_add_team_layout, null, false, component);
  }

  /**
   * The view must have been inflated from activity_add_team_layout.
   */
  public static ActivityAddTeamLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTeamLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTeamLayoutBinding)bind(component, view, R.layout.activity_add_team_layout);
  }
}
