/*
 * Locates the eleven views of the notification details screen through a fixed id-to-slot table and
 * hands them to the parent class. Because the layout declares no variables or expressions, the
 * dirty flags only ever hold the invalidateAll bit. setVariable rejects every id, and
 * executeBindings just clears the flags. Its only effect is that hasPendingBindings reports false
 * after the first pass.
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
 * Finds the views of activity_notification_details by id.
 */
public class ActivityNotificationDetailsBindingImpl extends ActivityNotificationDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. mapBindings uses this to place views
    // that have an id but no binding tag.
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 are assigned in this order. Slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.tvNotificationOfficial, 1);
    sViewsWithIds.put(R.id.tvEdit, 2);
    sViewsWithIds.put(R.id.tvNotificationTime, 3);
    sViewsWithIds.put(R.id.NotificationOfficialLayout, 4);
    sViewsWithIds.put(R.id.RemindModelayout, 5);
    sViewsWithIds.put(R.id.tvRemindMode, 6);
    sViewsWithIds.put(R.id.RemindTypelayout, 7);
    sViewsWithIds.put(R.id.tvRemindType, 8);
    sViewsWithIds.put(R.id.target, 9);
    sViewsWithIds.put(R.id.richEditText, 10);
    sViewsWithIds.put(R.id.trb, 11);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flags: none, 0x1L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityNotificationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: the root ConstraintLayout plus the eleven id views in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityNotificationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (com.elririx.richeditor.RichEditText) bindings[10]
        , (eightbitlab.com.blurview.BlurTarget) bindings[9]
        , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Only the root carries a tag to clear, since the other views were found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag this binding has, so this simply marks a pending pass.
      mDirtyFlags = 0x1L;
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
    // With no variables declared, every id is rejected and false is always returned.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Clearing the flags is the pass's only work, so nothing in the views changes here.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
