/*
 * Concrete binding for the calendar fragment layout: it maps the inflated tree into 14 slots,
 * hands them to the superclass, and wires five clickable views to the bound CalendarFragment.
 * setCalendar stores the fragment, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and, if any relevant bit is set, gives all five views
 * one shared OnClickListenerImpl that forwards clicks to the fragment's onClick. When the fragment
 * is null, each of those views gets a null listener instead.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentCalendarLayoutBindingImpl extends FragmentCalendarLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 13 hold views found by id. Slots 1 to 5 are the expression-bound views, which
        // mapBindings finds through their binding tags instead.
        sViewsWithIds.put(R.id.clMainTop, 6);
        sViewsWithIds.put(R.id.ivAvatar, 7);
        sViewsWithIds.put(R.id.tvCrew, 8);
        sViewsWithIds.put(R.id.rlUnLogin, 9);
        sViewsWithIds.put(R.id.tvStatus, 10);
        sViewsWithIds.put(R.id.flFlramelayout, 11);
        sViewsWithIds.put(R.id.llBottmlayout, 12);
        sViewsWithIds.put(R.id.vMask, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mCalendarOnClickAndroidViewViewOnClickListener;

    public FragmentCalendarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0, the five bound views at 1 to 5 and the eight id-only views at 6
        // to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags that mapBindings used to locate these views and the root.
        this.ibMenu.setTag(null);
        this.ibRefresh.setTag(null);
        this.llCrew.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvStausDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) requests a full refresh. It falls inside the 0x3 mask in
                // executeBindings, so the listeners are applied even if setCalendar was never
                // called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the calendar variable. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (4 == variableId) {
            setCalendar((com.solbeto.aiyanote.fragment.calendar.CalendarFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalendar(@Nullable com.solbeto.aiyanote.fragment.calendar.CalendarFragment Calendar) {
        this.mCalendar = Calendar;
        synchronized(this) {
            // OR keeps any full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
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
            // The flags are copied and cleared together under the lock, so a setCalendar that runs
            // during binding sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.fragment.calendar.CalendarFragment calendar = mCalendar;
        android.view.View.OnClickListener javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener = null;

        // Example: after only setCalendar, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the
        // listeners are reapplied. With flags 0, the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (calendar != null) {
            if (mCalendarOnClickAndroidViewViewOnClickListener == null) {
                mCalendarOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // For a non-null fragment, setValue returns the shared listener itself.
            javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener = mCalendarOnClickAndroidViewViewOnClickListener.setValue(calendar);
            }

            // All five views get the same listener. The clicked view is passed through to the
            // fragment's onClick, which is the only thing that tells the five sources apart.
            this.ibMenu.setOnClickListener(javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener);
            this.ibRefresh.setOnClickListener(javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener);
            this.llCrew.setOnClickListener(javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(javaLangObjectNullBoolFalseCalendarOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.calendar.CalendarFragment value;
        /**
         * Returns null when given null, so the caller installs no listener rather than one that
         * would call into a null fragment.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.calendar.CalendarFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendar
        flag 1 (0x2L): null
    flag mapping end*/
}
