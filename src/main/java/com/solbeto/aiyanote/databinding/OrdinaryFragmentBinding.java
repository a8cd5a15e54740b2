/*
 * Declares the typed view fields of the ordinary_fragment layout and one bindable variable, the
 * OrdinaryFragment in mOrdinary, on top of the androidx ViewDataBinding base. The static inflate
 * and bind methods all funnel into the library with R.layout.ordinary_fragment, which builds the
 * binding and returns it cast to this type. The overloads without a component pass
 * DataBindingUtil's default one. The protected constructor only stores the views it is given, so
 * OrdinaryFragmentBindingImpl must pass them in exactly this parameter order.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbeto.aiyanote.R;

/**
 * Abstract because setOrdinary and the rebind logic live in OrdinaryFragmentBindingImpl; every
 * field is final and set once.
 */
public abstract class OrdinaryFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each field holds one view from the inflated layout, assigned once in the constructor; names
     * are kept as written.
     */
    @NonNull
    public final android.widget.TextView Delete;
    @NonNull
    public final android.widget.TextView Topping;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barr;
    @NonNull
    public final android.widget.EditText etKeyWord;
    @NonNull
    public final android.widget.ImageButton ibMenu;
    @NonNull
    public final android.widget.ImageButton ibNoteAdd;
    @NonNull
    public final android.widget.ImageButton ibSearch;
    @NonNull
    public final android.widget.ImageView ivAddNote;
    @NonNull
    public final android.widget.LinearLayout llBottmlayout;
    @NonNull
    public final android.widget.LinearLayout llLongChose;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final android.widget.RelativeLayout llTop;
    @NonNull
    public final android.widget.LinearLayout moreChoseLayout;
    @NonNull
    public final android.widget.TextView none;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlMainLayout;
    @NonNull
    public final android.widget.RelativeLayout rlNote;
    @NonNull
    public final android.widget.RelativeLayout rlUnLogin;
    @NonNull
    public final android.widget.TextView setPrivate;
    @NonNull
    public final eightbitlab.com.blurview.BlurTarget target;
    @NonNull
    public final com.solbeto.aiyanote.view.TeamRoleBlurView trb;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvCancl;
    @NonNull
    public final android.widget.TextView tvChoseNum;
    @NonNull
    public final android.widget.TextView tvLongChoseCancel;
    @NonNull
    public final android.widget.TextView tvMoveTo;
    @NonNull
    public final android.widget.TextView tvNoteMenu;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvStausDelete;
    @NonNull
    public final android.widget.TextView tvYinCang;
    @NonNull
    public final android.view.View vMask;
  @Bindable
  protected com.solbeto.aiyanote.fragment.commom.OrdinaryFragment mOrdinary;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * follow in the same order as the fields above.
   */
  protected OrdinaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView Delete
      , android.widget.TextView Topping
      , androidx.constraintlayout.widget.Barrier barr
      , android.widget.EditText etKeyWord
      , android.widget.ImageButton ibMenu
      , android.widget.ImageButton ibNoteAdd
      , android.widget.ImageButton ibSearch
      , android.widget.ImageView ivAddNote
      , android.widget.LinearLayout llBottmlayout
      , android.widget.LinearLayout llLongChose
      , android.widget.LinearLayout llSearch
      , android.widget.RelativeLayout llTop
      , android.widget.LinearLayout moreChoseLayout
      , android.widget.TextView none
      , androidx.recyclerview.widget.RecyclerView recyclerview
      , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
      , androidx.constraintlayout.widget.ConstraintLayout rlMainLayout
      , android.widget.RelativeLayout rlNote
      , android.widget.RelativeLayout rlUnLogin
      , android.widget.TextView setPrivate
      , eightbitlab.com.blurview.BlurTarget target
      , com.solbeto.aiyanote.view.TeamRoleBlurView trb
      , android.widget.TextView tvCancel
      , android.widget.TextView tvCancl
      , android.widget.TextView tvChoseNum
      , android.widget.TextView tvLongChoseCancel
      , android.widget.TextView tvMoveTo
      , android.widget.TextView tvNoteMenu
      , android.widget.TextView tvStatus
      , android.widget.TextView tvStausDelete
      , android.widget.TextView tvYinCang
      , android.view.View vMask
      ) {
    // The base class keeps the component, root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.Delete = Delete;
    this.Topping = Topping;
    this.barr = barr;
    this.etKeyWord = etKeyWord;
    this.ibMenu = ibMenu;
    this.ibNoteAdd = ibNoteAdd;
    this.ibSearch = ibSearch;
    this.ivAddNote = ivAddNote;
    this.llBottmlayout = llBottmlayout;
    this.llLongChose = llLongChose;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.moreChoseLayout = moreChoseLayout;
    this.none = none;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlMainLayout = rlMainLayout;
    this.rlNote = rlNote;
    this.rlUnLogin = rlUnLogin;
    this.setPrivate = setPrivate;
    this.target = target;
    this.trb = trb;
    this.tvCancel = tvCancel;
    this.tvCancl = tvCancl;
    this.tvChoseNum = tvChoseNum;
    this.tvLongChoseCancel = tvLongChoseCancel;
    this.tvMoveTo = tvMoveTo;
    this.tvNoteMenu = tvNoteMenu;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.tvYinCang = tvYinCang;
    this.vMask = vMask;
  }
  /**
   * OrdinaryFragmentBindingImpl stores the fragment and schedules a rebind; null is allowed and
   * removes the click listeners there.
   */
  public abstract void setOrdinary(@Nullable com.solbeto.aiyanote.fragment.commom.OrdinaryFragment Ordinary);
  @Nullable
  public com.solbeto.aiyanote.fragment.commom.OrdinaryFragment getOrdinary() {
    return mOrdinary;
  }
  @NonNull
  public static OrdinaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static OrdinaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ordinary_fragment and returns its binding; the cast relies on that
    // binding being of this type.
    return (OrdinaryFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ordinary_fragment, root, attachToRoot, component);
  }
  @NonNull
  public static OrdinaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static OrdinaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the caller must add the root view itself.
    return (OrdinaryFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ordinary_fragment, null, false, component);
  }
  @NonNull
  public static OrdinaryFragmentBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static OrdinaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view.
    return (OrdinaryFragmentBinding)bind(component, view, R.layout.ordinary_fragment);
  }
}
