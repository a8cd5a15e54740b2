package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.multiimageview.MultiImageView;

public abstract class TodoWithinTodayChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ParentLayout;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnFangQi;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnRemind;

  @NonNull
  public final CheckedTextView cbCheck;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView choseLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView line;

  @NonNull
  public final MultiImageView multiImageView;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final ImageView repetitionIcon;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final ImageView tvTop;

  @Bindable
  protected StandBysChildBean mToDoChildBean;

  protected TodoWithinTodayChildLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ParentLayout, TextView btnCopy, TextView btnDelete,
      TextView btnFangQi, TextView btnMore, TextView btnRemind, CheckedTextView cbCheck,
      ImageView check, ImageView choseLayout, RelativeLayout contentLayout, TextView line,
      MultiImageView multiImageView, ImageView remindIcon, ImageView repetitionIcon,
      SwipeMenuLayout swipeMenuLayout, RelativeLayout topLayout, TextView tvContent,
      TextView tvRemark, ImageView tvTop) {
    // ViewDataBinding sizes its table of observed fields from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.ParentLayout = ParentLayout;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnFangQi = btnFangQi;
    this.btnMore = btnMore;
    this.btnRemind = btnRemind;
    this.cbCheck = cbCheck;
    this.check = check;
    this.choseLayout = choseLayout;
    this.contentLayout = contentLayout;
    this.line = line;
    this.multiImageView = multiImageView;
    this.remindIcon = remindIcon;
    this.repetitionIcon = repetitionIcon;
    this.swipeMenuLayout = swipeMenuLayout;
    this.topLayout = topLayout;
    this.tvContent = tvContent;
    this.tvRemark = tvRemark;
    this.tvTop = tvTop;
  }

  /**
   * Each implementation decides whether setting the bean marks the binding dirty or requests a
   * rebind.
   */
  public abstract void setToDoChildBean(@Nullable StandBysChildBean ToDoChildBean);

  @Nullable
  public StandBysChildBean getToDoChildBean() {
    // Returns the last bean set, or null if none has been set.
    return mToDoChildBean;
  }

  @NonNull
  public static TodoWithinTodayChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoWithinTodayChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated row is added to root. With false,
    // root only supplies layout params for the row's top view.
    return ViewDataBinding.<TodoWithinTodayChildLayoutBinding>inflateInternal(inflater, R.layout.todo_within_today_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TodoWithinTodayChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoWithinTodayChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout params of the XML root are not resolved until the caller
    // adds the view to a container.
    return ViewDataBinding.<TodoWithinTodayChildLayoutBinding>inflateInternal(inflater, R.layout.todo_within_today_child_layout, null, false, component);
  }

  public static TodoWithinTodayChildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoWithinTodayChildLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already stored on the view if there is one, otherwise builds a new one
    // for this layout. The cast assumes the view was inflated from this layout.
    return (TodoWithinTodayChildLayoutBinding)bind(component, view, R.layout.todo_within_today_child_layout);
  }
}
