/*
 * Maps the local-data layout into ActivityLocalDataLayoutBinding and records the LocalData
 * activity without wiring it to any view. The constructor maps a two-slot array, with the root
 * LinearLayout at 0 and rvNotes at 1 found by id, and schedules a first rebind. setLocalData
 * stores the value, sets flag 0x1, notifies BR.LocalData observers and requests a rebind.
 * executeBindings only reads and clears the flags, so the stored activity is reachable only
 * through getLocalData.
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
 * Finds the views of activity_local_data_layout by id; the LocalData variable is only stored.
 */
public class ActivityLocalDataLayoutBindingImpl extends ActivityLocalDataLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvNotes, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flags: 0x1L LocalData, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLocalDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 holds the root at slot 0 plus rvNotes at slot 1 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityLocalDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Any other variable id leaves the binding unchanged and returns false.
    if (BR.LocalData == variableId) {
      setLocalData((com.solbeto.aiyanote.activity.LocalDataActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocalData(@Nullable com.solbeto.aiyanote.activity.LocalDataActivity LocalData) {
    this.mLocalData = LocalData;
    // Set under the lock that executeBindings also takes when it reads and resets the flags.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear BR.LocalData before the rebind is queued.
    notifyPropertyChanged(BR.LocalData);
    super.requestRebind();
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
      mDirtyFlags = 0;
    }
  }
}
