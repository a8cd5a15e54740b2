/*
 * Declares the typed handle for activity_todo_chunk_details_layout: twenty-nine view references
 * assigned once in the constructor, with no variables and no setter. Callers obtain it through
 * inflate or bind, which hand the layout id to ViewDataBinding. Since nothing here binds data, the
 * caller must fill in text, visibility and recycler contents through these fields.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Holds the views of activity_todo_chunk_details_layout that have an id.
 */
public abstract class ActivityTodoChunkDetailsLayoutBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so toggling the group changes all its members at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group assignGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group belongGroup;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final android.view.View belongLine;

  @NonNull
  public final android.view.View creatorLine;

  @NonNull
  public final androidx.constraintlayout.widget.Group donerGroup;

  @NonNull
  public final android.view.View donerLine;

  /**
   * No listener is attached here; any click handling must be added by the caller.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCreatorAvatar;

  @NonNull
  public final android.widget.ImageView ivDonerAvatar;

  @NonNull
  public final android.widget.ImageView ivWriteDynamic;

  @NonNull
  public final android.view.View noteConstantLine;

  /**
   * Like the other Group fields, its visibility is applied to its member views and overrides
   * visibility set on them directly.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group noteTypeGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group remindTimeGroup;

  @NonNull
  public final android.view.View remindTimeLine;

  @NonNull
  public final android.widget.RelativeLayout rlTop;

  /**
   * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter; this
   * class sets neither.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAssign;

  @NonNull
  public final android.widget.TextView tvAssign;

  @NonNull
  public final android.widget.TextView tvAssignNote;

  @NonNull
  public final android.widget.TextView tvBelong;

  @NonNull
  public final android.widget.TextView tvBelongNote;

  @NonNull
  public final android.widget.TextView tvConstant;

  @NonNull
  public final android.widget.TextView tvConstantText;

  @NonNull
  public final android.widget.TextView tvCreator;

  @NonNull
  public final android.widget.TextView tvCreatorNote;

  @NonNull
  public final android.widget.TextView tvDoner;

  @NonNull
  public final android.widget.TextView tvDonerNote;

  @NonNull
  public final android.widget.TextView tvRemindTime;

  @NonNull
  public final android.widget.TextView tvRemindTimeNote;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Takes the root plus twenty-nine views in alphabetical field order. Many share a type (thirteen
   * TextViews, five Groups, five plain Views), so a misordered argument still compiles and
   * silently binds the wrong view.
   */
  protected ActivityTodoChunkDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group assignGroup,
      androidx.constraintlayout.widget.Group belongGroup,
      android.view.View belongLine,
      android.view.View creatorLine,
      androidx.constraintlayout.widget.Group donerGroup,
      android.view.View donerLine,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCreatorAvatar,
      android.widget.ImageView ivDonerAvatar,
      android.widget.ImageView ivWriteDynamic,
      android.view.View noteConstantLine,
      androidx.constraintlayout.widget.Group noteTypeGroup,
      androidx.constraintlayout.widget.Group remindTimeGroup,
      android.view.View remindTimeLine,
      android.widget.RelativeLayout rlTop,
      androidx.recyclerview.widget.RecyclerView rvAssign,
      android.widget.TextView tvAssign,
      android.widget.TextView tvAssignNote,
      android.widget.TextView tvBelong,
      android.widget.TextView tvBelongNote,
      android.widget.TextView tvConstant,
      android.widget.TextView tvConstantText,
      android.widget.TextView tvCreator,
      android.widget.TextView tvCreatorNote,
      android.widget.TextView tvDoner,
      android.widget.TextView tvDonerNote,
      android.widget.TextView tvRemindTime,
      android.widget.TextView tvRemindTimeNote,
      android.widget.TextView tvTitle) {
    // The base class keeps the root and component; the view fields are final, so this is the only
    // place they can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.assignGroup = assignGroup;
    this.belongGroup = belongGroup;
    this.belongLine = belongLine;
    this.creatorLine = creatorLine;
    this.donerGroup = donerGroup;
    this.donerLine = donerLine;
    this.ivBack = ivBack;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivDonerAvatar = ivDonerAvatar;
    this.ivWriteDynamic = ivWriteDynamic;
    this.noteConstantLine = noteConstantLine;
    this.noteTypeGroup = noteTypeGroup;
    this.remindTimeGroup = remindTimeGroup;
    this.remindTimeLine = remindTimeLine;
    this.rlTop = rlTop;
    this.rvAssign = rvAssign;
    this.tvAssign = tvAssign;
    this.tvAssignNote = tvAssignNote;
    this.tvBelong = tvBelong;
    this.tvBelongNote = tvBelongNote;
    this.tvConstant = tvConstant;
    this.tvConstantText = tvConstantText;
    this.tvCreator = tvCreator;
    this.tvCreatorNote = tvCreatorNote;
    this.tvDoner = tvDoner;
    this.tvDonerNote = tvDonerNote;
    this.tvRemindTime = tvRemindTime;
    this.tvRemindTimeNote = tvRemindTimeNote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityTodoChunkDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoChunkDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTodoChunkDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_todo_chunk_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTodoChunkDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoChunkDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is returned detached and without parent-specific layout
    // params.
    return ViewDataBinding.<ActivityTodoChunkDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_todo_chunk_details_layout, null, false, component);
  }

  public static ActivityTodoChunkDetailsLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, when the binding is needed afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTodoChunkDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id, so the view must come from activity_todo_chunk_details_layout for
    // the mapping and the cast to match.
    return (ActivityTodoChunkDetailsLayoutBinding) bind(component, view, R.layout.activity_todo_chunk_details_layout);
  }
}
