/*
 * Connects the timeline_edit_activity views to a ChangeTimeLineActivity by giving all sixteen
 * clickable views one shared click listener. The public constructor scans the inflated tree into a
 * 38-slot array, and the private one casts those slots into the superclass fields. Shared state is
 * the mDirtyFlags bitmask, guarded by synchronized(this): invalidateAll and setTiemeLine write
 * bits and request a rebind, and executeBindings later takes a snapshot, clears the mask and
 * installs or removes the listener. Every click then runs through OnClickListenerImpl into the
 * activity's onClick.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;

public class TimelineEditActivityBindingImpl extends TimelineEditActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression, mapped to array slots 17 to
        // 37; mapBindings finds slots 0 to 16 through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 17);
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.tvTitle, 19);
        sViewsWithIds.put(R.id.target, 20);
        sViewsWithIds.put(R.id.remindMode_layout, 21);
        sViewsWithIds.put(R.id.RemindTime_layout, 22);
        sViewsWithIds.put(R.id.ReminderObject_layout, 23);
        sViewsWithIds.put(R.id.clPriorityLayout, 24);
        sViewsWithIds.put(R.id.tvContent, 25);
        sViewsWithIds.put(R.id.content_layout, 26);
        sViewsWithIds.put(R.id.rlmag, 27);
        sViewsWithIds.put(R.id.scrollView, 28);
        sViewsWithIds.put(R.id.richEditText, 29);
        sViewsWithIds.put(R.id.clDraft, 30);
        sViewsWithIds.put(R.id.tvDraftStatus, 31);
        sViewsWithIds.put(R.id.BottomLayout, 32);
        sViewsWithIds.put(R.id.gpMode, 33);
        sViewsWithIds.put(R.id.dialog_view, 34);
        sViewsWithIds.put(R.id.tlvLoading, 35);
        sViewsWithIds.put(R.id.trb, 36);
        sViewsWithIds.put(R.id.plvLock, 37);
    }
    // listeners
    @Nullable
    private OnClickListenerImpl mTiemeLineOnClickAndroidViewViewOnClickListener;

    public TimelineEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array length and must exceed the highest slot used, 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private TimelineEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is watched; each cast slot must line
        // up with the table above, e.g. BottomLayout is slot 32 and ivBack slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.solbeto.aiyanote.view.PrivacyLockView) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (com.elririx.richeditor.RichEditText) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ScrollView) bindings[28]
            , (eightbitlab.com.blurview.BlurTarget) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.solbeto.aiyanote.view.TextLoadingView) bindings[35]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            );
        // Clears the binding tags on the seventeen tag-located views, slots 0 to 16, so the tags
        // are free for the app's own use.
        this.ivBack.setTag(null);
        this.ivDelete.setTag(null);
        this.ivMoveTo.setTag(null);
        this.ivNui.setTag(null);
        this.ivNuni.setTag(null);
        this.ivUi.setTag(null);
        this.ivUni.setTag(null);
        this.mainLayout.setTag(null);
        this.tvAbandon.setTag(null);
        this.tvAddImg.setTag(null);
        this.tvDetails.setTag(null);
        this.tvRedo.setTag(null);
        this.tvRemindMode.setTag(null);
        this.tvRemindTime.setTag(null);
        this.tvReminderObject.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUndo.setTag(null);
        // Stores this binding on the root so that a later bind call on the same root can return
        // this instance.
        setRootTag(root);
        // Runs last so the first binding pass is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 1 (0x2) alone means a full refresh, and
                // executeBindings tests 0x3, so it still rewires every listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the lock because setters on other threads write it under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the binding variable id of tiemeLine
        if (42 == variableId) {
            setTiemeLine((com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity) variable);
        }
        else {
            // Any other id leaves the binding unchanged and reports false, so the caller knows the
            // variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTiemeLine(@Nullable com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity TiemeLine) {
        this.mTiemeLine = TiemeLine;
        synchronized(this) {
            // Sets flag 0; notifyPropertyChanged(42) then informs callbacks, and requestRebind
            // schedules executeBindings for later rather than running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is no change to react to, so this always
        // reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity tiemeLine = mTiemeLine;
        OnClickListenerImpl TiemeLineOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null activity leaves the local listener null, so every view below gets null
                // and loses any earlier handler; otherwise one lazily created listener is reused
                // and only pointed at the new activity.
                if (tiemeLine != null) {
                    // read tiemeLine::onClick
                    TiemeLineOnClickAndroidViewViewOnClickListener = (((mTiemeLineOnClickAndroidViewViewOnClickListener == null) ? (mTiemeLineOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTiemeLineOnClickAndroidViewViewOnClickListener).setValue(tiemeLine));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.ivDelete.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.ivMoveTo.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.ivNui.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.ivNuni.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.ivUi.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.ivUni.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvAbandon.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvAddImg.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvDetails.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvRedo.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvRemindMode.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvRemindTime.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvReminderObject.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
            this.tvUndo.setOnClickListener(TiemeLineOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChangeTimeLineActivity value;

        public OnClickListenerImpl setValue(ChangeTimeLineActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller install no listener at all
            // instead of one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view on, so the activity's single onClick must tell the sixteen
            // views apart by the view it receives.
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tiemeLine
        flag 1 (0x2L): null
    flag mapping end*/
}
