/*
 * Wires the contact management details screen: mapBindings collects 16 views from the inflated
 * tree, the constructor passes them to the superclass, and one shared OnClickListenerImpl forwards
 * clicks on ivCheckAll, ivMenu, ivSort, tvBath, tvCancel and tvRenewal to the activity's onClick.
 * Setting the activity raises dirty bit 0x1 and invalidateAll raises 0x2. executeBindings consumes
 * both under the lock before re-attaching the listener. All six controls share one listener
 * object, so the activity's onClick tells them apart only by the clicked view it receives.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityContactManagerMentDetailsLayoutBindingImpl extends ActivityContactManagerMentDetailsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 15 are views found by id; slots 1 to 6, the six clickable controls, have no
        // entry and are found by their binding tags, and slot 0 is the root.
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
     * One instance serves all six controls; it is created on the first bind with a non-null
     * activity and afterwards only re-pointed.
     */
    private OnClickListenerImpl mContactManagementDetailsOnClickAndroidViewViewOnClickListener;

    public ActivityContactManagerMentDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slots 0 through 15, the highest one read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityContactManagerMentDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags that marked these views for mapping are cleared once they are held in fields.
        this.ivCheckAll.setTag(null);
        this.ivMenu.setTag(null);
        this.ivSort.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBath.setTag(null);
        this.tvCancel.setTag(null);
        this.tvRenewal.setTag(null);
        setRootTag(root);
        // Runs a first pass so that all six controls get their listener set, null until an
        // activity is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; a pending 0x1 is dropped, but the 0x3 mask in
                // executeBindings treats both bits alike.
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
        // Only variable id 10 is accepted; any other id returns false and changes nothing.
        if (10 == variableId) {
            setContactManagementDetails((com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactManagementDetails(@Nullable com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity ContactManagementDetails) {
        this.mContactManagementDetails = ContactManagementDetails;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next pass re-attaches
            // the listener to all six controls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Reading and clearing under one lock keeps a bit set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl contactManagementDetailsOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity contactManagementDetails = mContactManagementDetails;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null activity leaves the local listener null, so the block below removes the
                // click handler from all six controls.
                if (contactManagementDetails != null) {
                    // read ContactManagementDetails::onClick
                    contactManagementDetailsOnClickAndroidViewViewOnClickListener = (((mContactManagementDetailsOnClickAndroidViewViewOnClickListener == null) ? (mContactManagementDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mContactManagementDetailsOnClickAndroidViewViewOnClickListener).setValue(contactManagementDetails));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener object goes on every control, so a change here affects all six
            // together.
            this.ivCheckAll.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.ivMenu.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.ivSort.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.tvBath.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
            this.tvRenewal.setOnClickListener(contactManagementDetailsOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.team.ContactManagementDetailsActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller clears the handler rather than
            // keeping a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
