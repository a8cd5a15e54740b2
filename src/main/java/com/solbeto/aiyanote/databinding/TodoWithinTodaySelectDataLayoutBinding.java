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

public abstract class TodoWithinTodaySelectDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView DoneText;

  /**
   * The concrete binding puts the layout root, slot 0 of its mapped array, into this field.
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
  protected ToDoBean mCompletedToDoGroup;

  protected TodoWithinTodaySelectDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView DoneText, RelativeLayout RlContentLayout, ImageView doneIcon,
      LinearLayout groupLayout, View none, ImageView unfoldIcon) {
    // ViewDataBinding sizes its table of observed fields from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.DoneText = DoneText;
    this.RlContentLayout = RlContentLayout;
    this.doneIcon = doneIcon;
    this.groupLayout = groupLayout;
    this.none = none;
    this.unfoldIcon = unfoldIcon;
  }

  /**
   * The implementation decides whether storing the bean triggers a rebind.
   */
  public abstract void setCompletedToDoGroup(@Nullable ToDoBean CompletedToDoGroup);

  @Nullable
  public ToDoBean getCompletedToDoGroup() {
    // Returns the last stored bean, or null if none has been set.
    return mCompletedToDoGroup;
  }

  @NonNull
  public static TodoWithinTodaySelectDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app registers one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoWithinTodaySelectDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the row is attached to root. Otherwise root, if
    // given, only supplies layout params.
    return ViewDataBinding.<TodoWithinTodaySelectDataLayoutBinding>inflateInternal(inflater, R.layout.todo_within_today_select_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TodoWithinTodaySelectDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodoWithinTodaySelectDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row is detached and its root layout params are not
    // resolved yet.
    return ViewDataBinding.<TodoWithinTodaySelectDataLayoutBinding>inflateInternal(inflater, R.layout.todo_within_today_select_data_layout, null, false, component);
  }

  public static TodoWithinTodaySelectDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoWithinTodaySelectDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns any binding already stored on the view, or creates one for this layout. The cast
    // assumes the view was inflated from this layout.
    return (TodoWithinTodaySelectDataLayoutBinding)bind(component, view, R.layout.todo_within_today_select_data_layout);
  }
}
