/*
 * Gives typed access to the views of the update_todo_activity layout, so callers reach them
 * through fields instead of looking each one up by id. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.update_todo_activity, and the bind overloads end
 * in ViewDataBinding.bind with the same layout. When no component is passed, DataBindingUtil's
 * default component is used. UpdateTodoActivityBindingImpl finds the views and hands them to the
 * protected constructor, which stores each one in a final field for the screen code to read
 * directly.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.ControllableScrollView;
import com.solbeto.aiyanote.view.PrivacyLockView;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.view.TextLoadingView;
import com.elririx.richeditor.RichEditText;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Abstract because the subclass does the view lookup; once built, every field is final and
 * annotated non-null.
 */
public abstract class UpdateTodoActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDone;

  @NonNull
  public final ConstraintLayout clDraft;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RichEditText etContent;

  @NonNull
  public final ImageView ivAddImages1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivConstant;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final CheckedTextView ivDone;

  @NonNull
  public final CheckedTextView ivDone1;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final TextView ivNotifyUser;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final ImageView ivPriority1;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final TextView ivRemind;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final View line;

  @NonNull
  public final PrivacyLockView plvLock;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ControllableScrollView svContent;

  @NonNull
  public final BlurTarget target;

  @NonNull
  public final TextLoadingView tlvLoading;

  @NonNull
  public final TeamRoleBlurView trb;

  @NonNull
  public final TextView tvAbandon;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDraftStatus;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vDrag;

  @NonNull
  public final View vTopLine;

  /**
   * Stores each view in the field of the same name. _localFieldCount goes to ViewDataBinding and
   * sets how many observable fields the binding tracks; the subclass passes 0. Parameters are
   * positional and many share a type (for example 17 ImageView or TextView arguments), so a
   * reordering here that the subclass does not match still compiles but puts the wrong view in a
   * field.
   */
  protected UpdateTodoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clContent, ConstraintLayout clDone,
      ConstraintLayout clDraft, ConstraintLayout clRoot, RichEditText etContent,
      ImageView ivAddImages1, ImageView ivBack, TextView ivConstant, ImageView ivDetails,
      CheckedTextView ivDone, CheckedTextView ivDone1, ImageView ivMore, ImageView ivMore1,
      TextView ivNotifyUser, ImageView ivPriority, ImageView ivPriority1, ImageView ivRedo,
      TextView ivRemind, ImageView ivUndo, View line, PrivacyLockView plvLock,
      RelativeLayout rlTop, ControllableScrollView svContent, BlurTarget target,
      TextLoadingView tlvLoading, TeamRoleBlurView trb, TextView tvAbandon, TextView tvDetails,
      TextView tvDraftStatus, TextView tvSubmit, TextView tvTitle, ImageView vDrag, View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clDone = clDone;
    this.clDraft = clDraft;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.ivAddImages1 = ivAddImages1;
    this.ivBack = ivBack;
    this.ivConstant = ivConstant;
    this.ivDetails = ivDetails;
    this.ivDone = ivDone;
    this.ivDone1 = ivDone1;
    this.ivMore = ivMore;
    this.ivMore1 = ivMore1;
    this.ivNotifyUser = ivNotifyUser;
    this.ivPriority = ivPriority;
    this.ivPriority1 = ivPriority1;
    this.ivRedo = ivRedo;
    this.ivRemind = ivRemind;
    this.ivUndo = ivUndo;
    this.line = line;
    this.plvLock = plvLock;
    this.rlTop = rlTop;
    this.svContent = svContent;
    this.target = target;
    this.tlvLoading = tlvLoading;
    this.trb = trb;
    this.tvAbandon = tvAbandon;
    this.tvDetails = tvDetails;
    this.tvDraftStatus = tvDraftStatus;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vDrag = vDrag;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static UpdateTodoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateTodoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and the attach flag through unchanged and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateTodoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, otherwise only uses
    // root for layout params, then binds the result to this type.
    return ViewDataBinding.<UpdateTodoActivityBinding>inflateInternal(inflater, R.layout.update_todo_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UpdateTodoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a view with no parent, the same as the
    // one-argument inflate.
    return ViewDataBinding.<UpdateTodoActivityBinding>inflateInternal(inflater, R.layout.update_todo_activity, null, false, component);
  }

  public static UpdateTodoActivityBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, for example one set by setContentView, instead
    // of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateTodoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this layout's binding.
    return (UpdateTodoActivityBinding)bind(component, view, R.layout.update_todo_activity);
  }
}
