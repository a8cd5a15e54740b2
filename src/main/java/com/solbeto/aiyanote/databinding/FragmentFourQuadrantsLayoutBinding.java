/*
 * Holds typed references to the views of the four-quadrants layout and to a FourQuadrantsFragment
 * variable, plus static factories that inflate or bind that layout. The views form four parallel
 * groups, one for each of the suffixes Nui, Nuni, Ui and Uni. Each group has an add icon, a
 * LinearLayout and its head, a RecyclerView, a SmartRefreshLayout and a TextView; the other fields
 * are single views. A concrete subclass passes the mapped views to the constructor and implements
 * setFourQuadrants. The factories without a component argument forward to deprecated overloads,
 * using DataBindingUtil's default component.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFourQuadrantsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMainTop;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Typed as ImageButton, unlike ibRefresh, which is declared as ImageView.
   */
  @NonNull
  public final ImageButton ibMenu;

  /**
   * Declared as ImageView, so code using it gets only ImageView methods without a cast.
   */
  @NonNull
  public final ImageView ibRefresh;

  /**
   * One add icon per quadrant group, matched to its group by the shared suffix.
   */
  @NonNull
  public final ImageView ivAddNui;

  @NonNull
  public final ImageView ivAddNuni;

  @NonNull
  public final ImageView ivAddUi;

  @NonNull
  public final ImageView ivAddUni;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llBottmlayout;

  @NonNull
  public final LinearLayout llCrew;

  @NonNull
  public final LinearLayout llNui;

  /**
   * Each group's LinearLayout has a separate head layout under the same suffix, and the two are
   * independent references.
   */
  @NonNull
  public final LinearLayout llNuiHead;

  @NonNull
  public final LinearLayout llNuni;

  @NonNull
  public final LinearLayout llNuniHead;

  @NonNull
  public final LinearLayout llUi;

  @NonNull
  public final LinearLayout llUiHead;

  @NonNull
  public final LinearLayout llUni;

  @NonNull
  public final LinearLayout llUniHead;

  @NonNull
  public final RelativeLayout rlUnLogin;

  /**
   * Each RecyclerView has a SmartRefreshLayout field with the same suffix, for example rvNui and
   * sfNui, held as separate references.
   */
  @NonNull
  public final RecyclerView rvNui;

  @NonNull
  public final RecyclerView rvNuni;

  @NonNull
  public final RecyclerView rvUi;

  @NonNull
  public final RecyclerView rvUni;

  @NonNull
  public final SmartRefreshLayout sfNui;

  @NonNull
  public final SmartRefreshLayout sfNuni;

  @NonNull
  public final SmartRefreshLayout sfUi;

  @NonNull
  public final SmartRefreshLayout sfUni;

  @NonNull
  public final TextView tvCrew;

  @NonNull
  public final TextView tvExcludingOthers;

  @NonNull
  public final TextView tvNoteMenu;

  @NonNull
  public final TextView tvNui;

  @NonNull
  public final TextView tvNuni;

  @NonNull
  public final TextView tvShowPrivacyChunk;

  @NonNull
  public final TextView tvStatus;

  /**
   * The name is used exactly as the layout id spells it, so renaming it here alone would break the
   * build.
   */
  @NonNull
  public final TextView tvStausDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUi;

  @NonNull
  public final TextView tvUni;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vMask;

  /**
   * Null until setFourQuadrants stores a fragment; subclasses write it directly.
   */
  @Bindable
  protected FourQuadrantsFragment mFourQuadrants;

  /**
   * The parameters are matched by position and many share a type. Swapping two of the same type
   * still compiles but binds the wrong view, so the order must match the subclass's call.
   */
  protected FragmentFourQuadrantsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clMainTop,
      ConstraintLayout clRoot, ConstraintLayout clTop, ImageButton ibMenu, ImageView ibRefresh,
      ImageView ivAddNui, ImageView ivAddNuni, ImageView ivAddUi, ImageView ivAddUni,
      ImageView ivAvatar, LinearLayout llBottmlayout, LinearLayout llCrew, LinearLayout llNui,
      LinearLayout llNuiHead, LinearLayout llNuni, LinearLayout llNuniHead, LinearLayout llUi,
      LinearLayout llUiHead, LinearLayout llUni, LinearLayout llUniHead,
      RelativeLayout rlUnLogin, RecyclerView rvNui, RecyclerView rvNuni, RecyclerView rvUi,
      RecyclerView rvUni, SmartRefreshLayout sfNui, SmartRefreshLayout sfNuni,
      SmartRefreshLayout sfUi, SmartRefreshLayout sfUni, TextView tvCrew,
      TextView tvExcludingOthers, TextView tvNoteMenu, TextView tvNui, TextView tvNuni,
      TextView tvShowPrivacyChunk, TextView tvStatus, TextView tvStausDelete, TextView tvTime,
      TextView tvUi, TextView tvUni, View vMask) {
    // The local field count tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clMainTop = clMainTop;
    this.clRoot = clRoot;
    this.clTop = clTop;
    this.ibMenu = ibMenu;
    this.ibRefresh = ibRefresh;
    this.ivAddNui = ivAddNui;
    this.ivAddNuni = ivAddNuni;
    this.ivAddUi = ivAddUi;
    this.ivAddUni = ivAddUni;
    this.ivAvatar = ivAvatar;
    this.llBottmlayout = llBottmlayout;
    this.llCrew = llCrew;
    this.llNui = llNui;
    this.llNuiHead = llNuiHead;
    this.llNuni = llNuni;
    this.llNuniHead = llNuniHead;
    this.llUi = llUi;
    this.llUiHead = llUiHead;
    this.llUni = llUni;
    this.llUniHead = llUniHead;
    this.rlUnLogin = rlUnLogin;
    this.rvNui = rvNui;
    this.rvNuni = rvNuni;
    this.rvUi = rvUi;
    this.rvUni = rvUni;
    this.sfNui = sfNui;
    this.sfNuni = sfNuni;
    this.sfUi = sfUi;
    this.sfUni = sfUni;
    this.tvCrew = tvCrew;
    this.tvExcludingOthers = tvExcludingOthers;
    this.tvNoteMenu = tvNoteMenu;
    this.tvNui = tvNui;
    this.tvNuni = tvNuni;
    this.tvShowPrivacyChunk = tvShowPrivacyChunk;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.tvTime = tvTime;
    this.tvUi = tvUi;
    this.tvUni = tvUni;
    this.vMask = vMask;
  }

  /**
   * Implemented by the concrete binding. getFourQuadrants reflects only what that implementation
   * stores in mFourQuadrants.
   */
  public abstract void setFourQuadrants(@Nullable FourQuadrantsFragment fourQuadrants);

  @Nullable
  public FourQuadrantsFragment getFourQuadrants() {
    // Returns null until a fragment has been set.
    return mFourQuadrants;
  }

  @NonNull
  public static FragmentFourQuadrantsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFourQuadrantsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<FragmentFourQuadrantsLayoutBinding>inflateInternal(inflater, R.layout.fragment_four_quadrants_layout, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentFourQuadrantsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFourQuadrantsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The same as the no-parent form, except that the parent supplies layout params and, when
    // attachToRoot is true, receives the inflated view.
    return ViewDataBinding.<FragmentFourQuadrantsLayoutBinding>inflateInternal(inflater, R.layout.fragment_four_quadrants_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFourQuadrantsLayoutBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFourQuadrantsLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because bind is asked for this layout's id.
    return (FragmentFourQuadrantsLayoutBinding)bind(bindingComponent, view, R.layout.fragment_four_quadrants_layout);
  }
}
