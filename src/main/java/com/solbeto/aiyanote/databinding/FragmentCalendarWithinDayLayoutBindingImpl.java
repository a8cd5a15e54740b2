/*
 * Connects the day calendar layout to a DayFragment: five views receive a shared click listener
 * that forwards to the fragment. The id table and the binding tags together let mapBindings fill a
 * 43-slot array. The private constructor hands those slots to the parent fields and clears the
 * tags on the tagged views. setDay and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears the bits under the lock, and rewires the listener whenever
 * either bit was set.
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
 * Binds Day: the views tagged binding_N forward their clicks to it; the other views are found by
 * id.
 */
public class FragmentCalendarWithinDayLayoutBindingImpl extends FragmentCalendarWithinDayLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 are taken by the tagged click views, so ids start at 6. Each number here must
    // match the index the constructor reads for that field.
    sViewsWithIds.put(R.id.llHead, 6);
    sViewsWithIds.put(R.id.clHead1, 7);
    sViewsWithIds.put(R.id.tvWeekDay1, 8);
    sViewsWithIds.put(R.id.tvSolarCalendar1, 9);
    sViewsWithIds.put(R.id.ivToDay1, 10);
    sViewsWithIds.put(R.id.ivHoliday1, 11);
    sViewsWithIds.put(R.id.clHead2, 12);
    sViewsWithIds.put(R.id.tvWeekDay2, 13);
    sViewsWithIds.put(R.id.tvSolarCalendar2, 14);
    sViewsWithIds.put(R.id.ivToDay2, 15);
    sViewsWithIds.put(R.id.ivHoliday2, 16);
    sViewsWithIds.put(R.id.clHead3, 17);
    sViewsWithIds.put(R.id.tvWeekDay3, 18);
    sViewsWithIds.put(R.id.tvSolarCalendar3, 19);
    sViewsWithIds.put(R.id.ivToDay3, 20);
    sViewsWithIds.put(R.id.ivHoliday3, 21);
    sViewsWithIds.put(R.id.clHead4, 22);
    sViewsWithIds.put(R.id.tvWeekDay4, 23);
    sViewsWithIds.put(R.id.tvSolarCalendar4, 24);
    sViewsWithIds.put(R.id.ivToDay4, 25);
    sViewsWithIds.put(R.id.ivHoliday4, 26);
    sViewsWithIds.put(R.id.clHead5, 27);
    sViewsWithIds.put(R.id.tvWeekDay5, 28);
    sViewsWithIds.put(R.id.tvSolarCalendar5, 29);
    sViewsWithIds.put(R.id.ivToDay5, 30);
    sViewsWithIds.put(R.id.ivHoliday5, 31);
    sViewsWithIds.put(R.id.clHead6, 32);
    sViewsWithIds.put(R.id.tvWeekDay6, 33);
    sViewsWithIds.put(R.id.tvSolarCalendar6, 34);
    sViewsWithIds.put(R.id.ivToDay6, 35);
    sViewsWithIds.put(R.id.ivHoliday6, 36);
    sViewsWithIds.put(R.id.clHead7, 37);
    sViewsWithIds.put(R.id.tvWeekDay7, 38);
    sViewsWithIds.put(R.id.tvSolarCalendar7, 39);
    sViewsWithIds.put(R.id.ivToDay7, 40);
    sViewsWithIds.put(R.id.ivHoliday7, 41);
    // The pager is the last slot, 42, which is why the array below has 43 entries.
    sViewsWithIds.put(R.id.cwvDayView, 42);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Created on first use and reused, so one listener instance serves all five views across
   * rebinds. setValue only swaps its target fragment.
   */
  @Nullable
  private OnClickListenerImpl mDayClickListener;
  // dirty flags: 0x1L Day, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCalendarWithinDayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 43 slots: slot 0 for the root, 1 to 5 for the tagged views and 6 to 42 for the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  private FragmentCalendarWithinDayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast index comes from the id table or from a view's binding tag. Reading a wrong index
    // throws ClassCastException or hands a field the wrong view.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (com.solbeto.aiyanote.view.CalendarDayPager) bindings[42]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.CheckedTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[38]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding_N tag on each click view once it has been found, the same as for the
    // root.
    this.ivAddNote.setTag(null);
    this.tvExcludingOthers.setTag(null);
    this.tvShowPrivacyChunk.setTag(null);
    this.tvTime.setTag(null);
    this.tvType.setTag(null);
    setRootTag(root);
    // Queues the first rebind. Any day already set to that point gets its listener at that time,
    // and views get no listener if it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the invalidate bit alone, replacing any pending bits. Because executeBindings tests
      // mask 0x3, this bit still forces the listeners to be reattached.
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
    // Only the day variable is known. Other ids return false so the caller can tell the variable
    // was not set.
    if (BR.day == variableId) {
      setDay((com.solbeto.aiyanote.fragment.calendar.DayFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDay(@Nullable com.solbeto.aiyanote.fragment.calendar.DayFragment Day) {
    // The field is written before the bit is set, so the next executeBindings reads the new
    // fragment.
    this.mDay = Day;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells any registered property callbacks that day changed, then schedules the rebind that
    // applies it.
    notifyPropertyChanged(BR.day);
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
    com.solbeto.aiyanote.fragment.calendar.DayFragment day = mDay;
    OnClickListenerImpl dayClick = null;
    // Example: after setDay, mDirtyFlags is 0x1, 0x1 & 0x3 = 1, so the block runs. With both bits,
    // 0x3 & 0x3 = 3 also runs. Only 0 skips it.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null day leaves dayClick null, so the five calls below remove any earlier listener
      // instead of keeping one aimed at an old fragment.
      if (day != null) {
        if (mDayClickListener == null) {
          mDayClickListener = new OnClickListenerImpl();
        }
        dayClick = mDayClickListener.setValue(day);
      }
      // All five views share one listener, so the fragment tells them apart by the view passed to
      // onClick.
      this.ivAddNote.setOnClickListener(dayClick);
      this.tvExcludingOthers.setOnClickListener(dayClick);
      this.tvShowPrivacyChunk.setOnClickListener(dayClick);
      this.tvTime.setOnClickListener(dayClick);
      this.tvType.setOnClickListener(dayClick);
    }
  }

  /**
   * Routes a view click to the current fragment. The binding keeps one instance and retargets it
   * through setValue on each rebind.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.fragment.calendar.DayFragment value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.calendar.DayFragment value) {
      this.value = value;
      // Returning null for a null value lets the caller pass the result straight to
      // setOnClickListener to clear the listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Hands the clicked view to the fragment's onClick, which is how one handler serves several
      // views.
      this.value.onClick(arg0);
    }
  }
}
