package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ToDoBean;

public abstract class TodoWithinTodayGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView DoneText;

  /**
   * The concrete binding fills this field with slot 0 of its mapped array, the layout root,
   * instead of keeping a separate root field.
   */
  @NonNull
  public final RelativeLayout RlContentLayout;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final View none;

  @NonNull
  public final ImageView unfoldIcon;

  @Bindable
  protected ToDoBean mToDayToDoGroup;

  protected TodoWithinTodayGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView DoneText, RelativeLayout RlContentLayout, ImageView doneIcon,
      LinearLayout groupLayout, View none, ImageView unfoldIcon) {
    // ViewDataBinding uses the local field count to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.DoneText = DoneText;
    this.RlContentLayout = RlContentLayout;
    this.doneIcon = doneIcon;
    this.groupLayout = groupLayout;
    this.none = none;
    this.unfoldIcon = unfoldIcon;
  }

  /**
   * Implementations decide whether setting the group bean requests a rebind.
   */
  public abstract void setToDayToDoGroup(@Nullable ToDoBean ToDayToDoGroup);

  @Nullable
  public ToDoBean getToDayToDoGroup() {
    return mToDayToDoGroup;
  }

  @NonNull
  public static TodoWithinTodayGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoWithinTodayGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated row is added to root; otherwise
    // root only guides layout params.
    return ViewDataBinding.<TodoWithinTodayGroupLayoutBinding>inflateInternal(inflater, R.layout.todo_within_today_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TodoWithinTodayGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoWithinTodayGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the row detached. The caller must add it to a
    // container.
    return ViewDataBinding.<TodoWithinTodayGroupLayoutBinding>inflateInternal(inflater, R.layout.todo_within_today_group_layout, null, false, component);
  }

  public static TodoWithinTodayGroupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoWithinTodayGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a binding already stored on the view, or builds one for this layout. The cast assumes
    // the view comes from this layout.
    return (TodoWithinTodayGroupLayoutBinding)bind(component, view, R.layout.todo_within_today_group_layout);
  }
}
