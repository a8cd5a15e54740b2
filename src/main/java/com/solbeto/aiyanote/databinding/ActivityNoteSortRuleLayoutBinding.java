/*
 * Gives typed access to the id-bearing views of activity_note_sort_rule_layout and carries the
 * NoteSortRuleActivity, under the variable name Rule, that receives their clicks. The inflate and
 * bind overloads all reach ViewDataBinding with this layout id, and those without a component use
 * DataBindingUtil.getDefaultComponent(). After inflating, callers pass the activity to setRule so
 * that the subclass can schedule the pass that attaches click listeners.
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
 * Holds the views of activity_note_sort_rule_layout that have an id, and the Rule variable.
 */
public abstract class ActivityNoteSortRuleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvCreateFrist;

  @NonNull
  public final android.widget.TextView tvUpdateFrist;

  @Bindable
  protected com.solbeto.aiyanote.activity.NoteSortRuleActivity mRule;

  /**
   * Each view is cast by the subclass from its mapped slot before it arrives here, and the final
   * fields keep it fixed.
   */
  protected ActivityNoteSortRuleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvCreateFrist,
      android.widget.TextView tvUpdateFrist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCreateFrist = tvCreateFrist;
    this.tvUpdateFrist = tvUpdateFrist;
  }

  /**
   * Only the subclass stores the value and triggers the rebind. Without that pass, the views keep
   * their previous listener.
   */
  public abstract void setRule(@Nullable com.solbeto.aiyanote.activity.NoteSortRuleActivity Rule);

  @Nullable
  public com.solbeto.aiyanote.activity.NoteSortRuleActivity getRule() {
    return mRule;
  }

  @NonNull
  public static ActivityNoteSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes only layout parameters.
    return ViewDataBinding.<ActivityNoteSortRuleLayoutBinding>inflateInternal(inflater, R.layout.activity_note_sort_rule_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityNoteSortRuleLayoutBinding>inflateInternal(inflater, R.layout.activity_note_sort_rule_layout, null, false, component);
  }

  public static ActivityNoteSortRuleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoteSortRuleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which is why the cast succeeds.
    return (ActivityNoteSortRuleLayoutBinding) bind(component, view, R.layout.activity_note_sort_rule_layout);
  }
}
