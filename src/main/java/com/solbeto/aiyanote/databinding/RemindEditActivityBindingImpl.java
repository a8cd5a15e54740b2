/*
 * Concrete binding for remind_edit_activity. It collects views into a 34-slot array, hands them to
 * the abstract parent's constructor, and keeps the click listeners of thirteen views in step with
 * the bound EditRemindActivity. Its state is a two-bit mDirtyFlags word guarded by
 * synchronized(this): setCreateRemind sets 0x1, invalidateAll sets 0x2, and executeBindings
 * snapshots and clears the word before acting. When either bit was set, one shared
 * OnClickListenerImpl that forwards to the activity's onClick goes onto every click target, or
 * null goes on when no activity is bound.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class RemindEditActivityBindingImpl extends RemindEditActivityBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 to 33, leaving slots 0 to 13 for the views the bindings act
        // on. For example, R.id.BottomLayout goes to slot 26, which the constructor casts to
        // LinearLayout and passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
        sViewsWithIds.put(R.id.rlModeLayout, 16);
        sViewsWithIds.put(R.id.remindMode_layout, 17);
        sViewsWithIds.put(R.id.RemindTime_layout, 18);
        sViewsWithIds.put(R.id.RemindType_layout, 19);
        sViewsWithIds.put(R.id.RemindLoop_layout, 20);
        sViewsWithIds.put(R.id.ReminderObject_layout, 21);
        sViewsWithIds.put(R.id.content_layout, 22);
        sViewsWithIds.put(R.id.rlmag, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.richEditText, 25);
        sViewsWithIds.put(R.id.BottomLayout, 26);
        sViewsWithIds.put(R.id.dialog_view_once, 27);
        sViewsWithIds.put(R.id.dialog_view_loop, 28);
        sViewsWithIds.put(R.id.dialog_view_dayly, 29);
        sViewsWithIds.put(R.id.dialog_view_weekly, 30);
        sViewsWithIds.put(R.id.dialog_view_monthly, 31);
        sViewsWithIds.put(R.id.dialog_view_calendar, 32);
        sViewsWithIds.put(R.id.dialog_view_lunar, 33);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mCreateRemindOnClickAndroidViewViewOnClickListener;

    /**
     * The 34 given to mapBindings is the slot count, one more than 33, the highest index used in
     * sViewsWithIds and in the constructor below.
     */
    public RemindEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because no observable objects are tracked. Each slot is cast to its
     * view type in the parent's parameter order, so a slot holding another view type fails here
     * with ClassCastException.
     */
    private RemindEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (com.elririx.richeditor.RichEditText) bindings[25]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            );
        // Slots 0 to 13 hold the root plus the thirteen click targets, and their tags are reset to
        // null here after mapping.
        this.ivBack.setTag(null);
        this.ivDelete.setTag(null);
        this.ivMoveTo.setTag(null);
        this.ivTop.setTag(null);
        this.mainLayout.setTag(null);
        this.tvAddImg.setTag(null);
        this.tvRedo.setTag(null);
        this.tvRemindLoop.setTag(null);
        this.tvRemindMode.setTag(null);
        this.tvRemindTime.setTag(null);
        this.tvRemindType.setTag(null);
        this.tvReminderObject.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUndo.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2, so the first executeBindings runs the listener branch even before
        // any activity is bound; in that case it installs null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value and any pending
                // 0x1 bit. That loses nothing, because 0x2 alone passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted, the same id setCreateRemind announces via
        // notifyPropertyChanged; any other id is ignored and reported as false. A non-null
        // variable that is not an EditRemindActivity throws ClassCastException.
        if (12 == variableId) {
            setCreateRemind((com.solbeto.aiyanote.activity.note.create.EditRemindActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x1 under the lock, notifies observers of property 12 and
     * schedules a rebind. The listeners themselves change only when executeBindings runs, not
     * here.
     */
    public void setCreateRemind(@Nullable com.solbeto.aiyanote.activity.note.create.EditRemindActivity CreateRemind) {
        this.mCreateRemind = CreateRemind;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Always false, since no observable fields are registered (the local field count passed up is
     * 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes mDirtyFlags under the lock. A setter call that arrives during this
        // pass therefore sets its bit afresh and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.note.create.EditRemindActivity createRemind = mCreateRemind;
        android.view.View.OnClickListener createRemindOnClickAndroidViewViewOnClickListener = null;

        // Worked case: after setCreateRemind the snapshot is 0x1, and 0x1 & 0x3 is 1, so this
        // runs; after invalidateAll it is 0x2, and 0x2 & 0x3 is 2, so it runs too. With a null
        // activity the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (createRemind != null) {
                    // read createRemind::onClick
                    createRemindOnClickAndroidViewViewOnClickListener = (((mCreateRemindOnClickAndroidViewViewOnClickListener == null) ? (mCreateRemindOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreateRemindOnClickAndroidViewViewOnClickListener).setValue(createRemind));
                }
        }
        // All thirteen targets share one listener instance, so the activity's onClick has to tell
        // them apart by the View it receives. Installing null removes any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.ivDelete.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.ivMoveTo.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.ivTop.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvAddImg.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvRedo.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvRemindLoop.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvRemindMode.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvRemindTime.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvRemindType.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvReminderObject.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
            this.tvUndo.setOnClickListener(createRemindOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; setValue replaces it on each rebind, while
         * the listener object itself is reused.
         */
        private com.solbeto.aiyanote.activity.note.create.EditRemindActivity value;
        /**
         * Returns null for a null activity, so the caller installs no listener. Otherwise it
         * returns this same instance with its target updated.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.note.create.EditRemindActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): createRemind
        flag 1 (0x2L): null
    flag mapping end*/
}
