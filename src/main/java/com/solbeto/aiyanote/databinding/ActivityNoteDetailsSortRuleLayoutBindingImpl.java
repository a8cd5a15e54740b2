/*
 * Routes clicks on the back icon and both sort-order text views of the note-details sort screen to
 * NoteDetailsSortRuleActivity.onClick through one shared listener. Construction maps a four-slot
 * view array, clears the mapping tags, and requests a first pass. The setter stores the activity
 * and sets dirty bit 0x1. executeBindings, run later, swaps the flags out under the lock and, if
 * either 0x1 or 0x2 was set, attaches the listener to the three views, or null when no activity is
 * present.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.BR;
import com.solbeto.aiyanote.R;

/**
 * Binds NoteDetailsSortRule: the views tagged binding_N forward their clicks to it; the other views
 * are found by id.
 */
public class ActivityNoteDetailsSortRuleLayoutBindingImpl extends ActivityNoteDetailsSortRuleLayoutBinding {

  /**
   * Null because every view this binding needs is found through its tag, with no id lookup and no
   * included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mNoteDetailsSortRuleClickListener;
  // dirty flags: 0x1L NoteDetailsSortRule, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityNoteDetailsSortRuleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the root LinearLayout, 1 is ivBack, 2 is tvCreateFrist and 3 is
    // tvCreateLast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityNoteDetailsSortRuleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags after mapping leaves the views without their lookup markers. setRootTag
    // ties the root to this binding instead.
    this.mboundView0.setTag(null);
    this.ivBack.setTag(null);
    this.tvCreateFrist.setTag(null);
    this.tvCreateLast.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags with 0x2, which is enough for executeBindings to rebuild all three
      // listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any other variable id. A wrong value type fails on the cast.
    if (BR.NoteDetailsSortRule == variableId) {
      setNoteDetailsSortRule((com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNoteDetailsSortRule(@Nullable com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity NoteDetailsSortRule) {
    this.mNoteDetailsSortRule = NoteDetailsSortRule;
    synchronized (this) {
      // Example: with flags at 0 after the first pass, this yields 0x1, so the next
      // executeBindings computes 0x1 & 0x3 = 1 and reattaches the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.NoteDetailsSortRule);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Holding the lock only for the snapshot keeps a concurrent setter from having its bit cleared
    // before the pass sees it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity noteDetailsSortRule = mNoteDetailsSortRule;
    OnClickListenerImpl noteDetailsSortRuleClick = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (noteDetailsSortRule != null) {
        // One listener object is built lazily and then only retargeted, so repeated passes
        // allocate nothing new.
        if (mNoteDetailsSortRuleClickListener == null) {
          mNoteDetailsSortRuleClickListener = new OnClickListenerImpl();
        }
        noteDetailsSortRuleClick = mNoteDetailsSortRuleClickListener.setValue(noteDetailsSortRule);
      }
      this.ivBack.setOnClickListener(noteDetailsSortRuleClick);
      this.tvCreateFrist.setOnClickListener(noteDetailsSortRuleClick);
      this.tvCreateLast.setOnClickListener(noteDetailsSortRuleClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.NoteDetailsSortRuleActivity value) {
      this.value = value;
      // A null target yields a null listener, which removes click handling instead of failing
      // later in onClick.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
