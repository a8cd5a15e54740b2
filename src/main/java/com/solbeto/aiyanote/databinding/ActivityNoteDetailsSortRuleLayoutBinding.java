/*
 * Gives typed access to the id-bearing views of activity_note_details_sort_rule_layout and carries
 * the NoteDetailsSortRuleActivity that receives their clicks. The static inflate and bind
 * overloads delegate to ViewDataBinding with this layout id, which returns the matching concrete
 * subclass. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 * Callers then pass the activity to setNoteDetailsSortRule, which the subclass implements by
 * scheduling a rebind.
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
 * Holds the views of activity_note_details_sort_rule_layout that have an id, and the
 * NoteDetailsSortRule variable.
 */
public abstract class ActivityNoteDetailsSortRuleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvCreateFrist;

  @NonNull
  public final android.widget.TextView tvCreateLast;

  /**
   * Null until setNoteDetailsSortRule is called. The rebind pass reads it to decide whether the
   * three views get a listener or null.
   */
  @Bindable
  protected com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity mNoteDetailsSortRule;

  /**
   * Views arrive already cast from their mapped slots, and because the fields are final they
   * cannot be swapped later.
   */
  protected ActivityNoteDetailsSortRuleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvCreateFrist,
      android.widget.TextView tvCreateLast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCreateFrist = tvCreateFrist;
    this.tvCreateLast = tvCreateLast;
  }

  /**
   * Implementations must store the value and request a rebind, since the listeners are only
   * updated during that pass.
   */
  public abstract void setNoteDetailsSortRule(@Nullable com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity NoteDetailsSortRule);

  @Nullable
  public com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity getNoteDetailsSortRule() {
    return mNoteDetailsSortRule;
  }

  @NonNull
  public static ActivityNoteDetailsSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteDetailsSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the
    // returned root view.
    return ViewDataBinding.<ActivityNoteDetailsSortRuleLayoutBinding>inflateInternal(inflater, R.layout.activity_note_details_sort_rule_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteDetailsSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoteDetailsSortRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the placement of the root view to the caller.
    return ViewDataBinding.<ActivityNoteDetailsSortRuleLayoutBinding>inflateInternal(inflater, R.layout.activity_note_details_sort_rule_layout, null, false, component);
  }

  public static ActivityNoteDetailsSortRuleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoteDetailsSortRuleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding class from the layout id, so the cast matches this
    // type.
    return (ActivityNoteDetailsSortRuleLayoutBinding) bind(component, view, R.layout.activity_note_details_sort_rule_layout);
  }
}
