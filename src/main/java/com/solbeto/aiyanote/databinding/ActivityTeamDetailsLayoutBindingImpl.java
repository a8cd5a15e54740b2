/*
 * Implements the team details binding by mapping the inflated views into a seven-slot array, then
 * forwarding clicks on tvRenewal to TeamDetailsActivity.onClick. setTeamDetails and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the same lock, and reattaches the listener only when a bit it tests is set. A single
 * OnClickListenerImpl is created lazily and reused, with its target swapped on every rebind.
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
 * Binds TeamDetails: the views tagged binding_N forward their clicks to it; the other views are
 * found by id.
 */
public class ActivityTeamDetailsLayoutBindingImpl extends ActivityTeamDetailsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 6 are filled by id. Slot 0, the root, and slot 1, tvRenewal, are not in this
    // table and are reached through their binding tags, which is why the array needs 7 entries.
    sViewsWithIds.put(R.id.ivAvatar, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.ivVipIcon, 4);
    sViewsWithIds.put(R.id.tvPhone, 5);
    sViewsWithIds.put(R.id.rvRecycle, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Created on the first pass that sees a non-null activity, then kept for the life of the
   * binding.
   */
  @Nullable
  private OnClickListenerImpl mTeamDetailsClickListener;
  // dirty flags: 0x1L TeamDetails, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTeamDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityTeamDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The binding tags were only markers for mapBindings and are cleared once the views are
    // mapped; setRootTag then points the root at this binding.
    this.mboundView0.setTag(null);
    this.tvRenewal.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to run even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This overwrites the flags rather than ORing into them, but 0x2 alone is enough because
      // executeBindings tests the 0x3 mask.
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
    if (BR.TeamDetails == variableId) {
      setTeamDetails((com.solbeto.aiyanote.activity.team.TeamDetailsActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTeamDetails(@Nullable com.solbeto.aiyanote.activity.team.TeamDetailsActivity TeamDetails) {
    this.mTeamDetails = TeamDetails;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are notified first, then the rebind that applies the new value is
    // scheduled.
    notifyPropertyChanged(BR.TeamDetails);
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
    com.solbeto.aiyanote.activity.team.TeamDetailsActivity teamDetails = mTeamDetails;
    OnClickListenerImpl teamDetailsClick = null;
    // For example, after setTeamDetails(null) the flags are 0x1, so the mask matches,
    // teamDetailsClick stays null and tvRenewal loses its listener. With flags 0, the view is not
    // touched.
    if ((dirtyFlags & 0x3L) != 0) {
      if (teamDetails != null) {
        if (mTeamDetailsClickListener == null) {
          mTeamDetailsClickListener = new OnClickListenerImpl();
        }
        teamDetailsClick = mTeamDetailsClickListener.setValue(teamDetails);
      }
      this.tvRenewal.setOnClickListener(teamDetailsClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.team.TeamDetailsActivity value;

    /**
     * Returns null for a null target, so the caller can pass the result straight to
     * setOnClickListener.
     */
    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.team.TeamDetailsActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Dereferences value without a check; executeBindings only gives this object to a view after
      // setValue received a non-null activity.
      this.value.onClick(arg0);
    }
  }
}
