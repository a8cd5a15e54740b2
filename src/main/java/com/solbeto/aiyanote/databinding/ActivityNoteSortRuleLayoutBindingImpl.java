/*
 * Connects the back icon and the two sort-rule text views of the note sort screen to
 * NoteSortRuleActivity.onClick through one shared listener. The constructor fills a four-slot
 * array from the view tags, clears those tags, and requests a first pass. setRule records the
 * activity and sets bit 0x1. executeBindings later takes the flags under the lock and, when 0x1 or
 * 0x2 is set, installs the listener on all three views, or null if no activity has been set.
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
 * Binds Rule: the views tagged binding_N forward their clicks to it; the other views are found by
 * id.
 */
public class ActivityNoteSortRuleLayoutBindingImpl extends ActivityNoteSortRuleLayoutBinding {

  /**
   * No included layouts and no id-only views, so mapBindings takes every slot from tags.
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
  private OnClickListenerImpl mRuleClickListener;
  // dirty flags: 0x1L Rule, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityNoteSortRuleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root LinearLayout. ivBack, tvCreateFrist and tvUpdateFrist follow in slots 1
    // to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityNoteSortRuleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags were only for mapping. After setRootTag, the root refers to this binding.
    this.mboundView0.setTag(null);
    this.ivBack.setTag(null);
    this.tvCreateFrist.setTag(null);
    this.tvUpdateFrist.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any bits with 0x2. That still satisfies the 0x3 mask in executeBindings.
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
    // Any other variable id is ignored and reported as false.
    if (BR.Rule == variableId) {
      setRule((com.solbeto.aiyanote.activity.NoteSortRuleActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRule(@Nullable com.solbeto.aiyanote.activity.NoteSortRuleActivity Rule) {
    this.mRule = Rule;
    synchronized (this) {
      // Trace: flags 0 become 0x1, and 0x1 & 0x3 = 1 makes the next pass rebuild the listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.Rule);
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
      // The flags are swapped out under the lock so that a setRule arriving mid-pass re-marks them
      // and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.NoteSortRuleActivity rule = mRule;
    OnClickListenerImpl ruleClick = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (rule != null) {
        // Built once. Later passes only retarget it through setValue.
        if (mRuleClickListener == null) {
          mRuleClickListener = new OnClickListenerImpl();
        }
        ruleClick = mRuleClickListener.setValue(rule);
      }
      this.ivBack.setOnClickListener(ruleClick);
      this.tvCreateFrist.setOnClickListener(ruleClick);
      this.tvUpdateFrist.setOnClickListener(ruleClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.NoteSortRuleActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.NoteSortRuleActivity value) {
      this.value = value;
      // A null activity gives a null listener, so the views stop reacting to clicks.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
