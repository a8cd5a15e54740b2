/*
 * Binds the calendar-setting layout: it maps the inflated view tree into typed view fields, then
 * sends clicks on the tvShowWeeksLayout row to the onClick method of the CalendarSettingActivity
 * held in mCalendarSetting. setCalendarSetting stores the activity, sets dirty bit 0x1 and asks
 * for a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears those
 * bits under the lock and, if either is set, builds or reuses one OnClickListenerImpl and attaches
 * it. With a null activity it attaches null, so the row gets no click handler.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityCalendarSettingLayoutBindingImpl extends ActivityCalendarSettingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, and
        // slot 1, the clickable row, has no entry here, so it is found through the binding tag it
        // carries in the layout.
        sViewsWithIds.put(R.id.rlTop, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivWriteDynamic, 5);
        sViewsWithIds.put(R.id.tvShowWeeks, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.sbShowCompleted, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a non-null activity, then reused and only re-pointed
     * through setValue on later passes.
     */
    private OnClickListenerImpl mCalendarSettingOnClickAndroidViewViewOnClickListener;

    public ActivityCalendarSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must cover every slot the constructor below reads, 0 through 8, or those casts
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCalendarSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These two views were located through their layout tags, so the tags are cleared once the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.tvShowWeeksLayout.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the row's listener is set even before any activity is
        // supplied; it stays null until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, but executeBindings
                // tests both bits with the same 0x3 mask and so does the same work either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setCalendarSetting((com.solbeto.aiyanote.activity.rl.CalendarSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCalendarSetting(@Nullable com.solbeto.aiyanote.activity.rl.CalendarSettingActivity CalendarSetting) {
        this.mCalendarSetting = CalendarSetting;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next executeBindings
            // re-attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.rl.CalendarSettingActivity calendarSetting = mCalendarSetting;
        OnClickListenerImpl calendarSettingOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (calendarSetting != null) {
                    // read CalendarSetting::onClick
                    calendarSettingOnClickAndroidViewViewOnClickListener = (((mCalendarSettingOnClickAndroidViewViewOnClickListener == null) ? (mCalendarSettingOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCalendarSettingOnClickAndroidViewViewOnClickListener).setValue(calendarSetting));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvShowWeeksLayout.setOnClickListener(calendarSettingOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.rl.CalendarSettingActivity value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.rl.CalendarSettingActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass null to setOnClickListener
            // and so remove the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
