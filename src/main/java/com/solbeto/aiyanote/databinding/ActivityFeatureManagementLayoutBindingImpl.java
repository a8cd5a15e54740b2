/*
 * Connects the feature-management layout to a FeatureManagementActivity so that taps on clBottom
 * reach the activity's onClick. setVariable or setFeature stores the activity, sets flag 0x1 and
 * requests a rebind. executeBindings later reads and clears the flags under the lock. If bit 0x1
 * or 0x2 was set, it points clBottom either at a shared OnClickListenerImpl or at null. The
 * listener object is created once and reused; only its target changes.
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
 * Binds Feature: the views tagged binding_N forward their clicks to it; the other views are found
 * by id.
 */
public class ActivityFeatureManagementLayoutBindingImpl extends ActivityFeatureManagementLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only tvText, rvFeature and tvShowNum are found by id; slot 0 (the root LinearLayout) and
    // slot 1 (clBottom) are located by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvText, 2);
    sViewsWithIds.put(R.id.rvFeature, 3);
    sViewsWithIds.put(R.id.tvShowNum, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Kept across rebinds so that each rebind reuses one listener and only swaps the activity it
   * forwards to.
   */
  @Nullable
  private OnClickListenerImpl mFeatureClickListener;
  // dirty flags: 0x1L Feature, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFeatureManagementLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityFeatureManagementLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.clBottom.setTag(null);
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
    // Returns false for any id other than BR.Feature, which tells the caller that the variable
    // does not belong to this layout.
    if (BR.Feature == variableId) {
      setFeature((com.solbeto.aiyanote.activity.FeatureManagementActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeature(@Nullable com.solbeto.aiyanote.activity.FeatureManagementActivity Feature) {
    this.mFeature = Feature;
    // The flag is set under the same lock executeBindings holds while it reads and resets
    // mDirtyFlags, so an update cannot fall between those two steps.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.Feature);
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
    com.solbeto.aiyanote.activity.FeatureManagementActivity feature = mFeature;
    OnClickListenerImpl featureClick = null;
    // 0x3 covers both Feature (0x1) and invalidateAll (0x2). For example, after setFeature the
    // flags are 0x1, and 0x1 & 0x3 = 1, so the listener is reassigned; a value of 0 skips the
    // block and leaves the old listener.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null Feature, featureClick stays null and clBottom's listener is removed.
      if (feature != null) {
        if (mFeatureClickListener == null) {
          mFeatureClickListener = new OnClickListenerImpl();
        }
        featureClick = mFeatureClickListener.setValue(feature);
      }
      this.clBottom.setOnClickListener(featureClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.FeatureManagementActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.FeatureManagementActivity value) {
      this.value = value;
      // Returning null for a null target lets callers install no listener, rather than one with
      // nothing to call.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
