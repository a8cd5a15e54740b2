/*
 * Concrete binding for remind_change_activity. It collects 42 view slots, passes them to the base
 * class, and wires fifteen clickable views to one shared listener that forwards to the
 * ChangeRemindActivity given through setUpdateRemind. A long of dirty flags records what changed:
 * bit 0 for the activity variable and bit 1 for a full invalidation. setUpdateRemind and
 * invalidateAll each set a bit and request a rebind, and executeBindings later reads and clears
 * the bits and reapplies the listeners. Every read or write of the flags synchronizes on this.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class RemindChangeActivityBindingImpl extends RemindChangeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 16 to 41 are found by id. Slot 0 is the root, and slots 1 to 15 are the views
        // that receive click listeners; the constructor also clears the tags of all of these.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
        sViewsWithIds.put(R.id.target, 18);
        sViewsWithIds.put(R.id.rlModeLayout, 19);
        sViewsWithIds.put(R.id.remindMode_layout, 20);
        sViewsWithIds.put(R.id.RemindTime_layout, 21);
        sViewsWithIds.put(R.id.RemindType_layout, 22);
        sViewsWithIds.put(R.id.RemindLoop_layout, 23);
        sViewsWithIds.put(R.id.ReminderObject_layout, 24);
        sViewsWithIds.put(R.id.content_layout, 25);
        sViewsWithIds.put(R.id.rlmag, 26);
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.richEditText, 28);
        sViewsWithIds.put(R.id.clDraft, 29);
        sViewsWithIds.put(R.id.tvDraftStatus, 30);
        sViewsWithIds.put(R.id.BottomLayout, 31);
        sViewsWithIds.put(R.id.dialog_view_once, 32);
        sViewsWithIds.put(R.id.dialog_view_loop, 33);
        sViewsWithIds.put(R.id.dialog_view_dayly, 34);
        sViewsWithIds.put(R.id.dialog_view_weekly, 35);
        sViewsWithIds.put(R.id.dialog_view_monthly, 36);
        sViewsWithIds.put(R.id.dialog_view_calendar, 37);
        sViewsWithIds.put(R.id.dialog_view_lunar, 38);
        sViewsWithIds.put(R.id.tlvLoading, 39);
        sViewsWithIds.put(R.id.trb, 40);
        sViewsWithIds.put(R.id.plvLock, 41);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mUpdateRemindOnClickAndroidViewViewOnClickListener;

    public RemindChangeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 42 slots, numbered 0 to 41, from the root and this id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private RemindChangeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example,
        // slot 31 becomes BottomLayout, slot 1 becomes ivBack and slot 0 becomes mainLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.solbeto.aiyanote.view.PrivacyLockView) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (com.elririx.richeditor.RichEditText) bindings[28]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ScrollView) bindings[27]
            , (eightbitlab.com.blurview.BlurTarget) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.solbeto.aiyanote.view.TextLoadingView) bindings[39]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            );
        // Tags of the root and of slots 1 to 15, the views that executeBindings gives listeners,
        // are reset to null once mapping is done.
        this.ivBack.setTag(null);
        this.ivDelete.setTag(null);
        this.ivMoveTo.setTag(null);
        this.ivTop.setTag(null);
        this.mainLayout.setTag(null);
        this.tvAbandon.setTag(null);
        this.tvAddImg.setTag(null);
        this.tvDetails.setTag(null);
        this.tvRedo.setTag(null);
        this.tvRemindLoop.setTag(null);
        this.tvRemindMode.setTag(null);
        this.tvRemindTime.setTag(null);
        this.tvRemindType.setTag(null);
        this.tvReminderObject.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUndo.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the listeners are applied even if setUpdateRemind is never
        // called; in that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, so any pending 0x1 is replaced.
                // executeBindings still rebinds because it tests both bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value before the first
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the same id that setUpdateRemind passes to notifyPropertyChanged. An object of
        // another type under that id fails the cast with ClassCastException, and any other id
        // returns false with nothing changed.
        if (52 == variableId) {
            setUpdateRemind((com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUpdateRemind(@Nullable com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity UpdateRemind) {
        // Null is accepted; the next binding pass then sets every click listener to null. The flag
        // is OR-ed in under the lock, so it joins any bits already pending.
        this.mUpdateRemind = UpdateRemind;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with id 52, then requestRebind schedules executeBindings.
        notifyPropertyChanged(52);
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
            // The flags are copied and cleared together under the lock, so a setUpdateRemind call
            // made while binding runs sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity updateRemind = mUpdateRemind;
        OnClickListenerImpl updateRemindOnClick = null;

        // Worked case: after setUpdateRemind the flags are 0x1, and 0x1 & 0x3 = 1, so the listener
        // is built; after invalidateAll they are 0x2, which is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // When updateRemind is null this is skipped and updateRemindOnClick stays null,
                // which clears all fifteen listeners below.
                if (updateRemind != null) {
                    // one reused listener forwards clicks to updateRemind.onClick
                    updateRemindOnClick = ((mUpdateRemindOnClickAndroidViewViewOnClickListener == null) ? (mUpdateRemindOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUpdateRemindOnClickAndroidViewViewOnClickListener).setValue(updateRemind);
            }
        }
        // Same 0x3 test as above. Every view gets the same listener instance, so the activity's
        // onClick receives each click with the clicked View as its argument.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(updateRemindOnClick);
            this.ivDelete.setOnClickListener(updateRemindOnClick);
            this.ivMoveTo.setOnClickListener(updateRemindOnClick);
            this.ivTop.setOnClickListener(updateRemindOnClick);
            this.tvAbandon.setOnClickListener(updateRemindOnClick);
            this.tvAddImg.setOnClickListener(updateRemindOnClick);
            this.tvDetails.setOnClickListener(updateRemindOnClick);
            this.tvRedo.setOnClickListener(updateRemindOnClick);
            this.tvRemindLoop.setOnClickListener(updateRemindOnClick);
            this.tvRemindMode.setOnClickListener(updateRemindOnClick);
            this.tvRemindTime.setOnClickListener(updateRemindOnClick);
            this.tvRemindType.setOnClickListener(updateRemindOnClick);
            this.tvReminderObject.setOnClickListener(updateRemindOnClick);
            this.tvSubmit.setOnClickListener(updateRemindOnClick);
            this.tvUndo.setOnClickListener(updateRemindOnClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks; replaced on each setValue call.
         */
        private com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity value;
        /**
         * Returns this for a non-null value and null otherwise, so the result can go straight to
         * setOnClickListener, and a null activity removes the listener.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this instance is installed, since setValue returns the
            // instance only for a non-null value.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updateRemind
        flag 1 (0x2L): null
    flag mapping end*/
}
