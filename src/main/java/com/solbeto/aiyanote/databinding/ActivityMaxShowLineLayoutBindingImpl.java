/*
 * Points every view of the max-show-line screen at one shared click listener that forwards taps to
 * MaxShowLineActivity.onClick. The constructor maps the view tree into a six-slot array, clears
 * the tags used for that mapping, and calls invalidateAll. setMaxShowLine stores the activity and
 * raises a dirty bit. Later, executeBindings takes and clears the bits under the lock and, if any
 * relevant bit was set, reinstalls the listener. While no activity is set, the listeners are null,
 * so taps do nothing.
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
 * Binds MaxShowLine: the views tagged binding_N forward their clicks to it; the other views are
 * found by id.
 */
public class ActivityMaxShowLineLayoutBindingImpl extends ActivityMaxShowLineLayoutBinding {

  /**
   * Both tables are null because this layout has no included layouts and no views that mapBindings
   * must locate by id alone. Every slot comes from a view tag.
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
  private OnClickListenerImpl mMaxShowLineClickListener;
  // dirty flags: 0x1L MaxShowLine, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMaxShowLineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: slot 0 is the root LinearLayout, then ivBack, tvUnlimited, tvOne, tvTwo and
    // tvThree at slots 1 to 5, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMaxShowLineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tags are only needed to find the slots, so they are cleared here. setRootTag then marks
    // the root so this binding can be found from it later.
    this.mboundView0.setTag(null);
    this.ivBack.setTag(null);
    this.tvOne.setTag(null);
    this.tvThree.setTag(null);
    this.tvTwo.setTag(null);
    this.tvUnlimited.setTag(null);
    setRootTag(root);
    // Schedules the first pass even if no activity is ever set. In that case the pass sets every
    // listener to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so earlier bits are replaced. 0x2 alone still passes the 0x3 test
      // in executeBindings.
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
    // Any other id returns false and changes nothing. A value that is not a MaxShowLineActivity
    // fails the cast with ClassCastException.
    if (BR.MaxShowLine == variableId) {
      setMaxShowLine((com.solbeto.aiyanote.activity.MaxShowLineActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMaxShowLine(@Nullable com.solbeto.aiyanote.activity.MaxShowLineActivity MaxShowLine) {
    this.mMaxShowLine = MaxShowLine;
    synchronized (this) {
      // Trace: after construction and one pass the flags are 0; this makes them 0x1, the next pass
      // sees 0x1 & 0x3 = 1, nonzero, and rewires all five views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.MaxShowLine);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists whose change could need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshotting and clearing under the lock means a setter running during this pass re-marks
    // the flags and causes another pass, instead of its change being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.MaxShowLineActivity maxShowLine = mMaxShowLine;
    OnClickListenerImpl maxShowLineClick = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (maxShowLine != null) {
        // Created once and reused. setValue only retargets it, so all five views share one
        // instance.
        if (mMaxShowLineClickListener == null) {
          mMaxShowLineClickListener = new OnClickListenerImpl();
        }
        maxShowLineClick = mMaxShowLineClickListener.setValue(maxShowLine);
      }
      this.ivBack.setOnClickListener(maxShowLineClick);
      this.tvOne.setOnClickListener(maxShowLineClick);
      this.tvThree.setOnClickListener(maxShowLineClick);
      this.tvTwo.setOnClickListener(maxShowLineClick);
      this.tvUnlimited.setOnClickListener(maxShowLineClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.MaxShowLineActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.MaxShowLineActivity value) {
      this.value = value;
      // Returning null for a null target makes the views drop their listener rather than keep one
      // that would dereference null in onClick.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
