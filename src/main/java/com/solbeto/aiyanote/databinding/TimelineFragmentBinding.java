/*
 * Provides a typed holder for the views of the timeline_fragment layout, with a bindable slot for
 * the TimeLineFragment that owns them. The inflate and bind methods resolve
 * R.layout.timeline_fragment and let ViewDataBinding build the hierarchy or wrap an existing one,
 * returning the concrete subclass that fills the final view fields through the constructor.
 * setTimeLine is abstract, so the subclass decides how the fragment is attached to the views.
 * Callers first get an instance, then set the fragment.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Views come in at construction and are never reassigned; the only mutable state declared here is
 * the bindable mTimeLine.
 */
public abstract class TimelineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView Delete;

  /**
   * Declared as plain View, so code that needs a more specific widget type must cast it.
   */
  @NonNull
  public final View Timeline;

  @NonNull
  public final TextView Topping;

  @NonNull
  public final ImageView add;

  /**
   * A ConstraintLayout Barrier, which positions sibling constraints and is not a visible widget.
   */
  @NonNull
  public final Barrier barr;

  @NonNull
  public final EditText etKeyWord;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ImageButton ibNoteAdd;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageView ivAddClass;

  @NonNull
  public final LinearLayout llBottmlayout;

  @NonNull
  public final LinearLayout llLongChose;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView lock;

  @NonNull
  public final LinearLayout moreChoseLayout;

  @NonNull
  public final RecyclerView newRecyclerview;

  @NonNull
  public final RelativeLayout newRecyclerviewLayout;

  @NonNull
  public final TextView none;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout rlMainLayout;

  @NonNull
  public final RelativeLayout rlNote;

  @NonNull
  public final RelativeLayout rlUnLogin;

  @NonNull
  public final TextView setPrivate;

  @NonNull
  public final BlurTarget target;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RecyclerView titleRecycleView;

  @NonNull
  public final TeamRoleBlurView trb;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancl;

  @NonNull
  public final TextView tvChoseNum;

  @NonNull
  public final TextView tvCommNote;

  @NonNull
  public final TextView tvLongChoseCancel;

  @NonNull
  public final TextView tvMoveTo;

  @NonNull
  public final TextView tvNoteMenu;

  @NonNull
  public final TextView tvRemindNote;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStausDelete;

  @NonNull
  public final TextView tvTimeLineNote;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView tvToDoNote;

  @NonNull
  public final TextView tvYinCang;

  /**
   * Also typed as plain View, which offers only the base View methods without a cast.
   */
  @NonNull
  public final View vMask;

  @Bindable
  protected TimeLineFragment mTimeLine;

  /**
   * Each parameter is stored in the field of the same name, so callers must keep this exact order;
   * several neighbours share the TextView type, so a swap would compile yet point fields at the
   * wrong views.
   */
  protected TimelineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView Delete, View Timeline, TextView Topping, ImageView add, Barrier barr,
      EditText etKeyWord, ImageButton ibMenu, ImageButton ibNoteAdd, ImageButton ibSearch,
      ImageView ivAddClass, LinearLayout llBottmlayout, LinearLayout llLongChose,
      LinearLayout llSearch, RelativeLayout llTop, TextView lock, LinearLayout moreChoseLayout,
      RecyclerView newRecyclerview, RelativeLayout newRecyclerviewLayout, TextView none,
      RecyclerView recyclerview, SmartRefreshLayout refreshLayout, ConstraintLayout rlMainLayout,
      RelativeLayout rlNote, RelativeLayout rlUnLogin, TextView setPrivate, BlurTarget target,
      ConstraintLayout titleLayout, RecyclerView titleRecycleView, TeamRoleBlurView trb,
      TextView tvAccount, TextView tvCancel, TextView tvCancl, TextView tvChoseNum,
      TextView tvCommNote, TextView tvLongChoseCancel, TextView tvMoveTo, TextView tvNoteMenu,
      TextView tvRemindNote, TextView tvStatus, TextView tvStausDelete, TextView tvTimeLineNote,
      TextView tvTitleText, TextView tvToDoNote, TextView tvYinCang, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Delete = Delete;
    this.Timeline = Timeline;
    this.Topping = Topping;
    this.add = add;
    this.barr = barr;
    this.etKeyWord = etKeyWord;
    this.ibMenu = ibMenu;
    this.ibNoteAdd = ibNoteAdd;
    this.ibSearch = ibSearch;
    this.ivAddClass = ivAddClass;
    this.llBottmlayout = llBottmlayout;
    this.llLongChose = llLongChose;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.lock = lock;
    this.moreChoseLayout = moreChoseLayout;
    this.newRecyclerview = newRecyclerview;
    this.newRecyclerviewLayout = newRecyclerviewLayout;
    this.none = none;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlMainLayout = rlMainLayout;
    this.rlNote = rlNote;
    this.rlUnLogin = rlUnLogin;
    this.setPrivate = setPrivate;
    this.target = target;
    this.titleLayout = titleLayout;
    this.titleRecycleView = titleRecycleView;
    this.trb = trb;
    this.tvAccount = tvAccount;
    this.tvCancel = tvCancel;
    this.tvCancl = tvCancl;
    this.tvChoseNum = tvChoseNum;
    this.tvCommNote = tvCommNote;
    this.tvLongChoseCancel = tvLongChoseCancel;
    this.tvMoveTo = tvMoveTo;
    this.tvNoteMenu = tvNoteMenu;
    this.tvRemindNote = tvRemindNote;
    this.tvStatus = tvStatus;
    this.tvStausDelete = tvStausDelete;
    this.tvTimeLineNote = tvTimeLineNote;
    this.tvTitleText = tvTitleText;
    this.tvToDoNote = tvToDoNote;
    this.tvYinCang = tvYinCang;
    this.vMask = vMask;
  }

  /**
   * Subclasses store the fragment and arrange for the views to be rebound; null is allowed by the
   * annotation.
   */
  public abstract void setTimeLine(@Nullable TimeLineFragment timeLine);

  @Nullable
  public TimeLineFragment getTimeLine() {
    // Returns whatever setTimeLine last stored, or null before the first call.
    return mTimeLine;
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers only choose the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new hierarchy becomes a child of root;
    // otherwise root, if given, only shapes the layout parameters.
    return ViewDataBinding.<TimelineFragmentBinding>inflateInternal(inflater, R.layout.timeline_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the hierarchy with no parent, so the returned root starts detached and without parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with false keeps the result detached from any parent.
    return ViewDataBinding.<TimelineFragmentBinding>inflateInternal(inflater, R.layout.timeline_fragment, null, false, component);
  }

  public static TimelineFragmentBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from timeline_fragment, because that resource id selects
    // which binding class the lookup produces.
    return (TimelineFragmentBinding)bind(component, view, R.layout.timeline_fragment);
  }
}
