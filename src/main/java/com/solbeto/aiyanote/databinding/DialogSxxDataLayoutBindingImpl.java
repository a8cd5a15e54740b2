/*
 * Concrete binding for dialog_sxx_data_layout that sends clicks on nine views to the bound
 * SxxDataDialog. setDialog stores the dialog, sets dirty bit 0, notifies observers and requests a
 * rebind. executeBindings then takes and clears the flags under the lock. If bit 0 or bit 1 was
 * set, it points the click listener of next, pre and seven text views at one shared
 * OnClickListenerImpl. That listener is created once, cached in a field and retargeted on each
 * rebind. A null dialog yields a null listener, which detaches the clicks.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class DialogSxxDataLayoutBindingImpl extends DialogSxxDataLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with no binding expression are listed here, at slots 10 to 15. Slots 1 to 9
        // hold the clickable views, which mapBindings finds by their binding tags instead.
        sViewsWithIds.put(R.id.tvStartTime, 10);
        sViewsWithIds.put(R.id.center_view, 11);
        sViewsWithIds.put(R.id.tvEndTime, 12);
        sViewsWithIds.put(R.id.rlRemindTimeLayout, 13);
        sViewsWithIds.put(R.id.tvYearMonth, 14);
        sViewsWithIds.put(R.id.cvCalendarView, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private com.solbeto.aiyanote.databinding.DialogSxxDataLayoutBindingImpl.OnClickListenerImpl mDialogOnClickAndroidViewViewOnClickListener;

    public DialogSxxDataLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, nine clickable views at 1 to 9, and six id-mapped views at 10
        // to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogSxxDataLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (com.haibin.calendarview.CalendarView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // The root LinearLayout has no public field in the parent, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings read, on the root and on the nine views that
        // get listeners.
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.pre.setTag(null);
        this.tvExpired.setTag(null);
        this.tvMonth.setTag(null);
        this.tvNextMonth.setTag(null);
        this.tvNextWeek.setTag(null);
        this.tvToDay.setTag(null);
        this.tvTomorrow.setTag(null);
        this.tvWeek.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. invalidateAll narrows it
        // to 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 13: variable id of dialog
        if (13 == variableId) {
            setDialog((com.solbeto.aiyanote.view.SxxDataDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.solbeto.aiyanote.view.SxxDataDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // OR-ing keeps a pending full refresh (0x2) set alongside the variable bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that the dialog property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(13);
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
            // Copying and then zeroing under the lock means a setDialog call made during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.view.SxxDataDialog dialog = mDialog;
        com.solbeto.aiyanote.databinding.DialogSxxDataLayoutBindingImpl.OnClickListenerImpl dialogOnClickAndroidViewViewOnClickListener = null;
        // The mask 0x3 covers both the dialog bit and the full-refresh bit. For example, after
        // setDialog the word is 0x1, and 0x1 & 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null dialog the local stays null, so the calls below remove the click
                // listeners.
                if (dialog != null) {
                    // read dialog::onClick
                    dialogOnClickAndroidViewViewOnClickListener = (((mDialogOnClickAndroidViewViewOnClickListener == null) ? (mDialogOnClickAndroidViewViewOnClickListener = new com.solbeto.aiyanote.databinding.DialogSxxDataLayoutBindingImpl.OnClickListenerImpl()) : mDialogOnClickAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        // Every clickable view gets the same listener instance, so the dialog's onClick has to
        // tell views apart by its View argument.
        if ((dirtyFlags & 0x3L) != 0) {

            this.next.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.pre.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvExpired.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvMonth.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvNextMonth.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvNextWeek.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvToDay.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvTomorrow.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.tvWeek.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards each click to the stored dialog's onClick, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.view.SxxDataDialog value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.view.SxxDataDialog value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to detach clicks.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0); 
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
