/*
 * Holds typed references to the views of the recycle-bin rich-text details layout, plus one
 * bindable activity variable. It also offers static ways to get an instance, either by inflating
 * that layout or by wrapping a view tree that was already inflated from it. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with the same layout resource. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The view
 * fields are fixed at construction, while the activity variable is stored by the subclass's
 * setRecycleDetails and read back through getRecycleDetails.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity;
import com.solbeto.aiyanote.view.TextLoadingView;
import com.elririx.richeditor.RichEditText;

/**
 * The variable setter is abstract: the subclass stores the activity, marks it dirty and schedules
 * a rebind, while callers only see the view fields, getter and factories.
 */
public abstract class ActivityRecycleBinRichDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlRecover;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextLoadingView tlvLoading;

  @NonNull
  public final TextView tvAssignedNotes;

  @NonNull
  public final TextView tvAssignedNotesText;

  @NonNull
  public final RichEditText tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteTime;

  @NonNull
  public final TextView tvDeleteTimeText;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass setter; it is null until setRecycleDetails is called, and
   * getRecycleDetails returns it unchanged.
   */
  @Bindable
  protected RecycleBinRichDetailsActivity mRecycleDetails;

  /**
   * Receives views already resolved from the inflated tree; _localFieldCount is the number of
   * observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected ActivityRecycleBinRichDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, ImageView ivBack, View line,
      RelativeLayout rlDelete, RelativeLayout rlRecover, RelativeLayout rlTopLayout,
      NestedScrollView scrollView, TextLoadingView tlvLoading, TextView tvAssignedNotes,
      TextView tvAssignedNotesText, RichEditText tvContent, TextView tvDelete, TextView tvDeleteTime,
      TextView tvDeleteTimeText, TextView tvRecover, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.line = line;
    this.rlDelete = rlDelete;
    this.rlRecover = rlRecover;
    this.rlTopLayout = rlTopLayout;
    this.scrollView = scrollView;
    this.tlvLoading = tlvLoading;
    this.tvAssignedNotes = tvAssignedNotes;
    this.tvAssignedNotesText = tvAssignedNotesText;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvDeleteTime = tvDeleteTime;
    this.tvDeleteTimeText = tvDeleteTimeText;
    this.tvRecover = tvRecover;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the activity, sets its dirty bit and requests a rebind; that rebind
   * installs the activity's click handler on the back image and on the delete and recover rows.
   */
  public abstract void setRecycleDetails(@Nullable RecycleBinRichDetailsActivity recycleDetails);

  @Nullable
  public RecycleBinRichDetailsActivity getRecycleDetails() {
    return mRecycleDetails;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the returned root is
   * not added to it.
   */
  @NonNull
  public static ActivityRecycleBinRichDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleBinRichDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so every overload inflates the same layout whatever the caller
    // passes.
    return ViewDataBinding.<ActivityRecycleBinRichDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_recycle_bin_rich_details_layout, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivityRecycleBinRichDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecycleBinRichDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecycleBinRichDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_recycle_bin_rich_details_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityRecycleBinRichDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleBinRichDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the binding created matches this layout; the result is then cast
    // to this type.
    return (ActivityRecycleBinRichDetailsLayoutBinding)bind(component, view, R.layout.activity_recycle_bin_rich_details_layout);
  }
}
