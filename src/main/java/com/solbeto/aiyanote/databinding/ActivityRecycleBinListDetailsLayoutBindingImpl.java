/*
 * Connects the recycle-bin details layout to a RecycleBinListDetailsActivity so that ivBack,
 * rlDelete and rlRecover call the activity's onClick. The constructor pulls eight views from the
 * inflated tree, clears the tags of the bound ones and marks everything dirty. setRecycleDetails
 * and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits under the object's lock, then attaches or removes one shared click listener.
 * The flag word and the cached listener are the only state these steps share.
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
 * Binds RecycleDetails: the views tagged binding_N forward their clicks to it; the other views are
 * found by id.
 */
public class ActivityRecycleBinListDetailsLayoutBindingImpl extends ActivityRecycleBinListDetailsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 4 to 7 are found by id, slots 1 to 3 are taken by the tagged views, and slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDeleteTime, 4);
    sViewsWithIds.put(R.id.tvAssignedNotes, 5);
    sViewsWithIds.put(R.id.rvRecycle, 6);
    sViewsWithIds.put(R.id.tlvLoading, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Created on the first bind with a non-null activity and reused afterwards, so rebinding does
   * not allocate a new listener.
   */
  @Nullable
  private OnClickListenerImpl mRecycleDetailsClickListener;
  // dirty flags: 0x1L RecycleDetails, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityRecycleBinListDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 8 covers slots 0 to 7, the highest index used by either a tag or sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityRecycleBinListDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks a fixed slot: ivBack, rlDelete and rlRecover are the tagged slots 1 to 3,
    // and the rest come from the id table. The 0 tells the base class there are no observable
    // fields to watch.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.solbeto.aiyanote.view.TextLoadingView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the binding marker tags from the bound views now that they have been located.
    this.mboundView0.setTag(null);
    this.ivBack.setTag(null);
    this.rlDelete.setTag(null);
    this.rlRecover.setTag(null);
    // Records this binding on the root so it can be found from the view later.
    setRootTag(root);
    // Overwrites the all-ones start value with 0x2 and schedules the first executeBindings, which
    // sets the listeners to null because no activity is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x2 alone already makes executeBindings redo every view,
      // since its mask 0x3 includes that bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from any set or invalidate until the next executeBindings clears the flags.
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
    // Only the RecycleDetails id is accepted; any other id returns false and leaves the binding
    // unchanged, and a value of the wrong type fails at the cast.
    if (BR.RecycleDetails == variableId) {
      setRecycleDetails((com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecycleDetails(@Nullable com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity RecycleDetails) {
    this.mRecycleDetails = RecycleDetails;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the property changed, then schedules executeBindings
    // rather than updating the views at once.
    notifyPropertyChanged(BR.RecycleDetails);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a set that happens during the bind sets
      // fresh bits and gets its own later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity recycleDetails = mRecycleDetails;
    OnClickListenerImpl recycleDetailsClick = null;
    // Example: after setRecycleDetails(activity) the flags are 0x1, and 0x1 & 0x3 is non-zero, so
    // the listener is created or reused and set on all three views. With a null activity,
    // recycleDetailsClick stays null and the three listeners are removed.
    if ((dirtyFlags & 0x3L) != 0) {
      if (recycleDetails != null) {
        if (mRecycleDetailsClickListener == null) {
          mRecycleDetailsClickListener = new OnClickListenerImpl();
        }
        recycleDetailsClick = mRecycleDetailsClickListener.setValue(recycleDetails);
      }
      this.ivBack.setOnClickListener(recycleDetailsClick);
      this.rlDelete.setOnClickListener(recycleDetailsClick);
      this.rlRecover.setOnClickListener(recycleDetailsClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity value) {
      this.value = value;
      // Returns null for a null activity, so a listener without a target is never handed to a
      // view.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // value is non-null here because the instance is only attached after setValue returned it;
      // the clicked view is passed on so one handler serves all three views.
      this.value.onClick(arg0);
    }
  }
}
