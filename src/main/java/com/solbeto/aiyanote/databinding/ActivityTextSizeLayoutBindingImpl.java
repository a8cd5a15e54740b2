/*
 * Implements the text size binding with no id lookups: the root and three TextViews are all
 * located through binding tags into a four-slot array. One shared OnClickListenerImpl is set on
 * tvDefault, tvLarge and tvExtraLarge, so TextSizeActivity.onClick receives the clicked view and
 * must tell the three apart itself. The setter and invalidateAll mark mDirtyFlags, and
 * executeBindings takes and clears them under the lock before rewiring the listeners.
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
 * Binds TextSize: the views tagged binding_N forward their clicks to it; the other views are found
 * by id.
 */
public class ActivityTextSizeLayoutBindingImpl extends ActivityTextSizeLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because every bound view carries a binding tag, so mapBindings needs no id table.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mTextSizeClickListener;
  // dirty flags: 0x1L TextSize, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTextSizeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityTextSizeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the tags, not the field order: slot 1 is tvDefault, slot 2 is tvLarge and
    // slot 3 is tvExtraLarge.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared once the views are mapped, since they served only as markers for
    // mapBindings.
    this.mboundView0.setTag(null);
    this.tvDefault.setTag(null);
    this.tvExtraLarge.setTag(null);
    this.tvLarge.setTag(null);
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
    if (BR.TextSize == variableId) {
      setTextSize((com.solbeto.aiyanote.activity.TextSizeActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTextSize(@Nullable com.solbeto.aiyanote.activity.TextSizeActivity TextSize) {
    this.mTextSize = TextSize;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.TextSize);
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
    com.solbeto.aiyanote.activity.TextSizeActivity textSize = mTextSize;
    OnClickListenerImpl textSizeClick = null;
    // Any set bit in 0x3 rewires all three views together, so after a rebind none of them can keep
    // a different listener.
    if ((dirtyFlags & 0x3L) != 0) {
      if (textSize != null) {
        if (mTextSizeClickListener == null) {
          mTextSizeClickListener = new OnClickListenerImpl();
        }
        // Re-pointing the existing listener keeps a single instance however many times the
        // activity is replaced.
        textSizeClick = mTextSizeClickListener.setValue(textSize);
      }
      this.tvDefault.setOnClickListener(textSizeClick);
      this.tvExtraLarge.setOnClickListener(textSizeClick);
      this.tvLarge.setOnClickListener(textSizeClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.TextSizeActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.TextSizeActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Passes the clicked view through unchanged; it is the only thing the activity receives that
      // identifies which of the three views was clicked.
      this.value.onClick(arg0);
    }
  }
}
