/*
 * Connects the share-management layout to a ShareManagementActivity so that ivCancel,
 * ivWriteDynamic and tvBath call its onClick, while ivBack, smartRefresh, rvShareNotes and
 * llBottmlayout are only located. The constructor fills eight view slots, clears the bound views'
 * tags and marks the binding dirty. setShareManagement and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then consumes the bits under the lock and attaches or
 * clears the one shared listener.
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
 * Binds ShareManagement: the views tagged binding_N forward their clicks to it; the other views are
 * found by id.
 */
public class ActivityShareManagementLayoutBindingImpl extends ActivityShareManagementLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ivBack sits in slot 4 from the id table, not among the tagged slots 1 to 3, so this binding
    // gives it no click listener.
    sViewsWithIds.put(R.id.ivBack, 4);
    sViewsWithIds.put(R.id.smartRefresh, 5);
    sViewsWithIds.put(R.id.rvShareNotes, 6);
    sViewsWithIds.put(R.id.llBottmlayout, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mShareManagementClickListener;
  // dirty flags: 0x1L ShareManagement, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityShareManagementLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 is the root LinearLayout, 1 to 3 are tagged, and 4 to 7 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityShareManagementLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor, not the slot order: ivBack is slot 4, while
    // ivCancel, ivWriteDynamic and tvBath are slots 1, 2 and 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the tagged views get their tags cleared; ivBack and the other id-found views keep
    // whatever tag they had.
    this.ivCancel.setTag(null);
    this.ivWriteDynamic.setTag(null);
    this.tvBath.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x2 and schedules the first bind, which leaves the
    // listeners null until an activity is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment is enough, because the 0x2 bit alone makes executeBindings rewrite all three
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
    // Any other variable id is rejected with false; an object of another type fails at the cast.
    if (BR.ShareManagement == variableId) {
      setShareManagement((com.solbeto.aiyanote.activity.ShareManagementActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShareManagement(@Nullable com.solbeto.aiyanote.activity.ShareManagementActivity ShareManagement) {
    this.mShareManagement = ShareManagement;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding are told first, then executeBindings is scheduled for a later pass.
    notifyPropertyChanged(BR.ShareManagement);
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
      // Snapshot and reset under the lock, so a setter that runs during this pass marks new bits
      // and triggers another pass.
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.ShareManagementActivity shareManagement = mShareManagement;
    OnClickListenerImpl shareManagementClick = null;
    // Example: invalidateAll gives 0x2 and setShareManagement adds 0x1, and either bit passes the
    // 0x3 mask. A null activity leaves shareManagementClick null, which removes the listeners from
    // all three views.
    if ((dirtyFlags & 0x3L) != 0) {
      if (shareManagement != null) {
        if (mShareManagementClickListener == null) {
          mShareManagementClickListener = new OnClickListenerImpl();
        }
        shareManagementClick = mShareManagementClickListener.setValue(shareManagement);
      }
      this.ivCancel.setOnClickListener(shareManagementClick);
      this.ivWriteDynamic.setOnClickListener(shareManagementClick);
      this.tvBath.setOnClickListener(shareManagementClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.ShareManagementActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.ShareManagementActivity value) {
      this.value = value;
      // Returning null for a null activity keeps a listener without a target off the views.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // The clicked view is passed through so the activity receives which of the three views was
      // tapped.
      this.value.onClick(arg0);
    }
  }
}
