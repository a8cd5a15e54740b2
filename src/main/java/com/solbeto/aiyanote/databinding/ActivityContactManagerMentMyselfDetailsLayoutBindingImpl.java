/*
 * Implements the details-screen binding for ContactManagementMyselfDetailsActivity: it finds the
 * views, tracks which inputs changed through a dirty-flag bitmask, and on rebind routes clicks on
 * six views to the activity's onClick. Construction maps the hierarchy into a 16-slot array,
 * passes typed casts to the abstract parent, and schedules the first bind.
 * setContactManagementDetails sets flag 0x1, and executeBindings reads and clears the flags and
 * then attaches or detaches a shared listener. All access to the flags happens inside synchronized
 * blocks, because setters may run on a different thread from the rebind.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityContactManagerMentMyselfDetailsLayoutBindingImpl extends ActivityContactManagerMentMyselfDetailsLayoutBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing to bind from other layout files.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 7 to 15 are found by id, while slots 0
     * to 6 (the root and the six clickable views) are found through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlCheck, 7);
        sViewsWithIds.put(R.id.tvCheckTitle, 8);
        sViewsWithIds.put(R.id.rlTopLayout, 9);
        sViewsWithIds.put(R.id.ivBack, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.etSearch, 12);
        sViewsWithIds.put(R.id.tvRoleNote, 13);
        sViewsWithIds.put(R.id.smartRefresh, 14);
        sViewsWithIds.put(R.id.rvManagement, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a non-null activity and reused afterwards; setValue only
     * swaps the activity it delegates to.
     */
    @Nullable
    private OnClickListenerImpl mContactManagementDetailsOnClickAndroidViewViewOnClickListener;

    /**
     * Sixteen is the size of the bindings array, covering slots 0 to 15 listed in sViewsWithIds
     * and in the casts below.
     */
    public ActivityContactManagerMentMyselfDetailsLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indexes must agree with the layout: for example, bindings[2] becomes ivCheckAll and
     * bindings[1] becomes tvCancel. The local field count is 0 because there are no observable
     * fields.
     */
    private ActivityContactManagerMentMyselfDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbeto.aiyanote.view.ClearEditText) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags do not keep
        // binding markers.
        this.ivCheckAll.setTag(null);
        this.ivMenu.setTag(null);
        this.ivSort.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBath.setTag(null);
        this.tvCancel.setTag(null);
        this.tvRenewal.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs after the parent constructor and before
        // this body, so this call replaces it with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Assigning 0x2 instead of OR-ing marks a full refresh. Because executeBindings tests the mask
     * 0x3, the click listeners are reapplied even if no variable changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever any flag is set, for example 0x1 after the setter or 0x2 after invalidateAll,
     * until executeBindings clears them.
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

    /**
     * Variable id 10 is the only one accepted; any other id returns false and is ignored. A value
     * of the wrong type for id 10 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setContactManagementDetails((com.solbeto.aiyanote.activity.team.ContactManagementMyselfDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity before flagging it, so that a rebind which reads the flag also sees the
     * new value.
     */
    public void setContactManagementDetails(@Nullable com.solbeto.aiyanote.activity.team.ContactManagementMyselfDetailsActivity ContactManagementDetails) {
        this.mContactManagementDetails = ContactManagementDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding first; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * There are no observable fields to watch, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs pending bindings. It reads the flags once and then applies listeners based on that
     * snapshot only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so a setter that runs during the bind sets
        // a fresh flag and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.team.ContactManagementMyselfDetailsActivity contactManagementDetails = mContactManagementDetails;
        OnClickListenerImpl contactManagementDetailsOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either flag: after construction the flags are 0x2, after a setter they
        // are 0x1 or 0x3, and in each case this block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the local listener stays null, so the block below removes
                // click handling from all six views.
                if (contactManagementDetails != null) {
                    // read ContactManagementDetails::onClick
                    contactManagementDetailsOnClickAndroidViewViewOnClickListener = (((mContactManagementDetailsOnClickAndroidViewViewOnClickListener == null) ? (mContactManagementDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mContactManagementDetailsOnClickAndroidViewViewOnClickListener).setValue(contactManagementDetails));
                }
        }
        // Gives all six clickable views the same listener instance; the activity's onClick
        // receives the clicked View and can tell them apart from it.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivCheckAll.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.ivMenu.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.ivSort.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.tvBath.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.tvRenewal.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click to the activity's onClick. Holding the target in a mutable field lets one
     * instance be reused across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.team.ContactManagementMyselfDetailsActivity value;
        /**
         * Returns this when given a non-null activity and null otherwise, so callers can pass the
         * result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.team.ContactManagementMyselfDetailsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null, which holds because executeBindings only attaches
            // this listener after setValue returned it for a non-null activity.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactManagementDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
