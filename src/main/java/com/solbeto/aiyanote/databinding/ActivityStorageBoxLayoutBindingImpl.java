/*
 * Connects the storage-box layout to a StorageBoxActivity so that tvTeam, ibMenu and ibAdd call
 * its onClick, while llLabels and rvNotes are only located by id. The constructor fills six view
 * slots, clears the tags of the three clickable views and marks the binding dirty. setStotageBox
 * and invalidateAll record bits in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears them under the lock, then attaches or clears one shared listener.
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
 * Binds StotageBox: the views tagged binding_N forward their clicks to it; the other views are
 * found by id.
 */
public class ActivityStorageBoxLayoutBindingImpl extends ActivityStorageBoxLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 5 come from ids; slots 1 to 3 are the tagged views and slot 0 is the root.
    sViewsWithIds.put(R.id.llLabels, 4);
    sViewsWithIds.put(R.id.rvNotes, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mStotageBoxClickListener;
  // dirty flags: 0x1L StotageBox, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityStorageBoxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, 0 to 5, the highest index in use being rvNotes at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityStorageBoxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor: ibAdd is slot 3, ibMenu slot 2 and tvTeam
    // slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[2]
        , (com.solbeto.aiyanote.view.LabelsView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the tags removes the binding marker strings from the three clickable views.
    this.ibAdd.setTag(null);
    this.ibMenu.setTag(null);
    this.tvTeam.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 and schedules the first bind, which leaves all three listeners null
    // because no activity is set yet.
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
    // Only the StotageBox id is accepted; other ids return false and change nothing.
    if (BR.StotageBox == variableId) {
      setStotageBox((com.solbeto.aiyanote.activity.StorageBoxActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStotageBox(@Nullable com.solbeto.aiyanote.activity.StorageBoxActivity StotageBox) {
    this.mStotageBox = StotageBox;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding, then schedules executeBindings for a later pass.
    notifyPropertyChanged(BR.StotageBox);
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
      // Reading and clearing together under the lock means a setter call during this pass sets
      // fresh bits and gets its own pass.
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.StorageBoxActivity stotageBox = mStotageBox;
    OnClickListenerImpl stotageBoxClick = null;
    // Example: setStotageBox(null) sets 0x1, which passes the 0x3 mask; stotageBoxClick stays null
    // and the listeners on ibAdd, ibMenu and tvTeam are removed.
    if ((dirtyFlags & 0x3L) != 0) {
      if (stotageBox != null) {
        if (mStotageBoxClickListener == null) {
          mStotageBoxClickListener = new OnClickListenerImpl();
        }
        stotageBoxClick = mStotageBoxClickListener.setValue(stotageBox);
      }
      this.ibAdd.setOnClickListener(stotageBoxClick);
      this.ibMenu.setOnClickListener(stotageBoxClick);
      this.tvTeam.setOnClickListener(stotageBoxClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.StorageBoxActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.StorageBoxActivity value) {
      this.value = value;
      // A null activity yields a null listener, so the views never hold one without a target.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Called only on an instance that setValue returned, so value is non-null here.
      this.value.onClick(arg0);
    }
  }
}
