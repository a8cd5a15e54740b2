/*
 * Binding implementation for the quick-add timeline sheet, with no variables. The constructor maps
 * the eight views once through mapBindings and passes them to the base class, and the binding
 * methods keep only the dirty-flag bookkeeping. setVariable accepts nothing and executeBindings
 * only clears the flags, so all behaviour is wired up by the code that uses the views.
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
 * Finds the views of activity_fast_create_timeline_layout by id.
 */
public class ActivityFastCreateTimelineLayoutBindingImpl extends ActivityFastCreateTimelineLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 are found by id; slot 0 is the root rlParent, found through its tag.
    sViewsWithIds.put(R.id.MainLayout, 1);
    sViewsWithIds.put(R.id.etContent, 2);
    sViewsWithIds.put(R.id.ivTeam, 3);
    sViewsWithIds.put(R.id.ivRemind, 4);
    sViewsWithIds.put(R.id.ivPriority, 5);
    sViewsWithIds.put(R.id.ivTop, 6);
    sViewsWithIds.put(R.id.tvSubmit, 7);
  }

  // dirty flags: none, 0x1L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFastCreateTimelineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus the seven views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityFastCreateTimelineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[7]);
    // Clears the root's layout tag; setRootTag then marks the root as owned by this binding.
    this.rlParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings return true until the next executeBindings.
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
    // This layout declares no variables, so every id is refused.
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Nothing is bound, so a rebind only clears the flags.
      mDirtyFlags = 0;
    }
  }
}
