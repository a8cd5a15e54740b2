/*
 * Connects the month calendar layout to a MonthFragment. Five views get one shared click listener
 * that calls the fragment, and the pager and title row are found by id. mapBindings fills eight
 * slots, which the private constructor hands to the parent fields before clearing the tags on the
 * tagged views. setMonth and invalidateAll set bits in mDirtyFlags and schedule a rebind.
 * executeBindings takes and clears those bits under the lock, and reattaches or removes the
 * listeners whenever either bit is set.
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
 * Binds Month: the views tagged binding_N forward their clicks to it; the other views are found by
 * id.
 */
public class FragmentCalendarWithinMonthLayoutBindingImpl extends FragmentCalendarWithinMonthLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Tagged views take slots 1 to 5 (tvTime 1, tvType 2, tvExcludingOthers 3, tvShowPrivacyChunk
    // 4, ivAddNote 5), so ids start at 6.
    sViewsWithIds.put(R.id.llCalendarTitle, 6);
    sViewsWithIds.put(R.id.calendarPagerView, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private OnClickListenerImpl mMonthClickListener;
  // dirty flags: 0x1L Month, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCalendarWithinMonthLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root at 0, five tagged views at 1 to 5, and the two ids at 6 and 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentCalendarWithinMonthLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The reads must match the slots: the pager comes from 7 and the title row from 6, taken from
    // the id table. The rest come from binding tags.
    super(bindingComponent, root, 0
        , (com.solbeto.aiyanote.view.CalendarMonthPager) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.CheckedTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tag on each click view once mapBindings has placed it, as is done for the
    // root.
    this.ivAddNote.setTag(null);
    this.tvExcludingOthers.setTag(null);
    this.tvShowPrivacyChunk.setTag(null);
    this.tvTime.setTag(null);
    this.tvType.setTag(null);
    setRootTag(root);
    // Schedules the first rebind. With no month yet, executeBindings sets null listeners on the
    // five views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces pending bits with the invalidate bit. It lies inside mask 0x3, so the listeners
      // are always rewired on the next pass.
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
    // Month is the only variable. Any other id returns false and nothing changes.
    if (BR.month == variableId) {
      setMonth((com.solbeto.aiyanote.fragment.calendar.MonthFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMonth(@Nullable com.solbeto.aiyanote.fragment.calendar.MonthFragment Month) {
    // Written before the dirty bit, so the next executeBindings reads this fragment.
    this.mMonth = Month;
    synchronized (this) {
      // OR keeps any bit already pending. For example, 0x2 becomes 0x3 and both reasons are
      // honored in one pass.
      mDirtyFlags |= 0x1L;
    }
    // Informs registered property callbacks that month changed. The following requestRebind
    // applies the change to the views.
    notifyPropertyChanged(BR.month);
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
    com.solbeto.aiyanote.fragment.calendar.MonthFragment month = mMonth;
    OnClickListenerImpl monthClick = null;
    // Either bit triggers the block. 0x1, 0x2 and 0x3 all give a nonzero result with mask 0x3, so
    // only 0 skips the rewiring.
    if ((dirtyFlags & 0x3L) != 0) {
      // When month is null, monthClick stays null and the calls below strip the listeners from all
      // five views.
      if (month != null) {
        if (mMonthClickListener == null) {
          mMonthClickListener = new OnClickListenerImpl();
        }
        // Reuses the one listener and points it at the current fragment. setValue returns the
        // listener itself because month is not null here.
        monthClick = mMonthClickListener.setValue(month);
      }
      // All five views share this listener, so the fragment distinguishes them by the view it
      // receives.
      this.ivAddNote.setOnClickListener(monthClick);
      this.tvExcludingOthers.setOnClickListener(monthClick);
      this.tvShowPrivacyChunk.setOnClickListener(monthClick);
      this.tvTime.setOnClickListener(monthClick);
      this.tvType.setOnClickListener(monthClick);
    }
  }

  /**
   * Forwards a view click to the MonthFragment set by the last rebind. A single instance is shared
   * by all five views.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.fragment.calendar.MonthFragment value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.calendar.MonthFragment value) {
      this.value = value;
      // A null value yields null, which setOnClickListener takes as removing the listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Passes the clicked view to the fragment's onClick so one handler can serve several views.
      this.value.onClick(arg0);
    }
  }
}
