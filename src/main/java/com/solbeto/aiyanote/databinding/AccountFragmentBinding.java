/*
 * Declares typed view handles and a single AccountFragment variable for R.layout.account_fragment,
 * plus static factories that inflate or wrap that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The framework then returns the
 * concrete subclass, which fills these final fields through the protected constructor and
 * implements setAccount. Callers set the fragment after creation, and the subclass then wires its
 * click handlers to the views exposed here.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.AccountFragment;

public abstract class AccountFragmentBinding extends ViewDataBinding {
  /**
   * LoginGroup and UnLoginGroup are ConstraintLayout Group helpers, so changing one group's
   * visibility shows or hides every view it references together.
   */
  @NonNull
  public final Group LoginGroup;

  @NonNull
  public final Group UnLoginGroup;

  @NonNull
  public final AppCompatButton btVipDetails;

  @NonNull
  public final ConstraintLayout clContent1;

  @NonNull
  public final ConstraintLayout clContent2;

  @NonNull
  public final LinearLayout clManage;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final ConstraintLayout clVipDetails;

  @NonNull
  public final ImageView ibAccount;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llBottmlayout;

  @NonNull
  public final LinearLayout llNotificationCenter;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCommNote;

  @NonNull
  public final TextView tvContactManagement;

  @NonNull
  public final TextView tvFeatureManagement;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvGoLoginNote;

  @NonNull
  public final TextView tvJionTeam;

  @NonNull
  public final TextView tvLianXiWoMen;

  @NonNull
  public final TextView tvLoginManage;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvNotificationCenter;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecycleBin;

  @NonNull
  public final TextView tvRemindNote;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShareManagement;

  @NonNull
  public final TextView tvShiYongBangZhu;

  @NonNull
  public final TextView tvShouNaXiang;

  @NonNull
  public final TextView tvTimeLineNote;

  @NonNull
  public final TextView tvToDoNote;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as ImageView despite the tv prefix, so code that treats it as a TextView will not
   * compile.
   */
  @NonNull
  public final ImageView tvUserStatus;

  @NonNull
  public final TextView tvVipQuanYi;

  @NonNull
  public final TextView tvVipShuoMing;

  @NonNull
  public final TextView tvWidgets;

  @NonNull
  public final TextView tvXiaZai;

  @NonNull
  public final TextView tvZhangHaoGuanLi;

  @NonNull
  public final View vMask;

  @Bindable
  protected AccountFragment mAccount;

  /**
   * Receives views that were already located, in the exact order the subclass passes them.
   * _localFieldCount is the number of observable fields the binding watches and is forwarded
   * unchanged to ViewDataBinding.
   */
  protected AccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group LoginGroup, Group UnLoginGroup, AppCompatButton btVipDetails,
      ConstraintLayout clContent1, ConstraintLayout clContent2, LinearLayout clManage,
      ConstraintLayout clTopLayout, ConstraintLayout clVipDetails, ImageView ibAccount,
      ImageView ivAvatar, ImageView ivVipIcon, LinearLayout llBottmlayout,
      LinearLayout llNotificationCenter, TextView tvAccount, TextView tvCommNote,
      TextView tvContactManagement, TextView tvFeatureManagement, TextView tvGoLogin,
      TextView tvGoLoginNote, TextView tvJionTeam, TextView tvLianXiWoMen, TextView tvLoginManage,
      TextView tvLoginOut, TextView tvNotificationCenter, TextView tvPhone, TextView tvRecycleBin,
      TextView tvRemindNote, TextView tvSetting, TextView tvShareManagement,
      TextView tvShiYongBangZhu, TextView tvShouNaXiang, TextView tvTimeLineNote,
      TextView tvToDoNote, TextView tvUserName, ImageView tvUserStatus, TextView tvVipQuanYi,
      TextView tvVipShuoMing, TextView tvWidgets, TextView tvXiaZai, TextView tvZhangHaoGuanLi,
      View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginGroup = LoginGroup;
    this.UnLoginGroup = UnLoginGroup;
    this.btVipDetails = btVipDetails;
    this.clContent1 = clContent1;
    this.clContent2 = clContent2;
    this.clManage = clManage;
    this.clTopLayout = clTopLayout;
    this.clVipDetails = clVipDetails;
    this.ibAccount = ibAccount;
    this.ivAvatar = ivAvatar;
    this.ivVipIcon = ivVipIcon;
    this.llBottmlayout = llBottmlayout;
    this.llNotificationCenter = llNotificationCenter;
    this.tvAccount = tvAccount;
    this.tvCommNote = tvCommNote;
    this.tvContactManagement = tvContactManagement;
    this.tvFeatureManagement = tvFeatureManagement;
    this.tvGoLogin = tvGoLogin;
    this.tvGoLoginNote = tvGoLoginNote;
    this.tvJionTeam = tvJionTeam;
    this.tvLianXiWoMen = tvLianXiWoMen;
    this.tvLoginManage = tvLoginManage;
    this.tvLoginOut = tvLoginOut;
    this.tvNotificationCenter = tvNotificationCenter;
    this.tvPhone = tvPhone;
    this.tvRecycleBin = tvRecycleBin;
    this.tvRemindNote = tvRemindNote;
    this.tvSetting = tvSetting;
    this.tvShareManagement = tvShareManagement;
    this.tvShiYongBangZhu = tvShiYongBangZhu;
    this.tvShouNaXiang = tvShouNaXiang;
    this.tvTimeLineNote = tvTimeLineNote;
    this.tvToDoNote = tvToDoNote;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
    this.tvVipQuanYi = tvVipQuanYi;
    this.tvVipShuoMing = tvVipShuoMing;
    this.tvWidgets = tvWidgets;
    this.tvXiaZai = tvXiaZai;
    this.tvZhangHaoGuanLi = tvZhangHaoGuanLi;
    this.vMask = vMask;
  }

  /**
   * The subclass stores the fragment, marks it dirty and schedules a rebind. Passing null removes
   * the click listeners on the next bind.
   */
  public abstract void setAccount(@Nullable AccountFragment account);

  /**
   * Returns whatever setAccount last stored, or null before the first call.
   */
  @Nullable
  public AccountFragment getAccount() {
    return mAccount;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the inflated root is added to
   * root; otherwise root only supplies layout params.
   */
  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountFragmentBinding>inflateInternal(inflater, R.layout.account_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and carries no parent layout params.
   */
  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountFragmentBinding>inflateInternal(inflater, R.layout.account_fragment, null, false, component);
  }

  /**
   * The view must have been inflated from account_fragment; unlike inflate, the result is not
   * marked NonNull.
   */
  public static AccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the framework mapping this layout id to the concrete binding subclass.
    return (AccountFragmentBinding)bind(component, view, R.layout.account_fragment);
  }
}
