/*
 * Binds a Calendar3DayDataDialog to the layout so that taps on the pre and next views reach the
 * dialog's onClick. setDialog stores the dialog, sets dirty flag 0 and requests a rebind, while
 * invalidateAll sets flag 1 instead. executeBindings later takes and clears the flags under the
 * object's lock. When either flag is set, it repoints one cached OnClickListenerImpl at the
 * current dialog and installs it on both views, or clears both listeners if the dialog is null.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Root and the pre/next views are found through their binding tags and take slots 0, 1 and 2. The
 * views listed below have only an id and take slots 3 to 5.
 */
public class DialogCalendar3DayDataLayoutBindingImpl extends DialogCalendar3DayDataLayoutBinding {

    /**
     * The layout has no include tags, so mapBindings has no child bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlRemindTimeLayout, 3);
        sViewsWithIds.put(R.id.tvYearMonth, 4);
        sViewsWithIds.put(R.id.cvCalendarView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created on the first pass that sees a non-null dialog and kept afterwards, so a new dialog
     * reuses the same listener object.
     */
    @Nullable
    private com.solbeto.aiyanote.databinding.DialogCalendar3DayDataLayoutBindingImpl.OnClickListenerImpl mDialogOnClickAndroidViewViewOnClickListener;

    public DialogCalendar3DayDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the highest slot plus one. Adding a view with an id means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the base constructor, not slot order. For example, next is slot 2 but
     * comes before pre (slot 1).
     */
    private DialogCalendar3DayDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The cast requires the layout's root element to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags used to locate these views lets the root tag then hold this binding
        // for later bind() lookups.
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.pre.setTag(null);
        setRootTag(root);
        // Forces a first pass, so listeners are set (or cleared) even if setDialog is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means everything is stale. Together with flag 0 it falls inside the
                // 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass, and again after any setDialog until the next
     * pass runs.
     */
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
        // 13 is the dialog's variable id, the same id passed to notifyPropertyChanged below. Any
        // other id reports false.
        if (13 == variableId) {
            setDialog((com.solbeto.aiyanote.view.Calendar3DayDataDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mDialog is written outside the lock, so a pass already running may read the old dialog. The
     * flag set afterwards makes sure a later pass picks up the new one.
     */
    public void setDialog(@Nullable com.solbeto.aiyanote.view.Calendar3DayDataDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Flag 0 marks only the dialog as changed. The lock matters because the flags are read
            // and cleared on the binding pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change callbacks registered on this binding that the dialog
        // variable changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * The dialog is a plain variable, not an observable field, and the base was built with zero
     * local fields, so nothing here needs a reaction.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Worked trace: right after construction the flags are 0x2, and setDialog(d) makes them 0x3.
     * The pass then creates the listener, points it at d and sets it on next and pre. A later
     * setDialog(null) leaves 0x1, so the local listener stays null and both views lose their click
     * listener. The cached object still holds d until a non-null dialog replaces it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset under the lock. A setDialog arriving mid-pass sets new
            // bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so the pass binds the latest dialog that setDialog
        // stored.
        com.solbeto.aiyanote.view.Calendar3DayDataDialog dialog = mDialog;
        com.solbeto.aiyanote.databinding.DialogCalendar3DayDataLayoutBindingImpl.OnClickListenerImpl dialogOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // One listener object is reused across rebinds and repointed with setValue. A null
                // dialog keeps the local null, so both buttons lose their listener.
                if (dialog != null) {
                    // read dialog::onClick
                    dialogOnClickAndroidViewViewOnClickListener = (((mDialogOnClickAndroidViewViewOnClickListener == null) ? (mDialogOnClickAndroidViewViewOnClickListener = new com.solbeto.aiyanote.databinding.DialogCalendar3DayDataLayoutBindingImpl.OnClickListenerImpl()) : mDialogOnClickAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        // This uses the same mask as above, so a computed listener is always applied, and a null
        // result clears the previous one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.next.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            this.pre.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Changed only through setValue. onClick dereferences it, so the listener is attached only
         * while it holds a dialog.
         */
        private com.solbeto.aiyanote.view.Calendar3DayDataDialog value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.view.Calendar3DayDataDialog value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener rather than one
            // that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Both pre and next forward here. The tapped view is passed so the dialog can tell
            // them apart.
            this.value.onClick(view); 
        }
    }
}
